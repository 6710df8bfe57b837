/*
 * Records usage events (channel, navigation and phone clicks, ad clicks, shares, topic visits,
 * detail-page dwell time, crashes) as rows in local DAO stores, then uploads each store as one
 * batch request to a statistics endpoint. One process-wide instance is used, and init must run
 * first because it stores the context and creates the statisticsApiService that most uploads call.
 * uploadStatisticsDatas2 dispatches every batch upload in turn, and each server reply goes to a
 * subscriber or continuation object that receives this instance. The detail-page timer fields are
 * shared by markStartTime, incrementRemainTime and recordDetailRemainTime, which must be called in
 * that order for one page visit.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.HoriStatisticsApiService;
import com.ralmenix.smartcommunity.network.request.AddMessageInfoPvRecordReq;
import com.ralmenix.smartcommunity.network.request.AddMessageInfoPvRecordReq.AddMessageInfoPvRecordReqBean;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.util.ApiCaller;
import com.ralmenix.smartcommunity.util.ApiClient;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.network.ApiClientFactory;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.post.AdvertAccessStatisticsRequest;
import com.ralmenix.smartcommunity.uums.post.BaseStatisticsRequest;
import com.ralmenix.smartcommunity.uums.post.RequestBaseBody;
import com.ralmenix.smartcommunity.uums.post.UUMSPost;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress.QueryBindAddressInfoListUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.statisticalsdk.CrashHandler;
import com.ralmenix.statisticalsdk.bean.AccessCommunityTopicDetail.AccessCommunityTopicDetailBean;
import com.ralmenix.statisticalsdk.bean.AccessDetailRemainTimeOrLoad.AccessDetailRemainTimeOrLoadBean;
import com.ralmenix.statisticalsdk.bean.AccessShareStatistics.AccessShareStatisticsBean;
import com.ralmenix.statisticalsdk.bean.AdvAccessStatisticsBean;
import com.ralmenix.statisticalsdk.bean.AppStartReportRequest;
import com.ralmenix.statisticalsdk.bean.ClickPhoneRequest;
import com.ralmenix.statisticalsdk.bean.ClickPhoneRequest.ClickPhoneBean;
import com.ralmenix.statisticalsdk.bean.CrashBean;
import com.ralmenix.statisticalsdk.bean.LxjChannelClickReportServletRequest;
import com.ralmenix.statisticalsdk.bean.LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean;
import com.ralmenix.statisticalsdk.bean.NavigationClickReportRequest;
import com.ralmenix.statisticalsdk.bean.NavigationClickReportRequest.NavigationClickReportBean;
import com.ralmenix.statisticalsdk.bean.SystemInfoBean;
import com.ralmenix.statisticalsdk.db.dao.AccessCommunityTopicDetailDAO;
import com.ralmenix.statisticalsdk.db.dao.AccessDetailRemainTimeOrLoadDAO;
import com.ralmenix.statisticalsdk.db.dao.AccessShareDao;
import com.ralmenix.statisticalsdk.db.dao.AdvAccessDao;
import com.ralmenix.statisticalsdk.db.dao.ClickPhoneDao;
import com.ralmenix.statisticalsdk.db.dao.CrashDao;
import com.ralmenix.statisticalsdk.db.dao.DaoManager;
import com.ralmenix.statisticalsdk.db.dao.LxjChannelClickReportDao;
import com.ralmenix.statisticalsdk.db.dao.NavigationClickReportDao;
import com.ralmenix.statisticalsdk.util.DeviceInfoUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据记录与上报
 */
public class StatisticsUploader {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    static final String TAG = "Z";

    @Deprecated
    public static final String TYPE_SHARE = "2";

    @Deprecated
    public static final String TYPE_CLICK = "3";

    @Deprecated
    public static final String TYPE_EXPOSE = "4";

    public static final String TYPE_VIEW = "1";

    /**
     * The two operate types tell apart the pair of rows written by recordDetailRemainTime: the
     * VIEW row carries elapsed seconds and the CLICK row carries the remainTime counter.
     */
    public static final String OPERATE_TYPE_CLICK = "2";

    public static final String OPERATE_TYPE_VIEW = "1";

    @Deprecated
    public static final String CODE_ONE = "1";
    @Deprecated
    public static final String CODE_TWO = "2";
    @Deprecated
    public static final String CODE_THREE = "3";
    @Deprecated
    public static final String CODE_FOUR = "4";
    @Deprecated
    public static final String CODE_FIVE = "5";
    @Deprecated
    public static final String CODE_SIX = "6";
    public static final String CODE_SEVEN = "7";
    public static final String CODE_EIGHT = "8";
    public static final String CODE_NINE = "9";
    public static final String CODE_TEN = "10";
    public static final String CODE_ELEVEN = "11";

    public static final String CHANNEL_ONE = "1";
    @Deprecated
    public static final String CHANNEL_TWO = "2";

    public static final String NAV_ONE = "1";
    public static final String NAV_TWO = "2";
    public static final String NAV_THREE = "3";
    public static final String NAV_FOUR = "4";
    public static final String NAV_FIVE = "5";

    // 分享渠道
    public static final String SHARE_ONE = "1"; // 其他
    public static final String SHARE_TWO = "2"; // 微信
    public static final String SHARE_THREE = "3"; // 朋友圈
    public static final String SHARE_FOUR = "4"; // QQ

    /**
     * These values select the cases of uploadByType: 1 uploads topic access rows, 2 detail
     * remain-time rows, 3 share rows.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    private final int priorityOne = LEVEL_ONE;
    private final int priorityTwo = LEVEL_TWO;
    private final int priorityThree = LEVEL_THREE;

    /**
     * Application context stored by init, so the long-lived singleton does not keep an Activity
     * alive; it is null until init runs.
     */
    private Context context;
    /**
     * Set true at the end of uploadStatisticsDatas2 or through setUploaded, and read back by
     * isUploaded.
     */
    private boolean uploaded = false;

    /**
     * Uses the holder idiom: InstanceHolder is loaded on the first call, and class initialization
     * runs once, so every caller gets the same instance without explicit locking.
     */
    public static StatisticsUploader getInstance() {
        return InstanceHolder.instance;
    }

    private StatisticsUploader() {
    }

    private static class InstanceHolder {
        private static StatisticsUploader instance = new StatisticsUploader();
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Must run before any record or upload method, since they need the initialized DaoManager and
     * the statisticsApiService assigned here; calling them first would dereference a null service.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        DaoManager.instance.init(this.context);
        CrashHandler.getInstance().init(this.context);
        statisticsApiService = RetrofitManager.getInstance().getHoriStatisticsApiService();
    }

    /**
     * 上报终端信息
     */
    private void uploadTerminalServlet(SystemInfoBean bean, String deviceType, String deviceId) {
        MerchantApp.getInstance().getUums()
                .terminalServlet(bean.getBrand(), bean.getModel(),
                        bean.getSystem(), bean.getDistinguishability(),
                        bean.getOperator(), bean.getNetworkingWay(),
                        bean.getVersion(), bean.getChannel(), bean.getIMEI(),
                        bean.getIMSI(), bean.getUserAccount(), bean.getOrganizationSeq(),
                        deviceType, deviceId)
                .onSuccess(new TerminalServletContinuation(this));
    }

    /**
     * setAccountInfo runs before getSystemInfo, and the resulting bean supplies the user account
     * and organization sequence sent with the terminal data. deviceType comes from the "giuid"
     * preference, defaulting to an empty string, and deviceId is the account or token from
     * getUserAccount.
     */
    public void uploadAnalysisData(Context context) {
        DebugLog.verbose(TAG, "上传获取终端分析数据");
        final String seq = getOrganizationSeq();
        DeviceInfoUtil.setAccountInfo(UUMS.getManageAccount(), seq);
        SystemInfoBean systemInfoBean = DeviceInfoUtil.getSystemInfo(context);
        String deviceType = PreferenceUtil.getString(context, "giuid", "");
        String deviceId = getUserAccount();
        uploadTerminalServlet(systemInfoBean, deviceType, deviceId);
    }

    /**
     * Starts a full batch upload. From Android 6.0 the terminal upload runs only when
     * READ_PHONE_STATE has been granted at runtime; on older versions it always runs. All other
     * uploads run regardless of that permission.
     */
    public void uploadStatisticsDatas2(Context context) {
        DebugLog.verbose(TAG, "-- uploadStatisticsDatas() --");
        // 6.0 及以上需要运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.error(TAG, "android.permission.READ_PHONE_STATE权限错误，取消终端信息上传");
        } else {
            DebugLog.verbose(TAG, "android.permission.READ_PHONE_STATE权限正确，上传终端信息");
            uploadAnalysisData(context);
        }

        uploadCrashInfo2();
        uploadAdvertStatistics();
        // Each call handles one access table, so an empty table or failed request for one level
        // does not stop the other two.
        uploadByType(LEVEL_ONE);
        uploadByType(LEVEL_TWO);
        uploadByType(LEVEL_THREE);
        uploadChannelClick();
        uploadNavigationClick();
        uploadClickPhone();
        // Set as soon as the requests are dispatched, not when the server confirms them, because
        // every upload above is asynchronous.
        uploaded = true;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * Page-entry time in whole seconds since the epoch, set by markStartTime and zeroed by
     * resetTimer.
     */
    private long startTime;

    /**
     * Counter that starts at 1 in markStartTime and grows by one on each incrementRemainTime;
     * recordDetailRemainTime stores it in the CLICK row.
     */
    private long remainTime;

    public void markStartTime() {
        resetTimer();
        startTime = System.currentTimeMillis() / 1000;
        remainTime = 1;
    }

    private void resetTimer() {
        startTime = 0;
        remainTime = 0;
    }

    /**
     * reportAppStart returns early once this is true. It is package-private, and the subscriber
     * created in reportAppStart receives this instance.
     */
    boolean appStartReported = false;

    private HoriStatisticsApiService statisticsApiService;

    /**
     * 上报启动信息
     */
    public void reportAppStart() {

        if (appStartReported) {
            DebugLog.warn(TAG, "APP启动页埋点已成功上报");
            return;
        }

        DebugLog.verbose(TAG, "APP启动页埋点上报");
        String machineInfo = DeviceInfoUtil.getMachineInfo(context);
        String deviceId = DeviceUtils.getSafeDeviceId(context);
        // Falls back to the device id for guests or when no account is available. For example,
        // when the user is logged out, userAccount is null, so deviceId fills both identifier
        // fields of the request.
        String userAccount = LoginSession.isLoggedIn() ? LoginSession.currentUser.getUserAccount() : null;
        String accountOrDeviceId = (LoginSession.isGuestUser() || TextUtils.isEmpty(userAccount)) ?
                deviceId : userAccount;

        AppStartReportRequest request = new AppStartReportRequest(machineInfo, accountOrDeviceId, deviceId);
        // io_main sends the request on a background scheduler and delivers the result to
        // AppStartReportSubscriber on the main thread.
        statisticsApiService.appStartReport(RequestModel.create(request))
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new AppStartReportSubscriber(this));
    }


    /**
     * 记录频道点击
     *
     * @param channel
     * @return 是否写入成功
     */
    public boolean existsChannelClick(@NonNull String channel) {
        // Stores one click row for the channel and returns true when the insert reports at least
        // one affected row; nothing is sent until uploadChannelClick.
        LxjChannelClickReportServletBean bean = new LxjChannelClickReportServletBean(channel);
        return LxjChannelClickReportDao.getInstance().insertLxjChannelClickReport(bean) >= 1;
    }

    /**
     * 记录导航点击
     *
     * @param code
     * @return 是否写入成功
     */
    public boolean existsNavigationClick(@NonNull String code) {
        // Same pattern as the channel click: one stored row, and true when the insert result is 1
        // or more.
        NavigationClickReportBean bean = new NavigationClickReportBean(code);
        return NavigationClickReportDao.getInstance().insertNavigationClickReport(bean) >= 1;
    }

    /**
     * 记录便民电话拨打
     *
     * @param phone
     * @param phoneType
     * @return 是否写入成功
     */
    public boolean recordPhoneClick(@NonNull String phone, @NonNull String phoneType) {
        ClickPhoneBean bean = new ClickPhoneBean();
        // The code field is filled with the current organization sequence, and the user account
        // comes from the UUMS manage account.
        bean.setCode(LoginSession.getCurrentOrganizationSeq());
        bean.setUserAccount(UUMS.getManageAccount());
        bean.setPhoneNum(phone);
        bean.setPhoneType(phoneType);
        return ClickPhoneDao.getInstance().insertOne(bean) >= 1;
    }

    /**
     * 上传便民电话拨打记录
     */
    public void uploadClickPhone() {
        // Reads every stored phone-click row and sends them together in one request; an empty
        // store sends nothing.
        List<ClickPhoneRequest.ClickPhoneBean> list = ClickPhoneDao.getInstance().queryAll();
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(TAG, "便民电话拨打记录为空，终止上传");
            return;
        }
        ClickPhoneRequest request = new ClickPhoneRequest();
        request.setListStr(list);
        RequestModel requestModel = RequestModel.create(request);
        statisticsApiService.clickPhone(requestModel)
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new ClickPhoneReportSubscriber(this));
    }

    /**
     * 上传崩溃信息
     */
    public void uploadCrashInfo2() {
        DebugLog.verbose(TAG, "-- uploadCrashInfo()111 --");
        CrashDao dao = CrashDao.getInstance();
        // Counts the rows first so that the common case with no crashes returns without loading
        // the list. A positive count followed by a null or empty list is logged as an error.
        final int crashCount = dao.count("CrashRecord");// 查询数据数量
        if (crashCount <= 0) {
            DebugLog.verbose(TAG, "没有报错记录");
            return;
        }
        DebugLog.verbose(TAG, "报错记录=" + crashCount);
        final List<CrashBean> crashDatas =  dao.queryAll("CrashRecord");
        if (crashDatas == null || crashDatas.isEmpty()) {
            DebugLog.error(TAG, "获取CrashRecord列表失败");
            return;
        }

        DebugLog.verbose(TAG, "-- uploadCrashInfo()222 --");
        // The DAO is passed to CrashReportContinuation, so it can act on the same crash store once
        // the upload succeeds.
        MerchantApp.getInstance().getUums().appCrashStatistical(crashDatas).onSuccess(new CrashReportContinuation(this, dao));
    }

    /**
     * 频道点击记录上传
     */
    public void uploadChannelClick() {
        // All stored channel clicks go out in one request, and the reply goes to
        // ChannelClickReportSubscriber.
        List<LxjChannelClickReportServletBean> list = LxjChannelClickReportDao.getInstance().queryAll();
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(TAG, "频道点击记录为空，终止上传");
            return;
        }
        LxjChannelClickReportServletRequest request = new LxjChannelClickReportServletRequest();
        request.setList(list);
        RequestModel requestModel = RequestModel.create(request);
        statisticsApiService.lxjChannelClickReportServlet(requestModel)
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new ChannelClickReportSubscriber(this));
    }

    /**
     * 导航点击记录上传
     */
    public void uploadNavigationClick() {
        // All stored navigation clicks go out in one request, and the reply goes to
        // NavigationReportSubscriber.
        List<NavigationClickReportBean> list = NavigationClickReportDao.getInstance().queryAll();
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(TAG, "导航点击记录为空，终止上传");
            return;
        }
        NavigationClickReportRequest request = new NavigationClickReportRequest();
        request.setList(list);
        RequestModel requestModel = RequestModel.create(request);
        statisticsApiService.navigationClickReportServlet(requestModel)
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new NavigationReportSubscriber(this));
    }

    /**
     * 上传广告数据
     */
    private void uploadAdvertStatistics() {
        // Unlike the other uploads, ad rows go through a Post client built from the UUMS server
        // base for "/ctmsApi". The call is queued through ApiCaller, and the reply is handled by
        // BigDataAdCallback.
        List<AdvAccessStatisticsBean> beans = AdvAccessDao.getInstance().queryAll();
        if (InputValidator.isEmpty(beans)) {
            DebugLog.verbose(TAG, "没有广告记录，无须上传");
            return;
        }
        RequestBaseBody body =
                new AdvertAccessStatisticsRequest(beans);
        String base = MerchantApp.getInstance().getUums().getServerBaseUrl("/ctmsApi");
        UUMSPost api = ApiClient.getInstance()
                .createPost(base, null)
                .create(UUMSPost.class);
        new ApiCaller<>(api.advertAccessStatisticsServlet(body.createBody())).enqueue(new BigDataAdCallback(this), false);
    }

    /**
     * 上传数据-社区圈、服务圈
     */
    @Deprecated
    private void uploadTopicAndShareStatistics() {
        // Sends all three access tables at once instead of one at a time. All three requests are
        // built up front, but only those whose tables have rows are added to the list for zip.
        String baseUrl = MerchantApp.getInstance().getUums().getServerBaseUrl("/horiBigData");
        List beans1 = AccessCommunityTopicDetailDAO.getInstance().queryAll();
        List beans2 = AccessDetailRemainTimeOrLoadDAO.getInstance().queryAll();
        List beans3 = AccessShareDao.getInstance().queryAll();
        RequestBaseBody body1 = new BaseStatisticsRequest<>(beans1);
        RequestBaseBody body2 = new BaseStatisticsRequest<>(beans2);
        RequestBaseBody body3 = new BaseStatisticsRequest<>(beans3);

        Observable<ResponseJson> o1 =
                ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessCommunityTopicDetailServlet(body1.createBody());
        Observable<ResponseJson> o2 =
                ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessDetailRemainTimeOrLoadServlet(body2.createBody());
        Observable<ResponseJson> o3 =
                ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessShareStatisticsServlet(body3.createBody());
        List<Observable<ResponseJson>> list = new ArrayList<>();

        if (InputValidator.isEmpty(beans1)) {
            DebugLog.error(TAG, "accessCommunityTopicDetail为空");
        } else {
            list.add(o1);
        }
        if (InputValidator.isEmpty(beans2)) {
            DebugLog.error(TAG, "accessDetailRemainTimeOrLoad为空");
        } else {
            list.add(o2);
        }
        if (InputValidator.isEmpty(beans3)) {
            DebugLog.error(TAG, "accessShareStatistics为空");
        } else {
            list.add(o3);
        }
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(TAG, "access 统计数据全为空，上传终止");
            return;
        }
        // zip emits one combined result only after every listed request has emitted, and
        // ResponseCodeMapper receives that list. An error from any one request goes to
        // UploadErrorConsumer, and the io scheduler keeps the network calls off the calling
        // thread.
        Observable.zip(list, new ResponseCodeMapper(this, list))
                .subscribeOn(Schedulers.io())
                .subscribe(new UploadResultConsumer(this), new UploadErrorConsumer(this));

    }

    /**
     * 按类型上传统计数据
     *
     * @param code
     */
    private void uploadByType(int code) {
        // The code picks both the DAO to read and the endpoint to call. A code other than the
        // three LEVEL values leaves beans, body and o null.
        String baseUrl = MerchantApp.getInstance().getUums().getServerBaseUrl("/horiBigData");
        RequestBaseBody body = null;
        Observable<ResponseJson> o = null;
        List beans = null;
        switch (code) {
            case LEVEL_ONE:
                beans = AccessCommunityTopicDetailDAO.getInstance().queryAll();
                body = new BaseStatisticsRequest<>(beans);
                o = ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessCommunityTopicDetailServlet(body.createBody());
                break;
            case LEVEL_TWO:
                beans = AccessDetailRemainTimeOrLoadDAO.getInstance().queryAll();
                body = new BaseStatisticsRequest<>(beans);
                o = ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessDetailRemainTimeOrLoadServlet(body.createBody());
                break;
            case LEVEL_THREE:
                beans = AccessShareDao.getInstance().queryAll();
                body = new BaseStatisticsRequest<>(beans);
                o = ApiClientFactory.getInstance()
                        .createApi(baseUrl, null)
                        .accessShareStatisticsServlet(body.createBody());
                break;
        }
        if (InputValidator.isEmpty(beans)) {
            return;
        }

        // With no observeOn, the consumers run on the io thread. The success consumer is given the
        // code, so it can tell which of the three tables the reply belongs to.
        if (o != null) {
            o.subscribeOn(Schedulers.io())
                    .subscribe(new AccessStatisticsSuccessConsumer(this, code), new AccessStatisticsErrorConsumer(this));
        }
    }

    /**
     * 记录广告点击
     *
     * @param type    广告类型
     * @param advId   广告Id
     * @param advName 广告名称
     */
    public void recordAdvertClick(Context context, String type, String advId, String advName) {
        // All three ad fields are required. A click with any empty field is logged and dropped, so
        // no incomplete row is stored.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(advId) || TextUtils.isEmpty(advName)) {
            DebugLog.error(TAG, "传入数据有空，取消广告点击数统计");
            return;
        }
        QueryBindAddressInfoListUnit current = LoginSession.currentAddress;
        if (current == null || TextUtils.isEmpty(current.getOrganizationSeq())) {
            DebugLog.error(TAG, "获取小区序列号为空，取消广告点击数统计");
            return;
        }
        final String organizationSeq = LoginSession.currentAddress.getOrganizationSeq();
        // The creation time is stored when the click happens, not when it is uploaded, so delayed
        // batches keep the real click time.
        String createTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        AdvAccessStatisticsBean bean = new AdvAccessStatisticsBean(type, organizationSeq, advId, advName, createTime);
        AdvAccessDao.getInstance().insertOne(bean);
    }

    /**
     * 记录分享统计数据
     *
     * @param model 分享对象，服务接口返回类
     * @param media 分享方式
     */
    public void recordShare(Context context, ActivityShareModel model, SHARE_MEDIA media) {
        // Only models whose getIshoriBigData returns 1 are recorded.
        if (model == null) {
            return;
        }
        if (1 != model.getIshoriBigData()) {
            DebugLog.error(TAG, "非大数据统计数据，无须统计");
            return;
        }
        AccessShareStatisticsBean accessShareStatisticsBean = new AccessShareStatisticsBean();
        accessShareStatisticsBean.setUserAccount(getUserAccount());
        accessShareStatisticsBean.setType(String.valueOf(model.getType()));

        String shareType = "";
        // Maps the share media to a channel code: QQ gives "4", WEIXIN gives "2", WEIXIN_CIRCLE
        // gives "3", and any other value, including null, gives "1".
        if (media == SHARE_MEDIA.QQ) {
            shareType = SHARE_FOUR;
        } else if (media == SHARE_MEDIA.WEIXIN) {
            shareType = SHARE_TWO;
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareType = SHARE_THREE;
        } else {
            shareType = SHARE_ONE;
        }
        accessShareStatisticsBean.setShareType(shareType);

        accessShareStatisticsBean.setId(model.getId());
        accessShareStatisticsBean.setName(model.getTitle());
        accessShareStatisticsBean.setOrganizationSeq(getOrganizationSeq());
        accessShareStatisticsBean.setCreateTime(DateUtil.getCurrentTime(null));

        AccessShareDao.getInstance().insertOne(accessShareStatisticsBean);
    }

    /**
     * Returns an empty string when there is no current address or its sequence is empty, so
     * callers never receive null from here.
     */
    private String getOrganizationSeq() {
        String organizationSeq = "";

        QueryBindAddressInfoListUnit ad = LoginSession.currentAddress;
        if (ad != null && !TextUtils.isEmpty(ad.getOrganizationSeq())) {
            organizationSeq = LoginSession.currentAddress.getOrganizationSeq();
        }
        return organizationSeq;
    }

    /**
     * A signed-in, non-guest account with a non-empty name is used as the identity; otherwise the
     * UUMS token stands in.
     */
    private String getUserAccount() {
        if (!LoginSession.isGuestUser() && !TextUtils.isEmpty(LoginSession.currentUser.getUserAccount())) {
            return LoginSession.currentUser.getUserAccount();
        }
        return MerchantApp.getInstance().getUums().getToken();
    }

    /**
     * 记录社区话题访问信息
     *
     * @param type
     * @param channelType
     * @param communityId   小区Id
     * @param communityName 小区name
     */
    public void recordCommunityTopicAccess(String type, String channelType, String communityId, String communityName) {
        // Every field of the row is filled before the insert; the topic id and name are stored as
        // empty strings.
        AccessCommunityTopicDetailBean bean = new AccessCommunityTopicDetailBean();
        bean.setUserAccount(getUserAccount());
        bean.setType(type);
        bean.setChannelType(channelType);
        bean.setCommunityId(communityId);
        bean.setCommunityName(communityName);
        bean.setOrganizationSeq(getOrganizationSeq());
        bean.setCreateTime(DateUtil.getCurrentTime(null));
        bean.setTopicId("");
        bean.setTopicName("");

        AccessCommunityTopicDetailDAO.getInstance().insert(bean);
    }

    /**
     * 记录详情页停留时长及计数
     */
    public void recordDetailRemainTime(String channelType, String id, String name) {
        // Precondition: markStartTime has been called since the last reset. Otherwise startTime is
        // 0, and rt becomes the full current epoch seconds.
        String userAccount = getUserAccount();
        String organizationSeq = getOrganizationSeq();

        // 这次浏览时长
        long currentTimeMillis = System.currentTimeMillis() / 1000;// 以秒为单位
        // Whole seconds spent on the page. For example, markStartTime at 1000 and this call at
        // 1045 give rt = 45.
        long rt = currentTimeMillis - startTime;

        AccessDetailRemainTimeOrLoadBean bean1 = new AccessDetailRemainTimeOrLoadBean();
        bean1.setUserAccount(userAccount);
        bean1.setType(channelType);
        bean1.setOperateType(OPERATE_TYPE_VIEW);
        bean1.setId(id);
        bean1.setName(name);
        bean1.setOrganizationSeq(organizationSeq);
        bean1.setCreateTime(DateUtil.getCurrentTime(null));
        bean1.setRemainTime(String.valueOf(rt));
        AccessDetailRemainTimeOrLoadDAO.getInstance().insert(bean1);

        AccessDetailRemainTimeOrLoadBean bean2 = new AccessDetailRemainTimeOrLoadBean();
        bean2.setUserAccount(userAccount);
        bean2.setType(channelType);
        bean2.setOperateType(OPERATE_TYPE_CLICK);
        bean2.setId(id);
        bean2.setName(name);
        bean2.setOrganizationSeq(organizationSeq);
        bean2.setCreateTime(DateUtil.getCurrentTime(null));
        // For example, markStartTime sets the counter to 1, and two incrementRemainTime calls
        // bring it to 3, which is stored here as "3".
        bean2.setRemainTime(String.valueOf(remainTime));
        AccessDetailRemainTimeOrLoadDAO.getInstance().insert(bean2);

        // Zeroes both timer fields, so the next page visit cannot reuse this page's start time or
        // count.
        resetTimer();
    }

    /**
     * Adds one to the counter started by markStartTime; it has no effect on the elapsed-seconds
     * value.
     */
    public void incrementRemainTime() {
        this.remainTime += 1;
    }

    /**
     * 清除临时数据库里的统计数据
     */
    public void clearStatisticsData() {
        // Calls one method on each of the eight statistics DAOs used by the record and upload
        // methods; the method differs by DAO (release, reset or clearContext).
        LxjChannelClickReportDao.getInstance().release();
        NavigationClickReportDao.getInstance().release();
        ClickPhoneDao.getInstance().reset();
        AccessDetailRemainTimeOrLoadDAO.getInstance().clearContext();
        AccessShareDao.getInstance().reset();
        AccessCommunityTopicDetailDAO.getInstance().clearContext();
        AdvAccessDao.getInstance().reset();
        CrashDao.getInstance().clearContext();
    }

    /**
     * 消息浏览数
     */
    public void recordMessagePv(String messageInfoId) {
        // Unlike the other record methods, this one stores nothing locally. It sends a single
        // message view, with type 1, straight to the server, and skips the call when the id is
        // empty.
        if (TextUtils.isEmpty(messageInfoId)) {
            DebugLog.error(TAG, "messageId == null，取消发送接口");
            return;
        }
        List<AddMessageInfoPvRecordReqBean> list = new ArrayList<>();
        AddMessageInfoPvRecordReqBean bean = new AddMessageInfoPvRecordReqBean();
        bean.setMessageInfoId(messageInfoId);
        bean.setType(1);
        list.add(bean);
        AddMessageInfoPvRecordReq request = new AddMessageInfoPvRecordReq();
        request.setList(list);
        statisticsApiService.addMessageInfoPvRecord(RequestModel.create(request))
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new MessageInfoPvRecordSubscriber(this));
    }

}
