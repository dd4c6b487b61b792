/*
 * Receives FeedbackAddTask callbacks for MccManager.sendFeedback, clears the manager's
 * feedbackTask and notifies feedbackObservable with a FeedbackEvent whose code is 0 on success or
 * the reported error code.
 */
package ru.weltelor.android.utils.library.mcc.config;

/**
 * Слушатель событий.
 */
public final class FeedbackListener
        implements ru.weltelor.android.utils.library.mcc.async.FeedbackListener {
    final MccManager manager;

    public FeedbackListener(MccManager owner) {
        manager = owner;
    }

    private void notifyResult(int resultCode) {
        manager.feedbackTask = null;
        manager.feedbackObservable.setChanged();
        FeedbackEvent event = new FeedbackEvent(manager, resultCode);
        manager.feedbackObservable.notifyObservers(event);
    }

    @Override
    public final void onSuccess() {
        notifyResult(0);
    }

    @Override
    public final void onError(int code) {
        notifyResult(code);
    }
}
