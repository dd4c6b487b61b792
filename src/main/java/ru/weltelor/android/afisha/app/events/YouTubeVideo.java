/*
 * A video built only from a Parcel. It holds a title, a video id and a map from integer quality
 * keys to URLs. The parcel layout is: title, an entry count, that many int key and string value
 * pairs, then videoId. getUrl prefers key 3, otherwise the first key that PreferredQualities
 * yields and the map contains, otherwise "". getWatchUrl inserts the video id into a fixed
 * watch-page address.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class YouTubeVideo implements Parcelable {
    protected String title;
    protected String videoId;
    protected Map urls;

    public static final Parcelable.Creator CREATOR = new YouTubeVideoCreator();

    public YouTubeVideo(final Parcel in) {
        this.title = "";
        this.videoId = "";
        this.urls = new HashMap();
        this.readFromParcel(in);
    }

    private void readFromParcel(final Parcel parcel) {
        this.title = parcel.readString();
        // The map is cleared before reading, so a zero or negative count leaves it empty.
        this.urls.clear();
        for (int count = parcel.readInt(); count > 0; count--) {
            final int key = parcel.readInt();
            final String value = parcel.readString();
            // The int key is boxed to Integer, the same type that the int lookups in getUrl box
            // to, so keys written by writeToParcel are found again.
            this.urls.put(key, value);
        }
        this.videoId = parcel.readString();
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        // Key 3 is checked first and returned whenever it is present, regardless of the preference
        // order.
        if (this.urls.containsKey(3)) {
            return (String) this.urls.get(3);
        } else if (this.urls.size() != 0) {
            // Ищем первое доступное качество в порядке предпочтения.
            final Iterator iterator = new PreferredQualities(this).iterator();
            while (iterator.hasNext()) {
                final int resolution = (Integer) iterator.next();
                if (this.urls.containsKey(resolution)) {
                    return (String) this.urls.get(resolution);
                }
            }
        }
        // Reached when the map is empty or holds none of the preferred keys.
        return "";
    }

    public final String getWatchUrl() {
        return String.format("http://www.youtube.com/watch?v=%s", this.videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(this.title);
        // The count goes first so that readFromParcel knows how many pairs follow. Entry order
        // follows the map's iteration and does not matter, because the reader puts the pairs back
        // into a map.
        parcel.writeInt(this.urls.size());
        for (final Map.Entry<Integer, String> url : (Set<Map.Entry<Integer, String>>) this.urls.entrySet()) {
            final String quality = url.getValue();
            parcel.writeInt(url.getKey().intValue());
            parcel.writeString(quality);
        }
        parcel.writeString(this.videoId);
    }
}
