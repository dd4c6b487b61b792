/*
 * Result of MccManager.requestTerms: the terms text, set only on success, and a result code that
 * is 0 on success.
 */
package ru.weltelor.android.utils.library.mcc.config;

/**
 * Событие правил клиента.
 */
public final class TermsEvent {

    final MccManager manager;

    /**
     * Правила использования API.
     */
    private String text;

    public int resultCode;

    public TermsEvent(MccManager owner, String text, int code) {
        manager = owner;
        this.text = text;
        resultCode = code;
    }
}
