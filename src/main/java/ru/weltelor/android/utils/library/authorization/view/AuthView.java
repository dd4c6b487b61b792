/*
 * Login form that inflates auth_form into a vertical layout and drives sign-in through an
 * AuthManager it observes. Tapping login validates the email and password and asks the manager to
 * log in. The auth notifier then reports an AuthEvent, and on success the view requests the
 * profile. The profile notifier's ProfileEvent either closes the form or shows an error. Between
 * those steps the busy state disables input and shows the progress bar. The manager must be set
 * with setAuthorizationManager before login does anything.
 */
package ru.weltelor.android.utils.library.authorization.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import ru.weltelor.android.utils.library.Layouts;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.authorization.storage.AuthEvent;
import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.authorization.storage.ProfileEvent;

/**
 * Форма входа: email, пароль, кнопки входа и отмены, ссылки на восстановление пароля и
 * регистрацию. Вход идёт в два шага: авторизация, затем загрузка профиля; после профиля форма
 * запрашивает расширенный профиль и закрывается через {@link AuthCallback}.
 */
public class AuthView extends LinearLayout implements Observer, View.OnClickListener, Authorizable {

    private TextView headerLabel;
    private EditText emailField;
    private EditText passwordField;
    private TextView messageView;
    private ProgressBar progressBar;
    private Button loginButton;
    private Button cancelButton;

    /** Менеджер авторизации */
    AuthManager manager;
    /** Вызывается, когда форму пора закрыть */
    AuthCallback dismissListener;
    private String registerUrl;
    private String forgotUrl;

    public AuthView(Context context) {
        super(context);
        init();
    }

    public AuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors. Every lookup depends on auth_form being inflated into this view
     * first, and this view receives all four clicks, which onClick sorts by id.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(Layouts.auth_form, this, true);

        headerLabel = (TextView) findViewById(ViewIds.auth_header_label);
        emailField = (EditText) findViewById(ViewIds.et_auth_email);
        passwordField = (EditText) findViewById(ViewIds.et_auth_password);
        messageView = (TextView) findViewById(ViewIds.tv_auth_message);
        progressBar = (ProgressBar) findViewById(ViewIds.auth_progress);
        loginButton = (Button) findViewById(ViewIds.btn_auth_login);
        cancelButton = (Button) findViewById(ViewIds.btn_auth_cancel);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findViewById(ViewIds.tv_auth_forgot).setOnClickListener(this);
        findViewById(ViewIds.tv_auth_registration).setOnClickListener(this);
    }

    public void setAuthorizationManager(AuthManager manager) {
        // Unregisters from the previous manager's notifiers before the field is replaced, so
        // events from a manager the view no longer uses stop arriving.
        detachManager();
        this.manager = manager;
        if (manager != null) {
            manager.authNotifier.addObserver(this);
            manager.profileNotifier.addObserver(this);
            // последний использованный email подставляется в пустое поле
            if (emailField.length() == 0) {
                emailField.setText(manager.preferences.getLastEmail());
            }
            // Syncs the controls with any request the manager already has in progress.
            setBusy(manager.isBusy());
        }
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setForgotUrl(String forgotUrl) {
        this.forgotUrl = forgotUrl;
    }

    public void setDismissListener(AuthCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void detachManager() {
        if (manager != null) {
            manager.authNotifier.deleteObserver(this);
            manager.profileNotifier.deleteObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes this view from both notifiers when it leaves the window. The manager field is
        // kept, but events stop until setAuthorizationManager registers the view again.
        detachManager();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_auth_login) {
            login();
        } else if (id == ViewIds.btn_auth_cancel) {
            if (manager != null) {
                // Pending requests are cancelled before the form closes; with a null manager the
                // form only closes.
                manager.cancelRequests();
            }
            dismiss();
        } else if (id == ViewIds.tv_auth_forgot) {
            openUrl(forgotUrl);
        } else if (id == ViewIds.tv_auth_registration) {
            openUrl(registerUrl);
        }
    }

    /**
     * Проверить поля и запустить авторизацию
     */
    public final void login() {
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (email.length() == 0 || password.length() == 0) {
            showMessage(StringIds.auth_error_fields);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage(StringIds.email_incorrect_format);
        } else if (manager != null && manager.login(email, password)) {
            setBusy(true);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof AuthEvent) {
            int code = ((AuthEvent) data).code;
            // Code 0 leaves the form busy: the profile request starts at once, and its
            // ProfileEvent ends the wait.
            if (code == 0) {
                // вход выполнен, теперь профиль
                manager.requestProfile();
            } else {
                setBusy(false);
                showMessage(toMessage(code));
            }
        } else if (data instanceof ProfileEvent) {
            // Either outcome of the profile step ends the busy state.
            setBusy(false);
            int code = ((ProfileEvent) data).code;
            if (code == 0) {
                // расширенный профиль (имя, аватар) догружается после закрытия формы
                manager.fetchExtProfile();
                dismiss();
            } else {
                showMessage(toMessage(code));
            }
        }
    }

    /**
     * Коды задач: 1 прочие ошибки, 2 ошибка сети или сервиса, 3 неверный email или пароль,
     * 4 учётная запись не активирована.
     */
    static int toMessage(int code) {
        switch (code) {
            case 2:
                return StringIds.auth_error_service_unavailable;
            case 3:
                return StringIds.auth_error_invalid_email_or_password;
            case 4:
                return StringIds.auth_error_is_not_activated;
            default:
                return StringIds.auth_error_unknown;
        }
    }

    private void setBusy(boolean busy) {
        // The cancel button is not touched here, so it stays usable while a request runs.
        progressBar.setVisibility(busy ? VISIBLE : GONE);
        loginButton.setEnabled(!busy);
        emailField.setEnabled(!busy);
        passwordField.setEnabled(!busy);
        if (busy) {
            // Leaving busy keeps the current message text; paths that end in an error overwrite it
            // through showMessage.
            showMessage(StringIds.auth_login_process);
        }
    }

    private void showMessage(int resId) {
        messageView.setText(resId);
        messageView.setVisibility(VISIBLE);
    }

    private void dismiss() {
        // Without a listener the form stays on screen; only the callback closes it.
        if (dismissListener != null) {
            dismissListener.onComplete();
        }
    }

    private void openUrl(String url) {
        // A null or empty URL is ignored, so an unset forgot or registration link makes its tap do
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed when getContext() is not an Activity, because starting an
            // activity from such a context fails without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public TextView getHeaderLabel() {
        return headerLabel;
    }

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only a visible message is saved; a hidden one is stored as null, and restoring it
        // changes nothing.
        state.message = messageView.getVisibility() == VISIBLE ? messageView.getText().toString() : null;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        if (saved.message != null) {
            messageView.setText(saved.message);
            messageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Состояние формы: показанное сообщение.
     */
    static final class SavedState extends BaseSavedState {
        /**
         * Creator the framework uses to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        String message;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: the superclass state first, then the message
         * string, which may be null.
         */
        SavedState(Parcel in) {
            super(in);
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(message);
        }
    }
}
