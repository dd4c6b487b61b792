/*
 * An ArrayList holding Integer 1 and then 2, the two list ids, along with the EventTaskManager
 * that created it.
 */
package ru.weltelor.android.afisha.app.events;

import java.util.ArrayList;

final class TypeIdList extends ArrayList {
    final EventTaskManager owner;

    TypeIdList(final EventTaskManager owner) {
        this.owner = owner;
        this.add(Integer.valueOf(1));
        this.add(Integer.valueOf(2));
    }
}
