/*
 * On click, opens the API's domain URL with an ACTION_VIEW intent.
 */
package ru.weltelor.android.afisha.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    OpenUrlClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse(this.fragment.api.getDomainUrl());
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
}
