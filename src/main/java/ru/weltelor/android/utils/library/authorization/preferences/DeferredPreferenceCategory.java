/*
 * Preference category that queues preferences added before it joins a hierarchy and adds them once
 * onAttachedToHierarchy runs. Additions made after attachment go straight to PreferenceCategory.
 */
package ru.weltelor.android.utils.library.authorization.preferences;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Категория, которая откладывает добавление преференсов до момента
 * своего присоединения к иерархии
 * 
 */
@Deprecated
public class DeferredPreferenceCategory extends PreferenceCategory{
	
	private ArrayList preferences = new ArrayList();
	private boolean attached = false;
	
	public DeferredPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DeferredPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean addPreference(Preference preference) {
		// Before attachment the preference is only queued and true is reported, whatever the later
		// real add returns.
		if (attached) {
			return super.addPreference(preference);
		} else {
			preferences.add(preference);
			return true;
		}
	}
	
	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		// Runs the base attach first so the category is in the hierarchy before its children are
		// added.
		super.onAttachedToHierarchy(preferenceManager);
		
		Iterator iter = preferences.iterator();
		
		while (iter.hasNext()) {
			// Calls super.addPreference directly, because the override would queue the preference
			// again while attached is still false. The results of these adds are ignored.
			super.addPreference((Preference)iter.next());
		}
		
		attached = true;
	}
	
	

}
