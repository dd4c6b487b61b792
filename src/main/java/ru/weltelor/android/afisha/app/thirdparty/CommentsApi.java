package ru.weltelor.android.afisha.app.thirdparty;

import ru.weltelor.android.afisha.api.thirdparty.ThirdPartyApi;

/**
 * Обертка API сторонних сервисов для комментариев.
 */
public final class CommentsApi {
    public final ThirdPartyApi api;

    public CommentsApi(ThirdPartyApi api) {
        this.api = api;
    }
}
