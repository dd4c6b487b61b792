package ru.weltelor.android.utils.library.mcc.api.file.response;

import com.b.a.am;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.mcc.api.file.parser.FileResponse;
import ru.weltelor.android.utils.library.mcc.api.file.FileInfo;

public class ResponseUpload extends ResultResponse {

	public FileInfo file;

	/**
	 * Конструктор
	 * @param response ответ
	 * @throws IOException если произошла ошибка ввода-вывода
	 * @throws JSONException если произошла ошибка разбора JSON
	 */
	public ResponseUpload(am response) throws IOException, JSONException {
		super(response);

		// file is taken from the parser after reading. With a nonzero result code it holds an
		// unfilled FileInfo rather than null.
		FileResponse fileResponse = new FileResponse();
		readFromRequest(fileResponse);
		file = fileResponse.file;
	}
}
