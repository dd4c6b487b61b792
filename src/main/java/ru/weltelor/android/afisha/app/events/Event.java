/*
 * Parcelable data for one listing event: ids, type, categories, creation time, descriptive text,
 * photos, genres, rating, age limit and media lists. writeToParcel and readFromParcel move the
 * fields in one fixed order, carrying created as unix seconds via DateUtils, so a new field must
 * be placed identically in both. formatGenre derives display text either from the stored genre or
 * from a caller-supplied id-to-name map. equals and hashCode cover every field except url; equals
 * compares list fields in order through listsEqual, while hashCode sums their element hashes so
 * that element order does not change it.
 */
package ru.weltelor.android.afisha.app.events;

import android.os.Parcel;
import android.os.Parcelable;

import ru.weltelor.android.utils.library.DateUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class Event implements Parcelable {
    public long id;
    public String objectId;
    public long typeId;
    public GregorianCalendar created;
    public ArrayList<Long> categoryIds;

    public String title;
    public String description;
    public Photo smallPhoto;
    public Photo largePhoto;
    public String genre;
    public ArrayList<Long> genreIds;
    public String country;
    public String length;
    public String producer;
    public String role;
    public String author;
    public String year;
    public long mpaaRating;
    public String ageLimit;

    public String url;
    public ArrayList<GalleryPhoto> galleryPhotos;
    public ArrayList<String> youTubeVideos;
    public ArrayList<WeltelorVideo> videos;

    /**
     * EventCreator rebuilds instances through Event(Parcel), and subclasses such as DigestEvent
     * declare their own CREATOR.
     */
    public static final Creator CREATOR = new EventCreator();

    /**
     * Strings start empty and lists start empty, never null. readFromParcel fills the lists in
     * place and formatGenre compares genre directly.
     */
    public Event(final long eventId) {
        this.objectId = "";
        this.title = "";
        this.description = "";
        this.genre = "";
        this.country = "";
        this.length = "";
        this.producer = "";
        this.role = "";
        this.author = "";
        this.year = "";
        this.ageLimit = "";
        this.url = "";

        this.id = eventId;
        // Starting at the epoch instead of null keeps created non-null after construction, for
        // equals, hashCode and the DateUtils conversion in writeToParcel.
        this.created = DateUtils.fromUnixSeconds(0L);
        this.categoryIds = new ArrayList<Long>();
        this.genreIds = new ArrayList<Long>();

        this.galleryPhotos = new ArrayList<GalleryPhoto>();
        this.youTubeVideos = new ArrayList<String>();
        this.videos = new ArrayList<WeltelorVideo>();
    }

    public Event(final Parcel in) {
        // The defaults run first so that every list exists before readFromParcel fills it in
        // place; the id of 0 is overwritten by the first value read.
        this(0L); // Заглушка.
        readFromParcel(in);
    }

    /**
     * Compares element by element with the elements' own equals, so both lists must be non-null
     * and list1 must hold no null elements. Different sizes give false, and two empty lists give
     * true; [1, 2] against [2, 1] fails at index 0.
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
     * Returns genre when it is non-empty; genre must be non-null. Otherwise joins the map
     * values for genreIds in list order with ", ", skipping ids missing from the map. For ids [1,
     * 2] with {1: "A", 2: "B"} the result is "A, B"; no ids give "".
     */
    public final String formatGenre(final Map<Long, String> genreNames) {
        String res;
        // genre is assumed non-null here; the constructor sets it to "", but a Parcel that carried
        // null would break this call.
        if (!this.genre.equals("")) {
            res = this.genre;
        } else if (this.genreIds == null || this.genreIds.size() == 0) {
            res = "";
        } else {
            final StringBuilder sb = new StringBuilder();
            for (final Long genreId : this.genreIds) {
                if (genreNames.containsKey(genreId)) {
                    sb.append(genreNames.get(genreId)).append(", ");
                }
            }
            // The guard only trims when something was appended. "A, B, " becomes "A, B", and if no
            // id is found in the map the builder stays empty and the result is "".
            if (sb.length() >= (", ").length()) {
                sb.delete(sb.length() - (", ").length(), sb.length());
            }
            res = sb.toString();
        }

        return res;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two methods must change together.
     * The list fields are filled in place rather than reassigned, so they must already be
     * non-null, as Event(Parcel) ensures.
     */
    public void readFromParcel(final Parcel in) {
        this.id = in.readLong();
        this.objectId = in.readString();
        this.typeId = in.readLong();
        in.readList(this.categoryIds, Long.class.getClassLoader());
        // created travels as unix seconds and is rebuilt into a calendar here, mirroring
        // DateUtils.toUnixSeconds in writeToParcel.
        this.created = DateUtils.fromUnixSeconds(in.readLong());
        this.title = in.readString();
        this.description = in.readString();
        // writeParcelable accepts null, so either photo can come back null; that is why equals and
        // hashCode null-check them.
        this.smallPhoto = in.readParcelable(Photo.class.getClassLoader());
        this.largePhoto = in.readParcelable(Photo.class.getClassLoader());
        this.genre = in.readString();
        in.readList(this.genreIds, Long.class.getClassLoader());
        this.country = in.readString();
        this.length = in.readString();
        this.producer = in.readString();
        this.role = in.readString();
        this.author = in.readString();
        this.year = in.readString();
        this.mpaaRating = in.readLong();
        this.ageLimit = in.readString();

        this.url = in.readString();
        in.readTypedList(this.galleryPhotos, GalleryPhoto.CREATOR);
        in.readStringList(this.youTubeVideos);
        in.readTypedList(this.videos, WeltelorVideo.CREATOR);
    }

    /**
     * No file descriptors are written, so the flag value is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
            } else if (this.mpaaRating != event.mpaaRating) {
                res = false;
            } else if (this.typeId != event.typeId) {
                res = false;
            } else if (this.ageLimit != null ? !this.ageLimit.equals(event.ageLimit) : event.ageLimit != null) {
                res = false;
            } else if (this.author != null ? !this.author.equals(event.author) : event.author != null) {
                res = false;
            } else if (this.country != null ? !this.country.equals(event.country) : event.country != null) {
                res = false;
            } else if (this.created != null ? !this.created.equals(event.created) : event.created != null) {
                res = false;
            } else if (this.description != null ? !this.description.equals(event.description) : event.description != null) {
                res = false;
            } else if (this.genre != null ? !this.genre.equals(event.genre) : event.genre != null) {
                res = false;
            } else if (this.genreIds != null ? !(listsEqual(this.genreIds, event.genreIds)) : event.genreIds != null) {
                res = false;
            } else if (this.categoryIds != null ? !(listsEqual(this.categoryIds, event.categoryIds)) : event.categoryIds != null) {
                res = false;
            } else if (this.length != null ? !this.length.equals(event.length) : event.length != null) {
                res = false;
            } else if (this.objectId != null ? !this.objectId.equals(event.objectId) : event.objectId != null) {
                res = false;
            } else if (this.largePhoto != null ? !this.largePhoto.equals(event.largePhoto) : event.largePhoto != null) {
                res = false;
            } else if (this.smallPhoto != null ? !this.smallPhoto.equals(event.smallPhoto) : event.smallPhoto != null) {
                res = false;
            } else if (this.producer != null ? !this.producer.equals(event.producer) : event.producer != null) {
                res = false;
            } else if (this.role != null ? !this.role.equals(event.role) : event.role != null) {
                res = false;
            } else if (this.title != null ? !this.title.equals(event.title) : event.title != null) {
                res = false;
            } else if (this.year != null ? !this.year.equals(event.year) : event.year != null) {
                res = false;
            } else if (this.galleryPhotos != null ? !(listsEqual(this.galleryPhotos, event.galleryPhotos)) : event.galleryPhotos != null) {
                res = false;
            } else if (this.youTubeVideos != null ? !(listsEqual(this.youTubeVideos, event.youTubeVideos)) : event.youTubeVideos != null) {
                res = false;
            } else {
                res = (this.videos != null ? (listsEqual(this.videos, event.videos)) : event.videos == null);
            }
        }

        return res;
    }

    /**
     * Folds each field into the running total with the usual multiplier of 31. List fields
     * contribute sums, so category ids [1, 2] and [2, 1] both add 3; lists that listsEqual accepts
     * still produce equal sums, which keeps the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves. For id 2^32 + 1, the
        // expression (2^32 + 1) ^ 1 gives 2^32, whose low 32 bits are 0.
        int result = (int) (this.id ^ this.id >>> 32);

        result = 31 * result + (this.objectId != null ? this.objectId.hashCode() : 0);
        final long typeIdHash = this.typeId;
        result = 31 * result + (int) (typeIdHash ^ typeIdHash >>> 32);
        long categoryIdsHash = 0;
        if (this.categoryIds != null) {
            for (final Long hash : this.categoryIds) {
                categoryIdsHash += hash;
            }
        }
        result = 31 * result + (int) (categoryIdsHash ^ categoryIdsHash >>> 32);
        result = 31 * result + (this.created != null ? this.created.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.smallPhoto != null ? this.smallPhoto.hashCode() : 0);
        result = 31 * result + (this.largePhoto != null ? this.largePhoto.hashCode() : 0);
        result = 31 * result + (this.genre != null ? this.genre.hashCode() : 0);
        long venueIdsHash = 0;
        if (this.genreIds != null) {
            for (final Long hash : this.genreIds) {
                venueIdsHash += hash;
            }
        }
        result = 31 * result + (int) (venueIdsHash ^ venueIdsHash >>> 32);
        result = 31 * result + (this.country != null ? this.country.hashCode() : 0);
        result = 31 * result + (this.length != null ? this.length.hashCode() : 0);
        result = 31 * result + (this.producer != null ? this.producer.hashCode() : 0);
        result = 31 * result + (this.role != null ? this.role.hashCode() : 0);
        result = 31 * result + (this.author != null ? this.author.hashCode() : 0);
        result = 31 * result + (this.year != null ? this.year.hashCode() : 0);
        final long mpaaRatingHash = this.mpaaRating;
        result = 31 * result + (int) (mpaaRatingHash ^ mpaaRatingHash >>> 32);
        result = 31 * result + (this.ageLimit != null ? this.ageLimit.hashCode() : 0);
        int galleryPhotosHash = 0;
        if (this.galleryPhotos != null) {
            for (final GalleryPhoto hash : this.galleryPhotos) {
                galleryPhotosHash += hash.hashCode();
            }
        }
        result = 31 * result + galleryPhotosHash;
        int keywordsHash = 0;
        if (this.youTubeVideos != null) {
            for (final String hash : this.youTubeVideos) {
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
     * Field order here defines the parcel layout that readFromParcel expects; DigestEvent appends
     * its order after the last list. flags is passed on to the nested photo parcelables.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.objectId);
        dest.writeLong(this.typeId);
        dest.writeList(this.categoryIds);
        dest.writeLong(DateUtils.toUnixSeconds(this.created));
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.smallPhoto, flags);
        dest.writeParcelable(this.largePhoto, flags);
        dest.writeString(this.genre);
        dest.writeList(this.genreIds);
        dest.writeString(this.country);
        dest.writeString(this.length);
        dest.writeString(this.producer);
        dest.writeString(this.role);
        dest.writeString(this.author);
        dest.writeString(this.year);
        dest.writeLong(this.mpaaRating);
        dest.writeString(this.ageLimit);

        dest.writeString(this.url);
        dest.writeTypedList(this.galleryPhotos);
        dest.writeStringList(this.youTubeVideos);
        dest.writeTypedList(this.videos);
    }
}
