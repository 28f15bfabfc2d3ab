/*
 * Builds one Retrofit instance and the ApiService proxy created from it, and keeps both in static
 * fields that init sets. Each request passes through two OkHttp interceptors in order. The first
 * adds an Authorization header from LoginManager unless the request path matches a URL registered
 * with addHeaderPreventInterceptorUrls. The second passes the request on with its URL rebuilt
 * unchanged. init must run before getApiService, which otherwise returns null, and calling init
 * again replaces both objects.
 */
package com.selvanix.yzl.network;

import android.content.Context;
import android.text.TextUtils;

import com.selvanix.yzl.Application;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.utils.LogUtils;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkManager {

    /**
     * Static, so every caller shares it; it stays null until init or setRetrofit runs.
     */
    private static Retrofit retrofit = null;

    /**
     * Null until init or setApiService runs; getApiService returns whatever is stored here.
     */
    private static ApiService apiService = null;

    public static final NetworkManager INSTANCE = new NetworkManager();

    /**
     * 防拦截地址
     */
    private static HashMap<String,String> headerPreventInterceptorUrls = null;


    /**
     * The header interceptor is added before the query-parameter interceptor, so the second one
     * sees the request with the Authorization header already set.
     */
    private final OkHttpClient getOkHttpClient(Context context) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Interceptor addHeaderInterceptor = getAddHeaderInterceptor();
        if (addHeaderInterceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        } else {
            builder.addInterceptor(addHeaderInterceptor);
            Interceptor paramInterceptor = getAddQueryParameterInterceptor();
            if (paramInterceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            } else {
                builder.addInterceptor(paramInterceptor);
                if (context != null) {
                    // The cache goes in a "cache" folder under Application.appContext's cache
                    // directory, not the passed context's, so the argument only decides whether a
                    // cache is used at all. 52428800 bytes is 50 × 1024 × 1024, a 50 MiB limit.
                    File cacheFile = new File(Application.appContext.getCacheDir(), "cache");
                    builder.cache(new Cache(cacheFile, 52428800L));
                }

                // Connecting may take up to 15 seconds, while reading and writing get 60 seconds
                // each.
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                return builder.build();
            }
        }
    }


    private NetworkManager() {

    }

    /**
     * Gson converts the bodies, and the RxJava 3 adapter lets ApiService methods return
     * Observables; the base URL is whatever Hosts.of returns for the given address.
     */
    private final Retrofit createRetrofit(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.of("https://api.service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(getOkHttpClient(context))
                .build();
        return retrofit;
    }

    private final Interceptor getAddHeaderInterceptor() {
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            HttpUrl httpUrl = requestBuilder.build().url();
            URL url = null;
            if (httpUrl != null) {
                url = httpUrl.url();
            }
            String path = null;
            if (url != null) {
                path = url.getPath();
            }

            // contains becomes true when the path and any registered URL contain one another, in
            // either direction and case-sensitively. For example, the path /user/login matches a
            // registered /login, and a registered /v1/user/login also matches the path
            // /user/login.
            boolean contains = false;
            Collection<String> collection;
            HashMap<String, String> hashMap = NetworkManager.headerPreventInterceptorUrls;
            if (hashMap != null) {
                collection = hashMap.values();
            } else {
                collection = null;
            }

            // 请求路径与防拦截地址相互匹配时不添加 Authorization
            if (collection!= null && !collection.isEmpty()) {
                boolean inPath = false;
                for (String it : collection) {
                    inPath = !(path == null) && StringsKt.contains(path, it, false);
                    boolean p = path != null && StringsKt.contains(it, path, false);
                    if (inPath || p) {
                        contains = true;
                        break;
                    }
                }
            }

            if (!contains) {
                // The token is added only when it is non-empty, so a null or empty token leaves
                // the request without the header.
                String authorization = LoginManager.INSTANCE.getAuthorization();
                LogUtils.INSTANCE.d("_________Authorization", "request:" + authorization);
                if (!TextUtils.isEmpty(authorization)) {
                    requestBuilder.header("Authorization", authorization);
                }
            }


            // Sets the original method and body again, so the request sent is the original plus at
            // most the Authorization header.
            requestBuilder.method(request.method(),request.body());
            Response response = chain.proceed(requestBuilder.build());
            return response;
        };
        return interceptor;
    }

    /**
     * Rebuilds the URL through a fresh builder with nothing added, so each request continues with
     * an identical URL.
     */
    private final Interceptor getAddQueryParameterInterceptor() {
        Interceptor interceptor = chain -> {
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            HttpUrl modifiedUrl = originalHttpUrl.newBuilder().build();
            Request request = originalRequest.newBuilder().url(modifiedUrl).build();
            Response response = chain.proceed(request);
            return response;

        };
        return interceptor;
    }

    static public void log(String message) {
        LogUtils.INSTANCE.d(message);
    }

    private final Interceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor;
        httpLoggingInterceptor = new HttpLoggingInterceptor(NetworkManager::log);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return  httpLoggingInterceptor;
    }

    /**
     * The map is created on first use. Registering the same key again replaces its URL, and only
     * the values are matched against request paths; the keys are never read.
     */
    public final void addHeaderPreventInterceptorUrls(String key, String url) {
        if(headerPreventInterceptorUrls ==null) {
            headerPreventInterceptorUrls = new HashMap<String, String>();
        }
        HashMap<String, String> hashMap = headerPreventInterceptorUrls;
        if(hashMap!=null){
            String s = hashMap.put( key,  url);
        }
    }

    public final ApiService getApiService() {
        return this.apiService;
    }

    public final Retrofit getRetrofit() {
        return this.retrofit;
    }

    /**
     * Creates the Retrofit first and then the ApiService proxy from it; any ApiService obtained
     * before a repeat call keeps using the old client.
     */
    public final void init(Context context) {
        NetworkManager.retrofit = createRetrofit(context);
        Retrofit retrofit = NetworkManager.retrofit;
        NetworkManager.apiService = retrofit == null ? null : retrofit.create(ApiService.class);
    }

    public final void setApiService(ApiService apiService) {
        NetworkManager.apiService = apiService;
    }

    /**
     * Replacing the Retrofit here does not rebuild apiService, so afterwards the two can come from
     * different instances.
     */
    public final void setRetrofit(Retrofit retrofit) {
        NetworkManager.retrofit = retrofit;
    }

}
