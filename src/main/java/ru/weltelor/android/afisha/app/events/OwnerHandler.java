package ru.weltelor.android.afisha.app.events;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Передаёт сообщения владельцу, удерживая его по слабой ссылке.
 */
final class OwnerHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the EventsMerger alive.
     */
    private WeakReference ownerRef;

    public OwnerHandler(final EventsMerger owner) {
        this.ownerRef = new WeakReference(owner);
    }

    /**
     * Вызывается, когда сообщение забирается из очереди.
     *
     * @param message Сообщение.
     */
    @Override
    public final void handleMessage(final Message message) {
        // Only message code 1 is handled. Other codes, and messages arriving after the owner is
        // collected, are dropped.
        if (message.what == 1) {
            if (this.ownerRef.get() != null) {
                ((EventsMerger) this.ownerRef.get()).notifyEvents();
            }
        }
    }
}
