package ru.weltelor.android.afisha;

/**
 * Declares no members, so it holds no values at all.
 */
public final class Constants {
}
