/*
 * Holds the single flag reported with a successful post.
 */
package ru.weltelor.android.comments.library.core;

public final class PostResult {
    public boolean onPremoderation;
}
