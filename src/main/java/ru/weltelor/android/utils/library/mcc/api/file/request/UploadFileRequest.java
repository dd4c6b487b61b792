/*
 * Builds a single-attempt upload of a local file to FileApi.baseUrl plus "upload". It sends type
 * and uuid as form fields and attaches the file under the "file" name, with a MIME type guessed
 * from its extension. The reply is parsed as ResponseUpload, which carries the stored file's
 * details.
 */
package ru.weltelor.android.utils.library.mcc.api.file.request;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.b.a.am;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.request.ApiRequest;
import ru.weltelor.android.utils.library.api.request.FileUpload;
import ru.weltelor.android.utils.library.api.response.ResponseMetadata;
import ru.weltelor.android.utils.library.mcc.api.file.FileApi;
import ru.weltelor.android.utils.library.mcc.api.file.response.ResponseUpload;

public final class UploadFileRequest extends ApiRequest {

	/**
	 * Конструктор
	 * @param apiVersion версия API
	 * @param type Тип файла
	 * @param uuid Идентификатор загрузки
	 * @param file файл для загрузки
	 */
	public UploadFileRequest(
		String apiVersion,
		int type, String uuid, File file, Object tag
	) {
		maxRetries = 1;

		url = FileApi.baseUrl + "upload";
		addQueryParam("v", apiVersion);

		addFormField("type", String.valueOf(type));
		addFormField("uuid", uuid);

		String mimeType = "application/octet-stream";
		// The extension is taken from the file URI, so photo.JPG gives JPG, which is lowered to
		// jpg before the lookup. A name without an extension keeps the octet-stream default.
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		if (!TextUtils.isEmpty(extension)) {
			extension = extension.toLowerCase();
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			// An extension that MimeTypeMap does not know yields null, so the octet-stream default
			// is put back.
			if (TextUtils.isEmpty(mimeType))
				mimeType = "application/octet-stream";
		}

		fileUpload = new FileUpload(this, "file", file, mimeType);
		this.tag = tag;
	}

	@Override
	protected final ResponseMetadata parseResponse(am response) throws IOException, JSONException {
		return new ResponseUpload(response);
	}
}
