package com.welraria.yanqing.request.primary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class PrimaryRequestB {

    public static PrimaryRequestB create() {
        return new PrimaryRequestB();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryBFirst(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySecond(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryBSecond(body)
                .a(ConverterFactory.create());
    }
}
