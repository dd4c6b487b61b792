/*
 * Menu handler that lists DigestFragment's content groups in a single-choice dialog. Picking a
 * group opens a filtered event list through GroupSelectListener, and Cancel closes the dialog.
 */
package ru.weltelor.android.afisha.ui;

import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import ru.weltelor.android.afisha.app.catalog.ContentGroup;
import ru.weltelor.android.afisha.r29.R;

final class GroupFilterMenuListener implements MenuItem.OnMenuItemClickListener {
    final DigestFragment fragment;

    GroupFilterMenuListener(DigestFragment digestFragment) {
        fragment = digestFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // With no groups, a snackbar warning is shown instead of an empty dialog; the menu item
        // counts as handled either way.
        if (fragment.groups.size() == 0) {
            fragment.messenger.showResource(R.string.warning_load_groups_empty);
        } else {
            CharSequence[] groupArray = new CharSequence[fragment.groups.size()];
            for (int i = 0; i < fragment.groups.size(); i++) {
                groupArray[i] = ((ContentGroup) fragment.groups.get(i)).name;
            }
            // Item 0, the "all" entry, is preselected, and dialog indexes match positions in
            // groups.
            new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.menu_groups)
                    .setSingleChoiceItems(groupArray, 0, new GroupSelectListener(fragment))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create().show();
        }
        return true;
    }
}
