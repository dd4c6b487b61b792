/*
 * Stores form values in SharedPreferences under version 1 of a VersionedState store. Reads are
 * ignored until the stored version marker matches, and the first save writes that marker, so a
 * store written under another version reads as empty.
 */
package ru.weltelor.android.utils.library.forms;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weltelor.android.utils.library.common.DateStateStorage;
import ru.weltelor.android.utils.library.common.VersionedState;

public final class FormPreferences extends VersionedState {
	protected final String keyPrefix="key_";
	
	public FormPreferences(Context pContext, String pStoreName) {
		super(pContext, pStoreName, 1);
		storage=new DateStateStorage(this);
	}
	
	public final Map loadValues(List pKeys) {
		Map result = new HashMap();
		if (isVersionCurrent()) {
			SharedPreferences prefs = getPrefs();
			int count = 0;
			for (String key : (List<String>) pKeys) {
				// Keys take the form keyPrefix + count + "_" + key, so "email" with count 0
				// becomes "key_0_email". Stored empty strings are treated as absent.
				String value = prefs.getString(keyPrefix + count + "_" + key, "");
				if (!TextUtils.isEmpty(value)) {
					result.put(key, value);
				}
			}
		}
		return result;
	}

	/**
	 * Each listed key is written if it is present in pValues and removed otherwise, so a save also
	 * clears keys missing from the map. All edits go out in one commit.
	 */
	public final void saveValues(Map pValues, List pKeys) {
		boolean update = !isVersionCurrent();
		
		SharedPreferences.Editor editor = getPrefs().edit();
		if(update){
			editor.putInt("v", version);
		}
		
		int count=0;
		for (String key : (List<String>) pKeys) {
			if (pValues.containsKey(key)) {
				editor.putString(keyPrefix + count + "_" + key, (String)pValues.get(key));
			} else {
				editor.remove(keyPrefix + count + "_" + key);
			}
		}
		commitEditor(editor);
	}

	/**
	 * A stored "v" of 0 means the marker was never written, so it never counts as current.
	 */
	@Override
	public final boolean isVersionCurrent() {
		int prefsVersion = getPrefs().getInt("v", 0);
		return (prefsVersion != 0 && prefsVersion == version);
	}
}
