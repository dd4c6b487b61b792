/*
 * Passes the given request client to the callback dispatcher base and adds no behaviour of its
 * own.
 */
package ru.weltelor.android.afisha.api.thirdparty;

import ru.weltelor.android.utils.library.api.ApiRequest;
import ru.weltelor.android.utils.library.api.CallbackDispatcher;

public final class ThirdPartyApi extends CallbackDispatcher
{

	public ThirdPartyApi(ApiRequest apiClient)
	{
		super(apiClient);
	}
}
