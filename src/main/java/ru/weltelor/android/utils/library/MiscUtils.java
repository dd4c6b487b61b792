/*
 * Declares an empty final class that has no fields or methods to use.
 */
package ru.weltelor.android.utils.library;

public final class MiscUtils {}
