/*
 * Mutable holder for a captcha picture as an Android Bitmap.
 */
package ru.weltelor.android.utils.library.captcha.image;

import android.graphics.Bitmap;

public final class CaptchaImage {
	public Bitmap bitmap;

	public CaptchaImage(Bitmap pBitmap) {
		this.bitmap = pBitmap;
	}
}
