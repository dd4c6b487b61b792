package ru.weltelor.android.utils.library;

import ru.weltelor.android.afisha.r29.R;

/**
 * Layouts of the linear gallery and its cells.
 */
public final class Layouts {
    public static final int gallery_item = R.layout.gallery_item;
    public static final int gallery_new_item = R.layout.gallery_new_item;
    public static final int linear_gallery = R.layout.linear_gallery;
    /** Содержимое формы входа (AuthView) */
    public static final int auth_form = R.layout.auth_form;
    /** Содержимое формы обратной связи (FeedbackView) */
    public static final int feedback_form = R.layout.feedback_form;

    private Layouts() {
    }
}
