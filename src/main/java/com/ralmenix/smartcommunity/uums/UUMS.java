/*
 * Each public endpoint method names a servlet path, a response type and its parameters. Flat
 * string parameters go through query and structured bodies through queryBody; both end in
 * queryJson, which runs querySync on a Bolts background thread and returns a Task. querySync picks
 * the host from the first path segment via getServerBaseUrl and POSTs through HttpTask. When the
 * server answers with a token-timeout result, it refreshes the token once and resends. Failures
 * surface as faulted tasks, which REQUEST_FAILED_CONTINUATION or getNewContinuation turn into
 * EventBus error events.
 */
package com.ralmenix.smartcommunity.uums;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralmenix.smartcommunity.AppConfig;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.AccreditRecordBean;
import com.ralmenix.smartcommunity.model.bean.AddComplaintBillBean;
import com.ralmenix.smartcommunity.model.bean.AddRepairBillBean;
import com.ralmenix.smartcommunity.model.bean.CallStateBean;
import com.ralmenix.smartcommunity.model.bean.CrashPostBean;
import com.ralmenix.smartcommunity.model.bean.DistributeSubAccountHouseUnit;
import com.ralmenix.smartcommunity.model.bean.EditComplaintBillBean;
import com.ralmenix.smartcommunity.model.bean.EntryRecordBean;
import com.ralmenix.smartcommunity.model.bean.EvaluateBean;
import com.ralmenix.smartcommunity.model.bean.FamilyMachineBean;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.model.bean.InvitationLinkBean;
import com.ralmenix.smartcommunity.model.bean.InviteVisitorBean;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthorDetail;
import com.ralmenix.smartcommunity.model.bean.MultiSubAccounts;
import com.ralmenix.smartcommunity.model.bean.NFCCardInfo;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.model.bean.PSTNDelBean;
import com.ralmenix.smartcommunity.model.bean.PageTwoBean;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.model.bean.SendAdviceData;
import com.ralmenix.smartcommunity.model.bean.SourceAdvsBean;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.model.bean.StAdSourceList;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;
import com.ralmenix.smartcommunity.model.bean.ThirdAdsConfigBean;
import com.ralmenix.smartcommunity.model.bean.UserInformationBean;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.model.bean.VoiceEnKeyBean;
import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.pay.model.PayStatusBean;
import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;
import com.ralmenix.smartcommunity.ui.coupon.bean.SearchCommodityListBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.AllConfigsResponseJson;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;
import com.ralmenix.smartcommunity.uums.response.CommodityResponse;
import com.ralmenix.smartcommunity.uums.response.CreateBillOrderRespones;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.FindCooperationCityUnit;
import com.ralmenix.smartcommunity.uums.response.FriendShareResponse;
import com.ralmenix.smartcommunity.uums.response.GetAllCommunitysRsp;
import com.ralmenix.smartcommunity.uums.response.GetHotCommonitysRsp;
import com.ralmenix.smartcommunity.uums.response.GetLatestSoftwareVersionResponseJson;
import com.ralmenix.smartcommunity.uums.response.GetMyCommunitysRsp;
import com.ralmenix.smartcommunity.uums.response.GetNearbyPeopleRsp;
import com.ralmenix.smartcommunity.uums.response.GetRecommendNewFriendsRsp;
import com.ralmenix.smartcommunity.uums.response.GetSumFufenAndSubNumRsp;
import com.ralmenix.smartcommunity.uums.response.H5GiftResp;
import com.ralmenix.smartcommunity.uums.response.IndexCircleResp;
import com.ralmenix.smartcommunity.uums.response.KeyWordsBean;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;
import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.MCircleDetailResponse;
import com.ralmenix.smartcommunity.uums.response.MCircleUsersResponse;
import com.ralmenix.smartcommunity.uums.response.NavigationLogoUnit;
import com.ralmenix.smartcommunity.uums.response.OpenPassBean;
import com.ralmenix.smartcommunity.uums.response.OrdersCount;
import com.ralmenix.smartcommunity.uums.response.PicRandomServletUnit;
import com.ralmenix.smartcommunity.uums.response.QueryAllFeeByYearUnit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.QueryGasFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.QueryHouseAddrResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryPowerFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;
import com.ralmenix.smartcommunity.uums.response.QueryServiceInfo;
import com.ralmenix.smartcommunity.uums.response.QueryWaterFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.uums.response.SearchCommunityByNameRsp;
import com.ralmenix.smartcommunity.uums.response.SearchNewFriendsRsp;
import com.ralmenix.smartcommunity.uums.response.SetNoDisturbResponse;
import com.ralmenix.smartcommunity.uums.response.ShareSubjectResponse;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.smartcommunity.uums.response.TopicDetailResp;
import com.ralmenix.smartcommunity.uums.response.TopicListResp;
import com.ralmenix.smartcommunity.uums.response.UpdateOrDeletePositionGPSRsp;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;
import com.ralmenix.smartcommunity.uums.response.ValidQrcPhoneResponse;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;
import com.ralmenix.smartcommunity.uums.response.WxAppLoginAuthRsp;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerAuthorListResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerTabsResponse;
import com.ralmenix.statisticalsdk.bean.CrashBean;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 统一用户管理平台(UUMS)的接口. 每个接口把参数包成 {header:{token,time_stamp}, body:{...}} 以 JSON
 * POST 到服务器的 servlet 路径, 在后台线程执行, 返回解析好的应答. 服务器地址取自设置
 * pref_server_address / pref_server_port (默认 AppConfig), 各子系统(mms, ctmsApi ...)若在
 * server_config 中配有 <子系统>_server, 则发往该地址.
 */
public class UUMS {
    /**
     * Log tag for the DebugLog calls in this class.
     */
    private static final String TAG = "UUMS";

    /**
     * 请求失败时发出 MessageException 事件, 界面据此提示
     */
    @SuppressWarnings("rawtypes")
    public static final Continuation REQUEST_FAILED_CONTINUATION = getNewContinuation(0);

    /**
     * Receives this instance at construction and produces the request JSON strings that query and
     * queryBody send.
     */
    private final UUMSHelper helper = new UUMSHelper(this);
    /**
     * One Gson instance serves both parses of every response; Gson is thread-safe, so concurrent
     * background requests can share it.
     */
    private final Gson gson = new Gson();
    /**
     * Starts as "" and setToken keeps it non-null. It is volatile because refreshTokenSync writes
     * it on a background thread while other requests read it in querySync.
     */
    private volatile String token = "";
    /**
     * Holds protocol, host and port with no trailing slash; servlet paths start with '/' and are
     * appended directly. It is set by the constructor and by setBaseURL.
     */
    private String baseURL;

    /**
     * Server address and port come from preferences, falling back to the AppConfig defaults. A
     * changed preference affects only a UUMS built afterwards, or a later setBaseURL call.
     */
    public UUMS(Context context) {
        String address = PreferenceUtil.getString(context, "pref_server_address", AppConfig.UUMS_SERVER_ADDRESS);
        int port = PreferenceUtil.getInt(context, "pref_server_port", AppConfig.UUMS_SERVER_PORT);
        setBaseURL(address, port);
    }

    /**
     * 失败时发出事件: action 为 0 时是 MessageException, 否则是带 action 的 ActionException
     */
    @SuppressWarnings("rawtypes")
    public static Continuation getNewContinuation(final int action) {
        // The continuation runs on whatever executor the caller chains it with. A task that
        // succeeded or was cancelled passes through with no event, and the continuation's own
        // result is always null.
        return new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                if (task.isFaulted()) {
                    Exception error = task.getError();
                    DebugLog.error(TAG, "request failed: " + error);
                    // Only a ResponseException's message is shown as is; any other error, such as
                    // I/O or JSON parsing, is replaced by a generic connection-failed text.
                    String msg = error instanceof ResponseException ? error.getMessage() : "连接服务器失败";
                    // action 0 is the value REQUEST_FAILED_CONTINUATION uses; any other value is
                    // carried in an ActionException so a subscriber can tell which request failed.
                    if (action == 0) {
                        EventBus.getDefault().post(new ModelHolders.MessageException(msg));
                    } else {
                        EventBus.getDefault().post(new ModelHolders.ActionException(action, msg));
                    }
                }
                return null;
            }
        };
    }

    /**
     * 当前登录账号(管理号码), 未登录时为 null
     */
    public static String getManageAccount() {
        // Read from LoginSession on each call, so methods using it take the account that is
        // current when the request is built.
        return LoginSession.currentUser == null ? null : LoginSession.currentUser.getAccount();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // A null token is stored as "" so the field never holds null.
        this.token = token == null ? "" : token;
    }

    /**
     * address 带协议头, 如 http://127.0.0.1
     */
    public void setBaseURL(String address, int port) {
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        baseURL = address + ":" + port;
        DebugLog.debug(TAG, "base url: " + baseURL);
    }

    public String getBaseURL() {
        return baseURL;
    }

    /**
     * 子系统(如 "/ctmsApi")的服务器地址: server_config 中 ctmsApi_server 的协议、主机和端口,
     * 没有配置时为设置的服务器地址
     */
    public String getServerBaseUrl(String prefix) {
        // The config key comes from the first path segment. For "/ctmsApi/author/getAuthorInfo",
        // the leading slash is removed, the text is cut at the next '/' to leave "ctmsApi", and
        // "ctmsApi_server" is looked up.
        String key = prefix.replaceFirst("^/", "");
        int slash = key.indexOf('/');
        if (slash >= 0) {
            key = key.substring(0, slash);
        }
        // The lookup runs on every request, not once, so each path is routed by the entry present
        // at request time; an empty or missing entry means baseURL.
        String server = ServerConfigDAO.getCached(key + "_server");
        if (!TextUtils.isEmpty(server)) {
            try {
                URL url = new URL(server);
                // Only the protocol, host and port of the configured value are kept, and any path
                // in it is dropped. getPort() returns -1 when no port is written, and then no
                // ":port" is added.
                return url.getProtocol() + "://" + url.getHost() + (url.getPort() < 0 ? "" : ":" + url.getPort());
            } catch (Exception e) {
                // A malformed value is logged, and the request falls back to baseURL instead of
                // failing.
                DebugLog.error(TAG, "bad server config " + key + ": " + server);
            }
        }
        return baseURL;
    }

    /* ---------------------------------- 请求 ---------------------------------- */

    private <T> Task<T> query(String path, Type type, String... keyValues) {
        // keyValues alternate names and values, e.g. "phone", phone, "type", type. Every value is
        // a String, so callers convert numbers with String.valueOf first.
        return queryJson(path, type, helper.toSimplePostJson(keyValues));
    }

    private <T> Task<T> queryBody(String path, Type type, Object body) {
        // Used when the body holds lists, numbers or nested objects, which the flat String
        // name/value form cannot express; the helper serialises the body object.
        return queryJson(path, type, helper.toPostJson(body));
    }

    private <T> Task<T> queryJson(final String path, final Type type, final String json) {
        // Runs on the Bolts background executor. Any exception from querySync, whether from the
        // network or from parsing, becomes the task's error instead of being thrown to the caller.
        return Task.callInBackground(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return querySync(path, type, json);
            }
        });
    }

    /**
     * token 过期时先换新 token, 再用新 token 重发一次
     */
    private <T> T querySync(String path, Type type, String json) throws Exception {
        // The path chooses both the host, via its first segment, and the servlet. For example, a
        // ctmsApi path goes to the ctmsApi_server host when one is configured, otherwise to
        // baseURL.
        String url = getServerBaseUrl(path) + path;
        DebugLog.verbose(TAG, "POST " + url + " " + json);
        String response = HttpTask.get().query(url, json);
        // The reply is parsed here as the common ResponseJson only to read its result code, and
        // parsed again below into the caller's type. A null reply parses to null and skips the
        // retry.
        ResponseJson status = gson.fromJson(response, ResponseJson.class);
        // The refresh servlet is excluded because refreshTokenSync also goes through querySync; a
        // timed-out refresh would otherwise trigger another refresh from inside itself.
        if (status != null && ResponseJson.TOKEN_TIMEOUT.equals(status.getResult())
                && !path.endsWith("/refreshTokenServlet")) {
            LoginResponseJson refreshed = refreshTokenSync();
            // If the refresh throws, its exception faults the task. If the refresh is not ok, the
            // original timeout reply is parsed and returned unchanged.
            if (refreshed != null && refreshed.ok()) {
                // The sent JSON is parsed back, and only header.token is replaced with the token
                // refreshTokenSync has just stored; the body is resent unchanged. This happens at
                // most once per call.
                JsonObject request = new JsonParser().parse(json).getAsJsonObject();
                request.getAsJsonObject("header").addProperty("token", token);
                response = HttpTask.get().query(url, request.toString());
            }
        }
        DebugLog.verbose(TAG, "RESP " + path + " " + response);
        // Gson fills the caller's type from the final reply text, so the task's result has the
        // type passed in, or is null for an empty reply.
        return gson.fromJson(response, type);
    }

    private static Type listOf(Type itemType) {
        // Because of erasure, ListResponseJson.class alone gives Gson no item type.
        // listOf(SubAccount.class) yields ListResponseJson<SubAccount>, so the list items are
        // parsed as SubAccount, not as generic maps.
        return TypeToken.getParameterized(ListResponseJson.class, itemType).getType();
    }

    /* --------------------------------- 配置与版本 --------------------------------- */

    public Task<AllConfigsResponseJson> getAllConfigs() {
        // Passes no name/value pairs; only the header built by the helper goes with it.
        return query("/uums/servlet/getAllConfigsServlet", AllConfigsResponseJson.class);
    }

    public Task<PageTwoBean> getPageTwo(String version, String channel) {
        return query("/uums/servlet/getPageTwoServlet", PageTwoBean.class, "version", version, "channel", channel);
    }

    public Task<GetLatestSoftwareVersionResponseJson> getLatestVersion(String softwareName, String version) {
        return query("/uums/servlet/getLatestSoftwareVersionServlet", GetLatestSoftwareVersionResponseJson.class,
                "softwareName", softwareName, "version", version);
    }

    /* --------------------------------- 验证码 --------------------------------- */

    public interface IAuthCodeCheck {
        void onStart();

        /**
         * @param picRandomUrl 图形验证码图片地址
         */
        void onSuccess(String picRandomUrl);

        void onFailute();

        void finish();
    }

    /**
     * 为号码生成图形验证码, 成功时把图片地址交给 callback
     */
    public void checkAuth(String phone, final IAuthCodeCheck callback) {
        // onStart runs synchronously on the calling thread. onSuccess or onFailute, and then
        // finish, run later on the UI thread, and finish follows either outcome.
        callback.onStart();
        getPicRandomServlet(phone).continueWith(new Continuation<PicRandomServletUnit, Void>() {
            @Override
            public Void then(Task<PicRandomServletUnit> task) throws Exception {
                // A faulted task, a null result and a result that is not ok all count as failure,
                // and only a success reads getPicRandomUrl.
                if (!task.isFaulted() && task.getResult() != null && task.getResult().ok()) {
                    callback.onSuccess(task.getResult().getPicRandomUrl());
                } else {
                    callback.onFailute();
                }
                callback.finish();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public Task<PicRandomServletUnit> getPicRandomServlet(String picRandomKey) {
        // The argument is sent under the key "phone", which is how checkAuth passes the user's
        // number.
        return query("/uums/servlet/getPicRandomServlet", PicRandomServletUnit.class, "phone", picRandomKey);
    }

    /**
     * type: 0 注册, 4 换手机号
     */
    public Task<ResponseJson> getRandomCode(String phone, String type) {
        // Without an image code, picRandomCode is sent as an empty string rather than left out.
        return getRandomCode(phone, type, "");
    }

    public Task<ResponseJson> getRandomCode(String phone, String type, String picRandomCode) {
        return query("/uums/servlet/getRandomCodeServlet", ResponseJson.class,
                "phone", phone, "type", type, "picRandomCode", picRandomCode);
    }

    public Task<ResponseJson> getRandomCodeDirectly(String phone, String type) {
        // Uses a separate servlet from getRandomCode and sends no picRandomCode field.
        return query("/uums/servlet/getRandomCodeDirectlyServlet", ResponseJson.class, "phone", phone, "type", type);
    }

    public Task<ResponseJson> getRandomCodeForSmsLogin(String phone, String picRandomCode) {
        return query("/uums/servlet/getRandomCodeForSmsLoginServlet", ResponseJson.class,
                "phone", phone, "picRandomCode", picRandomCode);
    }

    public Task<ResponseJson> getRandomCodeForPassword(String phone, String picRandomCode) {
        return query("/uums/servlet/getRandomCodeForPasswordServlet", ResponseJson.class,
                "phone", phone, "picRandomCode", picRandomCode);
    }

    public Task<ResponseJson> getRandomCodeForChangePwd(String phone) {
        return query("/uums/servlet/getRandomCodeForChangePwdServlet", ResponseJson.class, "phone", phone);
    }

    /**
     * 绑定房屋用的短信验证码. source: 0 按手机号关联, 1 添加家庭成员, 2 解绑, 3 非业主, 4 扫码
     */
    public Task<GetRandomCodeBean> getRandomCodeForBind(String phone, String source, String householdSerial) {
        // As with getRandomCode, the image code defaults to an empty string.
        return getRandomCodeForBind(phone, source, householdSerial, "");
    }

    public Task<GetRandomCodeBean> getRandomCodeForBind(String phone, String source, String householdSerial, String picRandomCode) {
        return query("/uums/servlet/getRandomCodeForBindServlet", GetRandomCodeBean.class,
                "phone", phone, "source", source, "householdSerial", householdSerial, "picRandomCode", picRandomCode);
    }

    public Task<ResponseJson> checkRandomCode(String phone, String randomCode) {
        return query("/uums/servlet/checkRandomCodeServlet", ResponseJson.class, "phone", phone, "randomCode", randomCode);
    }

    public Task<ResponseJson> checkRandomCodeForFindPwd(String phone, String randomCode) {
        // Sends the same servlet and fields as checkRandomCode; the two differ only in name.
        return query("/uums/servlet/checkRandomCodeServlet", ResponseJson.class, "phone", phone, "randomCode", randomCode);
    }

    /**
     * 校验发给当前登录账号的验证码
     */
    public Task<ResponseJson> checkRandomCodeForChangePwd(String randomCode) {
        // The phone comes from LoginSession via getManageAccount, so the caller passes only the
        // code; it is null when nobody is logged in.
        return query("/uums/servlet/checkRandomCodeServlet", ResponseJson.class, "phone", getManageAccount(), "randomCode", randomCode);
    }

    /* --------------------------------- 账号 --------------------------------- */

    public Task<ResponseJson> addNewUser(String phone, String password, String inviteCode) {
        return query("/uums/servlet/addNewUserServlet", ResponseJson.class,
                "phone", phone, "password", password, "inviteCode", inviteCode);
    }

    public Task<LoginResponseJson> userLogin(String account, String password) {
        // loginType "0" selects password login. smsUserLogin uses the same servlet with "1" and a
        // randomCode in place of the password.
        return query("/uums/servlet/userLoginServlet", LoginResponseJson.class,
                "userAccount", account, "password", password, "loginType", "0");
    }

    /**
     * 短信验证码登录, 应答带回 Base64 编码的密码
     */
    public Task<LoginResponseJson> smsUserLogin(String phone, String randomCode) {
        return query("/uums/servlet/userLoginServlet", LoginResponseJson.class,
                "userAccount", phone, "randomCode", randomCode, "loginType", "1");
    }

    public Task<WxAppLoginAuthRsp> wxAppLoginAuth(String code) {
        return query("/uums/servlet/wxAppLoginAuth", WxAppLoginAuthRsp.class, "code", code);
    }

    public Task<ResponseJson> userLogout() {
        // No fields are passed; the session is identified by the token in the request header.
        return query("/uums/servlet/userLogoutServlet", ResponseJson.class);
    }

    public Task<ResponseJson> youzanLogout() {
        return query("/uums/servlet/yzLogout", ResponseJson.class);
    }

    /**
     * 用旧 token 换新 token, 成功后通知网页等使用方
     */
    public Task<LoginResponseJson> refreshToken() {
        // Async wrapper around refreshTokenSync that runs on the Bolts background executor.
        return Task.callInBackground(new Callable<LoginResponseJson>() {
            @Override
            public LoginResponseJson call() throws Exception {
                return refreshTokenSync();
            }
        });
    }

    /**
     * 同步换 token, 供 Retrofit 的 token 代理使用
     */
    public synchronized LoginResponseJson refreshTokenSync() throws Exception {
        // The method is synchronized on this instance, so concurrent callers refresh one after
        // another. It uses the refresh path, which querySync exempts from its own timeout retry,
        // and the current token in the header identifies the session.
        LoginResponseJson rsp = querySync("/uums/servlet/refreshTokenServlet", LoginResponseJson.class, helper.toSimplePostJson());
        // The stored token changes only for an ok reply with a non-empty token. Otherwise the old
        // token stays, and the reply is still returned for the caller to inspect.
        if (rsp != null && rsp.ok() && !TextUtils.isEmpty(rsp.getToken())) {
            setToken(rsp.getToken());
            // The event is posted after setToken, so subscribers that read getToken see the new
            // value.
            EventBus.getDefault().post(new ModelHolders.TokenSyncEvent());
        }
        return rsp;
    }

    public Task<ResponseJson> setNewPwdForFindPwd(String phone, String password) {
        return query("/uums/servlet/setNewPwdServlet", ResponseJson.class, "phone", phone, "password", password);
    }

    public Task<ResponseJson> setNewPwdForChangePwd(String password) {
        // Same servlet as setNewPwdForFindPwd, but the phone is the logged-in account taken from
        // getManageAccount.
        return query("/uums/servlet/setNewPwdServlet", ResponseJson.class, "phone", getManageAccount(), "password", password);
    }

    /**
     * 换成已验证过短信码的新号码, password 为当前密码
     */
    public Task<ResponseJson> changePhone(String phone, String password) {
        return query("/uums/servlet/changePhoneServlet", ResponseJson.class, "phone", phone, "password", password);
    }

    public Task<UserInfoResponseJson> searchUserInfo() {
        return query("/uums/servlet/searchUserInfoServlet", UserInfoResponseJson.class);
    }

    public Task<ResponseJson> updateUserInfo(UserInfo userInfo) {
        // The whole UserInfo object is handed to queryBody as the body.
        return queryBody("/uums/servlet/updateUserInfoServlet", ResponseJson.class, userInfo);
    }

    public Task<ViewUserInfoResponseJson> viewUserInfo(String account) {
        // Shorthand for viewUserInfoNew with an empty communityId.
        return viewUserInfoNew(account, "");
    }

    public Task<ViewUserInfoResponseJson> viewUserInfoNew(String account, String communityId) {
        return query("/uums/servlet/viewUserInfoServlet", ViewUserInfoResponseJson.class,
                "userAccount", account, "communityId", communityId);
    }

    /**
     * accounts 以逗号分隔
     */
    public Task<ListResponseJson<UserInformationBean>> getUserInformationByAccounts(String accounts) {
        // The reply is a typed list through listOf, one UserInformationBean per account.
        return query("/uums/servlet/getUserInformationByAccounts", listOf(UserInformationBean.class), "accounts", accounts);
    }

    public Task<ResponseJson> sendAdvice(SendAdviceData data) {
        return queryBody("/uums/servlet/sendAdviceServlet", ResponseJson.class, data);
    }

    /* ------------------------------- 房屋与小区 ------------------------------- */

    public Task<QueryBindAddress> queryBindAddress() {
        return query("/uums/servlet/queryBindAddressServlet", QueryBindAddress.class);
    }

    public Task<FindCooperationCityUnit> findCooperationCity(String keyword) {
        return query("/uums/servlet/findCooperationCityServlet", FindCooperationCityUnit.class, "keyword", keyword);
    }

    public Task<FindAreaInfosUnit> findCooperationCityAreas(String province, String city) {
        // findCooperationCityAreas and findAreaInfos share findAreaInfosServlet and differ only in
        // the fields they send: province and city here, keyword and coordinates below.
        return query("/uums/servlet/findAreaInfosServlet", FindAreaInfosUnit.class, "province", province, "city", city);
    }

    public Task<FindAreaInfosUnit> findAreaInfos(String keyword, String longitude, String latitude) {
        // Coordinates are passed as strings, exactly as the caller formats them.
        return query("/uums/servlet/findAreaInfosServlet", FindAreaInfosUnit.class,
                "keyword", keyword, "longitude", longitude, "latitude", latitude);
    }

    public Task<QueryHouseAddrResponseJson> queryHouseAddr(String householdSerial) {
        return query("/uums/servlet/queryHouseAddrServlet", QueryHouseAddrResponseJson.class, "householdSerial", householdSerial);
    }

    /**
     * 凭房屋密码绑定房屋
     */
    public Task<ResponseJson> bindTalkbackSerail(String householdSerial, String housePassword, String remark, String userType) {
        return query("/uums/servlet/bindTalkbackSerialServlet", ResponseJson.class, "householdSerial", householdSerial,
                "housePassword", housePassword, "remark", remark, "userType", userType);
    }

    /**
     * 凭物业登记的手机号和短信验证码绑定其名下所有房屋
     */
    public Task<BindRoomsManualResponse> bindRoomsManual(String phone, String randomCode) {
        return query("/uums/servlet/bindRoomsManualServlet", BindRoomsManualResponse.class, "phone", phone, "randomCode", randomCode);
    }

    public Task<ResponseJson> bindRoomsQrcCode(String householdSerial, String name, String phone, String randomCode) {
        return query("/uums/servlet/bindRoomsQrcCodeServlet", ResponseJson.class, "householdSerial", householdSerial,
                "name", name, "phone", phone, "randomCode", randomCode);
    }

    public Task<ValidQrcHouseholdInfoBean> validQrcHouseholdInfo(String qrcCode, String userType) {
        // The scanned qrcCode is sent as given, together with the userType the caller chose.
        return query("/uums/servlet/validQrcHouseholdInfoServlet", ValidQrcHouseholdInfoBean.class,
                "qrcCode", qrcCode, "userType", userType);
    }

    public Task<ValidQrcPhoneResponse> validQrcPhone(String phone) {
        return query("/uums/servlet/validQrcPhoneServlet", ValidQrcPhoneResponse.class, "phone", phone);
    }

    /**
     * 非业主申请加入房屋, 由业主处理
     */
    public Task<ResponseJson> applySubAccount(String userType, String message, String phone, String householdSerial, String identity) {
        return query("/uums/servlet/applySubAccountServlet", ResponseJson.class, "userType", userType, "message", message,
                "phone", phone, "householdSerial", householdSerial, "identity", identity);
    }

    public Task<ResponseJson> refuseApplySubAccount(String applyAccount, String applyType, String householdSerial, String applyId) {
        // applyId is sent under the key "id", as in queryDistributeRooms and
        // distributeSubAccountHouse.
        return query("/uums/servlet/refuseApplySubAccountServlet", ResponseJson.class, "applyAccount", applyAccount,
                "applyType", applyType, "householdSerial", householdSerial, "id", applyId);
    }

    public Task<QueryDistributeRoomsUnit> queryDistributeRooms(String applyAccount, String applyId) {
        return query("/uums/servlet/queryDistributeRoomsServlet", QueryDistributeRoomsUnit.class,
                "applyAccount", applyAccount, "id", applyId);
    }

    public Task<DistributeSubAccountHouseUnit> distributeSubAccountHouse(String applyAccount, String userType,
                                                                         String[] householdSerials, String applyType, String applyId) {
        // A map body is needed because householdSerials is a list, which the String-only query
        // form cannot carry. Arrays.asList wraps the array, and a null array throws before any
        // request is made.
        Map<String, Object> body = new HashMap<>();
        body.put("applyAccount", applyAccount);
        body.put("userType", userType);
        body.put("householdSerials", Arrays.asList(householdSerials));
        body.put("applyType", applyType);
        body.put("id", applyId);
        return queryBody("/uums/servlet/distributeSubAccountHouseServlet", DistributeSubAccountHouseUnit.class, body);
    }

    /* ------------------------------- 家庭成员 ------------------------------- */

    public Task<ListResponseJson<SubAccount>> queryAllSubAccount(String householdSerial) {
        // Two overloads use this servlet: this one parses a plain member list, and the other adds
        // withInvitation and parses AccountsAndInvites.
        return query("/uums/servlet/queryAllSubAccountServlet", listOf(SubAccount.class), "householdSerial", householdSerial);
    }

    /**
     * 家庭成员及待接受的邀请
     */
    public Task<AccountsAndInvites> queryAllSubAccount(String householdSerial, String withInvitation) {
        return query("/uums/servlet/queryAllSubAccountServlet", AccountsAndInvites.class,
                "householdSerial", householdSerial == null ? "" : householdSerial, "withInvitation", withInvitation);
    }

    public Task<ResponseJson> bindSubAccount(String phone, String randomCode, String remark, String householdSerial, String authType) {
        return query("/uums/servlet/bindSubAccountServlet", ResponseJson.class, "phone", phone, "randomCode", randomCode,
                "remark", remark, "householdSerial", householdSerial, "authType", authType);
    }

    public Task<SubAccountDelBean> unBindSubAccount(List<String> subAccounts, String householdSerial) {
        Map<String, Object> body = new HashMap<>();
        // subAccounts goes into the body as a list, hence queryBody rather than query.
        body.put("subAccounts", subAccounts);
        body.put("householdSerial", householdSerial);
        return queryBody("/uums/servlet/unBindSubAccountServlet", SubAccountDelBean.class, body);
    }

    public Task<InvitationLinkBean> appInvitation(String phone, String remark, String householdSerial, String userType) {
        return query("/uums/servlet/appInvitationServlet", InvitationLinkBean.class, "phone", phone, "remark", remark,
                "householdSerial", householdSerial, "userType", userType);
    }

    public Task<InvitationLinkBean> repeatAppInvitation(String phone, String householdSerial) {
        // Reuses appInvitationServlet with repeat "1" and sends no remark or userType.
        return query("/uums/servlet/appInvitationServlet", InvitationLinkBean.class, "phone", phone,
                "householdSerial", householdSerial, "repeat", "1");
    }

    public Task<ResponseJson> removeInvitation(String phone, String householdSerial) {
        return query("/uums/servlet/removeInvitationServlet", ResponseJson.class, "phone", phone, "householdSerial", householdSerial);
    }

    /**
     * 发送邀请短信 (内容为 detail)
     */
    public Task<ResponseJson> sendInvitationMsg(String randomCode, String phone, String detail) {
        return query("/uums/servlet/sendInvitationMsgServlet", ResponseJson.class, "phone", phone,
                "randomCode", randomCode, "detail", detail);
    }

    /**
     * type: 1 固话, 2 家庭成员
     */
    public Task<ResponseJson> updateAliasName(String account, String aliasName, String householdSerial, String type) {
        // Delegates with userType "" for callers that have none.
        return updateAliasName(account, aliasName, "", householdSerial, type);
    }

    public Task<ResponseJson> updateAliasName(String account, String aliasName, String userType, String householdSerial, String type) {
        return query("/uums/servlet/updateAliasNameServlet", ResponseJson.class, "account", account, "aliasName", aliasName,
                "userType", userType, "householdSerial", householdSerial, "type", type);
    }

    /* ------------------------------- 对讲设置 ------------------------------- */

    public Task<ResponseJson> bindHouseTerminal(String deviceNo, String password, String remark, String householdSerial) {
        // vdcs_hori paths are routed through a vdcs_hori_server entry when one is configured, like
        // every path that goes through querySync.
        return query("/vdcs_hori/servlet/bindHouseTerminal", ResponseJson.class, "deviceNo", deviceNo,
                "password", password, "remark", remark, "householdSerial", householdSerial);
    }

    public Task<FamilyMachineBean> queryAllHouseholdMachine() {
        return query("/vdcs_hori/servlet/queryAllHouseholdMachine", FamilyMachineBean.class);
    }

    public Task<ResponseJson> addPstnAllowCall(String pstn, String aliasName, String householdSerial) {
        // phoneType defaults to 1, the mobile value in the overload's comment.
        return addPstnAllowCall(pstn, 1, aliasName, householdSerial);
    }

    /**
     * phoneType: 0 固话, 1 手机
     */
    public Task<ResponseJson> addPstnAllowCall(String pstn, int phoneType, String aliasName, String householdSerial) {
        // phoneType becomes a string because query accepts only String values.
        return query("/vdcs_hori/servlet/addPstnAllowCall", ResponseJson.class, "pstn", pstn, "phoneType", String.valueOf(phoneType),
                "aliasName", aliasName, "householdSerial", householdSerial);
    }

    public Task<ListResponseJson<PSTNBean>> queryPstnAllowCall(String householdSerial) {
        return query("/vdcs_hori/servlet/queryPstnAllowCall", listOf(PSTNBean.class), "householdSerial", householdSerial);
    }

    public Task<ResponseJson> setPstnAllowCall(String pstn, String isAllowCall, String householdSerial) {
        return query("/vdcs_hori/servlet/setPstnAllowCall", ResponseJson.class, "pstn", pstn, "isAllowCall", isAllowCall,
                "householdSerial", householdSerial);
    }

    public Task<PSTNDelBean> delPstnAllowCall(List<String> pstns, String householdSerial) {
        Map<String, Object> body = new HashMap<>();
        // The pstns list needs the map body; householdSerial goes beside it.
        body.put("pstns", pstns);
        body.put("householdSerial", householdSerial);
        return queryBody("/vdcs_hori/servlet/delPstnAllowCall", PSTNDelBean.class, body);
    }

    public Task<MultiSubAccounts> setAccountAllowCall(MultiSubAccounts accounts) {
        // The same MultiSubAccounts type is sent as the body and parsed as the reply.
        return queryBody("/vdcs_hori/servlet/setAccountAllowCall", MultiSubAccounts.class, accounts);
    }

    public Task<CallStateBean> queryVisitorCall(String householdSerial) {
        return query("/vdcs_hori/servlet/queryVisitorCall", CallStateBean.class, "householdSerial", householdSerial);
    }

    public Task<ResponseJson> setVisitorCall(String callState, String householdSerial) {
        return query("/vdcs_hori/servlet/setVisitorCall", ResponseJson.class, "callState", callState, "householdSerial", householdSerial);
    }

    public Task<SetNoDisturbResponse> queryPstnNotDisturb() {
        return query("/vdcs_hori/servlet/queryPstnNotDisturb", SetNoDisturbResponse.class);
    }

    public Task<ResponseJson> setPstnNotDisturb(String startTime, String endTime) {
        // startTime and endTime are passed through as the caller's strings; their format is not
        // checked here.
        return query("/vdcs_hori/servlet/setPstnNotDisturb", ResponseJson.class, "startTime", startTime, "endTime", endTime);
    }

    public Task<LocalNotDisturbingBean> queryLocalNotDisturb() {
        return query("/vdcs_hori/servlet/queryLocalNotDisturb", LocalNotDisturbingBean.class);
    }

    public Task<ResponseJson> setLocalNotDisturb(String householdSerial, String startTime, String endTime, String flag) {
        // flag goes as a string beside the time range and householdSerial.
        return query("/vdcs_hori/servlet/setLocalNotDisturb", ResponseJson.class, "householdSerial", householdSerial,
                "startTime", startTime, "endTime", endTime, "flag", flag);
    }

    /* ------------------------------- 门禁与访客 ------------------------------- */

    public Task<NFCCardInfo> issueCard() {
        return query("/vdcs_hori/servlet/issueCard", NFCCardInfo.class);
    }

    public Task<OpenPassBean> getOpenPassword(String phone, String householdSerial) {
        return query("/vdcs_hori/servlet/getOpenPassword", OpenPassBean.class, "phone", phone, "householdSerial", householdSerial);
    }

    public Task<EntryRecordBean> queryOpenRecord(String organizationSeq) {
        return query("/vdcs_hori/servlet/queryOpenRecord", EntryRecordBean.class, "organizationSeq", organizationSeq);
    }

    public Task<VoiceEnKeyBean> queryVoiceEnKey() {
        return query("/vdcs_hori/servlet/queryVoiceEnKey", VoiceEnKeyBean.class);
    }

    public Task<AccreditRecordBean> queryVoiceOauths(String householdSerial) {
        return query("/vdcs_hori/servlet/queryVoiceOauths", AccreditRecordBean.class, "householdSerial", householdSerial);
    }

    public Task<InviteVisitorBean> inviteVisitor(String phone, String name, String householdSerial, String startTime, String endTime) {
        return query("/vdcs_hori/servlet/inviteVisitor", InviteVisitorBean.class, "phone", phone, "name", name,
                "householdSerial", householdSerial, "startTime", startTime, "endTime", endTime);
    }

    /* ------------------------------- 物业缴费 ------------------------------- */

    public Task<QueryAllFeeByYearUnit> queryALLFeeByYear(String year) {
        // tsms paths are routed through a tsms_server entry when one is configured.
        return query("/tsms/servlet/queryAllFeeByYear", QueryAllFeeByYearUnit.class, "year", year);
    }

    public Task<QueryPropertyFeeDetailUnit> queryPropertyFeeDetail(String account, String billId) {
        // The four fee-detail methods send the same servlet and fields, and only the type Gson
        // parses the reply into differs. The caller picks the method whose type fits the bill.
        return query("/tsms/servlet/queryFeeDetail", QueryPropertyFeeDetailUnit.class, "userAccount", account, "billId", billId);
    }

    public Task<QueryWaterFeeDetailUnit> queryWaterFeeDetail(String account, String billId) {
        return query("/tsms/servlet/queryFeeDetail", QueryWaterFeeDetailUnit.class, "userAccount", account, "billId", billId);
    }

    public Task<QueryPowerFeeDetailUnit> queryPowerFeeDetail(String account, String billId) {
        return query("/tsms/servlet/queryFeeDetail", QueryPowerFeeDetailUnit.class, "userAccount", account, "billId", billId);
    }

    public Task<QueryGasFeeDetailUnit> queryGasFeeDetail(String account, String billId) {
        return query("/tsms/servlet/queryFeeDetail", QueryGasFeeDetailUnit.class, "userAccount", account, "billId", billId);
    }

    public Task<CreateBillOrderRespones> createBillOrder(String billId, String billOrderNo) {
        return query("/tsms/servlet/createBillOrder", CreateBillOrderRespones.class, "billId", billId, "billOrderNo", billOrderNo);
    }

    /**
     * payMethod: 1 支付宝, 2 微信
     */
    public Task<PayStatusBean> getAliPayOrderStatus(String payMethod, String orderType) {
        // Both pay-status methods send identical requests, so payMethod alone tells the server
        // which channel is meant.
        return query("/tsms/servlet/pay/queryPayStatus", PayStatusBean.class, "payMethod", payMethod, "orderType", orderType);
    }

    public Task<PayStatusBean> getWxPayOrderStatus(String payMethod, String orderType) {
        return query("/tsms/servlet/pay/queryPayStatus", PayStatusBean.class, "payMethod", payMethod, "orderType", orderType);
    }

    /* ------------------------------- 报修与投诉 ------------------------------- */

    public Task<QueryPropertyServices> queryPropertyServices() {
        return query("/tsms/servlet/queryPropertyServices", QueryPropertyServices.class);
    }

    public Task<QueryServiceInfo> queryServiceInfo(String serviceId) {
        return query("/tsms/servlet/queryServiceInfo", QueryServiceInfo.class, "serviceId", serviceId);
    }

    public Task<AddRepairBillBean> addRepairsBill(String address, String name, String phone, String householdSerial, String description,
                                                  List<FileListUnit> fileList, String propertyName, String servicePrice, String allPrice,
                                                  String serviceId, String serviceName, String promissoryTime) {
        // The twelve fields go in one map because fileList is a list. The prices and
        // promissoryTime are strings passed through unchanged.
        Map<String, Object> body = new HashMap<>();
        body.put("address", address);
        body.put("name", name);
        body.put("phone", phone);
        body.put("householdSerial", householdSerial);
        body.put("description", description);
        body.put("fileList", fileList);
        body.put("propertyName", propertyName);
        body.put("servicePrice", servicePrice);
        body.put("allPrice", allPrice);
        body.put("serviceId", serviceId);
        body.put("serviceName", serviceName);
        body.put("promissoryTime", promissoryTime);
        return queryBody("/tsms/servlet/addRepairsBill", AddRepairBillBean.class, body);
    }

    public Task<QueryRepairsBillsUnit> queryRepairsBills(int pageSize, int pageNum, String serviceId, String currentState, String recordTime) {
        Map<String, Object> body = new HashMap<>();
        // pageSize and pageNum stay Integer values in the map, unlike the string conversion the
        // flat query form needs.
        body.put("pageSize", pageSize);
        body.put("pageNum", pageNum);
        body.put("serviceId", serviceId);
        body.put("currentState", currentState);
        body.put("recordTime", recordTime);
        return queryBody("/tsms/servlet/queryRepairsBills", QueryRepairsBillsUnit.class, body);
    }

    public Task<QueryRepairBillsInfoUnit> queryRepairBillsInfo(String id) {
        return query("/tsms/servlet/queryRepairBillsInfo", QueryRepairBillsInfoUnit.class, "id", id);
    }

    public Task<ResponseJson> cancelRepairBill(String id) {
        return query("/tsms/servlet/cancelRepairBill", ResponseJson.class, "id", id);
    }

    /**
     * 确认完工
     */
    public Task<ResponseJson> makeSureBill(String id) {
        return query("/tsms/servlet/makeSureBill", ResponseJson.class, "id", id);
    }

    public Task<EvaluateBean> evaluateRepairBill(String id, int satisfaction, String content) {
        // Shares evaluation() with evaluateComplaintBill, so both send the same id, satisfaction
        // and content layout.
        return queryBody("/tsms/servlet/evaluateRepairBill", EvaluateBean.class, evaluation(id, satisfaction, content));
    }

    public Task<ResponseJson> applyRefundment(String id, String returnType, String refundType, String price,
                                              String description, String fileUrls) {
        // fileUrls is a single string here, unlike the fileList lists used when creating bills.
        return query("/tsms/servlet/applyRefundment", ResponseJson.class, "id", id, "returnType", returnType,
                "refundType", refundType, "price", price, "description", description, "fileUrls", fileUrls);
    }

    public Task<AddComplaintBillBean> addComplaintBill(String description, List<FileListUnit> fileList) {
        Map<String, Object> body = new HashMap<>();
        body.put("description", description);
        body.put("fileList", fileList);
        return queryBody("/tsms/servlet/addComplaintBill", AddComplaintBillBean.class, body);
    }

    public Task<EditComplaintBillBean> editComplaintBill(String account, String id, String description, List<FileListUnit> fileList) {
        // account is sent under "userAccount", with the edited description and file list.
        Map<String, Object> body = new HashMap<>();
        body.put("userAccount", account);
        body.put("id", id);
        body.put("description", description);
        body.put("fileList", fileList);
        return queryBody("/tsms/servlet/editComplaintBill", EditComplaintBillBean.class, body);
    }

    public Task<QueryComplaintBillsUnit> queryComplaintBills(int pageSize, int pageNum, String currentState, String startDate,
                                                             String endDate, String replyStatus, String evaluate) {
        // pageSize and pageNum stay Integer values, while the filter fields are passed as given,
        // including nulls.
        Map<String, Object> body = new HashMap<>();
        body.put("pageSize", pageSize);
        body.put("pageNum", pageNum);
        body.put("currentState", currentState);
        body.put("startDate", startDate);
        body.put("endDate", endDate);
        body.put("replyStatus", replyStatus);
        body.put("evaluate", evaluate);
        return queryBody("/tsms/servlet/queryComplaintBills", QueryComplaintBillsUnit.class, body);
    }

    public Task<QueryComplaintsInfoUnit> queryComplaintBillsInfo(String id) {
        return query("/tsms/servlet/queryComplaintBillsInfo", QueryComplaintsInfoUnit.class, "id", id);
    }

    public Task<ResponseJson> cancelComplaintBill(String id) {
        return query("/tsms/servlet/cancelComplaintBill", ResponseJson.class, "id", id);
    }

    public Task<EvaluateBean> evaluateComplaintBill(String id, int satisfaction, String content) {
        return queryBody("/tsms/servlet/evaluateComplaintBill", EvaluateBean.class, evaluation(id, satisfaction, content));
    }

    private static Map<String, Object> evaluation(String id, int satisfaction, String content) {
        // Builds a new {id, satisfaction, content} map on each call, with satisfaction kept as an
        // Integer.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("satisfaction", satisfaction);
        body.put("content", content);
        return body;
    }

    /* ------------------------------- 邻里圈 ------------------------------- */

    public Task<IndexCircleResp> getIndexCommunitys() {
        return query("/uums/servlet/getIndexCommunitys", IndexCircleResp.class);
    }

    public Task<GetMyCommunitysRsp> getMyCommunitys(String account) {
        return query("/uums/servlet/getMyCommunitys", GetMyCommunitysRsp.class, "userAccount", account);
    }

    public Task<GetAllCommunitysRsp> getAllCommonitys(String areaSerial, int pageNum, int pageSize) {
        // pageNum and pageSize are converted to strings for the flat form.
        return query("/uums/servlet/getAllCommunitys", GetAllCommunitysRsp.class, "areaSerial", areaSerial,
                "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize));
    }

    public Task<GetHotCommonitysRsp> getHotCommonitys(String areaSerial) {
        return query("/uums/servlet/getHotCommunitys", GetHotCommonitysRsp.class, "areaSerial", areaSerial);
    }

    public Task<SearchCommunityByNameRsp> searchCommunityByName(String address, String name, String pageNum, String pageSize) {
        return query("/uums/servlet/searchCommunityByName", SearchCommunityByNameRsp.class, "address", address, "name", name,
                "pageNum", pageNum, "pageSize", pageSize);
    }

    public Task<MCircleDetailResponse> showMCircleDetail(String circleId) {
        // circleId is sent under "communityId", as in the other community calls here.
        return query("/uums/servlet/showCommunityDetail", MCircleDetailResponse.class, "communityId", circleId);
    }

    public Task<MCircleUsersResponse> showMCircleUsers(int pageNum, String circleId) {
        return query("/uums/servlet/showCommunityUsers", MCircleUsersResponse.class, "communityId", circleId,
                "pageNum", String.valueOf(pageNum));
    }

    /**
     * flag: 0 加入, 1 退出
     */
    public Task<ResponseJson> toggleInOutMCircle(int flag, List<String> circleIds) {
        Map<String, Object> body = new HashMap<>();
        // flag is converted to a string even inside the map body, while communityIds stays a list.
        body.put("flag", String.valueOf(flag));
        body.put("communityIds", circleIds);
        return queryBody("/uums/servlet/joinOrQuitCommunity", ResponseJson.class, body);
    }

    /**
     * type: 1 圈子的话题, 2 全部话题, 3 可发帖的话题
     */
    public Task<TopicListResp> getTopics(int type, String circleId, int pageNum) {
        // Uses a default page size of 10.
        return getTopics(type, circleId, pageNum, 10);
    }

    public Task<TopicListResp> getTopics(int type, String circleId, int pageNum, int pageSize) {
        return query("/uums/servlet/getTopics", TopicListResp.class, "type", String.valueOf(type), "communityId",
                circleId, "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize));
    }

    public Task<TopicDetailResp> getTopicDetail(String topicId) {
        return query("/uums/servlet/getTopicDetail", TopicDetailResp.class, "themeSubjectId", topicId);
    }

    public Task<SubjectListResp> getIndexSubject(int pageNum) {
        // Index subjects are fetched with the circle query and an empty communityId.
        return getCircleSubject(pageNum, "");
    }

    public Task<SubjectListResp> getCircleSubject(int pageNum, String circleId) {
        return query("/uums/servlet/getSubjects", SubjectListResp.class, "communityId", circleId, "pageNum", String.valueOf(pageNum));
    }

    public Task<ResponseJson> zanSubject(MSubject subject) {
        // Sends the subject's specialId; subject must be non-null.
        return query("/uums/servlet/zanSubject", ResponseJson.class, "subjectId", subject.specialId);
    }

    public Task<ResponseJson> collectSubject(MSubject subject) {
        return query("/uums/servlet/collectSubject", ResponseJson.class, "subjectId", subject.specialId);
    }

    public Task<ShareSubjectResponse> shareSubject(String subjectId) {
        return query("/uums/servlet/shareSubject", ShareSubjectResponse.class, "subjectId", subjectId);
    }

    /**
     * 首页的帖子. 翻页时带上一页最后一帖的 topicId 和 createTime
     */
    public Task<MBlogListResp> getIndexBlogList(int pageNum, String lastTopicId, String lastCreateTime) {
        // The index feed is the circle feed with an empty communityId; pass null for both cursor
        // values on the first page.
        return getCircleBlogList(pageNum, "", lastTopicId, lastCreateTime);
    }

    public Task<MBlogListResp> getCircleBlogList(int pageNum, String circleId, String lastTopicId, String lastCreateTime) {
        // Null cursor values are sent as "" rather than null.
        return query("/uums/servlet/getBlogList", MBlogListResp.class, "communityId", circleId, "pageNum", String.valueOf(pageNum),
                "topicId", lastTopicId == null ? "" : lastTopicId, "createTime", lastCreateTime == null ? "" : lastCreateTime);
    }

    public Task<MBlogListResp> getTopicBlogList(String themeSubjectId, int pageNum) {
        // Same servlet, filtered by themeSubjectId instead of communityId, with no cursor fields.
        return query("/uums/servlet/getBlogList", MBlogListResp.class, "themeSubjectId", themeSubjectId, "pageNum", String.valueOf(pageNum));
    }

    /**
     * 某个用户发的帖子
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<Object> getUserPublicTopicSubject(int pageNum, String account) {
        // The raw cast only widens the declared result type; the task still yields an
        // MBlogListResp from getBlogList filtered by userAccount.
        return (Task) query("/uums/servlet/getBlogList", MBlogListResp.class, "userAccount", account, "pageNum", String.valueOf(pageNum));
    }

    public Task<ResponseJson> createNewMBlog(String communityId, String content, String themeSubjectId, List<String> pictureUrls) {
        Map<String, Object> body = new HashMap<>();
        body.put("communityId", communityId);
        // Body keys differ from the parameter names: content goes as topicContent and pictureUrls
        // as topicPictureList.
        body.put("topicContent", content);
        body.put("themeSubjectId", themeSubjectId);
        body.put("topicPictureList", pictureUrls);
        return queryBody("/uums/servlet/createBlog", ResponseJson.class, body);
    }

    /**
     * 后台上传任务用: 同步发帖, 失败时抛出 ResponseException
     */
    public ResponseJson createNewBlogSync(String communityId, String content, String themeSubjectId, List<String> pictureUrls) throws Exception {
        Task<ResponseJson> task = createNewMBlog(communityId, content, themeSubjectId, pictureUrls);
        // Blocks the calling thread until the background request ends, so it must not run on the
        // UI thread; waitForCompletion can throw InterruptedException.
        task.waitForCompletion();
        if (task.isFaulted()) {
            // A transport or parse failure is rethrown as the original exception.
            throw task.getError();
        }
        if (!task.getResult().ok()) {
            // A reply that parsed but is not ok becomes a ResponseException carrying the server's
            // reason, which getNewContinuation would show as is.
            throw new ResponseException(task.getResult().getReason());
        }
        return task.getResult();
    }

    public Task<ResponseJson> deleteBlog(String topicId) {
        return query("/uums/servlet/deleteBlog", ResponseJson.class, "topicId", topicId);
    }

    /**
     * 未点赞时点赞, 已点赞时取消
     */
    public Task<ResponseJson> zanBlog(MBlog blog) {
        // isUp is "1" when isCanZan() is true and "0" otherwise, so one servlet both adds and
        // removes a like depending on the blog's current state.
        return query("/uums/servlet/zanBlog", ResponseJson.class, "topicId", blog.topicId, "isUp", blog.isCanZan() ? "1" : "0");
    }

    /* ------------------------------- 邻居 ------------------------------- */

    public Task<SearchNewFriendsRsp> searchNewFriends(String keyword) {
        return query("/uums/servlet/searchNewFriends", SearchNewFriendsRsp.class, "keyword", keyword);
    }

    public Task<GetRecommendNewFriendsRsp> getRecommendNewFriends(String areaSerial) {
        return query("/uums/servlet/getRecommendNewFriends", GetRecommendNewFriendsRsp.class, "areaSerial", areaSerial);
    }

    public Task<ResponseJson> hideRecommendNewFriend(String account) {
        // account is sent under "userAccount".
        return query("/uums/servlet/hideRecommendNewFriend", ResponseJson.class, "userAccount", account);
    }

    public Task<FriendShareResponse> getFriendShareInfo() {
        return query("/uums/servlet/getFriendShareInfo", FriendShareResponse.class);
    }

    public Task<GetNearbyPeopleRsp> getNearbyPeople(String name, String longitude, String latitude) {
        return query("/uums/servlet/getNearbyPeople", GetNearbyPeopleRsp.class, "name", name,
                "longitude", longitude, "latitude", latitude);
    }

    /**
     * type: 1 上报位置, 2 清除位置
     */
    public Task<UpdateOrDeletePositionGPSRsp> updateOrDeletePositionGPS(String type, String longitude, String latitude) {
        // type selects update or clear, and the coordinates are sent in both cases.
        return query("/uums/servlet/updateOrDeletePositionGPS", UpdateOrDeletePositionGPSRsp.class, "type", type,
                "longitude", longitude, "latitude", latitude);
    }

    /* ------------------------------- 资讯 ------------------------------- */

    public Task<ZakerTabsResponse> getZakerChannels() {
        // ctmsApi paths go to the ctmsApi_server host when that entry is configured, otherwise to
        // baseURL.
        return query("/ctmsApi/zaker/getChannels", ZakerTabsResponse.class);
    }

    public Task<ZakerArticlesResponse> getZakerArticleByChannel(int pageNum, String type, String channelId) {
        // Three methods use getArticles: by channel, hot (type only) and by author. Each sends
        // only its own filter fields.
        return query("/ctmsApi/zaker/getArticles", ZakerArticlesResponse.class, "pageNum", String.valueOf(pageNum),
                "type", type, "channelId", channelId);
    }

    public Task<ZakerArticlesResponse> getHotZakerArticle(int pageNum, String type) {
        return query("/ctmsApi/zaker/getArticles", ZakerArticlesResponse.class, "pageNum", String.valueOf(pageNum), "type", type);
    }

    public Task<ZakerArticlesResponse> getZakerArticleByAuthorId(int pageNum, String authorId) {
        return query("/ctmsApi/zaker/getArticles", ZakerArticlesResponse.class, "pageNum", String.valueOf(pageNum), "authorId", authorId);
    }

    public Task<ZakerAuthorListResponse> getZakerRecommandAuthors() {
        return query("/ctmsApi/author/getRecommendAuthorList", ZakerAuthorListResponse.class);
    }

    public Task<MZakerAuthorDetail> getZakerAuthorInfo(String authorId) {
        return query("/ctmsApi/author/getAuthorInfo", MZakerAuthorDetail.class, "authorId", authorId);
    }

    public Task<ResponseJson> followOrNotAuthor(boolean follow, String authorId) {
        // follow maps to state "1" and unfollow to "0".
        return query("/ctmsApi/author/updateAuthorFollowState", ResponseJson.class, "authorId", authorId, "state", follow ? "1" : "0");
    }

    /* ------------------------------- 广告与生活 ------------------------------- */

    public Task<SourceList> getAppPalyList(String positionCode, String organizationSeq) {
        return query("/adms/servlet/getAppPalyList", SourceList.class, "posionCode", positionCode, "organizationSeq", organizationSeq);
    }

    public Task<StAdSourceList> getAppStAd(String positionCode, String organizationSeq, int type) {
        // type is converted to a string for the flat form.
        return query("/adms/servlet/getAppStAd", StAdSourceList.class, "positionCode", positionCode,
                "organizationSeq", organizationSeq, "type", String.valueOf(type));
    }

    /**
     * action: 1 展示, 2 点击, 3 倒计时结束, 4 关闭, 5 跳过
     */
    public Task<ResponseJson> reportAppStAdCount(String reqId, int action, String organizationSeq) {
        // action is converted to a string.
        return query("/adms/servlet/reportAppStAdCount", ResponseJson.class, "reqId", reqId, "action", String.valueOf(action),
                "organizationSeq", organizationSeq);
    }

    public Task<SourceAdvsBean> reportAppAdCount(SourceAdvsBean counts) {
        Map<String, Object> body = new HashMap<>();
        // Only counts' source list is sent, under "sourceList", and the reply parses back into the
        // same bean type.
        body.put("sourceList", counts.getSourceList());
        return queryBody("/adms/servlet/reportAppAdCount", SourceAdvsBean.class, body);
    }

    public Task<ThirdAdsConfigBean> getThirdAppAdConfig() {
        return query("/adms/servlet/getThirdAppAdConfig", ThirdAdsConfigBean.class);
    }

    public Task<SearchAdvertisesUnit> getAdvertises(String positionCode, String strategyType) {
        // Alias of searchAdvertises with the same arguments.
        return searchAdvertises(positionCode, strategyType);
    }

    public Task<SearchAdvertisesUnit> searchAdvertises(String positionCodes, String strategyType) {
        return query("/adms/servlet/searchAdvertises", SearchAdvertisesUnit.class, "positionCode", positionCodes,
                "strategyType", strategyType);
    }

    public Task<NavigationLogoUnit> getNavigationLogo() {
        // mms paths are routed through an mms_server entry when one is configured.
        return query("/mms/servlet/getNavigationLogo", NavigationLogoUnit.class);
    }

    public Task<LifeNavigationListRsp> lifeNavigationList(String navType, String clientType) {
        return query("/mms/servlet/lifeNavigationList", LifeNavigationListRsp.class, "navType", navType, "clientType", clientType);
    }

    public Task<H5GiftResp> findH5Gift() {
        return query("/ctmsApi/gift/findH5Gift", H5GiftResp.class);
    }

    /* ------------------------------- 商城 ------------------------------- */

    public Task<CartBasketResponse> getShoppingcartAndBasketCount(String organizationSeq) {
        // organizationSeq is sent under the key "areaOrgSeq".
        return query("/mms/servlet/getShoppingcartAndBasketCount", CartBasketResponse.class, "areaOrgSeq", organizationSeq);
    }

    public Task<OrdersCount> getCommodityOrderCount() {
        return query("/mms/servlet/getCommodityOrderCount", OrdersCount.class);
    }

    public Task<CommodityResponse> searchCommodity(String keyword, int pageSize, int pageNum, String organizationSeq) {
        // pageSize and pageNum are converted to strings for the flat form.
        return query("/mms/servlet/searchCommodity", CommodityResponse.class, "keyword", keyword, "pageSize", String.valueOf(pageSize),
                "pageNum", String.valueOf(pageNum), "organizationSeq", organizationSeq);
    }

    public Task<SearchCommodityListBean> getCommodityOnClipBoard(String text) {
        return query("/mms/servlet/getCommodityOnClipBoard", SearchCommodityListBean.class, "text", text);
    }

    public Task<HotSearchBean> getHotSearch() {
        return query("/mms/servlet/getHotSearch", HotSearchBean.class);
    }

    public Task<KeyWordsBean> getKeyWords(int type) {
        return query("/mms/servlet/getKeyWords", KeyWordsBean.class, "type", String.valueOf(type));
    }

    /* ------------------------------- 积分 ------------------------------- */

    public Task<GetSumFufenAndSubNumRsp> getSumFufenAndSubNum(String activityId, String areaId) {
        // jfmsApi paths are routed through a jfmsApi_server entry when one is present.
        return query("/jfmsApi/fufen/getSumFufenAndSubNum", GetSumFufenAndSubNumRsp.class, "activityId", activityId, "areaId", areaId);
    }

    public Task<ResponseJson> shareGetIntegral(String type) {
        return query("/jfmsApi/userInteralInfo/shareGetIntegral", ResponseJson.class, "type", type);
    }

    /**
     * type: 0 收入, 1 提现
     */
    public Task<WithdrawalsListBean> txDetailList(String account, String type) {
        // account goes as "userAccount" and type as given.
        return query("/jfmsApi/appTX/txDetailList", WithdrawalsListBean.class, "userAccount", account, "type", type);
    }

    /* ------------------------------- 统计 ------------------------------- */

    public Task<CrashPostBean> appCrashStatistical(List<CrashBean> crashes) {
        Map<String, Object> body = new HashMap<>();
        // The crash list is wrapped under "data" in the body.
        body.put("data", crashes);
        return queryBody("/chims/servlet/appCrashStatistical", CrashPostBean.class, body);
    }

    public Task<ResponseJson> terminalServlet(String brand, String model, String system, String distinguishability,
                                              String operator, String networkingWay, String version, String channel,
                                              String imei, String imsi, String userAccount, String organizationSeq,
                                              String deviceType, String deviceId) {
        // All fourteen values are strings, so the flat name/value form is enough and no body map
        // is needed.
        return query("/chims/servlet/terminalServlet", ResponseJson.class, "brand", brand, "model", model, "system", system,
                "distinguishability", distinguishability, "operator", operator, "networkingWay", networkingWay,
                "version", version, "channel", channel, "imei", imei, "imsi", imsi, "userAccount", userAccount,
                "organizationSeq", organizationSeq, "deviceType", deviceType, "deviceId", deviceId);
    }
}
