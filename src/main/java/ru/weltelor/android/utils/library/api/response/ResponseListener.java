/*
 * Callback that receives a completed BaseResponse.
 */
package ru.weltelor.android.utils.library.api.response;

public interface ResponseListener {
	void onResponse(BaseResponse response);
}
