package ru.weltelor.android.utils.library.mcc.api.error;

/**
 * Сообщение обратной связи (форма feedback/add). Заполняется формой и экраном, отправляется
 * {@link ru.weltelor.android.utils.library.mcc.api.error.request.AddFeedbackRequest}.
 */
public final class ApiError {
	/** Платформа (form_factor): 1 - телефон, 2 - планшет */
	public int platform;
	/** Пользователь авторизован */
	public boolean authorized;
	/** Токен авторизованного пользователя (user_id) */
	public String token;
	/** Имя автора */
	public String author;
	public String email;
	public String phone;
	/** Текст сообщения */
	public String description;
	/** Сведения об устройстве, строка JSON */
	public String deviceInfo;
	/** Идентификатор сессии загрузки файлов (uploader_uuid) */
	public String sessionId;
	/** Ключи загруженных файлов в порядке показа (uploader_sorting[]) */
	public String[] fileIds = new String[0];
}
