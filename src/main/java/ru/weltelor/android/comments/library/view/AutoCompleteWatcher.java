package ru.weltelor.android.comments.library.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once the view has filtered the typed text itself (adapter set, text long enough), the forced
 * filtering in showDropDown is no longer needed.
 */
final class AutoCompleteWatcher implements TextWatcher {
    final CommentsAutoComplete view;

    AutoCompleteWatcher(final CommentsAutoComplete view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.getAdapter() != null && view.enoughToFilter()) {
            view.filtered = true;
        }
    }
}
