/*
 * Plan entry holding note text; type 8 maps it to NoteViewHolder.
 */
package ru.weltelor.android.afisha.view;

public final class NoteItem extends PlanItem {
    public NoteItem(String note) {
        super(((Object)note));
    }

    @Override
    public final int getViewType() {
        return 8;
    }
}
