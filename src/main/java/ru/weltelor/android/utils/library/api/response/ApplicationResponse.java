/*
 * Result response that can also decode its body as a Bitmap.
 */
package ru.weltelor.android.utils.library.api.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.b.a.am;

import java.io.InputStream;

public abstract class ApplicationResponse extends ResultResponse {
	public ApplicationResponse(am response) {
		super(response);
	}

	/**
	 * Прочитать данные в виде изображения
	 */
	public final Bitmap getBitmap() {
		InputStream stream = response.c();
		// BitmapFactory returns null for data it cannot decode.
		Bitmap result = BitmapFactory.decodeStream(stream);
		// The body is closed right after decoding, so it can be consumed only once.
		closeQuietly();
		return result;
	}
}
