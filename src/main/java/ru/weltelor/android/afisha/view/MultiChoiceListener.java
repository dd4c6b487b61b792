package ru.weltelor.android.afisha.view;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final ListPreferenceMultiSelect picker;

    MultiChoiceListener(ListPreferenceMultiSelect picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // When the tapped row is the exclusive value, setAllChecked runs with the new state before
        // checkedItems records that state.
        if(ListPreferenceMultiSelect.isExclusiveValue(this.picker, which)) {
            ListPreferenceMultiSelect.setAllChecked(this.picker, dialog, isChecked);
        }

        // which is the row index, so checkedItems needs one entry per dialog row.
        this.picker.checkedItems[which] = isChecked;
    }
}
