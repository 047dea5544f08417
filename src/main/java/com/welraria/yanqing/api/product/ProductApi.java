package com.welraria.yanqing.api.product;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

/**
 * Product requests on ProductService. Every method calls ApiClient.create with the same base URL.
 */
public class ProductApi {

    public static ProductApi create() {
        return new ProductApi();
    }


    public e_2<ac> getProductDetail(aa params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductDetail(params)
                .a(ConverterFactory.create());
    }


    public e_2<ac> getProductList(aa params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductList(params)
                .a(ConverterFactory.create());
    }

    public e_2<ac> getProductStock(aa params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductStock(params)
                .a(ConverterFactory.create());
    }


    public e_2<ac> getProductComments(aa params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductComments(params)
                .a(ConverterFactory.create());
    }


    public e_2<ac> getProductPrice(aa params) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductPrice(params)
                .a(ConverterFactory.create());
    }

    /**
     * Takes a plain product code string instead of an aa params object.
     */
    public e_2<ac> getProductByCode(String productCode) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getProductByCode(productCode)
                .a(ConverterFactory.create());
    }
    
}
