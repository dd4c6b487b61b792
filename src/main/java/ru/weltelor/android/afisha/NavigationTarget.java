/*
 * Describes where a drawer selection should lead: an activity class or a fragment class with
 * optional extras, plus started and finished flags.
 */
package ru.weltelor.android.afisha;

import android.os.Bundle;

public final class NavigationTarget {

    Class activityClass;

    Class fragmentClass;

    Bundle extras;

    final CommonDrawerActivity activity;

    boolean started;

    boolean finished;

    /**
     * Both flags start false for each new target.
     */
    protected NavigationTarget(final CommonDrawerActivity activity) {
        this.activity = activity;
        started = false;
        finished = false;
    }

    /**
     * Setting one target kind clears the other, so at most one of the two has* checks returns
     * true.
     */
    public final NavigationTarget setActivityClass(final Class activityClass) {
        this.activityClass = activityClass;
        fragmentClass = null;
        return this;
    }

    public final boolean hasActivityClass() {
        return activityClass != null;
    }

    public final NavigationTarget setFragmentClass(final Class fragmentClass) {
        this.fragmentClass = fragmentClass;
        activityClass = null;
        return this;
    }

    public final boolean hasFragmentClass() {
        return fragmentClass != null;
    }
}
