package com.welraria.yanqing.request.primary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class PrimaryRequestD {

    public static PrimaryRequestD create() {
        return new PrimaryRequestD();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .primaryDFirst(body)
                .a(ConverterFactory.create());
    }
}
