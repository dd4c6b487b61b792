/*
 * Form binder for the feedback screen. getFieldKeys returns a new FormFieldNames list on every
 * call, so name, email and phone are the only keys it reports.
 */
package ru.weltelor.android.afisha.ui;

import java.util.List;

import ru.weltelor.android.utils.library.forms.FormBinder;

/**
 * Класс формы обратной связи.
 */
final class FeedbackForm extends FormBinder
{
    final FeedbackFragment fragment;

    public FeedbackForm(FeedbackFragment parent)
    {
        fragment = parent;
    }

    @Override
    public final List getFieldKeys()
    {
        return new FormFieldNames(this);
    }
}
