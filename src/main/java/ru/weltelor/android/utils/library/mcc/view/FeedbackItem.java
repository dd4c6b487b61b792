package ru.weltelor.android.utils.library.mcc.view;

/**
 * Element of user feedback.
 */
public interface FeedbackItem {
    /**
     * Validating the value of this element.
     *
     * @return true if element is valid.
     */
    boolean isValid();

    /**
     * Getting the name of this element.
     *
     * @return name of this element.
     */
    String getTitle();
}
