/*
 * Hands out Retrofit service proxies from one shared Retrofit instance that is built on first use.
 */
package com.norlano.GasApp.setting;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {
    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from building two instances at once, and every later call
     * reuses the first one, so the base url is fixed from then on.
     */
    public static synchronized <T> T getRetrofit(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrl.hostName + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
