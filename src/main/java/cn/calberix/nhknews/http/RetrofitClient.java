/*
 * Lazily builds and caches one RequestCaller, a Retrofit service with a 10-second OkHttp connect
 * timeout, the RequestApi base URL, Gson conversion and the RxJava 2 call adapter. Callers reach
 * it only through the static getter, because the constructor is private.
 */
package cn.calberix.nhknews.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    private static RequestCaller mRequestCaller;
    private RetrofitClient() { }

    /**
     * The first call builds the client and service; every later call returns the cached instance.
     */
    public static RequestCaller getRequestCallerInstance() {
        if (mRequestCaller == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // The timeout is given in milliseconds, so 10000 means 10 seconds.
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

            mRequestCaller = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    //设置 baseUrl
                    .baseUrl(RequestApi.API_BASE_URL)
                    //设置 Json 转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    //RxJava 适配器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(RequestCaller.class);
        }
        return mRequestCaller;
    }

}
