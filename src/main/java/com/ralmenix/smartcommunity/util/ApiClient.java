/*
 * Builds Retrofit clients, starts file uploads and reports errors to the UI through EventBus.
 * createPost gives each caller a new Retrofit over a new OkHttpClient with 10-second connect and
 * read timeouts and the shared gson converter. uploadImage and uploadFile are static one-shot
 * uploads whose outcome arrives later on callback and listener objects. The single instance from
 * getInstance holds the default error text that postErrorMessage falls back to.
 */
package com.ralmenix.smartcommunity.util;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.uums.post.UUMSPost;

import retrofit2.Retrofit;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

    /**
     * Shared by createPost and uploadImage; Date fields are read and written as text in the
     * pattern year-month-day hour:minute:second, with hours 0 to 23.
     */
    static final Gson gson;
    /**
     * Package-visible so that ImageUploadCallback logs under the same tag.
     */
    static final String TAG = "Ka";

    /**
     * Fallback text for postErrorMessage when the caller passes null or empty text.
     */
    private String errorMessage = "连接服务器失败";

    /**
     * Listener for uploads started by uploadFile; it ignores start and progress events and logs
     * only the final result.
     */
    public static class UploadResultLogger implements FileUploader.UploadListener {

        @Override
        public void onStart(String filePath, int transferredBytes) {

        }

        @Override
        public void onProgress(String filePath, int progress) {

        }

        @Override
        public synchronized void onResult(String filePath, int result, String tip) {
            DebugLog.debug(TAG, "fileKey=" + filePath + "\nresponseCode=" + result + "\nmessage=" + tip);
            if (result == 1) {
                DebugLog.verbose(TAG, "=======上传图片成功=======" + tip);
            } else {
                DebugLog.error(TAG, "上传失败：" + tip);
            }
        }
    }

    /**
     * Hook that createPost hands to DelegatingInterceptor together with this client; it gets the
     * OkHttp chain and returns the response to use.
     */
    public interface ResponseInterceptor {
        Response intercept(Interceptor.Chain chain);
    }

    private static ApiClient instance;

    private ApiClient() {

    }

    /**
     * synchronized so two threads calling at the same time cannot each build an instance.
     */
    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    static {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    /**
     * Application interceptors run in the order they are added, so the BASIC logger sees each
     * request before DelegatingInterceptor does. No client or settings are shared between calls.
     */
    public Retrofit createPost(String baseUrl, final ResponseInterceptor interceptor) {
        DebugLog.verbose(TAG, "--  creatPost()  --");
        DebugLog.verbose(TAG, "请求网址：" + baseUrl);
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        // Retrofit rejects a base URL whose path does not end in '/', so the URL is normalized
        // first; a null URL becomes the empty string.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(addTrailingSlash(baseUrl))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .client(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .addInterceptor(new DelegatingInterceptor(this, interceptor))
                        .build())
                .build();
        return retrofit;
    }

    /**
     * Runs asynchronously: it returns once the call is enqueued, and the outcome arrives on
     * ImageUploadCallback. A null file is rejected before any network work starts.
     */
    public static void uploadImage(File file){
        if (file == null) {
            throw new IllegalArgumentException("file == null");
        }
        final String uploadUrl = addTrailingSlash(MerchantApp.getInstance().getImageUploadUrl());
        DebugLog.verbose(TAG, "上传网址：" + uploadUrl + "\n上传文件路径：" + file.getAbsolutePath());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field name is the full path and the filename is the bare name, so /sdcard/a.jpg
        // gives field /sdcard/a.jpg and filename a.jpg.
        final MultipartBody.Part part = MultipartBody.Part.createFormData(file.getAbsolutePath(),
                file.getName(), requestBody);

        // Retrofit asks converter factories in the order they were added, so
        // ProgressConverterFactory gets the first chance at each type and Gson handles the rest.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(uploadUrl)
                .addConverterFactory(new ProgressConverterFactory(requestBody, new UploadProgressLogger()))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .client(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor())
                        .build())
                .build();

        retrofit.create(UUMSPost.class)
                .uploadSingleFile(part)
                .enqueue(new ImageUploadCallback());
    }

    /**
     * Uploads through FileUploader rather than Retrofit and passes the absolute path as both of
     * the first two arguments. The URL is not run through addTrailingSlash, and a null file throws
     * NullPointerException.
     */
    public static void uploadFile(File file){
        FileUploader uploader = new FileUploader();
        uploader.setListener(new UploadResultLogger());

        uploader.upload(file.getAbsolutePath(), file.getAbsolutePath(),
                MerchantApp.getInstance().getImageUploadUrl(), null);
    }

    /**
     * Posts a MessageException on the default EventBus carrying message, or errorMessage when
     * message is null or empty.
     */
    public void postErrorMessage(String message) {
        String tipMessage = errorMessage;
        if (!TextUtils.isEmpty(message)) {
            tipMessage = message;
        }
        EventBus.getDefault().post(new ModelHolders.MessageException(tipMessage));
    }

    /**
     * Appends '/' only when it is missing, so abc becomes abc/ and abc/ is returned unchanged.
     */
    private static String addTrailingSlash(String url) {
        if (url == null) {
            return "";
        }
        if (!url.endsWith("/")){
            return url + "/";
        }
        return url;
    }
}
