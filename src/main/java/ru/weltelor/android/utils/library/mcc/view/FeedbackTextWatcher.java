package ru.weltelor.android.utils.library.mcc.view;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watching text changing to remove an error property.
 */
final class FeedbackTextWatcher implements TextWatcher {
    final FeedbackView feedbackView;
    private TextInputLayout layout;

    /**
     * Constructor of an instance watching text changing for a specified text layout.
     * @param feedbackView feedback view.
     * @param layout text layout.
     */
    public FeedbackTextWatcher(final FeedbackView feedbackView, final TextInputLayout layout) {
        this.feedbackView = feedbackView;
        this.layout = layout;
    }
    /**
     * The other callbacks are required by TextWatcher and do nothing.
     */
    @Override
    public final void afterTextChanged(final Editable editable) {}

    @Override
    public final void beforeTextChanged(final CharSequence charsequence, final int start, final int count, final int after) {}

    /**
     * Any edit clears the layout's error, so a message shown after validation goes away as soon as
     * the user types.
     */
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        layout.setError("");
    }
}
