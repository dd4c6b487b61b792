/*
 * Runs when authorization succeeds and fills the feedback form's empty name and email fields from
 * the profile data. It reads the form into fragment.formData and writes the merged values back
 * with fillFields; losing authorization changes nothing.
 */
package ru.weltelor.android.afisha.ui;

import android.text.TextUtils;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.utils.library.authorization.storage.AuthListener;
import ru.weltelor.android.utils.library.forms.FormDataObject;

/**
 * Подписчик процесса авторизации.
 */
final class AuthorizationListener implements AuthListener
{
    final FeedbackFragment fragment;

    AuthorizationListener(FeedbackFragment presenter)
    {
        fragment = presenter;
    }

    @Override
    public final void onAuthorized()
    {
        FormDataObject prefs = App.getFormsFacade().buildFormData();
        fragment.formData = fragment.form.toFormData();
        // Only empty fields are filled, so text already typed is kept. For example, a typed name
        // "Ann" with an empty email ends as "Ann" plus the profile email.
        if (TextUtils.isEmpty(fragment.formData.getValue("name")))
        {
            fragment.formData.setValue("name", prefs.getValue("name"));
        }
        if (TextUtils.isEmpty(fragment.formData.getValue("email")))
        {
            fragment.formData.setValue("email", prefs.getValue("email"));
        }
        fragment.form.fillFields(fragment.formData);
    }

    @Override
    public final void onUnauthorized()
    {

    }
}
