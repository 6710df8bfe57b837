/*
 * Runs a call chain through each Retrofit service that RetrofitManager hands out, against a local
 * backend. Most tests log in with their own phone number so accounts don't collide in the shared
 * store. Each call blocks on the first emission of its Observable and checks a field of the reply.
 * Refusals are read from the RetrofitException message. All tests share the RetrofitManager
 * singleton, and one of them also resets its token refresh time.
 */
package com.ralmenix.smartcommunity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrelor.retrofitlibrary.RetrofitClientProvider;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsReq;
import com.ralmenix.smartcommunity.network.apiservice.AdTokenApiService;
import com.ralmenix.smartcommunity.network.apiservice.AlbumApiService;
import com.ralmenix.smartcommunity.network.apiservice.CashOutApiService;
import com.ralmenix.smartcommunity.network.apiservice.FaceApiService;
import com.ralmenix.smartcommunity.network.apiservice.IntelligentDeviceApiService;
import com.ralmenix.smartcommunity.network.apiservice.MemberPointsApiService;
import com.ralmenix.smartcommunity.network.apiservice.ShoppingMallApiService;
import com.ralmenix.smartcommunity.network.request.AdToken.RewardByTokenRequest;
import com.ralmenix.smartcommunity.network.request.AdToken.RewardVideoTokenRequest;
import com.ralmenix.smartcommunity.network.request.BindIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.FaceAddRequest;
import com.ralmenix.smartcommunity.network.request.FaceDetailRequest;
import com.ralmenix.smartcommunity.network.request.GetFaceQueryListRequest;
import com.ralmenix.smartcommunity.network.request.GetQueryIntelligentTerminalsRequest;
import com.ralmenix.smartcommunity.network.request.GetUserPhotosRequst;
import com.ralmenix.smartcommunity.network.request.LifeNavigationListRequest;
import com.ralmenix.smartcommunity.network.request.SearchSpecialSubjectPost;
import com.ralmenix.smartcommunity.network.request.UploadUserPhotosRequest;
import com.ralmenix.smartcommunity.network.request.base.GetPicRandomCodeRquest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.network.request.cash.CashOutRequest;
import com.ralmenix.smartcommunity.network.request.cash.CashPageRequest;
import com.ralmenix.smartcommunity.uums.post.SaveDoorSortPost;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One call chain per Retrofit service of RetrofitManager, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitServicesTest extends BackendTestSupport {
    /**
     * The process-wide singleton, so any state it keeps between calls carries over from test to
     * test.
     */
    private final RetrofitManager services = RetrofitManager.getInstance();

    /**
     * Builds a request body from alternating keys and values, e.g. body("authorId", a, "state",
     * "1") gives {authorId=a, state=1}. body() gives an empty map. A key that is not a String
     * throws ClassCastException. An odd argument count throws ArrayIndexOutOfBoundsException. A
     * repeated key keeps its last value.
     */
    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * The picture-code URL must point at the servlet path. A nickname written through this service
     * must read back through uums. A new account must have no photos.
     */
    @Test
    public void userService() throws Exception {
        String phone = "13966660101";
        login(phone);
        assertTrue(services.getUserApiService().getPicRandomServlet(RequestModel.create(new GetPicRandomCodeRquest(phone)))
                .blockingFirst().picRandomUrl.contains("/uums/servlet/picRandomImage"));
        assertTrue(services.getUserApiService().updateUserInfo(RequestModel.create(body("obj", body("nickName", "阿明"))))
                .blockingFirst().isSuccess());
        assertEquals("阿明", await(uums.searchUserInfo()).getObj().getNickName());
        // create(null) sends a request with no body fields; the count is read straight from the
        // reply's obj.
        assertEquals(0, services.getUserApiService().getUserNumData(RequestModel.create(null)).blockingFirst().getObj().getUserPhotoCount());
    }

    /**
     * The token proxy exchanges a token at most once in 10 s, a time kept in the RetrofitManager
     * singleton: this test starts from none and leaves none.
     */
    @Test
    public void expiredTokenIsReplacedByTheTokenProxy() throws Exception {
        // The private refresh time is set through reflection, because the proxy will not exchange
        // a token within 10 s of the time it holds.
        Field lastRefresh = RetrofitManager.class.getDeclaredField("mUpdateTokenLastTime");
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(services, 0);
        try {
            // loginExpired returns the token that is now expired. The update below can only
            // succeed if the proxy swaps it for a new one, which the next assertion confirms.
            String old = loginExpired("13966660102");
            assertTrue(services.getUserApiService().updateUserInfo(RequestModel.create(body("obj", body("sex", "2"))))
                    .blockingFirst().isSuccess());
            assertNotEquals(old, uums.getToken());
            assertEquals("2", await(uums.searchUserInfo()).getObj().getSex());
        } finally {
            // Zeroed again even when an assertion fails, so a later test's expired token can still
            // be exchanged.
            lastRefresh.setLong(services, 0);
        }
    }

    @Test
    public void albumService() throws Exception {
        LoginResponseJson user = login("13966660103");
        AlbumApiService album = services.getAlbumService();
        // One photo is uploaded with its picture and thumbnail URLs; blockingFirst only waits for
        // the call to finish.
        album.uploadUserImages(RequestModel.create(new UploadUserPhotosRequest("http://127.0.0.1/a.jpg", "http://127.0.0.1/a_t.jpg", 1)))
                .blockingFirst();
        List<com.ralmenix.smartcommunity.model.bean.UserPhotoBean> photos = album.getUserPhotos(
                RequestModel.create(new GetUserPhotosRequst(user.getUserAccount()))).blockingFirst().getUserPhotoList();
        // The account is new, so its only photo is the one just uploaded and sits at index 0.
        assertEquals("http://127.0.0.1/a.jpg", photos.get(0).getPicPath());
        // The photo is deleted by the id the list returned; the empty list afterwards shows the
        // delete took effect.
        album.deleteUserPhotos(RequestModel.create(body("ids", Collections.singletonList(photos.get(0).getId())))).blockingFirst();
        assertTrue(album.getUserPhotos(RequestModel.create(new GetUserPhotosRequst(user.getUserAccount()))).blockingFirst()
                .getUserPhotoList().isEmpty());
    }

    @Test
    public void cashOutServiceNeedsAWechatBinding() throws Exception {
        login("13966660104");
        CashOutApiService cash = services.getCashOutApiService();
        // A new account has no balance in the cash-out settings.
        assertEquals(Integer.valueOf(0), cash.getSetting(RequestModel.create(new CashPageRequest())).blockingFirst().getData().getXbNum());
        CashOutRequest request = new CashOutRequest();
        request.setMoneyId("M1");
        request.setTxMethod(1);
        try {
            // The two refusals have different messages. With this key the request is refused for
            // the missing WeChat binding, not for its signature. With the wrong key below it is
            // refused as a bad signature.
            cash.cashOut(RequestModel.createWithSign(request, "YOUR_SIGN_KEY")).blockingFirst();
            fail("cash-out without a WeChat binding went through");
        } catch (RetrofitException e) {
            assertEquals("请先绑定微信", e.getMessage());
        }
        try {
            cash.cashOut(RequestModel.createWithSign(request, "WRONG_KEY")).blockingFirst();
            fail("a wrong signature was accepted");
        } catch (RetrofitException e) {
            assertEquals("签名错误", e.getMessage());
        }
    }

    @Test
    public void couponsService() throws Exception {
        login("13966660105");
        // A new account's first unused coupon is the new-user one.
        assertEquals("新人满 50 减 10", services.getCouponsApiService().getNewCoupons(RequestModel.create(null)).blockingFirst()
                .getUnUsedList().get(0).getCouponName());
    }

    @Test
    public void doorGuardService() throws Exception {
        login("13966660106");
        SaveDoorSortPost post = new SaveDoorSortPost();
        SaveDoorSortPost.SaveDoorSortPostListBean door = new SaveDoorSortPost.SaveDoorSortPostListBean();
        door.setAreaSerial("A001");
        door.setSortContent("3,1,2");
        post.setList(Collections.singletonList(door));
        // The same post is used to save and then query, so the query asks for area A001 and must
        // return the order just saved.
        services.getDoorGuardService().saveDoorSort(RequestModel.create(post)).blockingFirst();
        assertEquals("3,1,2", services.getDoorGuardService().queryDoorSort(RequestModel.create(post)).blockingFirst()
                .getList().get(0).getSortContent());
    }

    @Test
    public void faceService() throws Exception {
        // ownerOfRoom gives the serial of a room this account owns; face records are kept per room
        // serial.
        String serial = ownerOfRoom("13966660107", "A001");
        FaceApiService faces = services.getmFaceApiService();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 black PNG, which is enough for the validate call to store a file and return its
        // URLs.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "face.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        FaceValidateBean checked = faces.faceValidate(part).blockingFirst();
        // The stored picture must be served from the local backend's /files/ path on the port it
        // runs on.
        assertTrue(checked.getOriginUrl().startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        // The record is added with the thumbnail URL, origin URL and md5 code that validation
        // returned, so they must belong together.
        faces.faceAdd(RequestModel.create(new FaceAddRequest(serial, checked.getThumUrl(), "我", 1, checked.getOriginUrl(),
                "ORG001", checked.getMd5Code(), "13966660107"))).blockingFirst();
        FaceInfoListBean list = faces.getFaceQueryList(RequestModel.create(new GetFaceQueryListRequest(serial))).blockingFirst();
        assertEquals("我", list.getFaceInfoList().get(0).getFaceName());
        String deleted = faces.getFaceDelete(RequestModel.create(new FaceDetailRequest(list.getFaceInfoList().get(0).getFaceId())))
                .blockingFirst();
        // Deletion returns the raw JSON string, so success is judged by the code field being "0".
        assertTrue(deleted.contains("\"code\":\"0\""));
        assertTrue(faces.getFaceQueryList(RequestModel.create(new GetFaceQueryListRequest(serial))).blockingFirst()
                .getFaceInfoList().isEmpty());
    }

    @Test
    public void followService() throws Exception {
        login("13966660108");
        // Follows the first author the backend recommends; state "1" is the follow action.
        String author = await(uums.getZakerRecommandAuthors()).list.get(0).id;
        assertTrue(services.getFollowApiService().followChange(RequestModel.create(body("authorId", author, "state", "1")))
                .blockingFirst().isSuccess());
        List<FollowUserInfo> followed = services.getFollowApiService().getMyFollowList(RequestModel.create(body())).blockingFirst();
        // The followed list must start with the author just followed, whose name the backend
        // gives.
        assertEquals("社区小编", followed.get(0).getName());
    }

    @Test
    public void statisticsService() throws Exception {
        login("13966660109");
        // Both report calls must be accepted for a signed-in user with any device or phone id.
        assertTrue(services.getHoriStatisticsApiService().appStartReport(RequestModel.create(body("deviceId", "d1")))
                .blockingFirst().isSuccess());
        assertTrue(services.getHoriStatisticsApiService().clickPhone(RequestModel.create(body("phoneId", "p1")))
                .blockingFirst().isSuccess());
    }

    @Test
    public void intelligentDeviceService() throws Exception {
        String serial = ownerOfRoom("13966660110", "A001");
        IntelligentDeviceApiService devices = services.getmIntelligentDeviceApiService();
        // A terminal with an SMK serial and type SMK is bound to the owned room (code "0").
        String added = devices.addIntelligentTerminal(RequestModel.create(new BindIntelligentTerminalRequest("", "SMK0012345",
                "烟感", serial, "SMK", "1"))).blockingFirst();
        assertTrue(added.contains("\"code\":\"0\""));
        // A GAS serial sent with type SMK is refused with code "1", so only the first terminal
        // ends up in the list below.
        String wrongType = devices.addIntelligentTerminal(RequestModel.create(new BindIntelligentTerminalRequest("", "GAS0012345",
                "燃气", serial, "SMK", "1"))).blockingFirst();
        assertTrue(wrongType.contains("\"code\":\"1\""));
        assertEquals("烟感", devices.getIntelligentTerminals(RequestModel.create(new GetQueryIntelligentTerminalsRequest("", serial)))
                .blockingFirst().getList().get(0).getTerminalName());
    }

    @Test
    public void memberPointsService() throws Exception {
        login("13966660111");
        MemberPointsApiService points = services.getMemberPointsService();
        // Signing in twice on the same day: the first call succeeds (code "0"), the second is
        // refused (code "1").
        assertTrue(points.dailySignIn(RequestModel.create(null)).blockingFirst().contains("\"code\":\"0\""));
        assertTrue(points.dailySignIn(RequestModel.create(null)).blockingFirst().contains("\"code\":\"1\""));
        MemberPoints info = points.getMemberPointsInfo(RequestModel.create(null)).blockingFirst();
        // One sign-in gives signToday 1 and a total of 5 points, and it completes the first daily
        // task.
        assertEquals(1, info.getSignToday());
        assertEquals(5, info.getTotalScore());
        assertEquals(1, points.getDailyTaskList(RequestModel.create(null)).blockingFirst().getEverydayList().get(0).getCompleteStatus());
    }

    @Test
    public void messageService() throws Exception {
        LoginResponseJson user = login("13966660112");
        // This service takes a hand-built JSON body with the token in the header, so the request
        // is built as a string and not through RequestModel.
        String json = "{\"header\":{\"token\":\"" + uums.getToken() + "\"},\"body\":{\"userAccount\":\"" + user.getUserAccount() + "\"}}";
        assertTrue(services.getMessageService().getUserFriendList(RetrofitClientProvider.createCustomJsonRequestBody(json))
                .blockingFirst().ok());
    }

    @Test
    public void newsService() throws Exception {
        // Runs without logging in; a search for "消防" on page 1 with size 15 must return the
        // fire-drill notice first.
        assertEquals("本周末小区将开展消防演练", services.getNewsApiService().searchSpecialSubjectList(
                RequestModel.create(new SearchSpecialSubjectPost("消防", 15, 1))).blockingFirst().getList().get(0).getTitle());
    }

    @Test
    public void shoppingMallService() throws Exception {
        login("13966660113");
        ShoppingMallApiService mall = services.getmShoppingMallService();
        assertEquals("生活服务", mall.getLifeNavigationList(RequestModel.create(new LifeNavigationListRequest("ORG001", "8", "1.0", "1")))
                .blockingFirst().getNavigationList().get(0).getCategoryName());
        // The YouZan login must return a non-empty access token; getData must not be null.
        assertTrue(!mall.doYouZanLogin(RequestModel.create(null)).blockingFirst().getData().getAccess_token().isEmpty());
    }

    @Test
    public void urgentLogService() throws Exception {
        String serial = ownerOfRoom("13966660114", "A001");
        // The alarm is written into the backend store directly, so the query only has to read it
        // back for the room.
        server.store().addAlarm(serial, "烟感", "检测到烟雾");
        assertEquals("检测到烟雾", services.getUrgentLogApiService().queryNBAlarmLogs(
                RequestModel.create(new NBAlarmLogsReq("", serial))).blockingFirst().getList().get(0).getInfo());
    }

    @Test
    public void rewardVideoServiceRefusesAReportItCannotCheck() throws Exception {
        login("13966660115");
        AdTokenApiService ads = services.getAdTokenApiService();
        // The safe key comes from a signed token request and is reused below as both token and
        // enData.
        String key = ads.getRewardVideoAdToken(RequestModel.createWithSign(new RewardVideoTokenRequest(), "YOUR_SIGN_KEY"))
                .blockingFirst().getData().getSafeKey();
        // the safe key itself and a made-up seal: only the signature library's key could prove the video
        RewardByTokenRequest reward = new RewardByTokenRequest();
        reward.setToken(key);
        reward.setEnData(key);
        try {
            // Signed with the accepted key, so the refusal can only come from the reward check
            // itself.
            ads.getRewardByToken(RequestModel.createWithSign(reward, "YOUR_SIGN_KEY")).blockingFirst();
            fail("a reward was paid out without the signature library's key");
        } catch (RetrofitException e) {
            assertEquals("无效的奖励凭证", e.getMessage());
        }
    }
}
