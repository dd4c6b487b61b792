package ru.weltelor.android.utils.library;

import ru.weltelor.android.afisha.r29.R;

/**
 * Layouts of the library views: the empty view and the services screen.
 */
public final class LayoutIds {
    public static final int empty_view = R.layout.empty_view;
    public static final int services_content = R.layout.services_content;
    public static final int services_item = R.layout.services_item;

    private LayoutIds() {
    }
}
