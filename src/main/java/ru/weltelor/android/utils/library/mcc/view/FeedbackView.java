/*
 * Feedback form that inflates feedback_form and binds four text fields, each wrapped in a
 * TextInputLayout that shows its error, plus a photo gallery and a gallery message line. The name
 * and description hints get a required-mark suffix, and each field gets a FeedbackTextWatcher tied
 * to its input layout. submit checks the fields, then the optional gallery validator. Only when
 * everything passes does it build an ApiError and hand it to the executor. Save and restore carry
 * just the gallery message's visibility.
 */
package ru.weltelor.android.utils.library.mcc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.weltelor.android.utils.library.Layouts;
import ru.weltelor.android.utils.library.StringIds;
import ru.weltelor.android.utils.library.ViewIds;
import ru.weltelor.android.utils.library.mcc.api.error.ApiError;
import ru.weltelor.android.utils.library.view.BackgroundUtils;
import ru.weltelor.android.utils.library.view.gallery.LinearGalleryView;

/**
 * Форма обратной связи: имя, email, телефон, текст обращения и галерея фотографий. Заполненная
 * и проверенная форма передаётся исполнителю {@link FeedbackListener#postFeedback(ApiError)}.
 */
public class FeedbackView extends LinearLayout {

    private TextInputLayout nameInput;
    private TextInputLayout emailInput;
    private TextInputLayout phoneInput;
    private TextInputLayout descriptionInput;
    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText descriptionField;
    private LinearGalleryView gallery;
    private TextView galleryMessage;

    /** Исполнитель отправки обращения */
    FeedbackListener executor;
    /** Проверка галереи перед отправкой */
    FeedbackItem galleryValidator;

    public FeedbackView(Context context) {
        super(context);
        init();
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(Layouts.feedback_form, this, true);

        nameInput = (TextInputLayout) findViewById(ViewIds.field_name_input);
        emailInput = (TextInputLayout) findViewById(ViewIds.field_email_input);
        phoneInput = (TextInputLayout) findViewById(ViewIds.field_phone_input);
        descriptionInput = (TextInputLayout) findViewById(ViewIds.field_description_input);
        nameField = (EditText) findViewById(ViewIds.field_name);
        emailField = (EditText) findViewById(ViewIds.field_email);
        phoneField = (EditText) findViewById(ViewIds.field_phone);
        descriptionField = (EditText) findViewById(ViewIds.field_description);
        gallery = (LinearGalleryView) findViewById(ViewIds.gallery);
        galleryMessage = (TextView) findViewById(ViewIds.gallery_message);

        // обязательные поля помечаются звёздочкой
        LayoutDecorator required = new HintSuffixApplier(" *");
        // Only name and description are marked. This matches submit, which never rejects an empty
        // email or phone.
        required.decorate(nameInput);
        required.decorate(descriptionInput);

        // ввод текста убирает сообщение об ошибке
        nameField.addTextChangedListener(new FeedbackTextWatcher(this, nameInput));
        emailField.addTextChangedListener(new FeedbackTextWatcher(this, emailInput));
        phoneField.addTextChangedListener(new FeedbackTextWatcher(this, phoneInput));
        descriptionField.addTextChangedListener(new FeedbackTextWatcher(this, descriptionInput));
    }

    public void setPostFeedbackExecutor(FeedbackListener executor) {
        this.executor = executor;
    }

    public void setGalleryValidator(FeedbackItem galleryValidator) {
        this.galleryValidator = galleryValidator;
    }

    public void setNameFieldBackground(Drawable background) {
        // Each of these setters replaces the background of the EditText itself, not of its
        // TextInputLayout, through BackgroundUtils.
        BackgroundUtils.setBackground(nameField, background);
    }

    public void setEmailFieldBackground(Drawable background) {
        BackgroundUtils.setBackground(emailField, background);
    }

    public void setPhoneFieldBackground(Drawable background) {
        BackgroundUtils.setBackground(phoneField, background);
    }

    public void setDescriptionFieldBackground(Drawable background) {
        BackgroundUtils.setBackground(descriptionField, background);
    }

    public LinearGalleryView getGallery() {
        return gallery;
    }

    public TextView getGalleryMessage() {
        return galleryMessage;
    }

    public EditText getName() {
        return nameField;
    }

    public EditText getEmail() {
        return emailField;
    }

    public EditText getPhone() {
        return phoneField;
    }

    public EditText getDescription() {
        return descriptionField;
    }

    /**
     * Очистить поля формы и сообщения об ошибках. Галерею очищает её владелец.
     */
    public void clear() {
        // Setting the text fires each field's FeedbackTextWatcher before the errors are reset
        // below; the gallery message keeps its visibility.
        nameField.setText("");
        emailField.setText("");
        phoneField.setText("");
        descriptionField.setText("");
        nameInput.setError(null);
        emailInput.setError(null);
        phoneInput.setError(null);
        descriptionInput.setError(null);
    }

    /**
     * Проверить форму и передать обращение исполнителю.
     *
     * @return true, если форма прошла проверку
     */
    public boolean submit() {
        // Every field check runs even after an earlier one fails, so one submit can show errors on
        // several fields at once.
        boolean valid = true;
        // All four values are trimmed, so a name of only spaces counts as empty and gets the
        // empty_field error.
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String description = descriptionField.getText().toString().trim();

        if (name.length() == 0) {
            nameInput.setError(getResources().getString(StringIds.empty_field));
            valid = false;
        }
        // email необязателен, но если указан, должен быть корректным
        if (email.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getResources().getString(StringIds.email_incorrect_format));
            valid = false;
        }
        if (description.length() == 0) {
            descriptionInput.setError(getResources().getString(StringIds.empty_field));
            valid = false;
        }
        // The gallery is checked only after the text fields pass and only when a validator is set;
        // its title becomes the gallery message. For example, an empty name plus an invalid
        // gallery shows only the name error.
        if (valid && galleryValidator != null && !galleryValidator.isValid()) {
            galleryMessage.setText(galleryValidator.getTitle());
            galleryMessage.setVisibility(VISIBLE);
            valid = false;
        }

        // The ApiError gets only author, email, phone and description; an empty email is passed as
        // "" and the phone is never checked. Its other fields keep their defaults here.
        if (valid && executor != null) {
            ApiError feedback = new ApiError();
            feedback.author = name;
            feedback.email = email;
            feedback.phone = phone;
            feedback.description = description;
            executor.postFeedback(feedback);
        }
        // The result reflects validation only: with no executor set, a valid form returns true but
        // nothing is posted.
        return valid;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only visibility is saved, not the message text, so after a restore the line shows
        // whatever text it holds at that time.
        state.galleryMessageVisible = galleryMessage.getVisibility() == VISIBLE;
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
        // Restoring sets visibility either way, hiding the message if it was not visible when the
        // state was saved.
        galleryMessage.setVisibility(saved.galleryMessageVisible ? VISIBLE : GONE);
    }

    /**
     * Состояние формы: видимость сообщения галереи. Текст полей сохраняют сами поля.
     */
    static final class SavedState extends BaseSavedState {
        /**
         * Creator the framework uses to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean galleryMessageVisible;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The boolean is stored as an int: writeToParcel writes 1 or 0 after the superclass
            // state, and any nonzero value reads back as true.
            galleryMessageVisible = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(galleryMessageVisible ? 1 : 0);
        }
    }
}
