package com.welraria.yanqing.request.secondary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class SecondaryRequestG {

    public static SecondaryRequestG create() {
        return new SecondaryRequestG();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryGFirst(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySecond(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryGSecond(body)
                .a(ConverterFactory.create());
    }
}
