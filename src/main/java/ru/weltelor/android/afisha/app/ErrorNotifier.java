/*
 * Turns a load error code plus text into user feedback. Some known codes replace the text with a
 * localized string. The result then goes to an optional callback, or else to a short toast.
 * Nothing is shown while the optional RunningCheck reports running.
 */
package ru.weltelor.android.afisha.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import ru.weltelor.android.afisha.r29.R;

/**
 * Обработчик ошибок загрузки данных
 */
public final class ErrorNotifier {

    public Context context;

    private RunningCheck runningCheck;

    public ErrorNotifier(@NonNull Context context) {
        super();
        this.context = context;
    }

    /**
     * Codes 6 and 5 both select the event-not-found string in showError.
     */
    public static boolean isEventNotFound(long errorCode) {
        return errorCode == 6L || errorCode == 5L;
    }

    public static boolean isPlaceNotFound(long errorCode) {
        return errorCode == 7L;
    }

    /**
     * Resolves the resource id through the context and delegates, so the code-based override below
     * still replaces this text.
     */
    public final void showError(long errorCode, @StringRes int errorResId, ErrorCallback callback) {
        showError(errorCode, context.getString(errorResId), callback);
    }

    public final void showError(long errorCode, String errorText, ErrorCallback callback) {
        // The whole method is silent while a RunningCheck is set and reports running.
        if (runningCheck == null || !runningCheck.isRunning()) {
            // The code wins over the given text: for example, showError(7, "x", null) toasts the
            // place-not-found string, not "x".
            if (errorCode == -2L) {
                errorText = context.getString(R.string.error_service_unavailable);
            } else if (ErrorNotifier.isEventNotFound(errorCode)) {
                errorText = context.getString(R.string.error_event_not_found);
            } else if (ErrorNotifier.isPlaceNotFound(errorCode)) {
                errorText = context.getString(R.string.error_place_not_found);
            }
            // A callback gets the text even when it is empty. A toast is shown only for non-empty
            // text, since TextUtils.isEmpty skips both null and "".
            if (callback != null) {
                callback.onError(errorText);
            } else if (!TextUtils.isEmpty(errorText)) {
                Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
