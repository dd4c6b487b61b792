/*
 * Exposes the comment form and loading footer layout ids under one class. Unqualified R resolves
 * to this package's R, so the ids come from the library's resources.
 */
package ru.weltelor.android.comments.library;

/**
 * Layouts of the comment form and of the loading footer.
 */
public final class Layout2 {
    public static final int comment_new = R.layout.comment_new;
    public static final int comment_new_bottom_section = R.layout.comment_new_bottom_section;
    public static final int comment_new_bottom_section_ext = R.layout.comment_new_bottom_section_ext;
    public static final int comment_new_limit_section = R.layout.comment_new_limit_section;
    public static final int view_loading_state_footer = R.layout.view_loading_state_footer;
}
