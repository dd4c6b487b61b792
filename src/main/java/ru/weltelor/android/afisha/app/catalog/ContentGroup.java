/*
 * Value object for a content group: an id plus a name and a code that default to empty strings.
 * Equality and hashing cover all three fields, and null compares equal only to null.
 */
package ru.weltelor.android.afisha.app.catalog;

/**
 * Группа контента.
 */
public final class ContentGroup {

    public long id;

    public String name = "";

    public String code = "";

    public ContentGroup(long id) {
        super();
        this.id = id;
    }

    public ContentGroup(long id, String name, String code) {
        super();
        this.id = id;
        this.name = name;
        this.code = code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentGroup that = (ContentGroup) o;

        return id == that.id && !(code != null ? !code.equals(that.code) : that.code != null) && !(name != null ? !name
                .equals(that.name) : that.name != null);

    }

    @Override
    public final int hashCode() {
        // Folds the long id into an int by XOR of its halves; for example, id 5 starts the hash at
        // 5.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }
}
