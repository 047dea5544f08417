package com.welraria.yanqing.request.primary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class PrimaryRequestF {

    public static PrimaryRequestF create() {
        return new PrimaryRequestF();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryFFirst(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySecond(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryFSecond(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryThird(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryFThird(body)
                .a(ConverterFactory.create());
    }
}
