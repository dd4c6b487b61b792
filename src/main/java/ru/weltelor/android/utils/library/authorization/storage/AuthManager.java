package ru.weltelor.android.utils.library.authorization.storage;

import android.content.Context;
import android.content.SharedPreferences;

import ru.weltelor.android.utils.library.AsyncTaskUtils;
import ru.weltelor.android.utils.library.api.ApiClient;
import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.authorization.api.AuthApiException;
import ru.weltelor.android.utils.library.authorization.api.ResultCode;
import ru.weltelor.android.utils.library.authorization.tasks.ExtendedProfileParams;
import ru.weltelor.android.utils.library.authorization.tasks.ExtendedProfileTask;
import ru.weltelor.android.utils.library.authorization.tasks.LoginParams;
import ru.weltelor.android.utils.library.authorization.tasks.LoginTask;
import ru.weltelor.android.utils.library.authorization.tasks.ProfileParams;
import ru.weltelor.android.utils.library.authorization.tasks.ProfileTask;

/**
 * Управление авторизацией и профилем пользователя.<br />
 * Данные авторизации и профиля хранятся в SharedPreferences.
 * 
 */
public final class AuthManager {

	// ----------------------------------------------------------------------------------------Fields
	/** Клиент API авторизации */
	public AuthApiException apiClient;
	/** Задача авторизации */
	public LoginTask authTask;
	/** Задача загрузки профиля */
	ProfileTask profileTask;
	/** Задача загрузки расширенного профиля */
	ExtendedProfileTask extProfileTask;
	/** Обсервер для оповещения о событии состоявшейся авторизации */
	public AuthNotifier authNotifier;
	/** Коллбек для этапа авторизации */
	public AuthCallback authCallback;
	/** Обсервер для оповещения о событии назначения профиля */
	public ProfileNotifier profileNotifier;

	/** email для запроса */
	public String email;

	/** Коллбек для назначения профиля */
	private ProfileCallback profileCallback;

	/** Обсервер для оповещения о событии назначения расширенного профиля */
	public ExtProfileNotifier extProfileNotifier;
	/** Коллбек для загрузки расширенного профиля */
	private ExtProfileCallback extProfileCallback;
	/** Хранилище данных авторизации */
	public AuthStorage preferences;

	// ---------------------------------------------------------------------------------Constructors
	/**
	 * Основной конструктор
	 * 
	 * @param context
	 *            Контекст
	 * @param api
	 *            Клиент API или {@code null} для клиента по умолчанию
	 */

	public AuthManager(Context context, ApiRequest api) {
		// Базовая конфигурация сервиса для подключения к серверу
		if (api != null) {
			// When api is null, a default client is built with AuthResultValidator, so non-OK
			// result codes become AuthException.
			apiClient = new AuthApiException(api);
		} else {
			apiClient = new AuthApiException(new ApiClient(
					new AuthResultValidator()));
		}
		// Инициализация хранилища состояния авторизации
		if (AuthStorage.instance == null) {
			// The storage is shared. The first manager creates it from its context under
			// "authorization", and later managers reuse it whatever context they pass.
			AuthStorage.instance = new AuthStorage(context, "authorization");
		}
		preferences = AuthStorage.instance;
		// Авторизация
		authNotifier = new AuthNotifier(this);
		authCallback = new AuthCallback(this);
		// Профиль
		profileNotifier = new ProfileNotifier(this);
		profileCallback = new ProfileCallback(this);
		// Расширенный профиль
		extProfileNotifier = new ExtProfileNotifier(this);
		extProfileCallback = new ExtProfileCallback(this);
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * Перевести код результата в целочисленное значение
	 * 
	 * @param result
	 *            Код результата авторизации
	 * @return {@code 0} для {@code OK}, иначе {@code 1}
	 */

	public static int toCode(ResultCode result) {
		// OK maps to 0 and every other code to 1. The callbacks also report success as 0. A null
		// result throws NullPointerException in the switch.
		int value;
		switch (result) {
		case OK:
			value = 0;
			break;
		default:
			value = 1;
			break;
		}
		return value;
	}
	
	// -----------------------------------------------------------------------------------------------
	/**
	 * Попытаться взять расширенный профиль из сервера
	 */

	public final void fetchExtProfile() {
		// A running task is left alone, so repeated calls do not start parallel loads.
		if (!AsyncTaskUtils.isRunning(extProfileTask)) {
			extProfileTask = new ExtendedProfileTask();
			// The token is read at launch. A login that finishes later does not change this
			// request.
			extProfileTask.execute(new ExtendedProfileParams(apiClient, preferences
					.getAuthData().token, extProfileCallback));
		}
	}
	
	// -----------------------------------------------------------------------------------------------
	/**
	 * Отменить авторизацию.
	 * 
	 * @param saveMail
	 *            Сохранить ли последний использованный email
	 */

	public final void logOut(boolean saveMail) {
		AuthStorage s = preferences;
		// Read before clearAll, which would otherwise erase it.
		String lastMail = s.getLastEmail();
		SharedPreferences.Editor editor = s.getPrefs().edit();
		AuthStorage.clearAll(editor);
		if (saveMail) {
			// With saveMail, the version and the last email are written back after clearing and
			// committed together.
			s.saveVersion(editor);
			editor.putString("authLastEmail", lastMail);
			AuthStorage.commitEditor(editor);
		}
	}
	

	// -----------------------------------------------------------------------------------------------
	/**
	 * Отменить загрузку расширенного профиля
	 */

	public final void cancelExtProfile() {
		if (AsyncTaskUtils.isRunning(extProfileTask)) {
			// Both the network call named "Passport_Profile" and the task are cancelled.
			// cancel(false) lets a running background step finish instead of interrupting it.
			apiClient.dispatch("Passport_Profile");
			extProfileTask.cancel(false);
		}
	}
	

	// -----------------------------------------------------------------------------------------------
	/**
	 * Вернуть полное имя пользователя
	 * 
	 * @return Строка с именем вида {@code "{имя отчество фамилия}"}
	 */

	public final String getFullName() {
		// midName and lastName must not be null. A space goes before a part only if the text so
		// far and that part are both non-empty: ("F", "", "L") gives "F L", and ("", "M", "L")
		// gives "M L".
		ExtendedProfile extProfile = preferences.getExtendedProfile();
		StringBuilder b = new StringBuilder();
		b.append(extProfile.firstName).append(
				b.length() == 0 || extProfile.midName.length() == 0 ? "" : " ")
				.append(extProfile.midName)
				.append(b.length() == 0 || extProfile.lastName.length() == 0 ? ""
						: " ").append(extProfile.lastName);
		return b.toString();
	}

	
	// -----------------------------------------------------------------------------------------------
	/**
	 * Вернуть аватар пользователя
	 * 
	 * @return Аватар
	 */

	public final Photo2 getAvatar() {
		return preferences.getExtendedProfile().avatar;
	}
	
	
	// -----------------------------------------------------------------------------------------------
	/**
	 * Авторизоваться на сервере. По окончании уведомляются наблюдатели {@code authNotifier}.
	 * 
	 * @param email
	 *            email
	 * @param password
	 *            пароль
	 * @return true, если задача запущена
	 */

	public final boolean login(String email, String password) {
		// Like fetchExtProfile, a running task is left alone. The email is kept for AuthCallback,
		// which stores it with the token.
		boolean started = !AsyncTaskUtils.isRunning(authTask);
		if (started) {
			this.email = email;
			authTask = new LoginTask();
			authTask.execute(new LoginParams(apiClient, email, password, authCallback));
		}
		return started;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * Загрузить профиль по сохранённому токену. По окончании уведомляются наблюдатели
	 * {@code profileNotifier}.
	 * 
	 * @return true, если задача запущена
	 */

	public final boolean requestProfile() {
		boolean started = !AsyncTaskUtils.isRunning(profileTask);
		if (started) {
			profileTask = new ProfileTask();
			profileTask.execute(new ProfileParams(apiClient, preferences.getAuthData().token,
					profileCallback));
		}
		return started;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * Отменить авторизацию и загрузку профиля
	 */

	public final void cancelRequests() {
		// Same order as cancelExtProfile: the network call by its tag, then the task.
		if (AsyncTaskUtils.isRunning(authTask)) {
			apiClient.dispatch("Loginka_Auth");
			authTask.cancel(false);
		}
		if (AsyncTaskUtils.isRunning(profileTask)) {
			apiClient.dispatch("Passport_Info");
			profileTask.cancel(false);
		}
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * Находится ли в текущий момент сбор данных авторизации из сервера.
	 * 
	 * @return true, если выполняется авторизация или загрузка профиля
	 */

	public final boolean isBusy() {
		// The extended profile task is not counted here.
		return AsyncTaskUtils.isRunning(authTask)
				|| AsyncTaskUtils.isRunning(profileTask);
	}
}
