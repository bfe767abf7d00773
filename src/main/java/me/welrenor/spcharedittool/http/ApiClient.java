/*
 * Builds the one Retrofit RequestService that the list screens call through requestService. init
 * has to run before any request, since the field stays null until then. The OkHttp interceptor
 * reads the token again for every request, so a login or logout takes effect without building the
 * client again.
 */
package me.welrenor.spcharedittool.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.List;

import me.welrenor.spcharedittool.AppConstants;
import me.welrenor.spcharedittool.http.service.RequestService;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.SPUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The API: built when the app starts, on the first URL of the "base_url_array" setting (else this flavour's host);
 * every request carries the stored token as the header "token".
 */
public class ApiClient {
    /**
     * Null until init; each init call replaces it.
     */
    public static RequestService requestService;

    public static void init(Context context) {
        SPUtil sp = SPUtil.newInstance(context);
        String urls = sp.getString(AppConstants.BASE_URL_ARRAY);
        // An empty setting skips parsing; otherwise it is read as a JSON array of strings.
        List<String> list = TextUtils.isEmpty(urls) ? null : JsonUtils.fromList(urls, String.class);
        // Retrofit requires a base URL that ends in "/", so a stored first entry must end in it
        // too; the built-in fallback already does.
        String baseUrl = list == null || list.isEmpty() ? "https://" + AppConstants.BASE_URL_KJ49 + "/" : list.get(0);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Read per request, not at init, so the current token is always used.
                    String token = sp.getString(AppConstants.TOKEN, "");
                    Request.Builder request = chain.request().newBuilder();
                    // With no token the header is left off; with one, header() replaces any token
                    // header the request already has.
                    if (!TextUtils.isEmpty(token)) {
                        request.header(AppConstants.TOKEN, token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // The fastjson converter parses replies into the bean types, and the RxJava call adapter
        // makes the service methods return Observables for BaseSubscriber.
        requestService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RequestService.class);
    }
}
