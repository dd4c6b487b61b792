package ru.weltelor.android.utils.library.api;

/**
 * The name App uses for a response validator; it is the same contract as
 * {@link ResponseValidator}.
 */
public interface ResultValidator extends ResponseValidator {
}
