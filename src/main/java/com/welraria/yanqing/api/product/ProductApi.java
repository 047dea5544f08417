package com.welraria.yanqing.api.product;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

/**
 * Product requests on ProductService. Every method calls ApiClient.create with the same base URL.
 */
public class ProductApi {

    public static ProductApi create() {
        return new ProductApi();
    }


    public Observable<ResponseBody> getProductDetail(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductDetail(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> getProductList(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductList(params)
                .compose(ConverterFactory.create());
    }

    public Observable<ResponseBody> getProductStock(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductStock(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> getProductComments(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductComments(params)
                .compose(ConverterFactory.create());
    }


    public Observable<ResponseBody> getProductPrice(RequestBody params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductPrice(params)
                .compose(ConverterFactory.create());
    }

    /**
     * Takes a plain product code string instead of a RequestBody params object.
     */
    public Observable<ResponseBody> getProductByCode(String productCode) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductByCode(productCode)
                .compose(ConverterFactory.create());
    }
    
}
