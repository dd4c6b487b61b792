package ru.weltelor.android.utils.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Логика работы и тостами, когда нет подключения к сети
 */
public final class NetworkChecker {
    /** Context */
    private Context context;
    /** Интервал показа тоста, что нет сети */
    private int toastIntervalMillis;
    /** Время последней показанности тоста */
    public long lastToastTime;

    /**
     * Конструктор
     *
     * @param context Контекст приложения
     * @param toastInterval Интервал показа тоста, что нет сети
     */
    public NetworkChecker(Context context, int toastInterval) {
        this.context = context;
        this.toastIntervalMillis = toastInterval;
        this.lastToastTime = 0;
    }

    /** @return Доступна ли сеть в данный момент */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null. isConnected reports the connection state only.
        return netInfo != null && netInfo.isConnected();
    }

    /** @return Доступность интернета. Дополнительно: показывает тост. */
    public boolean checkOnline(boolean showToast) {
        boolean hasAccess = isOnline();

        if (!hasAccess && showToast) {
            // показываем про это хоть какой-то тост
            long now = DateUtils.now().getTimeInMillis();
            // The boundary is inclusive: a toast shown at t may show again at t plus the interval.
            boolean shouldShowToast = now - lastToastTime >= toastIntervalMillis;

            if (shouldShowToast) {
                lastToastTime = now;
                Toast.makeText(context, StringIds.offline, Toast.LENGTH_LONG).show();
            }
        }

        // The result does not depend on showToast; that flag only decides whether a toast may
        // appear.
        return hasAccess;
    }
}
