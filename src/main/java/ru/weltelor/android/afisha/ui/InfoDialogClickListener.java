package ru.weltelor.android.afisha.ui;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

final class InfoDialogClickListener implements View.OnClickListener {

    final FeedbackFragment model;

    InfoDialogClickListener(FeedbackFragment model) {
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // The message is the stored terms-of-use HTML. Close has no listener, so it only dismisses
        // the dialog, as a tap outside does.
        AlertDialog dialog = new AlertDialog.Builder(model.getActivity())
                .setMessage(Html.fromHtml(App.getMccPrefs().getTermsOfUse()))
                .setPositiveButton(R.string.close, null)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
