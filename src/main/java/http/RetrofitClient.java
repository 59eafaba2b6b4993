/*
 * Lazily builds one Retrofit ApiService and hands the same instance to every caller. Its OkHttp
 * client logs request and response headers, allows 10 seconds to connect and runs TokenInterceptor
 * on each call.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import utils.KConfig;

/**
 * Holds the one ApiService every screen but the login uses; built like LoginActivity's client on
 * the first call, against KConfig.getBaseUrl() + "api/".
 */
public class RetrofitClient {
    private static final int DEFAULT_TIMEOUT = 10;
    private static ApiService service;

    /**
     * Synchronized so that two first calls at once still build a single service; the base URL is
     * read only then, so a value KConfig.getBaseUrl() returns later is not used.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new HttpLoggingInterceptor()
                            .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(KConfig.getBaseUrl() + "api/")
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
