/*
 * A composite view for writing a comment: name or signed-in label, optional captcha, a
 * length-limited text field and a bottom row of clear and post buttons. The constructor inflates
 * the layout, attaches the CommentAdd* listener helpers and applies styled attributes. When the
 * window becomes visible, the view restores the last author name, the anonymous flag and the draft
 * for objectId from CommentsStore preferences and subscribes to the post and captcha notifiers;
 * when it becomes GONE it saves them again and unsubscribes. postComment sends through
 * CommentsManager, and results return through update as PostResultEvent (post outcome) or
 * PosterEvent (captcha image). The comments, captcha and authorization managers must all be set
 * before the window becomes visible, because the visible branch calls methods on the first two.
 */
package ru.weltelor.android.comments.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import ru.weltelor.android.comments.library.core.Captcha;
import ru.weltelor.android.comments.library.core.CommentPoster;
import ru.weltelor.android.comments.library.core.CommentsManager;
import ru.weltelor.android.comments.library.core.CommentsStore;
import ru.weltelor.android.comments.library.core.NewComment;
import ru.weltelor.android.comments.library.core.PostResultEvent;
import ru.weltelor.android.comments.library.core.PosterEvent;
import ru.weltelor.android.comments.library.view.CommentsAutoComplete;
import ru.weltelor.android.comments.library.view.LimitRenderer;
import ru.weltelor.android.comments.library.view.LimitedEditText;
import ru.weltelor.android.comments.library.view.SelectionListener;
import ru.weltelor.android.utils.KeyboardCallback;
import ru.weltelor.android.utils.KeyboardVisibilityListener;
import ru.weltelor.android.utils.library.DateUtils;
import ru.weltelor.android.utils.library.ToastThrottler;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.view.BackgroundUtils;
import ru.weltelor.android.utils.library.view.TextAppearanceUtils;

public class CommentAddView extends LinearLayout implements Observer, KeyboardCallback {

    /**
     * Links the focus chain so the keyboard's "next" action moves to nextId. API 11 and later use
     * focus-forward and older APIs use focus-down; passing NO_ID cuts the link.
     */
    private static void setNextFocus(View view, int nextId) {
        if (Build.VERSION.SDK_INT < 11) {
            //noinspection deprecation
            view.setNextFocusDownId(nextId);
        } else {
            view.setNextFocusForwardId(nextId);
        }
    }

    //------- Константы -------//

    // Бандл
    private static final String OBJECT_ID = "objectId";
    /**
     * createArguments writes these keys and setCommentParams reads them, so both sides always
     * agree on the Bundle layout.
     */
    private static final String PARENT_ID = "parentId";
    private static final String SHARE_DATA = "shareData";

    /**
     * Its only use is as the argument given to ToastThrottler, so it paces repeated toasts; it
     * does not drive the post button.
     */
    private static final int POST_BUTTON_RELEASE_STATE_TIMEOUT = 3500;

    //------- Переменные -------//
    boolean commentSent = false;

    /**
     * Minimum button widths for the standard and the extended bottom section. The constructor
     * resolves them and rebuildBottomSection applies one of them.
     */
    private int addButtonsMinWidth;
    private int addButtonsExtMinWidth;
    /**
     * Zero means the attribute was not given, and rebuildBottomSection then leaves the clear and
     * post buttons unstyled.
     */
    private int addButtonsLabelStyle = 0;
    private int addButtonsBackground = 0;
    /**
     * Author names remembered from earlier posts. This list backs the dropdown adapter that is
     * rebuilt each time the window becomes visible.
     */
    ArrayList<String> authorNames;
    ArrayAdapter<String> authorAdapter;
    CommentsStore preferenceStore;
    /**
     * Set by setCommentParams. It identifies the commented object and also serves as the
     * preferences key under which the draft text is stored.
     */
    String objectId = "";
    String shareData = "";
    long parentId;
    /**
     * Shown in the captcha image slot when a PosterEvent reports failure, in place of the bitmap.
     */
    private int captchaErrorDrawable = R.drawable.ic_action_warning;
    private int captchaErrorBackground = R.color.error_captchaBackground;
    CommentsManager commentsManager;
    SelectionListener selectionListener = new CommentAddLayoutListener(this);
    private CommentDetailVisibilityListener authCallback;
    private CommentAddVisibilityListener messageHandler;
    /**
     * Matters only for unauthorized users; updateFieldVisibility hides the login button whenever
     * the user is signed in.
     */
    private boolean showLoginButton = false;
    /**
     * Picks the extended bottom layout and the extended minimum width in rebuildBottomSection;
     * setBottomSectionExtended rebuilds the section when it changes.
     */
    private boolean bottomSectionExtended = false;
    private ToastThrottler toaster;

    // Доступные извне настройки
    // Лимит текста
    private int limitTextAppearance = 0;
    private int limitBackground = R.drawable.new_comment_limit_background;
    /**
     * Margin above the limit label, in the same pixel units as screen coordinates. scrollToOffset
     * keeps the current line this far above the label.
     */
    int limitExtraPadding = 24;
    /**
     * Must be set before the window becomes visible, because isAuthorized and
     * updateFieldVisibility read it without a null check.
     */
    AuthManager authorizationManager;
    /**
     * Used to request captcha images under the key "android_comment_add". Its notifier delivers
     * the PosterEvent handled in update.
     */
    private CommentPoster captchaManager;
    /**
     * When non-zero, this layout replaces the standard bottom section. It must contain the
     * bottom_section, button_clear and button_post ids, since rebuildBottomSection looks them up.
     */
    private int bottomSectionResId = 0;
    private CommentAddMessageMapper stringResources;

    // Экран
    private int limitSectionResId = 0;
    LimitedEditText textField;
    TextView limitText;
    ScrollView contentScroll;
    private View limitSection;
    private ImageView captchaImage;
    /**
     * Installed as a global layout listener while the window is visible. This view adds itself to
     * its listeners list so that it receives onKeyboardEvent.
     */
    private KeyboardVisibilityListener layoutListener;
    private RelativeLayout rootLayout;
    EditText captchaField;
    CommentsAutoComplete nameField;
    TextInputLayout nameInput;
    private TextView nameLabel;
    LinearLayout limitContainer;
    LinearLayout captchaContainer;
    private LinearLayout textContainer;
    private LinearLayoutCompat buttonsContainer;
    private Button loginButton;
    Button postButton;
    private TextInputLayout captchaInput;
    private Button clearButton;
    private CheckBox anonymousCheck;
    private View bottomSection;
    private ProgressBar captchaProgress;

    //------- Конструкторы -------//
    public CommentAddView(Context context) {
        this(context, null);
    }

    /**
     * The order of steps matters. Views are found and listeners attached first, then the styled
     * attributes are read into fields, then the limit section is inflated, and only after that is
     * rebuildBottomSection called, because it uses the button width and style fields read just
     * before.
     */
    public CommentAddView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The author list is read once here. Later posts update it in memory rather than reloading
        // it from the store.
        preferenceStore = CommentsStore.getInstance(getContext());
        authorNames = preferenceStore.getAuthors();
        toaster = new ToastThrottler(POST_BUTTON_RELEASE_STATE_TIMEOUT);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CommentAddView);

        // Inflates into this view itself, so the findViewById calls below resolve the children
        // directly.
        LayoutInflater.from(getContext()).inflate(Layout2.comment_new, this);

        rootLayout = (RelativeLayout) findViewById(IdRes.root);
        contentScroll = (ScrollView) findViewById(IdRes.scrollable_content);
        nameField = (CommentsAutoComplete) findViewById(IdRes.field_name);
        nameLabel = (TextView) findViewById(IdRes.label_name);
        loginButton = (Button) findViewById(IdRes.login_button);
        anonymousCheck = (CheckBox) findViewById(IdRes.anonymous);
        captchaContainer = (LinearLayout) findViewById(IdRes.container_captcha);
        captchaField = (EditText) findViewById(IdRes.field_captcha);
        captchaProgress = (ProgressBar) findViewById(IdRes.captcha_progress);
        captchaImage = (ImageView) findViewById(IdRes.captcha_code);
        captchaImage.setOnClickListener(new CommentAddToggleClickListener(this));
        textContainer = (LinearLayout) findViewById(IdRes.comment_text_container);
        textField = (LimitedEditText) findViewById(IdRes.field_text);
        buttonsContainer = (LinearLayoutCompat) findViewById(IdRes.container_buttons);
        limitContainer = (LinearLayout) findViewById(IdRes.container_limit);
        nameInput = (TextInputLayout) findViewById(IdRes.field_name_input);
        captchaInput = (TextInputLayout) findViewById(IdRes.field_captcha_input);

        layoutListener = new KeyboardVisibilityListener(rootLayout);

        nameField.setOnClickListener(new CommentAddDropDownClickListener(this));
        CommentAddFocusChangeListener focusListener = new CommentAddFocusChangeListener(this);
        nameField.setOnFocusChangeListener(focusListener);
        captchaField.setOnFocusChangeListener(focusListener);
        textField.setOnFocusChangeListener(focusListener);
        anonymousCheck.setOnCheckedChangeListener(new CommentAddCheckedListener(this));
        textContainer.setOnClickListener(new CommentAddFocusClickListener(this));
        textField.setOnEditorActionListener(new CommentAddEditorActionListener(this));
        loginButton.setOnClickListener(new CommentAddEmptyClickListener(this));

        // The name field takes focus first so that typing starts there.
        nameField.requestFocus();

        stringResources = new CommentAddMessageMapper();

        if (a.hasValue(Styleable.CommentAddView_android_background)) {
            // The color is applied only when the attribute is present; white is the fallback used
            // if the value cannot be read as a color.
            setBackgroundColor(a.getColor(Styleable.CommentAddView_android_background, ContextCompat.getColor(getContext(), android.R.color.white)));
        }
        if (a.hasValue(Styleable.CommentAddView_textFieldsBackground)) setTextFieldBackground(a.getResourceId(Styleable.CommentAddView_textFieldsBackground, 0));
        if (a.hasValue(Styleable.CommentAddView_textFieldsAppearance)) setFieldsTextAppearance(a.getResourceId(Styleable.CommentAddView_textFieldsAppearance, 0));
        if (a.hasValue(Styleable.CommentAddView_textLabelsAppearance)) {
            int appearance = a.getResourceId(Styleable.CommentAddView_textLabelsAppearance, 0);
            TextAppearanceUtils.applyTextAppearance(nameLabel, getContext(), appearance);
        }
        if (a.hasValue(Styleable.CommentAddView_anonymousLabelTextAppearance)) {
            int appearance = a.getResourceId(Styleable.CommentAddView_anonymousLabelTextAppearance, 0);
            TextAppearanceUtils.applyTextAppearance(anonymousCheck, getContext(), appearance);
        }
        // Falls back to the name field's current hint color, so an unreadable value leaves the
        // hints as they were.
        if (a.hasValue(Styleable.CommentAddView_textFieldsHintColor)) setTextFieldsHintColor(a.getColor(Styleable.CommentAddView_textFieldsHintColor, nameField.getCurrentHintTextColor()));
        if (a.hasValue(Styleable.CommentAddView_addButtonsBackground)) {
            addButtonsBackground = a.getResourceId(Styleable.CommentAddView_addButtonsBackground, 0);
            // Only the login button exists at this point. The clear and post buttons get the same
            // background later, in rebuildBottomSection.
            loginButton.setBackgroundResource(addButtonsBackground);
        }
        if (a.hasValue(Styleable.CommentAddView_addButtonsLabelStyle)) {
            addButtonsLabelStyle = a.getResourceId(Styleable.CommentAddView_addButtonsLabelStyle, 0);
            TextAppearanceUtils.applyTextAppearance(loginButton, getContext(), addButtonsLabelStyle);
        }

        // Uses the attribute's pixel size when it is present, and otherwise the library's
        // dimension resource.
        if (a.hasValue(Styleable.CommentAddView_addButtonsMinWidth)) {
            addButtonsMinWidth = a.getDimensionPixelSize(Styleable.CommentAddView_addButtonsMinWidth, DimenRes.comment_new_button_min_width);
        } else {
            addButtonsMinWidth = getResources().getDimensionPixelSize(DimenRes.comment_new_button_min_width);
        }
        if (a.hasValue(Styleable.CommentAddView_addButtonsExtMinWidth)) {
            addButtonsExtMinWidth = a.getDimensionPixelSize(Styleable.CommentAddView_addButtonsExtMinWidth, DimenRes.comment_new_button_min_width_ext);
        } else {
            addButtonsExtMinWidth = getResources().getDimensionPixelSize(DimenRes.comment_new_button_min_width_ext);
        }
        if (a.hasValue(Styleable.CommentAddView_showLoginButton)) showLoginButton = a.getBoolean(Styleable.CommentAddView_showLoginButton, false);

        if (a.hasValue(Styleable.CommentAddView_captchaErrorDrawable)) captchaErrorDrawable = a.getResourceId(Styleable.CommentAddView_captchaErrorDrawable, captchaErrorDrawable);
        if (a.hasValue(Styleable.CommentAddView_captchaErrorBackground)) captchaErrorBackground = a.getResourceId(Styleable.CommentAddView_captchaErrorBackground, captchaErrorBackground);

        if (a.hasValue(Styleable.CommentAddView_bottomSectionExtended)) bottomSectionExtended = a.getBoolean(Styleable.CommentAddView_bottomSectionExtended, bottomSectionExtended);
        if (a.hasValue(Styleable.CommentAddView_bottomSectionResId)) bottomSectionResId = a.getResourceId(Styleable.CommentAddView_bottomSectionResId, 0);

        if (a.hasValue(Styleable.CommentAddView_limitTextAppearance)) limitTextAppearance = a.getResourceId(Styleable.CommentAddView_limitTextAppearance, 0);
        if (a.hasValue(Styleable.CommentAddView_limitBackground)) limitBackground = a.getResourceId(Styleable.CommentAddView_limitBackground, 0);
        if (a.hasValue(Styleable.CommentAddView_limitSectionResId)) limitSectionResId = a.getResourceId(Styleable.CommentAddView_limitSectionResId, 0);

        if (a.hasValue(Styleable.CommentAddView_inputHintTextAppearance)) {
            int res = a.getResourceId(Styleable.CommentAddView_inputHintTextAppearance, 0);

            nameInput.setHintTextAppearance(res);
            captchaInput.setHintTextAppearance(res);
        }

        // Лимит символов
        if (limitContainer != null) {
            if (limitSection != null) limitContainer.removeView(limitSection);

            // A custom limit layout must still provide the limit_section and limit_text ids.
            // Background and text appearance are applied only to the standard section.
            boolean customLimitSection = limitSectionResId != 0;
            int layoutResId = customLimitSection ? limitSectionResId : Layout2.comment_new_limit_section;

            inflate(getContext(), layoutResId, limitContainer);

            limitSection = findViewById(IdRes.limit_section);
            limitText = (TextView) findViewById(IdRes.limit_text);

            // Стиль применяется только к стандартной секции
            if (!customLimitSection) {
                setLimitBackground(limitBackground);
                setLimitTextAppearance(limitTextAppearance);
            }

            // The default renderer is CommentAddLimitWatcher. The public setLimitRenderer can
            // replace it later.
            textField.setLimitRenderer(new CommentAddLimitWatcher(this));
            textField.setOnTouchListener(new CommentAddTouchListener(this));
        }

        // Runs after every bottom-section attribute has been read, because it applies those values
        // to the freshly inflated buttons.
        rebuildBottomSection();

        a.recycle();
    }

    /**
     * Builds the Bundle that setCommentParams expects, using the same three keys.
     */
    public static Bundle createArguments(String objectId, long parentId, String shareData) {
        Bundle args = new Bundle();
        args.putString(OBJECT_ID, objectId);
        args.putLong(PARENT_ID, parentId);
        args.putString(SHARE_DATA, shareData);

        return args;
    }

    @SuppressLint("ShowToast")
    final void showToast(@StringRes int resId) {
        // When a message handler is set, nothing is shown. Otherwise the toast goes through the
        // throttler, so repeated calls within its interval are held back.
        if (messageHandler == null) {
            toaster.showToast(Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT), 0);
        }
    }

    /**
     * Прокрутка так, чтобы строка с указанным смещением не перекрывалась лейблом лимита
     *
     * @param view   экран добавления комментария
     * @param offset смещение в тексте
     */
    static void scrollToOffset(CommentAddView view, int offset) {
        // Compares the screen y of the line's baseline with the top of the limit label minus
        // limitExtraPadding, and scrolls down by the difference. Since hiddenTop is textRect.top
        // minus location[1], textRect.top minus hiddenTop equals the field's top on screen.
        // Example: field top 100, baseline 500 gives y 600; label top 580 minus padding 24 gives
        // 556, so delta is 44 and the view scrolls 44 pixels down.
        Layout layout = view.textField.getLayout();
        // Does nothing before the text has a layout, or while the limit label is hidden and cannot
        // cover the text.
        if (layout != null && view.limitContainer.getVisibility() == View.VISIBLE) {
            int lineBaseline = layout.getLineBaseline(layout.getLineForOffset(offset));
            int[] location = {0, 0};
            view.textField.getLocationOnScreen(location);
            Rect textRect = new Rect();
            view.textField.getGlobalVisibleRect(textRect);
            int hiddenTop = textRect.top - location[1];
            Rect limitRect = new Rect();
            view.limitContainer.getGlobalVisibleRect(limitRect);
            int delta = lineBaseline + textRect.top - hiddenTop - (limitRect.top - view.limitExtraPadding);
            if (delta > 0) {
                view.contentScroll.smoothScrollBy(0, delta);
            }
        }
    }

    //------- Методы -------//

    private void rebuildBottomSection() {
        // Кнопки
        if (buttonsContainer != null) {
            // The previous section is removed first. Otherwise findViewById below could return the
            // old buttons instead of the newly inflated ones.
            if (bottomSection != null) {
                buttonsContainer.removeView(bottomSection);
            }

            boolean anchorViewExists = bottomSectionResId != 0;

            // The custom layout wins, then the extended standard layout, then the plain one.
            int layoutResId = anchorViewExists ? bottomSectionResId : (bottomSectionExtended ? Layout2.comment_new_bottom_section_ext : Layout2.comment_new_bottom_section);

            inflate(getContext(), layoutResId, buttonsContainer);

            bottomSection = findViewById(IdRes.bottom_section);
            clearButton = (Button) findViewById(IdRes.button_clear);
            // Click listeners are attached again on every rebuild, because the buttons are new
            // view instances.
            clearButton.setOnClickListener(new CommentAddCancelClickListener(this));
            postButton = (Button) findViewById(IdRes.button_post);
            postButton.setOnClickListener(new CommentAddSendClickListener(this));

            // Custom sections keep their own look; only the standard ones get the width and style
            // attributes.
            if (!anchorViewExists) {
                // Минимальная ширина
                setButtonsMinWidth(bottomSectionExtended ? addButtonsExtMinWidth : addButtonsMinWidth);

                // Стиль
                if (addButtonsBackground != 0) {
                    setBottomButtonsBackground(addButtonsBackground);
                }
                if (addButtonsLabelStyle != 0) {
                    setBottomButtonsTextAppearance(addButtonsLabelStyle);
                }
            }
        }
    }

    /**
     * Requires authorizationManager to be set, since there is no null check.
     */
    final boolean isAuthorized() {
        return authorizationManager.preferences.isAuthorized();
    }

    /**
     * Requests a new captcha image and shows the progress bar in place of the image. The answer
     * arrives later in update as a PosterEvent.
     */
    final void loadCaptcha() {
        captchaManager.post("android_comment_add");

        captchaProgress.setVisibility(View.VISIBLE);
        captchaImage.setVisibility(View.GONE);
    }

    /**
     * Unauthorized users are always anonymous; signed-in users are anonymous only when they tick
     * the checkbox.
     */
    final boolean isAnonymousMode() {
        return !isAuthorized() || anonymousCheck.isChecked();
    }

    private void onCaptchaLoaded() {
        captchaProgress.setVisibility(View.GONE);
        captchaImage.setVisibility(View.VISIBLE);
    }

    /**
     * In anonymous mode the name comes from the typed field; otherwise it is the signed-in full
     * name shown in the label.
     */
    final String getAuthorName() {
        return isAnonymousMode() ? nameField.getText().toString() : nameLabel.getText().toString();
    }

    /**
     * Undoes the disabled "sending" state that postComment sets. It is called after each post
     * result and when the window goes GONE.
     */
    private void resetPostButton() {
        postButton.setEnabled(true);
        postButton.setText(R.string.comment_add_send);
    }

    /**
     * Confirming runs CommentAddDialogClickListener. The negative button has no listener, so it
     * only dismisses; tapping outside or pressing back also cancels.
     */
    static void showClearConfirmDialog(CommentAddView view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(CommentAddMessageMapper.getMessageResource(17));
        builder.setMessage(CommentAddMessageMapper.getMessageResource(18));
        builder.setPositiveButton(CommentAddMessageMapper.getMessageResource(19), new CommentAddDialogClickListener(view));
        builder.setNegativeButton(CommentAddMessageMapper.getMessageResource(20), null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Because && binds tighter than ||, each check pairs "field visible" with "field empty".
     * Hidden fields, such as the captcha for signed-in users, never block posting.
     */
    static void postComment(CommentAddView view) {
        // Проверка заполненности видимых полей
        if (view.nameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(view.nameField.getText())
                || view.captchaContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(view.captchaField.getText())
                || view.textField.getVisibility() == View.VISIBLE && TextUtils.isEmpty(view.textField.getText())) {
            view.showToast(CommentAddMessageMapper.getMessageResource(15));
        } else {
            LimitedEditText textField = view.textField;
            // The length check runs only when a maximum is set. Example: with maxLength 500, text
            // of 501 characters shows the over-limit toast and nothing is sent.
            if (textField.hasMaxLength() && textField.getText().length() > textField.maxLength) {
                view.showToast(CommentAddMessageMapper.getMessageResource(16));
            } else {
                // Cleared before sending so that only a success reported for this post marks the
                // draft for deletion.
                view.commentSent = false;
                NewComment comment = new NewComment();
                comment.objectId = view.objectId;
                comment.parentId = view.parentId;
                comment.anonymous = view.isAnonymousMode();
                comment.authorName = view.getAuthorName();
                comment.text = view.textField.getText().toString();
                comment.referer = view.shareData;
                // Signed-in users post with their auth token. Otherwise the typed captcha code
                // goes with the same key that loadCaptcha requested.
                if (view.isAuthorized()) {
                    view.commentsManager.postAuthorized(comment, view.authorizationManager.preferences.getAuthData().token);
                } else {
                    Captcha answer = new Captcha();
                    answer.code = view.captchaField.getText().toString();
                    answer.key = "android_comment_add";
                    view.commentsManager.postWithCaptcha(comment, answer);
                }
                // The button stays disabled until update handles the result or the window goes
                // GONE.
                view.postButton.setEnabled(false);
                view.postButton.setText(R.string.comment_add_sending);
                // The anonymous name is saved to the stored author set with a timestamp, then
                // moved to the front of the dropdown and of the in-memory list.
                if (view.isAnonymousMode()) {
                    // Запоминаем имя автора
                    String author = view.nameField.getText().toString();
                    CommentsStore store = view.preferenceStore;
                    boolean upgrade = !store.isVersionCurrent();
                    SharedPreferences preferences = store.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stamps the store version when it is out of date, so the values written here
                    // are read back on the next visible pass.
                    if (upgrade) {
                        editor.putInt("v", store.version);
                    }
                    Set<String> authors = CommentsStore.readStringSet(preferences, CommentsStore.getAuthorsKey());
                    authors.add(author);
                    CommentsStore.writeStringSet(editor, CommentsStore.getAuthorsKey(), authors);
                    store.getStorage().setDate(CommentsStore.getAuthorsKey(), author, DateUtils.now());
                    CommentsStore.commitEditor(editor);
                    // Removing before inserting at 0 keeps one entry per name, with the most
                    // recent first.
                    view.authorAdapter.remove(author);
                    view.authorAdapter.insert(author, 0);
                    view.authorAdapter.notifyDataSetChanged();
                    view.authorNames.remove(author);
                    view.authorNames.add(0, author);
                }
            }
        }
    }

    /**
     * Clears only the fields on screen. The stored draft is overwritten when the window next goes
     * GONE.
     */
    public static void clearFields(CommentAddView view) {
        view.nameField.setText("");
        view.captchaField.setText("");
        view.textField.setText("");
    }

    private void setBottomButtonsBackground(int resId) {
        clearButton.setBackgroundResource(resId);
        postButton.setBackgroundResource(resId);
    }

    private void setBottomButtonsTextAppearance(int appearance) {
        TextAppearanceUtils.applyTextAppearance(clearButton, getContext(), appearance);
        TextAppearanceUtils.applyTextAppearance(postButton, getContext(), appearance);
        // The login button shares the bottom-section label style.
        TextAppearanceUtils.applyTextAppearance(loginButton, getContext(), appearance);
    }

    /**
     * Установка минимальной ширины кнопок действий
     *
     * @param minWidth минимальная ширина кнопок (в пикселях)
     */
    private void setButtonsMinWidth(int minWidth) {
        postButton.setMinimumWidth(minWidth);
        clearButton.setMinimumWidth(minWidth);
    }

    /**
     * Установка стиля текста полей
     *
     * @param appearance стиль
     */
    private void setFieldsTextAppearance(int appearance) {
        nameField.setTextAppearance(getContext(), appearance);
        TextAppearanceUtils.applyTextAppearance(captchaField, getContext(), appearance);
        textField.setTextAppearance(getContext(), appearance);
    }

    /**
     * Установка фона лейбла
     *
     * @param resId идентификатор ресурса фона
     */
    private void setLimitBackground(int resId) {
        limitText.setBackgroundResource(resId);
    }

    /**
     * Установка стиля текста лейбла
     *
     * @param appearance стиль
     */
    private void setLimitTextAppearance(int appearance) {
        TextAppearanceUtils.applyTextAppearance(limitText, getContext(), appearance);
    }

    /**
     * Изменение фона полей ввода
     *
     * @param resId идентификатор ресурса фона
     */
    private void setTextFieldBackground(int resId) {
        nameField.setBackgroundResource(resId);
        captchaField.setBackgroundResource(resId);
    }

    /**
     * Установка цвета подсказки текстовых полей
     *
     * @param color цвет
     */
    private void setTextFieldsHintColor(int color) {
        nameField.setHintTextColor(color);
        captchaField.setHintTextColor(color);
        textField.setHintTextColor(color);
    }

    /**
     * Обновление видимости полей в зависимости от авторизации
     */
    public final void updateFieldVisibility() {
        // Signed in: the captcha is hidden, and the name field shows only when the user ticks
        // anonymous, in which case focus goes name to text. Signed out: the chain runs name,
        // captcha, text, and the login button follows showLoginButton.
        if (isAuthorized()) {
            nameInput.setVisibility(anonymousCheck.isChecked() ? View.VISIBLE : View.GONE);
            setNextFocus(nameField, anonymousCheck.isChecked() ? IdRes.field_text : NO_ID);
            nameLabel.setVisibility(anonymousCheck.isChecked() ? View.GONE : View.VISIBLE);
            nameLabel.setText(authorizationManager.getFullName());
            anonymousCheck.setVisibility(View.VISIBLE);
            captchaContainer.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            setNextFocus(captchaField, NO_ID);
        } else {
            nameInput.setVisibility(View.VISIBLE);
            setNextFocus(nameField, IdRes.field_captcha);
            nameLabel.setVisibility(View.GONE);
            anonymousCheck.setVisibility(View.GONE);
            captchaContainer.setVisibility(View.VISIBLE);
            loginButton.setVisibility(showLoginButton ? View.VISIBLE : View.GONE);
            setNextFocus(captchaField, IdRes.field_text);
        }
    }

    @Override
    public final void onKeyboardEvent() {
        // Skipped while the anonymous checkbox is being pressed. The work is posted so that it
        // runs after the current layout pass, once the keyboard has resized the view.
        if (textField.hasFocus() && !anonymousCheck.isPressed()) {
            // Обработка откладывается до следующего прохода разметки
            post(new CommentAddSelectionRunnable(this));
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // VISIBLE restores saved state and subscribes; GONE saves state and unsubscribes.
        // INVISIBLE does neither.
        super.onWindowVisibilityChanged(visibility);

        switch (visibility) {
            case View.VISIBLE:
                // Поднимаем данные (имя пользователя, галочку "Аноним", черновик)
                nameField.setText(preferenceStore.isVersionCurrent() ? preferenceStore.getPrefs().getString("last_author", "") : "");
                nameField.setSelection(nameField.length());

                // A new adapter is created on each visible pass, over the authorNames list.
                authorAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, authorNames);
                nameField.setAdapter(authorAdapter);
                anonymousCheck.setChecked(preferenceStore.isVersionCurrent() && preferenceStore.getPrefs().getBoolean("anonymous_state", false));
                textField.setText(preferenceStore.isVersionCurrent() ? preferenceStore.getPrefs().getString(objectId, "") : "");
                textField.setSelection(textField.length());

                // Registers for post results and captcha events; both managers must already be
                // set.
                commentsManager.getPostNotifier().addObserver(this);
                captchaManager.getNotifier().addObserver(this);
                // Следим за изменениями разметки
                layoutListener.listeners.add(this);
                getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                // A captcha is requested only for signed-out users who have no image yet, so
                // returning to the view does not replace a loaded image.
                if ((commentsManager != null) && (captchaManager != null) && (authorizationManager != null)) {
                    updateFieldVisibility();

                    if (authorizationManager.preferences.isAuthorized()) {
                        captchaContainer.setVisibility(GONE);
                    } else if ((captchaImage == null) || (captchaImage.getDrawable() == null)) {
                        loadCaptcha();
                        captchaContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case View.GONE:
                boolean sent = commentSent;

                // Имя автора
                String lastAuthor = nameField.getText().toString();
                // The last author name and the anonymous flag are each committed through their own
                // editor, and each stamps the store version if it is out of date.
                boolean authorUpgrade = !preferenceStore.isVersionCurrent();
                SharedPreferences.Editor authorEditor = preferenceStore.getPrefs().edit();
                if (authorUpgrade) {
                    authorEditor.putInt("v", preferenceStore.version);
                }
                authorEditor.putString("last_author", lastAuthor);
                CommentsStore.commitEditor(authorEditor);

                // Галочка "Аноним"
                boolean checked = anonymousCheck.isChecked();
                boolean anonymousUpgrade = !preferenceStore.isVersionCurrent();
                SharedPreferences.Editor anonymousEditor = preferenceStore.getPrefs().edit();
                if (anonymousUpgrade) {
                    anonymousEditor.putInt("v", preferenceStore.version);
                }
                anonymousEditor.putBoolean("anonymous_state", checked);
                CommentsStore.commitEditor(anonymousEditor);

                // Черновик
                if (sent) {
                    // Удаляем черновик
                    boolean upgrade = !preferenceStore.isVersionCurrent();
                    SharedPreferences preferences = preferenceStore.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    if (upgrade) {
                        editor.putInt("v", preferenceStore.version);
                    } else {
                        Set<String> drafts = CommentsStore.readStringSet(preferences, CommentsStore.getObjectIdsKey());
                        if (drafts.contains(objectId)) {
                            drafts.remove(objectId);
                            CommentsStore.writeStringSet(editor, CommentsStore.getObjectIdsKey(), drafts);
                        }
                        editor.remove(objectId);
                        CommentsStore.commitEditor(editor);
                    }
                } else {
                    // Создаем черновик
                    String draftText = textField.getText().toString();
                    boolean upgrade = !preferenceStore.isVersionCurrent();
                    SharedPreferences preferences = preferenceStore.getPrefs();
                    SharedPreferences.Editor editor = preferences.edit();
                    if (upgrade) {
                        editor.putInt("v", preferenceStore.version);
                    }
                    Set<String> drafts = CommentsStore.readStringSet(preferences, CommentsStore.getObjectIdsKey());
                    if (!drafts.contains(objectId)) {
                        drafts.add(objectId);
                        CommentsStore.writeStringSet(editor, CommentsStore.getObjectIdsKey(), drafts);
                    }
                    editor.putString(objectId, draftText);
                    preferenceStore.getStorage().setDate(CommentsStore.getObjectIdsKey(), objectId, DateUtils.now());
                    CommentsStore.commitEditor(editor);
                }

                // Cancels any post still in flight, drops both observers and removes the layout
                // listener with the call that matches the API level. The post button is re-enabled
                // for the next time.
                commentsManager.cancelPosting();
                commentsManager.getPostNotifier().deleteObserver(this);
                captchaManager.getNotifier().deleteObserver(this);
                if (Build.VERSION.SDK_INT < 16) {
                    //noinspection deprecation
                    getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
                layoutListener.listeners.remove(this);

                resetPostButton();
                break;
        }
    }

    /**
     * Установка обработчика авторизации
     *
     * @param callback Callback авторизации
     */
    public void setAuthCallback(CommentDetailVisibilityListener callback) {
        this.authCallback = callback;
    }

    public void setAuthorizationManager(AuthManager authorizationManager) {
        this.authorizationManager = authorizationManager;
    }

    /**
     * Установить расширенный режим нижних кнопок
     *
     * @param extended расширенный режим
     */
    public void setBottomSectionExtended(boolean extended) {
        // The section is rebuilt only when the value actually changes.
        boolean change = this.bottomSectionExtended != extended;
        this.bottomSectionExtended = extended;

        if (change) {
            rebuildBottomSection();
        }
    }

    /**
     * Установка экземпляра управления капчей
     *
     * @param captchaManager менеджер капчи
     */
    public void setCaptchaManager(CommentPoster captchaManager) {
        this.captchaManager = captchaManager;
    }

    /**
     * Установка параметров комментирования. Ключи Bundle должны совпадать с константами
     * {@link #OBJECT_ID}, {@link #PARENT_ID} и {@link #SHARE_DATA}
     *
     * @param params объект Bundle с параметрами комментирования
     */
    public void setCommentParams(Bundle params) {
        // Missing keys give null strings and parentId 0.
        objectId = params.getString(OBJECT_ID);
        parentId = params.getLong(PARENT_ID, 0L);
        shareData = params.getString(SHARE_DATA);
    }

    /**
     * Установка экземпляра менеджера
     *
     * @param commentsManager менеджер комментирования
     */
    public void setCommentsManager(CommentsManager commentsManager) {
        this.commentsManager = commentsManager;
    }

    /**
     * Установка фона для поля капчи
     *
     * @param background нужный Drawable
     */
    public void setFieldCaptchaBackground(Drawable background) {
        BackgroundUtils.setBackground(captchaField, background);
    }

    /**
     * Установка фона для поля имени
     *
     * @param background нужный Drawable
     */
    public void setFieldNameDrawable(Drawable background) {
        BackgroundUtils.setBackground(nameField, background);
    }

    /**
     * Установка дополнительного отступа на лейбле лимита
     *
     * @param padding дополнительный отступ
     */
    public void setLimitExtraPadding(int padding) {
        limitExtraPadding = padding;
    }

    /**
     * Установка обработчика показа остатка символов.
     *
     * @param limitRenderer обработчик вывода количества оставшихся символов
     */
    public void setLimitRenderer(LimitRenderer limitRenderer) {
        // Replaces the CommentAddLimitWatcher that the constructor installs.
        textField.setLimitRenderer(limitRenderer);
    }

    /**
     * Установка максимальной длины сообщения
     *
     * @param maxLength максимальная длина сообщения
     */
    public void setMaxLength(int maxLength) {
        textField.setMaxLength(maxLength);
    }

    /**
     * Установка обработчика сообщений. Пока он задан, toast-сообщения не показываются.
     *
     * @param messageHandler обработчик показа сообщений.
     */
    public void setMessageHandler(CommentAddVisibilityListener messageHandler) {
        this.messageHandler = messageHandler;
    }


    // Слушатель добавления нового комментария
    private CommentAddStateCallback newCommentListener;
    /**
     * This listener is told to clear the input on success and is given the sending state on
     * failure.
     */
    public void setOnNewCommentAddListener(CommentAddStateCallback listener) {
        this.newCommentListener = listener;
    }

    public void setStringResources(CommentAddMessageMapper stringResources) {
        this.stringResources = stringResources;
    }


    @Override
    public void update(Observable observable, Object data) {
        // An errorCode of 0 means success. Success sets commentSent, so the draft is deleted on
        // GONE, and the message index is 1 or 2 depending on onPremoderation.
        if (data instanceof PostResultEvent) {
            PostResultEvent event = (PostResultEvent) data;
            final boolean success = event.errorCode == 0;
            if (success) {
                commentSent = true;
                if (newCommentListener != null) {
                    newCommentListener.clearInput();
                }
                int resId = CommentAddMessageMapper.getMessageResource(event.result.onPremoderation ? 1 : 2);
                if (messageHandler == null) {
                    toaster.showToast(Toast.makeText(getContext(), resId, Toast.LENGTH_LONG), 0);
                }
            } else { // Ошибка
                // Если возникла ошибка авторизации, разлогиниваем пользователя
                if (event.errorCode == 3) {
                    if (newCommentListener != null) {
                        newCommentListener.setSendingState(true);
                    }
                    authorizationManager.logOut(true);
                    updateFieldVisibility();
                }
                if (newCommentListener != null) {
                    newCommentListener.setSendingState(false);
                }
                // A fresh captcha is requested after every failed post.
                loadCaptcha();
                int resId;
                // Maps error codes to message indices; unlisted codes such as 1, 9 and 10 use
                // index 14. Example: errorCode 5 gives index 7.
                switch (event.errorCode) {
                    case 2:
                        resId = CommentAddMessageMapper.getMessageResource(4);
                        break;
                    case 3:
                        resId = CommentAddMessageMapper.getMessageResource(5);
                        break;
                    case 4:
                        resId = CommentAddMessageMapper.getMessageResource(6);
                        break;
                    case 5:
                        resId = CommentAddMessageMapper.getMessageResource(7);
                        break;
                    case 6:
                        resId = CommentAddMessageMapper.getMessageResource(8);
                        break;
                    case 7:
                        resId = CommentAddMessageMapper.getMessageResource(9);
                        break;
                    case 8:
                        resId = CommentAddMessageMapper.getMessageResource(10);
                        break;
                    case 11:
                        resId = CommentAddMessageMapper.getMessageResource(11);
                        break;
                    case 12:
                        resId = CommentAddMessageMapper.getMessageResource(12);
                        break;
                    case 13:
                        resId = CommentAddMessageMapper.getMessageResource(13);
                        break;
                    default:
                        resId = CommentAddMessageMapper.getMessageResource(14);
                        break;
                }
                showToast(resId);
            }
            // Кнопка
            resetPostButton();
        } else if (data instanceof PosterEvent) {
            PosterEvent event = (PosterEvent) data;
            // On success the loaded bitmap is shown on a transparent background. On failure the
            // error drawable and background are shown. Either way the progress bar is hidden, and
            // the failure toast appears only while the window is visible.
            boolean success = (event.resultCode == 0);
            if (success) {
                Bitmap captcha = event.captcha.bitmap;
                // Заполняем данные
                captchaImage.setBackgroundResource(android.R.color.transparent);
                captchaImage.setImageBitmap(captcha);
                onCaptchaLoaded();
            } else {
                captchaImage.setBackgroundResource(captchaErrorBackground);
                captchaImage.setImageResource(captchaErrorDrawable);
                onCaptchaLoaded();
                if (getWindowVisibility() == View.VISIBLE) {
                    showToast(CommentAddMessageMapper.getMessageResource(3));
                }
            }
        }
    }

}
