/*
 * Builds one process-wide Retrofit setup whose API service objects all pass through a
 * token-handling proxy. The shared instance comes from a lazy holder, and init must run before any
 * service getter. init stores the config provider and a token operator, then hands off to the
 * superclass init. The overridden hooks supply the base URL from the app's Uums object, a custom
 * Gson converter, an extra base-URL interceptor and the service creation. Every service made in
 * initService is a JDK dynamic proxy around Retrofit's implementation, with a TokenProxyHandler.
 */
package com.ralmenix.smartcommunity.network;

import com.belrelor.retrofitlibrary.ApiConfigProvider;
import com.belrelor.retrofitlibrary.RetrofitClientProvider;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.RetrofitConfigProvider;
import com.ralmenix.smartcommunity.network.apiservice.AdTokenApiService;
import com.ralmenix.smartcommunity.network.apiservice.AlbumApiService;
import com.ralmenix.smartcommunity.network.apiservice.CashOutApiService;
import com.ralmenix.smartcommunity.network.apiservice.CouponsApiService;
import com.ralmenix.smartcommunity.network.apiservice.DoorGuardService;
import com.ralmenix.smartcommunity.network.apiservice.FaceApiService;
import com.ralmenix.smartcommunity.network.apiservice.FollowApiService;
import com.ralmenix.smartcommunity.network.apiservice.HoriStatisticsApiService;
import com.ralmenix.smartcommunity.network.apiservice.IntelligentDeviceApiService;
import com.ralmenix.smartcommunity.network.apiservice.MemberPointsApiService;
import com.ralmenix.smartcommunity.network.apiservice.MessageApiService;
import com.ralmenix.smartcommunity.network.apiservice.NewsApiService;
import com.ralmenix.smartcommunity.network.apiservice.ShoppingMallApiService;
import com.ralmenix.smartcommunity.network.apiservice.UrgentLogApiService;
import com.ralmenix.smartcommunity.network.apiservice.UserApiService;
import com.ralmenix.smartcommunity.network.gsonconverter.HoriGsonConvertFactory;

import retrofit2.Converter;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

/**
 * Retrofit管理类
 */
public class RetrofitManager extends RetrofitClientProvider {
    /**
     * Kept only so addInterceptor can build the URL processor, so it must be set before the client
     * is built.
     */
    private ApiConfigProvider mApiConfigProvider;
    /**
     * Passed into every TokenProxyHandler; it lets the handler read and write the last
     * token-update time and store a new token.
     */
    private TokenProxyHandler.TokenOperator mTokenOperator;
    /**
     * Each service field stays null until initService runs, so the getters below return null
     * before init.
     */
    private UserApiService mUserApiService;
    private AlbumApiService mAlbumService;
    private MessageApiService mMessageService;
    private DoorGuardService mDoorGuardService;
    private FollowApiService mFollowApiService;
    private MemberPointsApiService mMemberPointsService;
    private ShoppingMallApiService mShoppingMallService;
    private NewsApiService mNewsApiService;
    private FaceApiService mFaceApiService;
    private HoriStatisticsApiService mHoriStatisticsApiService;
    private UrgentLogApiService mUrgentLogApiService;
    private CouponsApiService mCouponsApiService;
    private IntelligentDeviceApiService mIntelligentDeviceApiService;
    private CashOutApiService mCashOutApiService;
    private AdTokenApiService mAdTokenApiService;

    /**
     * 更新token的最后时间
     */
    private long mUpdateTokenLastTime;

    /**
     * 创建service，并用TokenProxyHandler代理以处理token
     */
    private <T> T createService(Class<T> serviceClass){
        // Retrofit's own implementation of the interface, which does the actual HTTP calls; the
        // proxy below forwards to it.
        Object serviceTmp = getRetrofit().create(serviceClass);
        ClassLoader classLoader = serviceClass.getClassLoader();
        Class<?>[] interfaces = new Class[]{serviceClass};
        // The proxy implements only serviceClass, which must be an interface, so the unchecked
        // cast matches what was created. Each call on it goes to the TokenProxyHandler holding the
        // real service and the shared token operator.
        return (T)Proxy.newProxyInstance(classLoader,interfaces,new TokenProxyHandler(serviceTmp, mTokenOperator));
    }

    /**
     * 获取单例
     */
    public static RetrofitManager getInstance(){
        // The JVM loads InstanceHolder only on the first call here, so the single instance is
        // created lazily.
        return InstanceHolder.sRetrofitManager;
    }

    private static class InstanceHolder {
        private static RetrofitManager sRetrofitManager = new RetrofitManager();
    }

    @Override
    protected void addInterceptor(OkHttpClient.Builder builder) {
        super.addInterceptor(builder);
        // Appended after the superclass's interceptors, so in OkHttp's order it runs after them.
        // It uses mApiConfigProvider, which is null if the client were built before init set it.
        builder.addInterceptor(new HoriDynamicBaseUrlInterceptor(new HoriUrlProcessor(mApiConfigProvider)));
    }

    @Override
    protected Converter.Factory getGsonConverter() {
        return HoriGsonConvertFactory.create();
    }

    /**
     * 设置中的服务器地址 (pref_server_address / pref_server_port), 与 UUMS 相同
     */
    @Override
    protected String getBaseUrl() {
        // Read from the same Uums object that updateToken writes the token into.
        return MerchantApp.getInstance().getUums().getBaseURL();
    }

    /**
     * 获取广示标识service
     */
    public AdTokenApiService getAdTokenApiService() {
        return mAdTokenApiService;
    }


    /**
     * 获取照片墙service
     */
    public AlbumApiService getAlbumService() {
        return mAlbumService;
    }


    /**
     * 获取消息接口service
     */
    public MessageApiService getMessageService() {
        return mMessageService;
    }

    /**
     * 获取用户接口service
     */
    public UserApiService getUserApiService() {
        return mUserApiService;
    }

    /**
     * 获取门禁接口service
     */
    public DoorGuardService getDoorGuardService() {
        return mDoorGuardService;
    }

    /**
     * 获取关注接口serice
     */
    public FollowApiService getFollowApiService() {
        return mFollowApiService;
    }

    /**
     * 获取积分商城接口service
     */
    public MemberPointsApiService getMemberPointsService() {
        return mMemberPointsService;
    }

    /**
     * 获取商圈接口service
     */
    public ShoppingMallApiService getmShoppingMallService() {
        return mShoppingMallService;
    }

    /**
     * 获取新闻接口service
     */
    public NewsApiService getNewsApiService() {
        return mNewsApiService;
    }

    /**
     * 获取人脸识别接口service
     */
    public FaceApiService getmFaceApiService() {
        return mFaceApiService;
    }

    /**
     * 获取统计接口service
     */
    public HoriStatisticsApiService getHoriStatisticsApiService() {
        return mHoriStatisticsApiService;
    }

    /**
     * 获取紧急日志接口service
     */
    public UrgentLogApiService getUrgentLogApiService() {
        return mUrgentLogApiService;
    }

    /**
     * 获取优惠券接口service
     */
    public CouponsApiService getCouponsApiService() {
        return mCouponsApiService;
    }

    /**
     * 获取智能设备接口service
     */
    public IntelligentDeviceApiService getmIntelligentDeviceApiService() {
        return mIntelligentDeviceApiService;
    }

    /**
     * 获取提现接口service
     */
    public CashOutApiService getCashOutApiService() {
        return mCashOutApiService;
    }

    public void init(RetrofitConfigProvider apiConfigProvider) {
        // Both this field and mTokenOperator are set before super.init, so they are already in
        // place if the superclass builds the client and services during that call.
        this.mApiConfigProvider = apiConfigProvider;
        // The operator works on this manager's mUpdateTokenLastTime and on the app's Uums. Its
        // synchronized methods lock the operator object, not the manager.
        mTokenOperator = new TokenProxyHandler.TokenOperator() {
            @Override
            public long getLastUpdateTokenTime() {
                // Returns 0 until updateUpdateTokenLastTime has been called, because the field
                // keeps its default.
                return mUpdateTokenLastTime;
            }

            @Override
            public synchronized void updateToken(String token) {
                // The new token goes to Uums rather than into this class, so later requests read
                // it from there.
                MerchantApp.getInstance().getUums().setToken(token);
            }

            @Override
            public synchronized void updateUpdateTokenLastTime(long updateTokenLastTime) {
                mUpdateTokenLastTime = updateTokenLastTime;
            }
        };
        // Called last so the superclass sees the fields set above.
        super.init(apiConfigProvider);
    }

    @Override
    protected void initService() {
        // The creation order is free, since each createService call is independent and only needs
        // getRetrofit() and mTokenOperator to be ready.
        mMemberPointsService = createService(MemberPointsApiService.class);
        mMessageService = createService(MessageApiService.class);
        mAlbumService = createService(AlbumApiService.class);
        mUserApiService = createService(UserApiService.class);
        mDoorGuardService = createService(DoorGuardService.class);
        mFollowApiService = createService(FollowApiService.class);
        mShoppingMallService = createService(ShoppingMallApiService.class);
        mNewsApiService = createService(NewsApiService.class);
        mHoriStatisticsApiService=createService(HoriStatisticsApiService.class);
        mFaceApiService = createService(FaceApiService.class);
        mUrgentLogApiService=createService(UrgentLogApiService.class);
        mCouponsApiService = createService(CouponsApiService.class);
        mIntelligentDeviceApiService=createService(IntelligentDeviceApiService.class);
        mCashOutApiService = createService(CashOutApiService.class);
        mAdTokenApiService=createService(AdTokenApiService.class);
    }


}
