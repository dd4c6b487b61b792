package ru.weltelor.android.afisha.view;

/**
 * Spinner entry of the event list: kind 0 is an event type, 1 a catalog group.
 */
public final class SectionItem {
    public final int kind;
    public final long id;
    public final String title;

    public SectionItem(int kind, long id, String title) {
        this.kind = kind;
        this.id = id;
        this.title = title;
    }

    // The event list compares section lists to skip unchanged updates.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionItem)) {
            return false;
        }
        SectionItem that = (SectionItem) o;
        return kind == that.kind && id == that.id
                && (title == null ? that.title == null : title.equals(that.title));
    }

    @Override
    public int hashCode() {
        int result = 31 * kind + (int) (id ^ (id >>> 32));
        return 31 * result + (title != null ? title.hashCode() : 0);
    }
}
