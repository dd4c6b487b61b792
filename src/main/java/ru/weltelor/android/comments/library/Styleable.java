/*
 * Mirrors attribute arrays and their index constants from this package's R under one class. Each
 * int[] is the same array object as its R.styleable field. Each index constant is a position in
 * the array named before its underscore, for use with TypedArray getters after
 * obtainStyledAttributes.
 */
package ru.weltelor.android.comments.library;

/**
 * Attribute sets of CommentAddView, LimitedEditText and LoadingStateFooter with their indices.
 */
public final class Styleable {
    /**
     * Array passed to obtainStyledAttributes for CommentAddView. The constants down to
     * inputHintTextAppearance index into it.
     */
    public static final int[] CommentAddView = R.styleable.CommentAddView;
    /**
     * The android_ prefix marks the framework's own background attribute, which is taken into this
     * set beside the view's own attributes.
     */
    public static final int CommentAddView_android_background = R.styleable.CommentAddView_android_background;
    public static final int CommentAddView_textFieldsBackground = R.styleable.CommentAddView_textFieldsBackground;
    public static final int CommentAddView_textFieldsAppearance = R.styleable.CommentAddView_textFieldsAppearance;
    public static final int CommentAddView_textLabelsAppearance = R.styleable.CommentAddView_textLabelsAppearance;
    public static final int CommentAddView_anonymousLabelTextAppearance = R.styleable.CommentAddView_anonymousLabelTextAppearance;
    public static final int CommentAddView_textFieldsHintColor = R.styleable.CommentAddView_textFieldsHintColor;
    public static final int CommentAddView_addButtonsBackground = R.styleable.CommentAddView_addButtonsBackground;
    public static final int CommentAddView_addButtonsLabelStyle = R.styleable.CommentAddView_addButtonsLabelStyle;
    public static final int CommentAddView_addButtonsMinWidth = R.styleable.CommentAddView_addButtonsMinWidth;
    public static final int CommentAddView_addButtonsExtMinWidth = R.styleable.CommentAddView_addButtonsExtMinWidth;
    public static final int CommentAddView_showLoginButton = R.styleable.CommentAddView_showLoginButton;
    public static final int CommentAddView_captchaErrorDrawable = R.styleable.CommentAddView_captchaErrorDrawable;
    public static final int CommentAddView_captchaErrorBackground = R.styleable.CommentAddView_captchaErrorBackground;
    public static final int CommentAddView_bottomSectionExtended = R.styleable.CommentAddView_bottomSectionExtended;
    public static final int CommentAddView_bottomSectionResId = R.styleable.CommentAddView_bottomSectionResId;
    public static final int CommentAddView_limitTextAppearance = R.styleable.CommentAddView_limitTextAppearance;
    public static final int CommentAddView_limitBackground = R.styleable.CommentAddView_limitBackground;
    public static final int CommentAddView_limitSectionResId = R.styleable.CommentAddView_limitSectionResId;
    public static final int CommentAddView_inputHintTextAppearance = R.styleable.CommentAddView_inputHintTextAppearance;

    /**
     * The set lists one index, for the framework's maxLength attribute.
     */
    public static final int[] LimitedEditText = R.styleable.LimitedEditText;
    public static final int LimitedEditText_android_maxLength = R.styleable.LimitedEditText_android_maxLength;

    /**
     * The index of lsf_layoutResId, the only constant listed for this set.
     */
    public static final int[] LoadingStateFooter = R.styleable.LoadingStateFooter;
    public static final int LoadingStateFooter_lsf_layoutResId = R.styleable.LoadingStateFooter_lsf_layoutResId;
}
