/*
 * Binds the file API to an ApiRequest client through CallbackDispatcher, and its mutable static
 * baseUrl is the prefix that the upload and delete requests build on.
 */
package ru.weltelor.android.utils.library.mcc.api.file;

import android.support.annotation.NonNull;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class FileApi extends CallbackDispatcher {

	public static String baseUrl = "https://api.service.example/api/files/";

	public FileApi(@NonNull ApiRequest apiClient) {
		super(apiClient);
	}
}
