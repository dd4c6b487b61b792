/*
 * Measures the default display in pixels through the WindowManager service, choosing the measuring
 * call by platform API level, and tests a Configuration for landscape orientation.
 */
package ru.weltelor.android.utils.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

@SuppressWarnings("UnusedDeclaration")
public final class DisplayUtils {

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point point = new Point();
        // Below API 13 only getWidth and getHeight exist; 13 to 16 use getSize, which leaves out
        // system decoration such as a navigation bar; 17 and up use getRealSize, which includes
        // it, so the last branch can report a larger size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(point);
        } else {
            display.getRealSize(point);
        }

        return point;
    }

    public static boolean isLandscape(Configuration configuration) {
        // A null configuration, or a portrait, square or undefined orientation, gives false.
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
