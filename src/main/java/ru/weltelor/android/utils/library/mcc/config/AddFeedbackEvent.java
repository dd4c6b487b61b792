/*
 * Carries the outcome of the task started by MccManager.addFeedback: the two strings the task
 * reported and a result code, 0 on success.
 */
package ru.weltelor.android.utils.library.mcc.config;

public final class AddFeedbackEvent {

    final MccManager manager;

    public String text;
    private String contact;

    public int resultCode;

    public AddFeedbackEvent(MccManager manager, String text, String contact, int resultCode) {
        this.manager = manager;
        this.text = text;
        this.contact = contact;
        this.resultCode = resultCode;
    }
}
