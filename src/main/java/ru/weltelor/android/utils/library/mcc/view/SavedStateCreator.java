/*
 * Rebuilds FeedbackView.SavedState objects from a Parcel and allocates typed arrays of them, as
 * Parcelable.Creator requires when saved view state is restored.
 */
package ru.weltelor.android.utils.library.mcc.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementation of a creator for a saved state.
 */
final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel source) {
        return new FeedbackView.SavedState(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new FeedbackView.SavedState[size];
    }
}
