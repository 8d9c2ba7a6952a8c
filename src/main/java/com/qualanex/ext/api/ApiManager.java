/*
 * Builds one ApiService lazily and provides the Rx transformers that screens compose onto its
 * calls. getApiService resolves the base URL, adds an OkHttp interceptor that puts the saved token
 * on each request, and caches the Retrofit proxy in a static field. applySchedulers checks the
 * BaseResultBean code and then hands off to schedulerTransformer, so threading is set in one
 * place.
 */
package com.qualanex.ext.api;

import com.qsystem.ym.water.R;
import com.qualanex.ext.App;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit service and the stream transformers the screens compose. Base URL: system property
 * "api.base.url", else the string resource api_base_url.
 */
public class ApiManager {
    private static ApiService service;

    /**
     * The method is synchronized, so two threads calling it for the first time at once cannot both
     * build a client; every later call returns the cached proxy.
     */
    public static synchronized ApiService getApiService() {
        if (service == null) {
            String baseUrl = System.getProperty("api.base.url");
            if (baseUrl == null) {
                baseUrl = App.getAppContext().getString(R.string.api_base_url);
            }
            // The interceptor calls AppPrefs.getToken() each time a request goes out, so a token
            // saved after the client was built is still sent without rebuilding it.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", AppPrefs.getToken()).build()))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /** Work on io, results on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        // subscribeOn runs the request on the io pool; observeOn moves delivery of items and
        // errors to the Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** As schedulerTransformer, and a BaseResultBean whose code is not 0 becomes a ServerException(code, msg). */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.map(t -> {
            // The cast assumes every upstream item is a BaseResultBean; any other type throws
            // ClassCastException inside map, which reaches onError.
            BaseResultBean<?> result = (BaseResultBean<?>) t;
            // Code 0 passes the item through unchanged; any other code, for example 401, raises a
            // ServerException carrying 401 and the server's msg, which subscribers get in onError
            // instead of onNext.
            if (result.getCode() != 0) {
                throw new ExceptionHandle.ServerException(result.getCode(), result.getMsg());
            }
            return t;
        }).compose(ApiManager.<T>schedulerTransformer());
    }
}
