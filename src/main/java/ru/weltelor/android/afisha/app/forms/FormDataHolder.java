/*
 * Keeps a single form data object under key 0 of a SparseArray, returning it from createFormData
 * once applyFormData has stored one.
 */
package ru.weltelor.android.afisha.app.forms;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import ru.weltelor.android.utils.library.authorization.storage.AuthManager;
import ru.weltelor.android.utils.library.forms.FormDataObject;
import ru.weltelor.android.utils.library.forms.FormPreferences;
import ru.weltelor.android.utils.library.forms.ProfileFormSource;

public final class FormDataHolder extends ProfileFormSource {


    protected SparseArray<FormDataObject> items  = new SparseArray<FormDataObject>();

    public FormDataHolder(@NonNull AuthManager authManager, @NonNull FormPreferences preferences) {
        super(authManager, preferences);
    }

    @Override
    public FormDataObject createFormData() {
        // Returns null until a non-null form has been applied.
        return this.items.get(0);
    }

    @Override
    public void applyFormData(FormDataObject formData) {
        // A null argument is ignored, so a stored form is never cleared this way.
        if(formData != null) {
            this.items.put(0, formData);
        }
    }
}
