package ru.weltelor.android.utils.library.api;

import com.b.a.aa;
import com.b.a.ad;
import com.b.a.ag;
import com.b.a.ai;

import java.io.IOException;

import org.json.JSONException;

import ru.weltelor.android.utils.library.api.response.ApiException;
import ru.weltelor.android.utils.library.api.response.ResponseException;
import ru.weltelor.android.utils.library.api.response.ResultResponse;
import ru.weltelor.android.utils.library.authorization.api.AuthException;
import ru.weltelor.android.utils.library.mcc.config.StatusException;

/**
 * Класс, содержащий дополнительные настройки HTTP клиента, используемые для
 * конкретного запроса
 * 
 */
public class ApiRequest implements Cloneable {
	/**
	 * Custom user agent set to this request
	 */
	public String userAgent;
	/**
	 * Оверрайд для клиента, который будет использован при выполнении запроса
	 */
	public ad client;
	/**
	 * May be null; validate then performs only the HTTP status check.
	 */
	private ResponseValidator validator;

	/**
	 * @param client
	 *            a client to override defaults
	 * @param validator
	 *            response validator
	 * @param userAgent
	 *            user-agent header value, default used if <code>null</code>
	 */
	public ApiRequest(ad client, ResponseValidator validator,
			String userAgent) {
		super();
		this.client = client;
		this.validator = validator;
		this.userAgent = userAgent;
	}

	@SuppressWarnings("javadoc")
	public ApiRequest(ResponseValidator responseValidator) {
		this.validator = responseValidator;
	}

	/**
	 * Initailizes request without any options, using defaults everywhere.
	 */
	public ApiRequest() {
	}

	/**
	 * Returns clone of a current request
	 * 
	 * @return cloned request
	 */
	private ApiRequest copy() {
		ApiRequest result = null;
		try {
			// The copy is shallow, so the client and validator are shared with the original.
			result = (ApiRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			// A fallback that rebuilds an equivalent request with the same three fields.
			result = new ApiRequest(client, validator, userAgent);
		}

		return result;
	}

	/**
	 * @param responseValidator
	 *            Валидатор ответа
	 * @return new copy of a request with set validator
	 */
	public final ApiRequest withValidator(
			ResponseValidator responseValidator) {
		// The current request stays unchanged; only the copy gets the new validator.
		final ApiRequest copy = copy();
		copy.validator = responseValidator;
		return copy;
	}

	/**
	 * Builds, executes, validates, casts and returns resulting response.
	 * 
	 * @param apiRequest
	 *            request to execute
	 * @param responseType
	 *            subclass of response extended from {@link ResultResponse}
	 * @param <R>
	 *            subclass of response extended from {@link ResultResponse}
	 * @return instance of response cast to provided subclass
	 * @throws IOException
	 *             if there are any IO problems
	 * @throws JSONException
	 *             if JSON parsing is not possible
	 * @throws ResponseException
	 *             if the request execution fails
	 * @throws ApiException
	 *             if HTTP status code is not 200
	 * @throws AuthException
	 *             if the validator reports an authorization problem
	 * @throws StatusException
	 *             if the validator reports an incorrect status
	 */
	public final <R extends ResultResponse> R execute(
			ru.weltelor.android.utils.library.api.request.ApiRequest apiRequest, Class<R> responseType)
					throws IOException, JSONException, ResponseException,
					ApiException, AuthException, StatusException {
		// Order matters: the response is deserialized first, then status-checked, then validated,
		// and only then cast.
		final ResultResponse response = buildCall(apiRequest,
				responseType);
		validate(response);
		return responseType.cast(response);
	}

	/**
	 * Valdidates given response after it is deserialized
	 * 
	 * @param response
	 *            response to validate
	 * @throws ApiException
	 * @throws AuthException
	 * @throws StatusException
	 */
	public final void validate(ResultResponse response)
			throws ApiException, AuthException, StatusException {
		// A status code of 0 or below skips the HTTP check; only positive codes other than 200
		// throw.
		if (response.statusCode > 0 && response.statusCode != 200) {
			throw new ApiException("Error: HTTP status code: "
					+ response.statusCode);
		}

		// The validator's boolean result is ignored, so only its exceptions reject a response.
		if (validator != null) validator.validate(response);
	}

	/**
	 * Выполняет запрос и возвращает полученный объект-результат выполнения. Не
	 * выполняет валидацию ответа.
	 * 
	 * @param request
	 *            a fully built request
	 * @param responseType
	 *            класс ответа, используемый при десериализации
	 * @param <R>
	 *            an extension of {@link ResultResponse}, this request is done
	 *            for
	 * @return полученный объект после десериализации
	 * @throws IOException
	 *             in case of IO problems
	 * @throws JSONException
	 *             in case JSON is corrupted or response can not be processed.
	 * @throws ResponseException
	 *             if the request execution fails
	 */
	public final <R extends ResultResponse> R buildCall(
			ru.weltelor.android.utils.library.api.request.ApiRequest request, Class<R> responseType)
					throws IOException, JSONException,
					ResponseException {
		// overrides
		if (this.client != null) request.request = this.client;
		// The overrides mutate the passed request and must happen before applyAuth() so that it sees
		// them.
		if (this.userAgent != null) {
			UserAgentHeader.setUserAgent(request, this.userAgent);
		}

		request.applyAuth();
		ag httpRequest;
		// method 1 is POST, anything else is GET
		if (request.method == 1) {
			// For POST, query parameters stay in the URL, and post parameters are sent as a
			// form-urlencoded body.
			String url = ru.weltelor.android.utils.library.api.request.ApiRequest.appendQuery(request.url, request.queryParams);
			String body = ru.weltelor.android.utils.library.api.request.ApiRequest.buildQuery(request.formFields);
			httpRequest = request.createRequest(url).a(url)
					.a("POST", ai.a(aa.a("application/x-www-form-urlencoded"), body)).a();
		} else {
			String url = ru.weltelor.android.utils.library.api.request.ApiRequest.appendQuery(request.url, request.queryParams);
			// GET sends no body; formFields are not used here.
			httpRequest = request.createRequest(url).a(url).a("GET", (ai) null).a();
		}

		// Throws ClassCastException if the executed call returns a different response type.
		return responseType.cast((ResultResponse) request.executeRequest(httpRequest));
	}

	@Override
	public final Object clone() {
		return copy();
	}
}
