/*
 * Loads the app configuration, an AppInfo, through the ConfigHolder flow. The cache is the
 * "config_response" JSON in ConfigPreferences, which ConfigExpiryStore treats as fresh for a day.
 * fetchRemote requests the configuration from InfoApi on the calling thread, and
 * ConfigResponseCallback saves the body and timestamp. Both paths parse into the shared
 * BaseInfoResponse and set cachedValue to its info, and merge fills blank fields of the cached
 * AppInfo from another one.
 */
package ru.weltelor.android.utils.library.mcc.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

import ru.weltelor.android.utils.library.api.response.JsonResponse;
import ru.weltelor.android.utils.library.api.response.ResponseListener;
import ru.weltelor.android.utils.library.api.response.SimpleResponse;
import ru.weltelor.android.utils.library.mcc.api.info.AppInfo;
import ru.weltelor.android.utils.library.mcc.api.info.InfoApi;
import ru.weltelor.android.utils.library.mcc.api.info.parser.BaseInfoResponse;
import ru.weltelor.android.utils.library.mcc.api.info.request.AppConfigRequest;

public abstract class ConfigLoader extends ConfigHolder {
	public InfoApi infoService;
	
	protected ConfigPreferences preferences;
	
	/**
	 * Parser shared by fetchRemote and loadCache; each parse overwrites its info, which then
	 * becomes cachedValue.
	 */
	protected BaseInfoResponse info;
	
	protected ConfigObservable observable;
	
	protected ConfigLoaderHolder holder;
	
	public ConfigLoader(@NonNull InfoApi pInfoService, @NonNull ConfigPreferences pPreferences, @NonNull BaseInfoResponse pInfoResponse) {
		super();
		this.infoService=pInfoService;
		this.preferences=pPreferences;
		this.info=pInfoResponse;
		this.observable=new ConfigObservable(this);
		this.holder=new ConfigLoaderHolder(this);
	}
	
	/**
	 * App id sent with the config request.
	 */
	public abstract int getAppId();
	
	/**
	 * Casts both arguments to AppInfo; the first is changed in place.
	 */
	@Override
	public void merge(Object pCache, Object pRequest) {
		fillMissing((AppInfo)pCache, (AppInfo)pRequest);
	}

	@Override
	public boolean isComplete(Object pCache) {
		return hasAllFields((AppInfo)pCache);
	}
	
	/**
	 * Copies each of the twelve fields from pConfiguration into pAuthorization only where
	 * pAuthorization's value is null or empty, so existing values are kept.
	 */
	public void fillMissing( AppInfo pAuthorization, AppInfo pConfiguration) {
		if(TextUtils.isEmpty(pAuthorization.getDomain())){
			pAuthorization.setDomain(pConfiguration.getDomain());
		}
		if(TextUtils.isEmpty(pAuthorization.getDomainUrl())){
			pAuthorization.setDomainUrl(pConfiguration.getDomainUrl());
		}
		if(TextUtils.isEmpty(pAuthorization.getRegionDomain())){
			pAuthorization.setRegionDomain(pConfiguration.getRegionDomain());
		}
		if(TextUtils.isEmpty(pAuthorization.getRegionDomainUrl())){
			pAuthorization.setRegionDomainUrl(pConfiguration.getRegionDomainUrl());
		}
		if(TextUtils.isEmpty(pAuthorization.getCityCode())){
			pAuthorization.setCityCode(pConfiguration.getCityCode());
		}
		if(TextUtils.isEmpty(pAuthorization.getCityName())){
			pAuthorization.setCityName(pConfiguration.getCityName());
		}
		if(TextUtils.isEmpty(pAuthorization.getRegionName())){
			pAuthorization.setRegionName(pConfiguration.getRegionName());
		}
		if(TextUtils.isEmpty(pAuthorization.getSupportPhoneFriendly())){
			pAuthorization.setSupportPhoneFriendly(pConfiguration.getSupportPhoneFriendly());
		}
		if(TextUtils.isEmpty(pAuthorization.getSupportPhone())){
			pAuthorization.setSupportPhone(pConfiguration.getSupportPhone());
		}
		if(TextUtils.isEmpty(pAuthorization.getRegisterUrl())){
			pAuthorization.setRegisterUrl(pConfiguration.getRegisterUrl());
		}
		if(TextUtils.isEmpty(pAuthorization.getForgotUrl())){
			pAuthorization.setForgotUrl(pConfiguration.getForgotUrl());
		}
		if(TextUtils.isEmpty(pAuthorization.getShareApplicationUrl())){
			pAuthorization.setShareApplicationUrl(pConfiguration.getShareApplicationUrl());
		}
	}
	
	/**
	 * True only when all twelve fields checked here are non-null and non-empty. isComplete uses
	 * this test to decide whether resolve merges.
	 */
	public boolean hasAllFields(AppInfo pAccount) {
		return !TextUtils.isEmpty(pAccount.getDomain())
				&& !TextUtils.isEmpty(pAccount.getDomainUrl())
				&& !TextUtils.isEmpty(pAccount.getRegionDomain())
				&& !TextUtils.isEmpty(pAccount.getRegionDomainUrl())
				&& !TextUtils.isEmpty(pAccount.getCityCode())
				&& !TextUtils.isEmpty(pAccount.getCityName())
				&& !TextUtils.isEmpty(pAccount.getRegionName())
				&& !TextUtils.isEmpty(pAccount.getSupportPhoneFriendly())
				&& !TextUtils.isEmpty(pAccount.getSupportPhone())
				&& !TextUtils.isEmpty(pAccount.getRegisterUrl())
				&& !TextUtils.isEmpty(pAccount.getForgotUrl())
				&& !TextUtils.isEmpty(pAccount.getShareApplicationUrl());
	}
	
	/**
	 * The response is parsed before the callback stores it, so a parse failure leaves the saved
	 * cache and timestamp untouched. Any exception leaves cachedValue as it was, which lets
	 * resolve fall back to loadCache.
	 */
	@Override
	protected final void fetchRemote() {
		try {
			InfoApi service = infoService;
			int appId = getAppId();
			BaseInfoResponse parser = info;
			ResponseListener callback = new ConfigResponseCallback(this);
			AppConfigRequest request = new AppConfigRequest("1", appId, "Mcc_Info_AppConfig");
			JsonResponse response = (SimpleResponse) service.request.execute(request, SimpleResponse.class);
			parser.parse(response.json);
			callback.onResponse(response);
			cachedValue = parser.info;
		} catch (StatusException e) {
			String error="Configurations instantiate problem: " + e.getMessage();
		} catch (Exception e) {
			String error="Configurations instantiate problem: " + e.getMessage();
		}
	}
	
	/**
	 * True while "config_last_update" is within one day, per ConfigExpiryStore.
	 */
	@Override
	protected final boolean isCacheFresh() {
		return ((ConfigExpiryStore) preferences.storage).isDateSet("config_last_update", "");
	}
	
	/**
	 * Reads the saved JSON only when the stored version marker is current. A missing or empty
	 * entry leaves cachedValue unchanged, and parse errors are swallowed.
	 */
	@Override
	protected final void loadCache() {
		try {
			String json = "";
			if (preferences.isVersionCurrent()) {
				json = preferences.getPrefs().getString("config_response", "");
			}
			if(!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				info.parse(jsonObject);
				cachedValue = info.info;
			}
		} catch (Exception e) {
			String error="Can't load local config: " + e.getMessage();
		}
	}
}
