/*
 * Binds a note string into an editable text field inside a PlanAdapter row.
 */
package ru.weltelor.android.afisha.view;

import android.view.View;
import android.widget.EditText;

import ru.weltelor.android.afisha.r29.R;

final class NoteViewHolder extends PlanViewHolder {
    private View rootView;
    private EditText textField;

    public NoteViewHolder(PlanAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.rootView = itemView;
        this.textField = EditText.class.cast(this.rootView.findViewById(R.id.text));
        // The adapter's watcher is read once here, so it must be set before rows are created; one
        // watcher is shared by every note row.
        if(adapter.onTextChanged != null) {
            this.textField.addTextChangedListener(adapter.onTextChanged);
        }
    }

    @Override
    public final void bind(Object data, int position) {
        String note = (String) data;
        // A null note shows as empty text.
        String text = note == null ? "" : note;
        this.textField.setText(text);
    }
}
