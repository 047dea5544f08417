package com.welraria.yanqing.api.product;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

public class CategoryApi {
    public static CategoryApi create() {
        return new CategoryApi();
    }

    /**
     * The category is passed as a plain type name string.
     */
    public Observable<ResponseBody> getCategoryProducts(String typeName) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getCategoryProducts(typeName)
                .compose(ConverterFactory.create());
    }

    /**
     * The search text is passed through unchanged.
     */
    public Observable<ResponseBody> searchProducts(String searchText) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .searchProducts(searchText)
                .compose(ConverterFactory.create());
    }
}
