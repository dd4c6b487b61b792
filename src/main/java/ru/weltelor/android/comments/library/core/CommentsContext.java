/*
 * Declares no methods. CommentsManager forwards its context field of this type with every comment
 * list request.
 */
package ru.weltelor.android.comments.library.core;

public interface CommentsContext {}
