package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

import ru.weltelor.android.utils.library.DateUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Parcelable event data. Every field readFromParcel reads must be written by writeToParcel in
 * exactly the same order.
 */
public class Event implements Parcelable {
    public long id;
    public String title;
    public long startTime;
    public GregorianCalendar calendar;
    public ArrayList<Long> categoryIds;

    public String subtitle;
    public String description;
    public Photo photo;
    public Photo thumbnail;
    public String venueName;
    public ArrayList<Long> venueIds;
    public String city;
    public String category;
    public String genre;
    public String ageLimit;
    public String website;
    public String venue;
    public long endTime;
    public String price;

    public String url;
    public ArrayList<GalleryPhoto> galleryPhotos;
    public ArrayList<String> keywords;
    public ArrayList<WeltelorVideo> videos;

    public static final Creator CREATOR = new EventCreator();

    /**
     * Strings start empty and lists start empty, never null. readFromParcel fills the lists in
     * place and formatVenueName compares venueName directly.
     */
    public Event(final long eventId) {
        this.title = "";
        this.subtitle = "";
        this.description = "";
        this.venueName = "";
        this.city = "";
        this.category = "";
        this.genre = "";
        this.ageLimit = "";
        this.website = "";
        this.venue = "";
        this.price = "";
        this.url = "";

        this.id = eventId;
        // Zero Unix seconds, the same conversion the parcel uses for calendar.
        this.calendar = DateUtils.fromUnixSeconds(0L);
        this.categoryIds = new ArrayList<Long>();
        this.venueIds = new ArrayList<Long>();

        this.galleryPhotos = new ArrayList<GalleryPhoto>();
        this.keywords = new ArrayList<String>();
        this.videos = new ArrayList<WeltelorVideo>();

        return;
    }

    public Event(final Parcel in) {
        // Sets defaults and creates the lists before reading. The id 0 is overwritten by the first
        // parcel field.
        this(0L); // Заглушка.
        readFromParcel(in);

        return;
    }

    /**
     * Compares elements in order. Both lists must be non-null and list1 must hold no null
     * elements. Lists of different size are unequal.
     */
    private static boolean listsEqual(final List<?> list1, final List<?> list2) {
        boolean res = true;
        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); ++i) {
                if (!list1.get(i).equals(list2.get(i))) {
                    res = false;
                    break;
                }
            }
        } else {
            res = false;
        }

        return res;
    }

    /**
     * Returns venueName when it is non-empty; venueName must be non-null. Otherwise joins the map
     * values for venueIds in list order with ", ", skipping ids missing from the map. For ids [1,
     * 2] with {1: "A", 2: "B"} the result is "A, B"; no ids give "".
     */
    public final String formatVenueName(final Map<Long, String> performanceGenres) {
        String res;
        if (!this.venueName.equals("")) {
            res = this.venueName;
        } else if (this.venueIds == null || this.venueIds.size() == 0) {
            res = "";
        } else {
            final StringBuilder sb = new StringBuilder();
            for (final Long venueId : this.venueIds) {
                if (performanceGenres.containsKey(venueId)) {
                    sb.append(performanceGenres.get(venueId)).append(", ");
                }
            }
            // Drops the separator left after the last appended value.
            if (sb.length() >= (", ").length()) {
                sb.delete(sb.length() - (", ").length(), sb.length());
            }
            res = sb.toString();
        }

        return res;
    }

    /**
     * Must mirror writeToParcel field for field. The list fields must already be non-null, since
     * values are read into the existing instances.
     */
    public void readFromParcel(final Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.startTime = in.readLong();
        in.readList(this.categoryIds, Long.class.getClassLoader());
        // The calendar travels as Unix seconds through DateUtils.
        this.calendar = DateUtils.fromUnixSeconds(in.readLong());
        this.subtitle = in.readString();
        this.description = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.thumbnail = in.readParcelable(Photo.class.getClassLoader());
        this.venueName = in.readString();
        in.readList(this.venueIds, Long.class.getClassLoader());
        this.city = in.readString();
        this.category = in.readString();
        this.genre = in.readString();
        this.ageLimit = in.readString();
        this.website = in.readString();
        this.venue = in.readString();
        this.endTime = in.readLong();
        this.price = in.readString();

        this.url = in.readString();
        in.readTypedList(this.galleryPhotos, GalleryPhoto.CREATOR);
        in.readStringList(this.keywords);
        in.readTypedList(this.videos, WeltelorVideo.CREATOR);

        return;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares every field except url, so url takes no part in equality.
     */
    @Override
    public boolean equals(final Object o) {
        boolean res;
        if (this == o) {
            res = true;
        } else if (o == null || !(o instanceof Event)) {
            res = false;
        } else {
            final Event event = (Event) o;

            if (this.id != event.id) {
                res = false;
            } else if (this.endTime != event.endTime) {
                res = false;
            } else if (this.startTime != event.startTime) {
                res = false;
            } else if (this.price != null ? !this.price.equals(event.price) : event.price != null) {
                res = false;
            } else if (this.website != null ? !this.website.equals(event.website) : event.website != null) {
                res = false;
            } else if (this.city != null ? !this.city.equals(event.city) : event.city != null) {
                res = false;
            } else if (this.calendar != null ? !this.calendar.equals(event.calendar) : event.calendar != null) {
                res = false;
            } else if (this.description != null ? !this.description.equals(event.description) : event.description != null) {
                res = false;
            } else if (this.venueName != null ? !this.venueName.equals(event.venueName) : event.venueName != null) {
                res = false;
            } else if (this.venueIds != null ? !(listsEqual(this.venueIds, event.venueIds)) : event.venueIds != null) {
                res = false;
            } else if (this.categoryIds != null ? !(listsEqual(this.categoryIds, event.categoryIds)) : event.categoryIds != null) {
                res = false;
            } else if (this.category != null ? !this.category.equals(event.category) : event.category != null) {
                res = false;
            } else if (this.title != null ? !this.title.equals(event.title) : event.title != null) {
                res = false;
            } else if (this.thumbnail != null ? !this.thumbnail.equals(event.thumbnail) : event.thumbnail != null) {
                res = false;
            } else if (this.photo != null ? !this.photo.equals(event.photo) : event.photo != null) {
                res = false;
            } else if (this.genre != null ? !this.genre.equals(event.genre) : event.genre != null) {
                res = false;
            } else if (this.ageLimit != null ? !this.ageLimit.equals(event.ageLimit) : event.ageLimit != null) {
                res = false;
            } else if (this.subtitle != null ? !this.subtitle.equals(event.subtitle) : event.subtitle != null) {
                res = false;
            } else if (this.venue != null ? !this.venue.equals(event.venue) : event.venue != null) {
                res = false;
            } else if (this.galleryPhotos != null ? !(listsEqual(this.galleryPhotos, event.galleryPhotos)) : event.galleryPhotos != null) {
                res = false;
            } else if (this.keywords != null ? !(listsEqual(this.keywords, event.keywords)) : event.keywords != null) {
                res = false;
            } else {
                res = (this.videos != null ? (listsEqual(this.videos, event.videos)) : event.videos == null);
            }
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its high and low halves. For example 5 stays 5
        // and 1L << 32 becomes 1.
        int result = (int) (this.id ^ this.id >>> 32);

        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        final long startTimeHash = this.startTime;
        result = 31 * result + (int) (startTimeHash ^ startTimeHash >>> 32);
        // List hashes are plain sums, so they ignore order; lists equal in equals still always
        // give equal sums. Ids 3 and 5 add to 8 before folding, and overflow wraps silently.
        long categoryIdsHash = 0;
        if (this.categoryIds != null) {
            for (final Long hash : this.categoryIds) {
                categoryIdsHash += hash;
            }
        }
        result = 31 * result + (int) (categoryIdsHash ^ categoryIdsHash >>> 32);
        result = 31 * result + (this.calendar != null ? this.calendar.hashCode() : 0);
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.photo != null ? this.photo.hashCode() : 0);
        result = 31 * result + (this.thumbnail != null ? this.thumbnail.hashCode() : 0);
        result = 31 * result + (this.venueName != null ? this.venueName.hashCode() : 0);
        long venueIdsHash = 0;
        if (this.venueIds != null) {
            for (final Long hash : this.venueIds) {
                venueIdsHash += hash;
            }
        }
        result = 31 * result + (int) (venueIdsHash ^ venueIdsHash >>> 32);
        result = 31 * result + (this.city != null ? this.city.hashCode() : 0);
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        result = 31 * result + (this.genre != null ? this.genre.hashCode() : 0);
        result = 31 * result + (this.ageLimit != null ? this.ageLimit.hashCode() : 0);
        result = 31 * result + (this.website != null ? this.website.hashCode() : 0);
        result = 31 * result + (this.venue != null ? this.venue.hashCode() : 0);
        final long endTimeHash = this.endTime;
        result = 31 * result + (int) (endTimeHash ^ endTimeHash >>> 32);
        result = 31 * result + (this.price != null ? this.price.hashCode() : 0);
        int galleryPhotosHash = 0;
        if (this.galleryPhotos != null) {
            for (final GalleryPhoto hash : this.galleryPhotos) {
                galleryPhotosHash += hash.hashCode();
            }
        }
        result = 31 * result + galleryPhotosHash;
        int keywordsHash = 0;
        if (this.keywords != null) {
            for (final String hash : this.keywords) {
                keywordsHash += hash.hashCode();
            }
        }
        result = 31 * result + keywordsHash;
        int videosHash = 0;
        if (this.videos != null) {
            for (final WeltelorVideo hash : this.videos) {
                videosHash += hash.hashCode();
            }
        }
        result = 31 * result + videosHash;

        return result;
    }

    /**
     * This order is the wire format read back by readFromParcel and extended by subclasses that
     * append their own fields after it.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeList(this.categoryIds);
        dest.writeLong(DateUtils.toUnixSeconds(this.calendar));
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeString(this.venueName);
        dest.writeList(this.venueIds);
        dest.writeString(this.city);
        dest.writeString(this.category);
        dest.writeString(this.genre);
        dest.writeString(this.ageLimit);
        dest.writeString(this.website);
        dest.writeString(this.venue);
        dest.writeLong(this.endTime);
        dest.writeString(this.price);

        dest.writeString(this.url);
        dest.writeTypedList(this.galleryPhotos);
        dest.writeStringList(this.keywords);
        dest.writeTypedList(this.videos);

        return;
    }
}
