/*
 * Turns a reminder option, given as an Integer count of minutes, into its display label through
 * AfishaUtils.formatMinutes using PlanEvent's resources.
 */
package ru.weltelor.android.afisha;

import ru.weltelor.android.afisha.util.AfishaUtils;

final class ReminderLabelFormatter implements LabelProvider {
    final PlanEvent event;

    ReminderLabelFormatter(PlanEvent planEvent) {
        event = planEvent;
    }

    @Override
    public final String format(Object value) {
        Integer minutes = (Integer) value;
        return AfishaUtils.formatMinutes(event.getResources(), minutes.intValue());
    }
}
