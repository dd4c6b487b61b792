/*
 * A result response whose only constructor is protected and passes a null response to the base.
 */
package ru.weltelor.android.afisha.api.thirdparty.response;

import com.b.a.am;

import ru.weltelor.android.utils.library.api.response.ResultResponse;

public class ResponseVideoInfo extends ResultResponse
{

	protected ResponseVideoInfo()
	{
		super((am) null);
	}

}
