/*
 * Runs on each animation frame of the fade started by FadeInBitmapDisplayer, rebuilding a color
 * filter from the elapsed fraction and setting it on the drawable. Saturation, channel brightening
 * and alpha follow separate schedules, and alpha finishes first.
 */
package ru.weltelor.android.afisha.util;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;

final class SaturationFadeListener implements ValueAnimator.AnimatorUpdateListener {
	
	ColorMatrix saturationMatrix;
	ColorMatrix scaleMatrix;

	final FadeInBitmapDisplayer owner;
	final ValueAnimator animator;
	final Interpolator interpolator;
	final BitmapDrawable drawable;
	
	

	SaturationFadeListener(final FadeInBitmapDisplayer owner, ValueAnimator animator, final Interpolator interpolator, BitmapDrawable newDrawable) {
		this.owner = owner;
		this.animator = animator;
		this.interpolator = interpolator;
		this.drawable = newDrawable;
		saturationMatrix = new ColorMatrix();
		scaleMatrix = new ColorMatrix();
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The fraction comes from the stored animator, which is the same one that calls this
		// listener. At v = 0.5, saturation is 0.5, the scale input is 2/3 so channels are still
		// brightened, and the alpha input has reached 1, so the drawable is fully opaque halfway
		// through. Channel scale returns to 1 at v = 0.75.
		float v = animator.getAnimatedFraction();
		// Set the saturation from 0.2 to 1.0
		saturationMatrix.setSaturation(Math.max(0.2f, v));
		// Scale the color channels from 2.0 to 1.0
		float scale = 2f - interpolator.getInterpolation(Math.min(4f *v / 3f, 1f));
		// Fade in the alpha channel
		float bright = interpolator.getInterpolation(Math.min(v*2f, 1f));
		scaleMatrix.setScale(scale, scale, scale, bright);
		// Concatenate the matrices
		saturationMatrix.preConcat(scaleMatrix);
		// setSaturation rewrites the whole matrix at the start of each frame, so the preConcat
		// result does not build up across frames.
		drawable.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
	}
}
