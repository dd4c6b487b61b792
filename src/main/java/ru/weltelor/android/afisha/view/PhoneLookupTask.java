/*
 * Runs the phone number search on a background thread, then acts on the result on the main thread
 * through the owning PhoneDialer.
 */
package ru.weltelor.android.afisha.view;

import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

import ru.weltelor.android.afisha.r29.R;

public final class PhoneLookupTask extends AsyncTask {
    final PhoneDialer owner;

    public PhoneLookupTask(PhoneDialer owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The text is at index 0.
        return PhoneDialer.findPhoneNumbers((String) params[0]);
    }

    // A single number is dialed directly; several are offered in a chooser dialog.
    @Override
    protected final void onPostExecute(Object result) {
        ArrayList numbers = ArrayList.class.cast(result);
        super.onPostExecute(numbers);
        // No numbers found means no dialer and no dialog.
        if(numbers.size() == 0) {
            return;
        }

        if(numbers.size() == 1) {
            this.owner.dial((String) numbers.get(0));
            return;
        }

        PhoneDialer dialer = this.owner;
        // The builder and dialog are made on the first multi-number result and kept on the dialer;
        // later multi-number results show that same dialog.
        if(dialer.dialogBuilder == null) {
            dialer.dialogBuilder = new AlertDialog.Builder(dialer.context);
            dialer.dialogBuilder.setTitle(dialer.context.getString(R.string.place_choose_the_number));
            CharSequence[] items = new CharSequence[numbers.size()];
            int index;
            for(index = 0; index < numbers.size(); ++index) {
                items[index] = ((CharSequence)numbers.get(index));
            }

            // The listener gets the same array as the rows, so a tap's index picks its number.
            dialer.dialogBuilder.setItems(items, new PhoneChoiceListener(dialer, items));
            dialer.dialog = dialer.dialogBuilder.create();
        }

        dialer.dialog.show();
    }
}
