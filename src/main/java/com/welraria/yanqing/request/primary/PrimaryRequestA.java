package com.welraria.yanqing.request.primary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class PrimaryRequestA {

    public static PrimaryRequestA create() {
        return new PrimaryRequestA();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryAFirst(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySecond(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryASecond(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryThird(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryAThird(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryFourth(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryAFourth(body)
                .a(ConverterFactory.create());
    }
}
