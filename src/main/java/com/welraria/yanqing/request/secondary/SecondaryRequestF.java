package com.welraria.yanqing.request.secondary;

import a.a.e_2;

import b.aa;
import b.ac;

import com.welraria.yanqing.api.ApiClient;
import com.welraria.yanqing.api.ConverterFactory;
import com.welraria.yanqing.api.service.AuxiliaryApiService;
import com.welraria.yanqing.api.service.SecondaryApiService;

public class SecondaryRequestF {

    public static SecondaryRequestF create() {
        return new SecondaryRequestF();
    }

    public e_2<ac> queryFirst(aa body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .secondaryFFirst(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySecond(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFSecond(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryThird(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFThird(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryFourth(aa body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .secondaryFFourth(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryFifth(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFFifth(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySixth(aa body) {
        return ApiClient.create(AuxiliaryApiService.class, "http://app.service.example/api/")
                .secondaryFSixth(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> querySeventh(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFSeventh(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryEighth(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFEighth(body)
                .a(ConverterFactory.create());
    }

    public e_2<ac> queryNinth(aa body) {
        return ApiClient.create(SecondaryApiService.class, "http://app.service.example/api/")
                .secondaryFNinth(body)
                .a(ConverterFactory.create());
    }
}
