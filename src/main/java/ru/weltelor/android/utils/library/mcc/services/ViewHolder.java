/*
 * Caches a row's icon and title views so ServicesAdapter can rebind them without repeated lookups;
 * the constructor's byte argument is unused.
 */
package ru.weltelor.android.utils.library.mcc.services;

import android.widget.ImageView;
import android.widget.TextView;

 final class ViewHolder {
    public ImageView icon;
    public TextView title;
    final ServicesAdapter adapter;

    private ViewHolder(ServicesAdapter adapter1) {
        adapter = adapter1;
    }

    ViewHolder(ServicesAdapter adapter1, final byte byte0) {
        this(adapter1);
    }
}
