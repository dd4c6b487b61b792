package ru.weltelor.android.utils.library.api.request;

import java.io.File;

/**
 * Файл для отправки в составе формы
 */
public final class FileUpload {
    // ----------------------------------------------------------------------------------------Fields
    /** Поле формы */
    String fieldName;
    /** Загружаемый файл */
    File file;
    /** Mime-тип */
    String mimeType;
    /** Родительский запрос */
    final ApiRequest owner;

    // ----------------------------------------------------------------------------------Constructors
    public FileUpload(ApiRequest owner, String fieldName, File file, String mimeType) {
        // fieldName names the form part, and the file's own name is sent as filename. mimeType is
        // parsed only in buildMultipart, so a bad value fails there.
        this.fieldName = fieldName;
        this.file = file;
        this.mimeType = mimeType;
        this.owner = owner;
    }
}
