/*
 * Mirrors system UI visibility onto the support action bar: it is shown when
 * PhotoList.isSystemUiVisible accepts the new visibility flags and hidden otherwise, so the bar
 * follows system UI changes.
 */
package ru.weltelor.android.afisha;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class PhotoListSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final PhotoList list;

    PhotoListSystemUiListener(PhotoList photoList) {
        list = photoList;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if (PhotoList.isSystemUiVisible(visibility)) {
            list.getSupportActionBar().show();
        } else {
            list.getSupportActionBar().hide();
        }
    }
}
