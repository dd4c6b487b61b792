/*
 * Deprecated holder for RefreshPreference, a Preference subclass whose two- and three-argument
 * constructors, the forms used when preferences are inflated from XML, only forward to Preference.
 */
package ru.weltelor.android.utils.library.authorization.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

@Deprecated
public final class AccountPreferenceScreenBuilder {

	static class RefreshPreference extends Preference {
	 
		public RefreshPreference(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public RefreshPreference(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
	}
}
