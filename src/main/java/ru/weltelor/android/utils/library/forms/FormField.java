/*
 * Minimal text contract that a form control must offer so FormBinder can read, write and clear it.
 */
package ru.weltelor.android.utils.library.forms;

public interface FormField {
	public String getText();
	
	public void setText(String pText);
	
	public void clear();
}
