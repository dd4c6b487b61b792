package ru.weltelor.android.utils.library.view;

import android.content.Context;

/**
 * The list divider under the name EventListFragment uses; see {@link DividerItemDecoration}.
 */
public final class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
