/*
 * Wraps the market endpoints of OrderService as Rx calls. Each method builds a new Retrofit
 * service through ApiClient.create on the market base URL, whose host yq.api.host can replace.
 * Each then composes ConverterFactory, so the request runs on the io scheduler and its result
 * arrives on the main thread. No state is shared between calls.
 */
package com.welraria.yanqing.api.market;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Market requests, all declared on OrderService.
 */
public class MarketApi {
    /**
     * Returns a new instance on every call rather than a shared one; the class has no fields, so
     * any instance serves.
     */
    public static MarketApi getInstance() {
        return new MarketApi();
    }
    
    /**
     * Posts params as the raw body and returns the response undecoded, so the caller parses it;
     * nothing is sent until the Observable is subscribed.
     */
    public Observable<ResponseBody> getIndexData(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getIndexData(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCommodityJson() {
        // Only this market request takes no parameters.
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getCommodityJson()
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getStudyInfo(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getStudyInfo(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getArticle(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getArticle(params)
                .compose(ConverterFactory.create());
    }
}
