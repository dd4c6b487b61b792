package ru.weltelor.android.comments.library.core;

import java.util.GregorianCalendar;

/**
 * Comment data. Equality and hash cover every field, not just the id.
 */
public final class Comment {
    public long id = 0;
    public String author = "";
    public long parentId = 0;
    public long objectId = 0;
    public long userId = 0;
    public boolean approved = true;
    public GregorianCalendar date = null;
    public String text = "";
    public String email = "";
    public long upvotes = 0;
    public long downvotes = 0;
    public String authorUrl = "";

    /**
     * All other fields keep their defaults: empty strings, zero counters, approved, and no date.
     */
    public Comment(final long id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Comment comment = (Comment) o;

        if (userId != comment.userId) {
            return false;
        }
        if (id != comment.id) {
            return false;
        }
        if (objectId != comment.objectId) {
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
        // Null-safe comparison. Two nulls are equal, but null and non-null are not.
        if (text != null ? !text.equals(comment.text) : comment.text != null) {
            return false;
        }
        if (date != null ? !date.equals(comment.date) : comment.date != null) {
            return false;
        }
        if (author != null ? !author.equals(comment.author) : comment.author != null) {
            return false;
        }
        if (email != null ? !email.equals(comment.email) : comment.email != null) {
            return false;
        }
        if (authorUrl != null ? !authorUrl.equals(comment.authorUrl) : comment.authorUrl != null) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same fields as equals, so equal comments hash alike. Changing any field, including
     * the mutable date, changes the hash of a comment already used as a key.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits. For example, id 0x100000001 gives 1 ^ 1 = 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (int) (parentId ^ (parentId >>> 32));
        result = 31 * result + (int) (objectId ^ (objectId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (approved ? 1 : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (int) (upvotes ^ (upvotes >>> 32));
        result = 31 * result + (int) (downvotes ^ (downvotes >>> 32));
        result = 31 * result + (authorUrl != null ? authorUrl.hashCode() : 0);
        return result;
    }
}
