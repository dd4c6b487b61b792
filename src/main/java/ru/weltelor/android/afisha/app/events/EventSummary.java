package ru.weltelor.android.afisha.app.events;

/**
 * Plain data holder with no behaviour and no defaults set.
 */
public final class EventSummary {
    public String name;
    public String type;
    public String uri;
    public long timestamp;
}
