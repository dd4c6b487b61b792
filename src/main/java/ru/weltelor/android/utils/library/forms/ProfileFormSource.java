/*
 * Builds the prefill data for a profile form. buildFormData starts from the signed-in user's name
 * and last email, then lays values saved in FormPreferences over them. saveFormData writes a
 * form's values back, and subclasses decide how form data is created and applied.
 */
package ru.weltelor.android.utils.library.forms;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.utils.library.authorization.storage.AuthManager;

public abstract class ProfileFormSource {
	protected AuthManager authorization;
	
	protected FormPreferences storage;
	
	public ProfileFormSource(@NonNull AuthManager pAuthorizationManager, @NonNull FormPreferences pStorage) {
		authorization = pAuthorizationManager;
		storage = pStorage;
	}
	
	public abstract FormDataObject createFormData();
	
	public abstract void applyFormData(FormDataObject pFormData);
	
	public final void saveFormData(FormDataObject pValues, List pKeys) {
		if (pValues != null) {
			Map values = pValues.getValues();
			storage.saveValues(values, pKeys);
		}
	}
	
	@SuppressWarnings("unchecked")
	public final FormDataObject buildFormData() {
		FormDataObject result=new FormDataObject();
		
		if(authorization.preferences.isAuthorized()){
			String name="";
			String fullName=authorization.getFullName();
			
			if(!TextUtils.isEmpty(fullName)){
				name=fullName;
				// Keeps the text before the first space, so a two-word full name yields its first
				// word. If split returns no parts, as for a name made only of spaces, the whole
				// name stays.
				String[] split=fullName.split(" ");
				if(split!=null&&split.length>0){
					name=split[0];
				}
			}
			
			// An empty full name still sets "name" to an empty string, since setValue only drops
			// null.
			result.setValue("name", name);
			result.setValue("email", authorization.preferences.getLastEmail());
		}

		// Saved values load last, so they win over the account values for the same key.
		Map storaged = storage.loadValues(new FormKeys());
		Iterator iter = storaged.keySet().iterator();
		while(iter.hasNext()){
			String key=(String) iter.next();
			String value=(String) storaged.get(key);
			result.setValue(key, value);
		}
		return result;
	}
}
