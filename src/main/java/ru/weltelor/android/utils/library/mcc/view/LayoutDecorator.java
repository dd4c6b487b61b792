package ru.weltelor.android.utils.library.mcc.view;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;

/**
 * Interface to decorate editable text layouts.
 */
public interface LayoutDecorator {
    /**
     * Receives a non-null layout and changes it in place, as HintSuffixApplier does with the hint.
     */
    void decorate(@NonNull final TextInputLayout layout);
}
