/*
 * Wraps the collection-list call of SecondaryApiService. It hands back the raw response body as an
 * Observable, and the caller supplies the request body.
 */
package com.welraria.yanqing.request.secondary;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class CollectionRequest {

    /**
     * Returns a fresh instance each time. Nothing is cached, because the class keeps no state.
     */
    public static CollectionRequest create() {
        return new CollectionRequest();
    }

    /**
     * Each call builds its own service client for the base URL, which is fixed in code, and then
     * applies the ConverterFactory transformer.
     */
    public Observable<ResponseBody> getCollection(RequestBody body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .getCollection(body)
                .compose(ConverterFactory.create());
    }
}
