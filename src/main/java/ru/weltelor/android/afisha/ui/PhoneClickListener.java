/*
 * Opens the dialer with the support phone number when the number is not empty. It builds a "tel:"
 * URI from the fragment's api value and starts an ACTION_DIAL intent.
 */
package ru.weltelor.android.afisha.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Слушатель нажатия на номер телефона.
 */
final class PhoneClickListener implements View.OnClickListener
{
    final AboutFragment fragment;

    PhoneClickListener(AboutFragment presenter)
    {
        this.fragment = presenter;
    }

    @Override
    public final void onClick(View view)
    {
        if (!TextUtils.isEmpty(fragment.api.getSupportPhone()))
        {
            String phone = "tel:" + fragment.api.getSupportPhone();
            Uri uri = Uri.parse(phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);

            // When no app can handle the dial intent, the exception is caught and the tap does
            // nothing.
            try
            {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException ignore)
            {
            }
        }
    }
}
