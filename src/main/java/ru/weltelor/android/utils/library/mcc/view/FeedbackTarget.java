package ru.weltelor.android.utils.library.mcc.view;

/**
 * Marker interface.
 */
public interface FeedbackTarget {}
