/*
 * Fixed reminder choices in minutes, built for PlanEvent in ascending order: 15, 30, 60 and 120,
 * each stored as an Integer.
 */
package ru.weltelor.android.afisha;

import java.util.ArrayList;

final class ReminderOptionsList extends ArrayList {
    final PlanEvent event;

    ReminderOptionsList(PlanEvent planEvent) {
        super();
        event = planEvent;

        add(Integer.valueOf(15));
        add(Integer.valueOf(30));
        add(Integer.valueOf(60));
        add(Integer.valueOf(120));
    }
}
