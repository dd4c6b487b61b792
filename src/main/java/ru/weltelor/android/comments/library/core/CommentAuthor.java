/*
 * Carries an author's name and email as public fields with no defaults.
 */
package ru.weltelor.android.comments.library.core;

public final class CommentAuthor {
    public String name;
    public String email;
}
