/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package ru.weltelor.android.comments.library;

public final class Placeholder {
}
