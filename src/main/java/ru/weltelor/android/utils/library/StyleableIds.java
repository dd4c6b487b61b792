/*
 * Republishes the EmptyView and ProgressWheel attribute arrays of the app's generated R.styleable
 * class, with one index constant per attribute, so code in this library package can use these
 * names to read those attributes. Each int[] is the set of attribute ids passed when obtaining
 * styled attributes. Each int is a position in the resulting TypedArray and is valid only with its
 * own array.
 */
package ru.weltelor.android.utils.library;

import ru.weltelor.android.afisha.r29.R;

/**
 * Attribute arrays and indices of EmptyView and ProgressWheel.
 */
public final class StyleableIds {
    /**
     * The values come from R when the class initializes, so they always match the R class compiled
     * with the app. The EmptyView_ indices below are meaningful only against this array, not
     * against ProgressWheel.
     */
    public static final int[] EmptyView = R.styleable.EmptyView;
    public static final int EmptyView_textLoading = R.styleable.EmptyView_textLoading;
    public static final int EmptyView_textEmpty = R.styleable.EmptyView_textEmpty;
    public static final int EmptyView_viewMode = R.styleable.EmptyView_viewMode;
    public static final int EmptyView_textLabelAppearance = R.styleable.EmptyView_textLabelAppearance;
    public static final int EmptyView_ev_messageLabelAppearance = R.styleable.EmptyView_ev_messageLabelAppearance;
    public static final int EmptyView_ev_buttonLabelAppearance = R.styleable.EmptyView_ev_buttonLabelAppearance;
    public static final int EmptyView_ev_messageBackground = R.styleable.EmptyView_ev_messageBackground;
    public static final int EmptyView_ev_buttonBackground = R.styleable.EmptyView_ev_buttonBackground;
    public static final int EmptyView_ev_messageText = R.styleable.EmptyView_ev_messageText;
    public static final int EmptyView_ev_buttonText = R.styleable.EmptyView_ev_buttonText;
    public static final int EmptyView_ev_onButtonClick = R.styleable.EmptyView_ev_onButtonClick;
    public static final int EmptyView_ev_messageVisible = R.styleable.EmptyView_ev_messageVisible;
    public static final int EmptyView_ev_buttonVisible = R.styleable.EmptyView_ev_buttonVisible;
    public static final int EmptyView_ev_progressVisible = R.styleable.EmptyView_ev_progressVisible;
    public static final int EmptyView_ev_progressDrawable = R.styleable.EmptyView_ev_progressDrawable;

    /**
     * This is the same R.styleable array that Styleables.ProgressWheel points to, so the pw_
     * indices declared here serve both classes.
     */
    public static final int[] ProgressWheel = R.styleable.ProgressWheel;
    public static final int ProgressWheel_pw_barWidth = R.styleable.ProgressWheel_pw_barWidth;
    public static final int ProgressWheel_pw_rimWidth = R.styleable.ProgressWheel_pw_rimWidth;
    public static final int ProgressWheel_pw_spinSpeed = R.styleable.ProgressWheel_pw_spinSpeed;
    public static final int ProgressWheel_pw_barLength = R.styleable.ProgressWheel_pw_barLength;
    public static final int ProgressWheel_pw_textSize = R.styleable.ProgressWheel_pw_textSize;
    public static final int ProgressWheel_pw_contourSize = R.styleable.ProgressWheel_pw_contourSize;
    public static final int ProgressWheel_pw_delayMillis = R.styleable.ProgressWheel_pw_delayMillis;
    public static final int ProgressWheel_pw_barColor = R.styleable.ProgressWheel_pw_barColor;
    public static final int ProgressWheel_pw_textColor = R.styleable.ProgressWheel_pw_textColor;
    public static final int ProgressWheel_pw_rimColor = R.styleable.ProgressWheel_pw_rimColor;
    public static final int ProgressWheel_pw_circleColor = R.styleable.ProgressWheel_pw_circleColor;
    public static final int ProgressWheel_pw_contourColor = R.styleable.ProgressWheel_pw_contourColor;
    public static final int ProgressWheel_pw_text = R.styleable.ProgressWheel_pw_text;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private StyleableIds() {
    }
}
