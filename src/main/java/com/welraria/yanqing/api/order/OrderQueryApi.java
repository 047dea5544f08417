/*
 * Groups four goods calls that span two services. The two reads go to OrderService, and the cart
 * line update and filter go to OrderActionService. Each method gets its service from
 * ApiClient.create with the same base URL, forwards the caller's RequestBody and composes the
 * result with ConverterFactory.create(). No state is shared between the methods.
 */
package com.welraria.yanqing.api.order;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.OrderActionService;
import com.welraria.yanqing.network.service.OrderService;

/**
 * Goods reads on OrderService. The cart line update and the goods filter are declared on
 * OrderActionService.
 */
public class OrderQueryApi {
    public static OrderQueryApi create() {
        return new OrderQueryApi();
    }

    public Observable<ResponseBody> searchGoods(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .searchGoods(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getCommodity(RequestBody params) {
        return ApiClient.create(OrderService.class, "https://app.mall.example/api/")
                .getCommodity(params)
                .compose(ConverterFactory.create());
    }


    /**
     * The service is switched per method. Moving this call to another interface changes only this
     * line, because each method builds its own service.
     */
    public Observable<ResponseBody> updateCartOne(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .updateCartOne(params)
                .compose(ConverterFactory.create());
    }


    /**
     * Uses OrderActionService like updateCartOne, not the OrderService used by the two reads
     * above.
     */
    public Observable<ResponseBody> getScreen(RequestBody params) {
        return ApiClient.create(OrderActionService.class, "https://app.mall.example/api/")
                .getScreen(params)
                .compose(ConverterFactory.create());
    }

}
