/*
 * Declares a public interface with no methods, so it imposes no contract.
 */
package ru.weltelor.android.comments.library;

@SuppressWarnings("unused")
public interface Marker {
}
