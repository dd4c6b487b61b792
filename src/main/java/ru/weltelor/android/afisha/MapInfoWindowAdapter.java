/*
 * Builds a single TextView once and returns it from a(), after setting its text from the marker's
 * b(). The view's maximum width is computed once in the constructor from the screen width and the
 * placemark drawable's width.
 */
package ru.weltelor.android.afisha;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.utils.library.DisplayUtils;

final class MapInfoWindowAdapter implements com.google.android.gms.maps.g {
    final MapDetails details;
    private final TextView infoView;

    public MapInfoWindowAdapter(MapDetails det) {
        details = det;
        infoView = (TextView) LayoutInflater.from(details).inflate(
                R.layout.info_window_content, null);
        int screenWidth = DisplayUtils.getDisplaySize(details).x;
        int placemarkWidth = ContextCompat.getDrawable(details, R.drawable.map_placemark).getMinimumWidth();
        // The width is the screen width minus 32 dp and the placemark's minimum width, capped at
        // 480 dp. For example, a 1080 px screen, 32 dp = 96 px and a 60 px placemark give 924 px,
        // which is under a 1440 px cap.
        infoView.setMaxWidth(
                Math.min(screenWidth - App.dpToPx(32) - placemarkWidth, App.dpToPx(480)));
    }

    @Override
    public final View a(com.google.android.gms.maps.model.d marker) {
        // The same view instance is returned for every marker, so each call overwrites the
        // previous text.
        infoView.setText(marker.b());
        return infoView;
    }
}
