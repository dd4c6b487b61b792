/*
 * Plain mutable holder of a name, an account type, an account name and a numeric id.
 */
package ru.weltelor.android.afisha.app.events;

public final class EventSummary {
    public String name;
    public String accountType;
    public String accountName;
    public long id;
}
