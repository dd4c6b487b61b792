/*
 * Remembers an EditText's selection and restores it later. The saved range is ignored if it was
 * never set or no longer fits the text.
 */
package ru.weltelor.android.utils.library.authorization.view;

import android.widget.EditText;

final class SelectionState {
	
	/**
	 * The value -1 marks that save has not run, in which case restore does nothing.
	 */
	private int selectionStart = -1;
	private int selectionEnd = -1;
	
	public void save(EditText widget) {
		selectionStart = widget.getSelectionStart();
		selectionEnd = widget.getSelectionEnd();
	}
	
	public void restore(EditText widget) {
		if (selectionStart >= 0 && selectionEnd >= 0 && selectionStart <= selectionEnd) {
			int len = widget.length();
			// Checking against the current length avoids setSelection's IndexOutOfBoundsException.
			// For example, a saved range 3..8 on a 5-character text is skipped.
			if (selectionStart <= len && selectionEnd <= len) {
				widget.setSelection(selectionStart, selectionEnd);
			}
		}
	}
}
