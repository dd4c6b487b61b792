/*
 * Frame layout that inflates the no-auth layout into itself and exposes only the click listener of
 * its auth_button child. All four constructors call initView, so authButton is set before any
 * setter can run.
 */
package ru.weltelor.android.afisha.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ru.weltelor.android.afisha.r29.R;

public class NoAuthView extends FrameLayout {
	
	private View authButton;

	public NoAuthView(Context context) {
		super(context);
		initView();
	}

	public NoAuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NoAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	/**
	 * This constructor is only for API 21 and later, where FrameLayout has the
	 * default-style-resource overload.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NoAuthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.no_auth_view, this);
		authButton = findViewById(R.id.auth_button);
	}
	
	/**
	 * Passing null removes the button's click listener.
	 */
	public void setAuthButtonClickListener(final OnClickListener listener) {
		authButton.setOnClickListener(listener);
	}
}
