/*
 * Parcelable creator for FormDataObject; it rebuilds an instance from a Parcel through the package
 * constructor and allocates typed arrays.
 */
package ru.weltelor.android.utils.library.forms;

import android.os.Parcel;
import android.os.Parcelable;

final class FormDataObjectCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel pIn) {
		return new FormDataObject(pIn, (byte) 0);
	}

	@Override
	public final Object[] newArray(int pSize) {
		return new FormDataObject[pSize];
	}
}
