package com.welraria.yanqing.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services. Bodies go out and come back as raw RequestBody and ResponseBody,
 * and calls return Rx Observables. When the system property yq.api.host is set (for example
 * "http://127.0.0.1:8080"), its scheme, host and port replace those of every base URL, and of the
 * web pages the app opens by a fixed host (see local); the path is kept.
 */
public class ApiClient {
    private static final OkHttpClient client = new OkHttpClient();

    public static <T> T create(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(local(baseUrl))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /** The URL with the scheme, host and port of yq.api.host when that is set; else as given. */
    public static String local(String url) {
        String host = System.getProperty("yq.api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        HttpUrl local = HttpUrl.parse(host);
        return HttpUrl.parse(url).newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build().toString();
    }
}
