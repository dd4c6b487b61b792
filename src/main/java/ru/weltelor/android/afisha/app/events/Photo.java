/*
 * Image metadata: url, width, height, size and MIME type. Strings default to "" and numbers to 0.
 * Fields are parcelled in the order url, width, height, size, mimeType. equals and hashCode both
 * cover every field and tolerate null strings.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String url;
    public long width;
    public long height;
    public long size;
    public String mimeType;

    public static final Parcelable.Creator CREATOR = new PhotoCreator();

    public Photo() {
        this.url = "";
        this.mimeType = "";
        this.width = 0;
        this.height = 0;
        this.size = 0;
    }

    public Photo(final Parcel in) {
        // Defaults are set first, then each field is overwritten in the order writeToParcel uses.
        this();
        this.url = in.readString();
        this.width = in.readLong();
        this.height = in.readLong();
        this.size = in.readLong();
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean res;
        if (this == o) {
            res = true;
        } else if (o == null || !(o instanceof Photo)) {
            res = false;
        } else {
            final Photo that = (Photo) o;

            if (this.height != that.height) {
                res = false;
            } else if (this.size != that.size) {
                res = false;
            } else if (this.width != that.width) {
                res = false;
            } else if (this.mimeType != null ? !this.mimeType.equals(that.mimeType) : that.mimeType != null) {
                res = false;
            } else {
                res = (this.url != null ? this.url.equals(that.url) : that.url == null);
            }
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its halves; width 2^32 + 5, for example, gives
        // 4, since 2^32 ^ 5 has low 32 bits 4.
        int result = this.url != null ? this.url.hashCode() : 0;
        final long widthHash = this.width;
        result = 31 * result + (int) (widthHash ^ widthHash >>> 32);
        final long heightHash = this.height;
        result = 31 * result + (int) (heightHash ^ heightHash >>> 32);
        final long sizeHash = this.size;
        result = 31 * result + (int) (sizeHash ^ sizeHash >>> 32);
        result = 31 * result + (this.mimeType != null ? this.mimeType.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Produces a string such as Photo{url='a', width=1, height=2, size=3, mime='b'}.
        return "Photo{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", mime='" + mimeType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.url);
        dest.writeLong(this.width);
        dest.writeLong(this.height);
        dest.writeLong(this.size);
        dest.writeString(this.mimeType);
    }
}
