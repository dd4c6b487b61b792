/*
 * A Parcelable pair of venue and type ids, both 0 by default, that crosses Parcels through
 * CREATOR. Two instances are equal when both fields match.
 */
package ru.weltelor.android.afisha.app;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentFilterParams implements Parcelable
{

	public long venueId;
	public long typeId;

	public ContentFilterParams()
	{
		this(
				0,
				0);
	}

	private ContentFilterParams(long venueId, long typeId)
	{
		this.venueId = venueId;
		this.typeId = typeId;
	}

	protected ContentFilterParams(Parcel in)
	{
		// Reads in the order writeToParcel writes, venueId then typeId; changing the order on one
		// side only would swap the two ids.
		venueId = in.readLong();
		typeId = in.readLong();
	}

	public static final Parcelable.Creator CREATOR = new ContentFilterParamsCreator();

	public ContentFilterParams(ContentFilterParams params)
	{
		this(params.venueId, params.typeId);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ContentFilterParams that = (ContentFilterParams) o;

		if (typeId != that.typeId) return false;
		if (venueId != that.venueId) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Each long is folded by XOR of its high and low halves, so venueId 1L << 32 hashes like
		// 1. The two folded values are then combined with 31 as the multiplier.
		int result = (int) (venueId ^ (venueId >>> 32));
		result = 31 * result + (int) (typeId ^ (typeId >>> 32));
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(venueId);
		dest.writeLong(typeId);
	}
}
