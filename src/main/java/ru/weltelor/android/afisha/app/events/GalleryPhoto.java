/*
 * A gallery image described by title, caption and url. All three default to "" and are parcelled
 * in the order title, caption, url. equals and hashCode call methods on each string directly, so
 * every field must be non-null.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryPhoto implements Parcelable {
    public String title;
    private String caption;
    public String url;

    public static final Parcelable.Creator CREATOR = new GalleryPhotoCreator();

    public GalleryPhoto() {
        this.title = "";
        this.caption = "";
        this.url = "";
    }

    /**
     * @param caption Подпись.
     * @param url URL файла.
     */
    public GalleryPhoto(final String caption, final String url) {
        this.title = "";
        this.caption = caption;
        this.url = url;
    }

    /**
     * Reads title, caption and url in the order writeToParcel writes them.
     */
    public GalleryPhoto(final Parcel in) {
        this.title = in.readString();
        this.caption = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        boolean res;
        if (this == o) {
            res = true;
        } else if (o == null || this.getClass() != o.getClass()) {
            res = false;
        } else {
            final GalleryPhoto that = (GalleryPhoto) o;

            if (!this.title.equals(that.title)) {
                res = false;
            } else if (!this.url.equals(that.url)) {
                res = false;
            } else {
                res = this.caption.equals(that.caption);
            }
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, with caption first.
        int result = this.caption.hashCode();
        result = 31 * result + this.url.hashCode();
        result = 31 * result + this.title.hashCode();

        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.title);
        dest.writeString(this.caption);
        dest.writeString(this.url);
    }
}
