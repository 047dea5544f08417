package com.welraria.yanqing.request.primary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.PrimaryApiService;

public class PrimaryRequestC {

    public static PrimaryRequestC create() {
        return new PrimaryRequestC();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(PrimaryApiService.class, "http://app.service.example/api/")
                .primaryCFirst(body)
                .a(ConverterFactory.create());
    }
}
