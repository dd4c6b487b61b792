/*
 * Receives TermsOfUseTask callbacks for MccManager.requestTerms, clears termsTask and notifies
 * termsObservable with a TermsEvent. Success carries the text and code 0; errors carry a null text
 * and the task's code.
 */
package ru.weltelor.android.utils.library.mcc.config;

import ru.weltelor.android.utils.library.mcc.async.TermsOfUseListener;

/**
 * Слушатель событий.
 */
public final class TermsListener implements TermsOfUseListener {

    final MccManager manager;

    public TermsListener(MccManager owner) {
        manager = owner;
    }

    private void notifyTermsResult(String text, int resultCode) {
        manager.termsTask = null;
        manager.termsObservable.setChanged();
        TermsEvent event = new TermsEvent(manager, text, resultCode);
        manager.termsObservable.notifyObservers(event);
    }

    @Override
    public final void onSuccess(String text) {
        notifyTermsResult(text, 0);
    }

    @Override
    public final void onError(int code) {
        notifyTermsResult(null, code);
    }
}
