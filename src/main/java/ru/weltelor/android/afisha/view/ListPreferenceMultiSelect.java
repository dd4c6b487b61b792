/*
 * List preference that lets the user check several entries and stores their entry values joined by
 * a separator, with ":" as the default. Opening the dialog first rebuilds checkedItems from the
 * stored value. MultiChoiceListener receives this preference to update those flags, and a positive
 * close joins the checked values back into one string. An exclusive value can be checked in the
 * dialog but is never stored, and an empty stored value can mean "all checked".
 */
package ru.weltelor.android.afisha.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ru.weltelor.android.afisha.Styleables;

public class ListPreferenceMultiSelect extends ListPreference {
	public String separator;
	/**
	 * When true, an empty stored value shows every entry as checked.
	 */
	public boolean selectAllIfEmpty;

	/**
	 * One flag per entry, in the same order as the entry values; this array is passed directly to
	 * the dialog builder.
	 */
	boolean[] checkedItems;
	/**
	 * Значение, которое не сохраняется в списке выбранных.
	 */
	String exclusiveValue;

	public ListPreferenceMultiSelect(Context context) {
		this(context, null);
	}

	public ListPreferenceMultiSelect(Context context, AttributeSet attrs) {
		super(context, attrs);

		exclusiveValue = null;
		selectAllIfEmpty = false;

		TypedArray a = context.obtainStyledAttributes(attrs,
			Styleables.ListPreferenceMultiSelect);

		// Attributes are read by position in Styleables.ListPreferenceMultiSelect: 0 is the
		// exclusive value, 1 is the separator and 2 is select-all-if-empty.
		exclusiveValue = a.getString(0);
		
		String separator = a.getString(1);
		selectAllIfEmpty = a.getBoolean(2, false);
			
		a.recycle();
		
		if (separator != null) {
			this.separator = separator;
		} else {
			this.separator = ":";
		}
		
		if (getEntries() != null) {
			this.checkedItems = new boolean[getEntries().length];
		}
	}

	/**
	 * Returns an empty string for no items. Example: ["a", "b"] with ":" gives "a:b".
	 */
	private static String join(final Iterable<String> strings, String delimiter) {
		StringBuilder sb;
		Iterator<String> it = strings.iterator();
		if (!it.hasNext()) {
			return "";
		} else {
			sb = new StringBuilder(String.valueOf(it.next()));
			while (it.hasNext()) {
				sb.append(delimiter).append(it.next());
			}
			return sb.toString();
		}
	}

	private void restoreChecked() {
		CharSequence[] entryValues = getEntryValues();
		String value = getValue();

		CharSequence[] s;
    	if (value == null || "".equals(value)) {
			s = null;
 		} else {
			// String.split treats the separator as a regular expression, so separators such as "|"
			// or "." must be escaped.
			s = ((String) value).split(separator);
    	}
		
		// Only a null or empty stored value falls back to checking every entry value.
		if (s == null && selectAllIfEmpty) {
			s = entryValues;
		}
		
		// Flags are cleared first, then set from the stored value.
		Arrays.fill(checkedItems, false);
		if (s != null) {
			List values = Arrays.asList(s);
			
			for (int i = 0; i < entryValues.length; i++) {
				CharSequence val = entryValues[i];
				if (values.contains(val)) {
					checkedItems[i] = true;
				}
			}
		}
	}

	/**
	 * Updates both the list's visible check state and the flags, so that a later positive close
	 * stores what the user sees.
	 */
	static void setAllChecked(ListPreferenceMultiSelect preference, DialogInterface dialog, boolean checked) {
		ListView listView = ((AlertDialog) dialog).getListView();
		int count = listView.getCount();
		for (int i = 0; i < count; i++) {
			listView.setItemChecked(i, checked);
			preference.checkedItems[i] = checked;
		}
	}

	/**
	 * Returns false when no exclusive value is configured.
	 */
	static boolean isExclusiveValue(ListPreferenceMultiSelect preference, int index) {
		CharSequence[] entryValues = preference.getEntryValues();
		return preference.exclusiveValue != null && entryValues[index].equals(preference.exclusiveValue);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		ArrayList<String> checkedVals = new ArrayList();

		CharSequence[] entryValues = getEntryValues();
		// On cancel the stored value is left unchanged.
		if (!positiveResult || entryValues == null) {
			return;
		}

		for (int i = 0; i < entryValues.length; i++) {
			if (checkedItems[i]) {
				String val = (String) entryValues[i];
				// Example: with values [a, b, all] and exclusive value "all", checking a and all
				// saves "a".
				if (exclusiveValue == null || !val.equals(exclusiveValue)) {
					checkedVals.add(val);
				}
			}
		}

		// The change listener gets the list of values and can veto the save.
		if (callChangeListener(checkedVals)) {
			setValue(join(checkedVals, separator));
		}
	}

	@Override
	protected void onPrepareDialogBuilder(@NonNull AlertDialog.Builder builder) {
		CharSequence[] entries = getEntries();
		CharSequence[] entryValues = getEntryValues();
		if (entries == null || entryValues == null ||
			entries.length != entryValues.length) {
			throw new IllegalStateException(
				"ListPreference requires an entries array and an entryValues array " +
				"which are both the same length");
		}
		// Flags are restored before the builder takes the array, so the dialog opens with the
		// saved selection.
		restoreChecked();
		builder.setMultiChoiceItems(entries, checkedItems, new MultiChoiceListener(this));
	}

	@Override
	public void setEntries(CharSequence[] entries) {
		super.setEntries(entries);
		// Replacing the entries resets every flag to false with the new length.
		this.checkedItems = new boolean[entries.length];
	}
}
