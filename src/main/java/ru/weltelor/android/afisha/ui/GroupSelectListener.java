/*
 * Handles a choice in the group dialog: the index picks a ContentGroup in DigestFragment.groups,
 * and its id opens a filtered EventList before the dialog is dismissed. Choosing "all" passes id
 * 0.
 */
package ru.weltelor.android.afisha.ui;

import android.content.DialogInterface;

import ru.weltelor.android.afisha.EventList;
import ru.weltelor.android.afisha.app.catalog.ContentGroup;

final class GroupSelectListener implements DialogInterface.OnClickListener {
    final DigestFragment fragment;

    GroupSelectListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventList.startFilteredList(fragment.getActivity(), ((ContentGroup) fragment.groups.get(which)).id);
        dialog.dismiss();
    }
}
