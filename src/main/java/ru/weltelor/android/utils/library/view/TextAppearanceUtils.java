/*
 * Applies a text appearance style to a TextView. From API 23 it uses the setter without a context;
 * below that it uses the context-taking setter, and a null context skips the call. A null view is
 * ignored.
 */
package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.StyleRes;
import android.widget.TextView;

public final class TextAppearanceUtils {
	public static void applyTextAppearance(TextView textView, Context context,
			@StyleRes int id) {
		if (textView != null) {
			if (Build.VERSION.SDK_INT >= 23) {
				textView.setTextAppearance(id);
			} else if (context != null) {
				textView.setTextAppearance(context, id);
			}
		}
	}
}
