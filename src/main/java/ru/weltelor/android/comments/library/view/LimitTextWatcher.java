package ru.weltelor.android.comments.library.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the field's renderer the new length after every edit while a limit is set.
 */
final class LimitTextWatcher implements TextWatcher {
    final LimitedEditText field;

    LimitTextWatcher(final LimitedEditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (field.limitRenderer != null && field.hasMaxLength()) {
            field.limitRenderer.onLengthChanged(s.length(), field.maxLength);
        }
    }
}
