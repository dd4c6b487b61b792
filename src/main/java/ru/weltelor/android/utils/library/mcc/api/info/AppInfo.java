package ru.weltelor.android.utils.library.mcc.api.info;

/**
 * Region and application settings from the info endpoint. Every string starts as an empty string
 * rather than null, and lastVersion starts as 0. BaseInfoResponse keeps these defaults by mapping
 * a missing field or JSON null to the same values. Getters and setters are final, so subclasses
 * can add fields but cannot change how these ones are stored.
 */
public class AppInfo {

	/**
	 * Приоритетный домен
	 */
	protected String domain = "";

	/**
	 * Url на приоритетный домен
	 */
	protected String domainUrl = "";

	/**
	 * Домен выбранного региона
	 */
	protected String regionDomain = "";

	/**
	 * Url на домен выбранного региона
	 */
	protected String regionDomainUrl = "";

	/**
	 * Код региона
	 */
	protected String cityCode = "";

	/**
	 * Название региона
	 */
	protected String cityName = "";

	/**
	 * Полное название региона
	 */
	protected String regionName = "";

	/**
	 * Телефон поддержки в свободном формате
	 */
	protected String supportPhoneFriendly = "";

	/**
	 * Телефон поддержки
	 */
	protected String supportPhone = "";

	/**
	 * Email поддержки
	 */
	protected String supportEmail = "";

	/**
	 * Url на страницу регистрации
	 */
	protected String registerUrl = "";

	/**
	 * Url на страницу восстановления пароля
	 */
	protected String forgotUrl = "";

	/**
	 * Текст расшаривания приложения для конкретного региона
	 */
	protected String shareApplicationUrl = "";

	/**
	 * Версия последнего приложения
	 */
	protected long lastVersion;

	/**
	 * Заголовок окна обновлений
	 */
	protected String updateTitle = "";

	/**
	 * Текст окна обновлений.
	 */
	protected String updateText = "";

	/**
	 * Возвращает приоритетный домен
	 */
	public final String getDomain() {
		return domain;
	}

	/**
	 * Задаёт приоритетный домен
	 */
	public final void setDomain(String domain) {
		// Like every setter here, this stores the value as is. Passing null replaces the
		// empty-string default, so the getter may then return null.
		this.domain = domain;
	}

	/**
	 * Возвращает Url на приоритетный домен
	 */
	public final String getDomainUrl() {
		return domainUrl;
	}

	/**
	 * Задаёт Url на приоритетный домен
	 */
	public final void setDomainUrl(String domainUrl) {
		this.domainUrl = domainUrl;
	}

	/**
	 * Возвращает домен выбранного региона
	 */
	public final String getRegionDomain() {
		return regionDomain;
	}

	/**
	 * Задаёт домен выбранного региона
	 */
	public final void setRegionDomain(String regionDomain) {
		this.regionDomain = regionDomain;
	}

	/**
	 * Возвращает Url на домен выбранного региона
	 */
	public final String getRegionDomainUrl() {
		return regionDomainUrl;
	}

	/**
	 * Задаёт Url на домен выбранного региона
	 */
	public final void setRegionDomainUrl(String regionDomainUrl) {
		this.regionDomainUrl = regionDomainUrl;
	}

	/**
	 * Возвращает код региона
	 */
	public final String getCityCode() {
		return cityCode;
	}

	/**
	 * Задаёт код региона
	 */
	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * Возвращает название региона
	 */
	public final String getCityName() {
		return cityName;
	}

	/**
	 * Задаёт название региона
	 */
	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Возвращает полное название региона
	 */
	public final String getRegionName() {
		return regionName;
	}

	/**
	 * Задаёт полное название региона
	 */
	public final void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Возвращает телефон поддержки в свободном формате
	 */
	public final String getSupportPhoneFriendly() {
		return supportPhoneFriendly;
	}

	/**
	 * Задаёт телефон поддержки в свободном формате
	 */
	public final void setSupportPhoneFriendly(String supportPhoneFriendly) {
		this.supportPhoneFriendly = supportPhoneFriendly;
	}

	/**
	 * Возвращает телефон поддержки
	 */
	public final String getSupportPhone() {
		return supportPhone;
	}

	/**
	 * Задаёт телефон поддержки
	 */
	public final void setSupportPhone(String supportPhone) {
		this.supportPhone = supportPhone;
	}

	/**
	 * возвращает Email поддержки
	 */
	public final String getSupportEmail() {
		return supportEmail;
	}

	/**
	 * Задаёт Email поддержки
	 */
	public final void setSupportEmail(String supportEmail) {
		this.supportEmail = supportEmail;
	}

	/**
	 * Возвращает Url на страницу регистрации
	 */
	public final String getRegisterUrl() {
		return registerUrl;
	}

	/**
	 * Задаёт Url на страницу регистрации
	 */
	public final void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}

	/**
	 * Возвращает Url на страницу восстановления пароля
	 */
	public final String getForgotUrl() {
		return forgotUrl;
	}

	/**
	 * Задаёт Url на страницу восстановления пароля
	 */
	public final void setForgotUrl(String forgotUrl) {
		this.forgotUrl = forgotUrl;
	}

	/**
	 * Возвращает текст расшаривания приложения для конкретного региона
	 */
	public final String getShareApplicationUrl() {
		return shareApplicationUrl;
	}

	/**
	 * Задаёт текст расшаривания приложения для конкретного региона
	 */
	public final void setShareApplicationUrl(String shareApplicationUrl) {
		this.shareApplicationUrl = shareApplicationUrl;
	}

	/**
	 * Возвращает версию последнего приложения
	 */
	public final long getLastVersion() {
		// Returns 0 when the server omitted lastVersion or sent null. A reported version of 0
		// cannot be told apart from that case.
		return lastVersion;
	}

	/**
	 * Задаёт версию последнего приложения
	 */
	public final void setLastVersion(long lastVersion) {
		this.lastVersion = lastVersion;
	}

	/**
	 * Задаёт заголовок окна обновлений
	 */
	public final void setUpdateTitle(String updateTitle) {
		// updateTitle and updateText are empty strings when the server sends none. An empty value
		// is how their absence shows here.
		this.updateTitle = updateTitle;
	}

	/**
	 * Возвращает заголовок окна обновлений
	 */
	public final String getUpdateTitle() {
		return updateTitle;
	}

	/**
	 * Задаёт текст окна обновлений.
	 */
	public final void setUpdateText(String updateText) {
		this.updateText = updateText;
	}

	/**
	 * Возвращает текст окна обновлений.
	 */
	public final String getUpdateText() {
		return updateText;
	}
}
