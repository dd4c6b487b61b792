/*
 * Adapts an Android TextView to FormField. Reads return the text trimmed of surrounding
 * whitespace, and clearing sets empty text.
 */
package ru.weltelor.android.utils.library.forms;

import android.widget.TextView;

public final class TextViewField implements FormField {
	protected TextView view;
	
	public TextViewField(TextView pView){
		view=pView;
	}
	
	@Override
	public final String getText() {
		CharSequence charSequence = view.getText();
		return charSequence.toString().trim();
	}

	@Override
	public final void setText(String pText) {
		view.setText(pText);
	}
	
	@Override
	public final void clear() {
		view.setText("");
	}
}
