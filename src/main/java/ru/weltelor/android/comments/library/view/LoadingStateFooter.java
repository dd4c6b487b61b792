/*
 * Footer view that inflates its layout into itself and switches between a loading spinner and an
 * error message that can be tapped to retry. The layout comes from the lsf_layoutResId attribute
 * when present, otherwise the default. Constructors that take attributes read them before
 * inflating so that the chosen layout is the one used. The layout must contain the progress and
 * message ids, or the show methods fail on null views.
 */
package ru.weltelor.android.comments.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.weltelor.android.comments.library.IdRes;
import ru.weltelor.android.comments.library.Layout2;
import ru.weltelor.android.comments.library.Styleable;

public class LoadingStateFooter extends LinearLayout {
    /**
     * The default layout, replaced only when the attribute is set.
     */
    private int layoutResId = Layout2.view_loading_state_footer;
    public ProgressBar progressBar;
    public TextView messageView;

    public LoadingStateFooter(Context context) {
        super(context);
        initViews();
    }

    public LoadingStateFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public LoadingStateFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated views directly to the footer.
        inflater.inflate(layoutResId, this);
        progressBar = (ProgressBar) findViewById(IdRes.progress);
        messageView = (TextView) findViewById(IdRes.message);
    }

    /**
     * Spinner only; the footer takes no clicks while loading.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        setOnClickListener(null);
        // The platform's setOnClickListener marks the view clickable even for a null listener, so
        // clickability is turned off explicitly afterwards.
        setClickable(false);
    }

    /**
     * Shows the message in place of the spinner; a tap on the footer runs retryListener.
     */
    public void showError(String message, View.OnClickListener retryListener) {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // This also makes the footer clickable again after showLoading, even when retryListener is
        // null.
        setOnClickListener(retryListener);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LoadingStateFooter);
            if (a.hasValue(Styleable.LoadingStateFooter_lsf_layoutResId)) {
                // If the attribute holds no valid resource, the default layout is kept.
                layoutResId = a.getResourceId(Styleable.LoadingStateFooter_lsf_layoutResId,
                                                Layout2.view_loading_state_footer);
            }
            a.recycle();
        }
    }
}
