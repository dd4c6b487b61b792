/*
 * Holds one comment as public mutable fields, with strings defaulting to empty, numbers to zero,
 * approved to true and date to null. Equality and hashing are based on the values of these fields.
 */
package ru.weltelor.android.comments.library.core;

import java.util.GregorianCalendar;

public final class Comment {
    public long id = 0;
    public String objectId = "";
    public long parentId = 0;
    public long level = 0;
    public long childCount = 0;
    public boolean approved = true;
    /**
     * Stays null until assigned; equals and hashCode both treat two null dates as matching.
     */
    public GregorianCalendar date = null;
    public String name = "";
    public String text = "";
    public long upvotes = 0;
    public long downvotes = 0;
    public String cityName = "";

    public Comment(final long id) {
        this.id = id;
    }

    /**
     * Two comments are equal only when all twelve fields match. The string and date fields are
     * compared null-safely, so two nulls count as equal but null and empty do not.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Comment comment = (Comment) o;

        if (childCount != comment.childCount) {
            return false;
        }
        if (id != comment.id) {
            return false;
        }
        if (level != comment.level) {
            return false;
        }
        if (parentId != comment.parentId) {
            return false;
        }
        if (approved != comment.approved) {
            return false;
        }
        if (downvotes != comment.downvotes) {
            return false;
        }
        if (upvotes != comment.upvotes) {
            return false;
        }
        if (text != null ? !text.equals(comment.text) : comment.text != null) {
            return false;
        }
        if (date != null ? !date.equals(comment.date) : comment.date != null) {
            return false;
        }
        if (objectId != null ? !objectId.equals(comment.objectId) : comment.objectId != null) {
            return false;
        }
        if (name != null ? !name.equals(comment.name) : comment.name != null) {
            return false;
        }
        if (cityName != null ? !cityName.equals(comment.cityName) : comment.cityName != null) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same twelve fields as equals, so equal comments always hash equally. Each long
     * is folded to an int by XOR of its high and low halves: for example, id 2^32+1 gives (2^32+1)
     * ^ 1 = 2^32, which casts to 0. Because the fields are public and mutable, changing one after
     * the comment is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (objectId != null ? objectId.hashCode() : 0);
        result = 31 * result + (int) (parentId ^ (parentId >>> 32));
        result = 31 * result + (int) (level ^ (level >>> 32));
        result = 31 * result + (int) (childCount ^ (childCount >>> 32));
        result = 31 * result + (approved ? 1 : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (upvotes ^ (upvotes >>> 32));
        result = 31 * result + (int) (downvotes ^ (downvotes >>> 32));
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        return result;
    }
}
