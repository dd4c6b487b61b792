/*
 * Links form data keys to on-screen fields. Subclasses fill the fields map with FormField objects
 * keyed by string; fillFields copies values from a FormDataObject into them, and toFormData reads
 * them back out.
 */
package ru.weltelor.android.utils.library.forms;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class FormBinder {
	public HashMap fields=new HashMap();
	
	protected long lastUpdate=0;
	
	public abstract List getFieldKeys();
	
	/**
	 * Walks the binder's own keys rather than the data's, so extra data keys are ignored. A key
	 * with no value clears its field, and a null pValues leaves every field unchanged.
	 */
	@SuppressWarnings("unchecked")
	public final void fillFields(FormDataObject pValues) {
		if(pValues!=null) {
			Iterator iter = fields.keySet().iterator();
			while(iter.hasNext()){
				String key=(String) iter.next();
				String text=pValues.getValue(key);
				if(text==null) {
					FormField field=(FormField)fields.get(key);
					field.clear();
				} else {
					FormField field=(FormField)fields.get(key);
					field.setText(text);
				}
			}
		}
	}
	
	/**
	 * Each field's text becomes a value; because setValue drops nulls, a field whose text is null
	 * is left out of the result.
	 */
	@SuppressWarnings("unchecked")
	public final FormDataObject toFormData() {
		FormDataObject result = new FormDataObject();
		Iterator iter = fields.keySet().iterator();
		while(iter.hasNext()){
			String key=(String) iter.next();
			FormField field=(FormField)fields.get(key);
			String text=field.getText();
			result.setValue(key, text);
		}
		return result;
	}
}
