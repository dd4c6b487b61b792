package ru.weltelor.android.utils.library;

import android.widget.Toast;

import java.util.HashMap;

/**
 * Класс для отображения {@link Toast} с определенной частотой
 */
public final class ToastThrottler {
    /** Интервал времени в мс, во время которого для идентичного сообщения будет показан только один Toast */
    private int intervalMillis;
    /** Информация о том, когда был показан тост */
    private HashMap lastShownTimes;

    /**
     * Конструктор со стандартным интервалом 5 сек
     */
    public ToastThrottler() {
        this(5000);
    }

    /**
     * Конструктор с задаваемым интервалом
     *
     * @param intervalMillis интервал в мс, во время которого будут игнорироваться все аналогичные тосты
     */
	public ToastThrottler(int intervalMillis) {
        this.intervalMillis = intervalMillis;
        // Keys are boxed ints, so different messages with the same hashCode share one interval.
        // The map gains an entry per distinct key and is never pruned.
        this.lastShownTimes = new HashMap();
	}

    /**
     * Показать {@link Toast}, если сообщение с таким ключом не показывалось в течение интервала
     * @param hashCode ключ сообщения
     * @return показан ли был Toast или был проигнорирован
     */
    public boolean showToast(Toast toast, int hashCode) {
        // A key never seen counts as shown at time 0, so its first toast always passes.
        long lastShownTime = lastShownTimes.containsKey(hashCode) ? (Long) lastShownTimes.get(hashCode) : 0;
        long nextAllowedTime = lastShownTime + intervalMillis;
        long now = System.currentTimeMillis();
        // The boundary is inclusive: with 5000 ms, a toast shown at t may show again at exactly
        // t+5000.
        boolean showToast = now >= nextAllowedTime;

        if (showToast) {
            toast.show();
            // The time is stored only when a toast is shown, so ignored calls do not extend the
            // interval.
            lastShownTimes.put(hashCode, now);
        }

        return showToast;
	}
}
