/*
 * Handles a pick in the multi-number dialog by closing the dialog and dialing the chosen number.
 */
package ru.weltelor.android.afisha.view;

import android.content.DialogInterface;

final class PhoneChoiceListener implements DialogInterface.OnClickListener {
    private CharSequence[] numbers;
    final PhoneDialer owner;

    public PhoneChoiceListener(PhoneDialer owner, CharSequence[] numbers) {
        super();
        this.owner = owner;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // which indexes the same array given to setItems, so row positions and numbers line up.
        this.owner.dial(this.numbers[which].toString());
    }
}
