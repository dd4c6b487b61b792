/*
 * Base for a config value held in two slots: cachedValue, filled by loadCache or fetchRemote, and
 * value, filled by refresh. resolve chooses the source, and getValue prefers cachedValue over
 * value.
 */
package ru.weltelor.android.utils.library.mcc.config;

public abstract class ConfigHolder {
	public Object value=null;
	
	protected Object cachedValue=null;
	
	public abstract void refresh();
	
	public abstract void merge(Object pCache, Object pRequest);
	
	public abstract boolean isComplete(Object pCache);
	
	protected abstract void fetchRemote();
	
	protected abstract boolean isCacheFresh();

	public abstract boolean isStale();
	
	protected abstract void loadCache();
	
	private Object ensureLoaded(){
		if(value==null){
			refresh();
		}
		return value;
	}

	/**
	 * Falls back to value, calling refresh first if value is still null.
	 */
	public final Object getValue() {
		Object result=null;
		if(cachedValue==null){
			result=ensureLoaded();
		}else{
			result=cachedValue;
		}
		
		return result;
	}
	
	/**
	 * A fresh or non-stale cache is read locally. Otherwise a remote fetch is tried, and the cache
	 * is read if the fetch left nothing.
	 */
	public final void resolve() {
		if (isCacheFresh() || !isStale()) {
			loadCache();
		} else {
			fetchRemote();
			if (cachedValue == null) {
				loadCache();
			}
		}

		// With no cached result, refresh() supplies the value; an incomplete cached result gets
		// its gaps filled from the refreshed value.
		if (cachedValue == null) {
			refresh();
		} else if (!isComplete(cachedValue)) {
			merge(cachedValue, ensureLoaded());
		}
	}
}
