package ru.weltelor.android.afisha.app.events;

import ru.weltelor.android.utils.library.common.TimeStamped;

import java.util.List;

/**
 * Результат загрузки списка с кодом ошибки.
 */
public final class EventListResult extends TimeStamped {
    final EventTaskManager owner;

    public List items;

    /**
     * Результат создаётся с заданным списком элементов.
     *
     * @param owner Владелец.
     * @param items Список элементов.
     * @param errorCode Код ошибки, 0 при успехе.
     */
    public EventListResult(final EventTaskManager owner, final List items, final long errorCode) {
        super(errorCode);
        this.owner = owner;
        // The list is kept by reference, not copied, so later changes to it show here.
        this.items = items;
    }
}
