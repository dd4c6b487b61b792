package ru.weltelor.android.afisha.callbacks;

import android.view.View;

/**
 * Event screen whose fragments attach their snackbars to the activity's anchor view.
 */
public interface EventScreen {
    View getSnackbarAnchor();
}
