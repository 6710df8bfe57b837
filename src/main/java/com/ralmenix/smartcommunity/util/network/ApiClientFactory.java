/*
 * Builds Retrofit implementations of UUMSPost for a given base url, using one shared Gson with a
 * fixed date pattern and an OkHttp client with 10 second connect and read timeouts. Each createApi
 * call builds a new client and a new Retrofit instance. Requests pass first through basic logging,
 * then through RequestLogInterceptor, which can let an outside interceptor answer instead of the
 * network. appendSlash normalizes the base url before use.
 */
package com.ralmenix.smartcommunity.util.network;

import android.text.TextUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralmenix.smartcommunity.util.ApiClient;

import com.ralmenix.smartcommunity.uums.post.UUMSPost;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : 创建网络请求接口
 */

public class ApiClientFactory {




    /**
     * Shared by the Gson converter of every built api, so dates in JSON bodies must follow this
     * pattern.
     */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Package-visible so that RequestLogInterceptor can log under the same tag.
     */
    final String TAG = ApiClientFactory.class.getSimpleName();

    private static ApiClientFactory instance;

    /**
     * Synchronized on the class, so concurrent first calls still create only one factory.
     */
    public static synchronized ApiClientFactory getInstance() {
        if (instance == null) {
            instance = new ApiClientFactory();
        }
        return instance;
    }

    public UUMSPost createApi(String url, ApiClient.ResponseInterceptor interceptor) {

        //设置okhttp的log打印级别
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request line and response status, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        UUMSPost uumsPost = new Retrofit.Builder()
                .baseUrl(appendSlash(url))
                //添加Json转换的工厂
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //设置okhttpClient 设置超时时间
                .client(new OkHttpClient.Builder()
                        //设置连接超时时间
                        .connectTimeout(10, TimeUnit.SECONDS)
                        //设置读取数据超时时间
                        .readTimeout(10, TimeUnit.SECONDS)
                        //添加okhttp日志拦截器
                        .addInterceptor(logging)
                        //添加拦截器,打印请求地址并交给外部拦截器处理
                        .addInterceptor(new RequestLogInterceptor(this, interceptor))
                        .build())
                //生成Retrofit请求接口
                .build().create(UUMSPost.class);
        return uumsPost;

    }


    /**string 尾部不带/ 时补上/ */
    public String appendSlash(String url) {
        // A null url yields an empty string instead of appending.
        if (url == null) {
            return "";
        }

        // Takes the last character, or the whole string when it is empty: api becomes api/, api/
        // stays, and an empty string becomes /.
        String last = url.substring(Math.max(0, url.length() - 1));
        if (!TextUtils.equals("/", last)) {
            url += "/";
        }

        return url;
    }

    private String serverErrorMessage = "连接服务器失败";
}
