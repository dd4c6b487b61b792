/*
 * Result of a sendFeedback run: result code 0 on success, otherwise the reported error code.
 */
package ru.weltelor.android.utils.library.mcc.config;

public final class FeedbackEvent {
    final MccManager manager;
    public int resultCode;

    public FeedbackEvent(MccManager manager, int resultCode) {
        this.manager = manager;
        this.resultCode = resultCode;
    }
}
