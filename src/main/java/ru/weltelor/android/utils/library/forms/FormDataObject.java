/*
 * Parcelable bag of string form values keyed by field name, plus a form id. writeToParcel writes
 * the id, then the entry count, then the key/value pairs, and the private Parcel constructor reads
 * them back in the same order.
 */
package ru.weltelor.android.utils.library.forms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FormDataObject implements Parcelable {
	protected String formId;

	protected Map values;
	
	public FormDataObject(){
		values=new HashMap(0);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private FormDataObject(Parcel pIn){
		values=new HashMap(0);
		formId=pIn.readString();
		int count=pIn.readInt();
		values=new HashMap(count);
		for(int i=0; i<count; i++){
			values.put(pIn.readString(), pIn.readString());
		}
	}

	// Package-level entry point for FormDataObjectCreator; the byte argument is unused.
	FormDataObject(Parcel pIn, byte pUnused){
		this(pIn);
	}

	public final String getValue(String pKey) {
		return (String)values.get(pKey);
	}
	
	/**
	 * Returns the backing map itself, so changes to it change this object.
	 */
	public final Map getValues() {
		return values;
	}

	/**
	 * A null value removes the key instead of storing null.
	 */
	public final void setValue(String pKey, String pValue) {
		if (pValue == null) {
			values.remove(pKey);
		} else {
			values.put(pKey, pValue);
		}
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR=new FormDataObjectCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(formId);
		dest.writeInt(values.size());
		Iterator iter = values.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry=(Map.Entry)iter.next();
			dest.writeString((String)entry.getKey());
			dest.writeString((String)entry.getValue());
		}
	}
}
