/*
 * Displays a freshly loaded bitmap as a new BitmapDrawable, then fades it in over the given
 * duration in milliseconds with an accelerate-decelerate curve. The per-frame color work is done
 * by SaturationFadeListener, which shares this displayer's animator, interpolator and drawable.
 */
package ru.weltelor.android.afisha.util;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class FadeInBitmapDisplayer implements com.a.a.b.c.a_2 {
	
	private int duration;

	public FadeInBitmapDisplayer(int duration) {
		super();
		this.duration = duration;
	}

	@Override
	public final void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.g loadedFrom) {
		// If imageAware.d() is null, nothing is set and no animation starts.
		if (imageAware.d() == null) {
			return;
		}
		// The drawable is handed to imageAware.a before the animator starts, so it is already in
		// place when the first frame's color filter is applied.
		BitmapDrawable newDrawable = new BitmapDrawable(imageAware.d().getResources(), bitmap);
		imageAware.a(newDrawable);

		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		animator.setInterpolator(interpolator);
		
		animator.addUpdateListener(new SaturationFadeListener(this, animator, interpolator, newDrawable));
		
		animator.setDuration(duration);

		animator.start();
	}
	
}
