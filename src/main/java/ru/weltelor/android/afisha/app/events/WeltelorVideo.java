/*
 * A video described by title, url and id. Each defaults to "" and is parcelled in the order title,
 * url, id. equals requires the exact same class and all three strings to match, and hashCode
 * combines the same three fields.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

public class WeltelorVideo implements Parcelable {
    public String title;
    public String url;
    public String id;

    public static final Parcelable.Creator CREATOR = new WeltelorVideoCreator();

    public WeltelorVideo() {
        this.title = "";
        this.url = "";
        this.id = "";
    }

    public WeltelorVideo(final Parcel in) {
        // Defaults come first, then the fields are read in the order writeToParcel writes them.
        this();
        this.title = in.readString();
        this.url = in.readString();
        this.id = in.readString();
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
        } else if (o == null || getClass() != o.getClass()) {
            res = false;
        } else {
            final WeltelorVideo that = (WeltelorVideo) o;

            // The strings are dereferenced directly, so every field must be non-null.
            if (!this.id.equals(that.id)) {
                res = false;
            } else if (!this.title.equals(that.title)) {
                res = false;
            } else {
                res = this.url.equals(that.url);
            }
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, which keeps the two consistent.
        int result = this.title.hashCode();
        result = 31 * result + this.url.hashCode();
        result = 31 * result + this.id.hashCode();

        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.id);
    }
}
