package ru.weltelor.android.utils.library.mcc.view;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;

import ru.weltelor.android.utils.library.ViewIds;

/**
 * Class to change a suffix for a hint in the feedback view.
 */
public final class HintSuffixApplier implements LayoutDecorator {

    /**
     * Tag key under which the hint without the suffix is kept on the layout.
     */
    public static final int HINT_TAG_ID = ViewIds.normal_hint;

    protected String suffix = "";

    /**
     * Creating of an instance that appends a suffix to the hint of a layout.
     * @param suffix suffix appended to the hint.
     */
    public HintSuffixApplier(final String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final void decorate(@NonNull final TextInputLayout layout) {
        // Nothing changes when the suffix or the hint is empty.
        if (!TextUtils.isEmpty(suffix)) {
            if (!TextUtils.isEmpty(layout.getHint())) {
                final CharSequence hint;
                final Object origHint;

                // Reusing the stored original hint keeps repeat calls from stacking suffixes. For
                // example, "Name" with " *" stays "Name *" rather than "Name * *".
                if (!TextUtils.isEmpty(suffix) && ((origHint = layout.getTag(HINT_TAG_ID)) != null)) {
                    hint = (CharSequence) origHint;
                } else {
                    hint = layout.getHint();
                }
                layout.setTag(HINT_TAG_ID, hint);
                layout.setHint(hint + suffix);
            }
        }
    }
}
