/*
 * Shows one of three states inside an inflated layout: a message, a message with an action button,
 * or a progress bar with a message. Both constructors inflate the child views, load the default
 * loading and empty strings from resources and start in the empty state; the XML constructor then
 * applies styling attributes on top. showMessage, showMessageWithButton and showLoading all go
 * through updateViews, which sets every child at once, while the single setters change one child
 * without touching the others.
 */
package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.weltelor.android.utils.library.LayoutIds;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.StyleableIds;
import ru.weltelor.android.utils.library.ViewIds;

public class EmptyView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView messageView;
    /**
     * Package-private so ClickMethodListener can pass this button as the argument of the reflected
     * handler.
     */
    Button actionButton;

    private String loadingText;
    private String emptyText;

    public EmptyView(Context context) {
        super(context);

        bindViews();
        // The strings must be loaded before showMessage runs, because showMessage reads emptyText.
        loadDefaultStrings();

        showMessage(emptyText);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
        loadDefaultStrings();

        // This first message uses the resource default; textEmpty and textLoading, read below,
        // only replace the fields, so they appear through viewMode or later setMode calls.
        showMessage(emptyText);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.EmptyView);
        if (a.hasValue(StyleableIds.EmptyView_textLoading)) {
            loadingText = a.getString(StyleableIds.EmptyView_textLoading);
        }
        if (a.hasValue(StyleableIds.EmptyView_textEmpty)) {
            emptyText = a.getString(StyleableIds.EmptyView_textEmpty);
        }
        if (a.hasValue(StyleableIds.EmptyView_viewMode)) {
            // viewMode is applied before the message and button attributes, so any of those that
            // follow override what the mode set.
            setMode(a.getInt(StyleableIds.EmptyView_viewMode, 1));
        }
        if (a.hasValue(StyleableIds.EmptyView_textLabelAppearance)) {
            setMessageTextAppearance(a.getResourceId(StyleableIds.EmptyView_textLabelAppearance, 0));
        }

        // When both appearance attributes are present, this one runs last and wins.
        if (a.hasValue(StyleableIds.EmptyView_ev_messageLabelAppearance)) {
            setMessageTextAppearance(a.getResourceId(StyleableIds.EmptyView_ev_messageLabelAppearance, 0));
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_messageBackground)) {
            int resourceId = a.getResourceId(StyleableIds.EmptyView_ev_messageBackground, 0);
            // getResourceId returns 0 when the value is a literal color rather than a reference,
            // so the color is read directly; otherwise the reference is applied as a background
            // resource.
            if (resourceId == 0) {
                setMessageBackgroundColor(a.getColor(StyleableIds.EmptyView_ev_messageBackground, 0));
            } else {
                setMessageBackgroundResource(resourceId);
            }
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_messageText)) {
            setMessageText(a.getString(StyleableIds.EmptyView_ev_messageText));
        }
        if (a.hasValue(StyleableIds.EmptyView_ev_messageVisible)) {
            boolean visible = a.getBoolean(StyleableIds.EmptyView_ev_messageVisible, true);
            messageView.setVisibility(visible ? VISIBLE : GONE);
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_buttonLabelAppearance)) {
            setButtonTextAppearance(a.getResourceId(StyleableIds.EmptyView_ev_buttonLabelAppearance, 0));
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_buttonBackground)) {
            int resourceId = a.getResourceId(StyleableIds.EmptyView_ev_buttonBackground, 0);
            if (resourceId == 0) {
                setButtonBackgroundColor(a.getColor(StyleableIds.EmptyView_ev_buttonBackground, 0));
            } else {
                setButtonBackgroundResource(resourceId);
            }
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_buttonText)) {
            setButtonText(a.getString(StyleableIds.EmptyView_ev_buttonText));
        }
        if (a.hasValue(StyleableIds.EmptyView_ev_buttonVisible)) {
            boolean visible = a.getBoolean(StyleableIds.EmptyView_ev_buttonVisible, true);
            actionButton.setVisibility(visible ? VISIBLE : GONE);
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_onButtonClick)) {
            // The handler is found on the context by reflection, and this code refuses to do that
            // for a restricted context.
            if (getContext().isRestricted()) {
                throw new IllegalStateException();
            }

            final String handlerName = a.getString(StyleableIds.EmptyView_ev_onButtonClick);
            if (handlerName != null) {
                // The method is resolved only on the first click, so a wrong handler name shows up
                // then, not during inflation.
                setOnButtonClickListener(new ClickMethodListener(this, handlerName));
            }

        }

        if (a.hasValue(StyleableIds.EmptyView_ev_progressDrawable)) {
            setProgressIndeterminateDrawable(a.getDrawable(StyleableIds.EmptyView_ev_progressDrawable));
        }

        if (a.hasValue(StyleableIds.EmptyView_ev_progressVisible)) {
            boolean visible = a.getBoolean(StyleableIds.EmptyView_ev_progressVisible, true);
            progressBar.setVisibility(visible ? VISIBLE : GONE);
        }

        a.recycle();
    }

    private void bindViews() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is inflated into this view itself, so its children become direct children,
        // and the three lookups below must match ids in that layout.
        layoutInflater.inflate(LayoutIds.empty_view, this);

        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        messageView = (TextView) findViewById(ViewIds.message);
        actionButton = (Button) findViewById(ViewIds.button);
    }

    // view update functions
    private void updateViews(boolean progress, String message, String button, OnClickListener onClickListener) {
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        messageView.setText(message);
        // A null or empty message hides the label, and a null or empty button text hides the
        // button, so one call fully defines what is visible.
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        actionButton.setText(button);
        actionButton.setVisibility(TextUtils.isEmpty(button) ? GONE : VISIBLE);
        // The listener is always replaced; the message and loading states pass null, which clears
        // any handler set earlier, including one set from XML.
        actionButton.setOnClickListener(onClickListener);
    }

    /**
     * Загрузка строк с сообщениями из ресурсов
     */
    private void loadDefaultStrings() {
        loadingText = getResources().getString(StringIds.loading);
        emptyText = getResources().getString(StringIds.empty);
    }

    public final void showMessage(String message) {
        updateViews(false, message, "", null);
    }

    public final void showMessageWithButton(String message, String button, OnClickListener onClickListener) {
        updateViews(false, message, button, onClickListener);
    }

    public final void showLoading(String message) {
        updateViews(true, message, "", null);
    }

    public void setButtonBackgroundColor(int color) {
        actionButton.setBackgroundColor(color);
    }

    public void setButtonBackgroundResource(int resource) {
        actionButton.setBackgroundResource(resource);
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public void setButtonTextAppearance(int resourceId) {
        actionButton.setTextAppearance(getContext(), resourceId);
    }

    public void setMessageBackgroundColor(int color) {
        messageView.setBackgroundColor(color);
    }

    public void setMessageBackgroundResource(int resource) {
        messageView.setBackgroundResource(resource);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void setMessageTextAppearance(int resourceId) {
        messageView.setTextAppearance(getContext(), resourceId);
    }

    // 1 shows the empty message, 2 shows the loading state
    @Deprecated
    public void setMode(int mode) {
        // Any value other than 1 or 2 leaves the view unchanged.
        switch (mode) {
            case 1:
                showMessage(emptyText);
                break;
            case 2:
                showLoading(loadingText);
                break;
        }
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        // Unlike showMessageWithButton, this changes only the listener and leaves the button's
        // text and visibility as they are.
        actionButton.setOnClickListener(listener);
    }

    public void setProgressIndeterminateDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }
}
