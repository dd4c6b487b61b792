/*
 * Parcelable creator that rebuilds AuthView.SavedState through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package ru.weltelor.android.utils.library.authorization.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	
	@Override
	public AuthView.SavedState createFromParcel(Parcel parcel) {
		return new AuthView.SavedState(parcel);
	}
	
	@Override
	public AuthView.SavedState[] newArray(int i) {
		return new AuthView.SavedState[i];
	}
}
