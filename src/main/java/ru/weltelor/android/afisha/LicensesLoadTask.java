/*
 * Builds the licenses text off the main thread: the bundled licenses.html is converted from HTML
 * and, when the extra license text is non-empty, that text is appended under its own heading. The
 * result is then shown in the screen's licenses view.
 */
package ru.weltelor.android.afisha;

import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;

import com.google.android.gms.common.b;

final class LicensesLoadTask extends AsyncTask<Void, Void, CharSequence> {
    final Licenses licenses;

    LicensesLoadTask(final Licenses licenses) {
        this.licenses = licenses;
    }

    @Override
    protected final CharSequence doInBackground(Void... voids) {
        String license = b.a().b(licenses);
        // Cancellation is checked after each slow step, and null is returned if it was requested.
        if (!isCancelled()) {
            // This local shadows the field, so the screen is reached through this.licenses below.
            String licenses = this.licenses.readAsset("licenses.html");
            if (!isCancelled()) {
                if (!TextUtils.isEmpty(license)) {
                    return TextUtils.concat(Html.fromHtml(licenses), Html.fromHtml("<h3>Google Play Services</h3>"),
                            license);
                } else {
                    return Html.fromHtml(licenses);
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(CharSequence licenses) {
        // AsyncTask does not call this after cancellation, so the null from a cancelled run is not
        // set here.
        this.licenses.licensesView.setText(licenses);
    }
}
