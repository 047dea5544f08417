package com.welraria.yanqing.api.product;

import a.a.e_2;

import b.ac;

import com.welraria.yanqing.network.ApiClient;
import com.welraria.yanqing.network.ConverterFactory;
import com.welraria.yanqing.network.service.ProductService;

public class CategoryApi {
    public static CategoryApi create() {
        return new CategoryApi();
    }

    /**
     * The category is passed as a plain type name string.
     */
    public e_2<ac> getCategoryProducts(String typeName) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .getCategoryProducts(typeName)
                .a(ConverterFactory.create());
    }

    /**
     * The search text is passed through unchanged.
     */
    public e_2<ac> searchProducts(String searchText) {
        return ApiClient.create(ProductService.class, "https://app.mall.example/api/")
                .searchProducts(searchText)
                .a(ConverterFactory.create());
    }
}
