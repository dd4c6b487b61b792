/*
 * Field keys that FeedbackForm reports, always name, email and phone in that order; onStop saves
 * only these keys.
 */
package ru.weltelor.android.afisha.ui;

import java.util.ArrayList;

/**
 * Список наименований полей формы.
 */
final class FormFieldNames extends ArrayList
{
    final FeedbackForm form;

    FormFieldNames(FeedbackForm form)
    {
        this.form = form;
        this.add("name");
        this.add("email");
        this.add("phone");
    }
}
