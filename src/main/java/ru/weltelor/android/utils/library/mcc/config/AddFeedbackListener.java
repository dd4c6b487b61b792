/*
 * Receives callbacks from the FileDeleteTask that MccManager.addFeedback starts and turns both
 * outcomes into an AddFeedbackEvent, with result code 0 from onDeleted and the reported code from
 * onDeleteError.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.async.FileDeleteListener;

/**
 * Слушатель событий.
 */
public final class AddFeedbackListener implements FileDeleteListener {

    final MccManager manager;

    public AddFeedbackListener(MccManager owner) {
        this.manager = owner;
    }

    private void notifyAddResult(String text, String contact, int resultCode) {
        // The task field is cleared before observers run, so the manager no longer holds the
        // finished task when they see the event.
        manager.addFeedbackTask = null;
        manager.addFeedbackObservable.setChanged();
        AddFeedbackEvent event = new AddFeedbackEvent(manager, text, contact, resultCode);
        manager.addFeedbackObservable.notifyObservers(event);
    }

    @Override
    public final void onDeleted(String text, String contact) {
        notifyAddResult(text, contact, 0);
    }

    @Override
    public final void onDeleteError(String text, String contact, int code) {
        notifyAddResult(text, contact, code);
    }
}
