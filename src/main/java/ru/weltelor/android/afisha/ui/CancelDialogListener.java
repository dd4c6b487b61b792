/*
 * Negative-button handler for the group dialog built by GroupFilterMenuListener; a click cancels
 * the dialog.
 */
package ru.weltelor.android.afisha.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final GroupFilterMenuListener filterListener;

    CancelDialogListener(GroupFilterMenuListener menuListener) {
        filterListener = menuListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
