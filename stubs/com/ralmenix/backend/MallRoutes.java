// Stand-in for the app's backend: ads, life navigation, goods search, coupons, member points and tasks, cash-out requests, usage reports and uploaded files (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.ralmenix.backend.BackendServer.code;
import static com.ralmenix.backend.BackendServer.fail;
import static com.ralmenix.backend.BackendServer.obj;
import static com.ralmenix.backend.BackendServer.ok;
import static com.ralmenix.backend.Store.str;

/**
 * 广告位、生活导航、商品搜索、优惠券、积分任务与签到、提现申请 (只登记, 待审核)、各类统计上报、文件上传
 */
final class MallRoutes {
    /**
     * 签名接口的密钥, 与应用中的相同
     */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * 1000 积分(小币)折合 1 元
     */
    static final double XB_PER_YUAN = 1000;

    private final BackendServer server;
    private final Store store;

    MallRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/adms/servlet/getAppPalyList", this::ads);
        server.on("/adms/servlet/getAppStAd", this::screenAd);
        server.on("/adms/servlet/reportAppStAdCount", r -> report(r, "stAd"));
        server.on("/adms/servlet/reportAppAdCount", r -> {
            report(r, "adCount");
            return ok("sourceList", r.arr("sourceList"));
        });
        server.on("/adms/servlet/getThirdAppAdConfig", r -> ok("startAdCfg", 0, "startAdSlot", store.startAdSlot, "thirdAd", store.thirdAd, "wuganOnoff", 0));
        server.on("/adms/servlet/searchAdvertises", this::searchAds);
        server.on("/mms/servlet/getNavigationLogo", this::navigationLogos);
        server.on("/mms/servlet/lifeNavigationList", this::lifeNavigation);
        server.on("/ctmsApi/gift/findH5Gift", r -> ok("existGifgBag", "0", "giftBagId", "", "entranceUrl", "", "entranceImage", "", "showPlace", ""));
        server.on("/ctmsApi/floatingLayer/list", r -> ok("dataMap", null));
        server.on("/mms/servlet/getShoppingcartAndBasketCount", r -> {
            r.login();
            return ok("shoppingcartCount", 0, "basketCount", 0, "total", 0);
        });
        server.on("/mms/servlet/getCommodityOrderCount", this::orderCount);
        server.on("/mms/servlet/searchCommodity", this::searchGoods);
        server.on("/mms/servlet/getCommodityOnClipBoard", this::clipboardGoods);
        server.on("/mms/servlet/getHotSearch", this::hotSearch);
        server.on("/mms/servlet/getKeyWords", r -> {
            JsonObject user = r.user();
            return ok("list", user != null && user.has("keywords") ? user.get("keywords") : new JsonArray());
        });
        server.on("/mms/servlet/getRecommendRegion", this::recommendRegion);
        server.on("/mms/servlet/getRecommendColumnServlet", this::recommendColumns);
        server.on("/mms/servlet/getNewCoupons", this::coupons);

        server.on("/jfmsApi/userInteralInfo/taskCenter", this::taskCenter);
        server.on("/jfmsApi/userSign", this::sign);
        server.on("/jfmsApi/userInteralInfo/findNewbieList", this::newbieTasks);
        server.on("/jfmsApi/userInteralInfo/findEdAssiGnment", this::dailyTasks);
        server.on("/jfmsApi/userInteralInfo/shareGetIntegral", r -> {
            int got = award(r.login(), "020005");
            return got > 0 ? code(0, "获得" + got + "积分") : code(1, "今日分享积分已领完");
        });
        server.on("/jfmsApi/fufen/getSumFufenAndSubNum", r -> {
            JsonObject user = r.login();
            int subs = 0;
            for (JsonObject room : store.roomsOf(str(user, "phone"))) {
                subs += store.membersOf(str(room, "householdSerial")).size() - 1;
            }
            return ok("totalFufen", Store.num(user, "points"), "subCount", subs);
        });
        server.on("/jfmsApi/appTX/txPage", this::cashPage);
        server.on("/jfmsApi/appTX/tx", this::cashOut);
        server.on("/jfmsApi/appTX/txDetailList", this::txList);
        server.on("/jfmsApi/xbVideoCallBackApp/getSafeKey", this::rewardKey);
        server.on("/jfmsApi/xbVideoCallBackApp/awardNotify", this::rewardNotify);

        for (String path : new String[]{"/mms/servlet/navigationClickReportServlet", "/ctmsApi/lxjChannel/lxjChannelClickReportServlet",
                "/ctmsApi/convenientPhoneManagement/clickPhone", "/chims/servlet/appStartReport", "/chims/servlet/addMessageInfoPvRecord",
                "/chims/servlet/appCrashStatistical", "/chims/servlet/terminalServlet", "/ctmsApi/home/advertAccessStatisticsServlet",
                "/horiBigData/bigSource/accessDetailRemainTimeOrLoadServlet", "/horiBigData/bigSource/accessCommunityTopicDetailServlet",
                "/horiBigData/bigSource/accessShareStatisticsServlet"}) {
            server.on(path, r -> report(r, path.substring(path.lastIndexOf('/') + 1)));
        }
    }

    /**
     * 上报的数据原样记下
     */
    private JsonObject report(Req r, String kind) {
        JsonObject user = r.user();
        store.reports.add(obj("kind", kind, "user", user == null ? "" : str(user, "phone"), "time", Store.now(), "body", r.body));
        return ok();
    }

    /* ------------------------------ 广告与导航 ------------------------------ */

    private List<JsonObject> adsAt(String... codes) {
        List<String> wanted = java.util.Arrays.asList(codes);
        return Store.where(store.ads, a -> wanted.contains(str(a, "posionCode")));
    }

    private JsonObject ads(Req r) {
        String code = r.s("posionCode").isEmpty() ? r.s("positionCode") : r.s("posionCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : adsAt(code)) {
            JsonObject o = a.deepCopy();
            BackendServer.put(o, "thirdAd", 0, "thirdAdSlot", "", "urlTab", "");
            list.add(o);
        }
        return ok("sourceList", list, "thirdAd", 0, "thirdAdSlot", "");
    }

    /**
     * 开屏广告, 每次带新的请求号供上报
     */
    private JsonObject screenAd(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : adsAt(r.s("positionCode"))) {
            list.add(obj("sourceUrl", str(a, "sourceURL"), "stayTime", 3, "forceClick", 0, "hasUrl", Store.num(a, "hasUrl"),
                    "urlType", Store.num(a, "urlType"), "url", str(a, "url"), "reqId", store.nextId("REQ"), "sourceId", str(a, "sourceId")));
        }
        return ok("sourceList", list, "screenAd", 0, "screenAdSlot", "");
    }

    /**
     * positionCode 可为逗号分隔的多个: 4 小区轮播, 5 横幅, 9 广告列表
     */
    private JsonObject searchAds(Req r) {
        Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
        for (String key : new String[]{"areaCarouselList", "bannerList", "bottomList", "recommendList", "advertList"}) {
            lists.put(key, new ArrayList<>());
        }
        for (String code : r.s("positionCode").split(",")) {
            String key = "4".equals(code) ? "areaCarouselList" : "5".equals(code) ? "bannerList" : "advertList";
            for (JsonObject a : adsAt(code.trim())) {
                lists.get(key).add(obj("id", str(a, "adId"), "title", str(a, "appAdTitle"), "advertUrl", str(a, "url"),
                        "picAddress", str(a, "sourceURL"), "strategyType", r.s("strategyType"), "orderNo", str(a, "sourceId"),
                        "jumpUrl", str(a, "url"), "linkType", Store.num(a, "urlType")));
            }
        }
        JsonObject rsp = ok();
        for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
            rsp.add(e.getKey(), BackendServer.json(e.getValue()));
        }
        return rsp;
    }

    private JsonObject navigationLogos(Req r) {
        List<JsonObject> list = new ArrayList<>();
        int order = 0;
        for (JsonObject n : store.navigations) {
            list.add(obj("name", str(n, "name"), "targetPageTitle", str(n, "name"), "androidOrderNo", String.valueOf(++order),
                    "androidLinkType", 0, "androidJumpUrl", "", "androidLogoUrl", "", "androidClass", "", "androidPackage", "",
                    "androidDownLoad", "", "propertyMessageCount", "0"));
        }
        return ok("androidParam", list);
    }

    /**
     * 按分类分组的导航项; navType 为空时全部
     */
    private JsonObject lifeNavigation(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject n : store.navigations) {
            if (!r.s("navType").isEmpty() && !r.s("navType").equals(str(n, "navType"))) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(str(n, "categoryName"), k -> obj("categoryName", k, "list", new JsonArray()));
            g.getAsJsonArray("list").add(obj("id", str(n, "id"), "name", str(n, "name"), "targetPageTitle", str(n, "name"),
                    "androidParams", obj("androidLinkType", Store.num(n, "androidLinkType"), "androidJumpUrl", "", "androidLogoUrl", "",
                            "androidPackage", str(n, "androidPackage"), "androidClass", str(n, "androidClass")), "iosParams", obj()));
        }
        return ok("navigationList", new ArrayList<>(groups.values()));
    }

    /* ------------------------------ 商品 ------------------------------ */

    private JsonObject orderCount(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        int notPay = Store.where(store.orders, o -> str(o, "owner").equals(phone) && "NOTPAY".equals(str(o, "trade_state"))).size();
        return ok("notPayCount", notPay, "notDeliverCount", 0, "notReceiptCount", 0, "aftersaleCount", 0);
    }

    private static JsonObject goods(JsonObject g, String host) {
        return obj("id", str(g, "id"), "name", str(g, "name"), "price", str(g, "price"), "sku", str(g, "sku"), "logo", str(g, "logo"),
                "detailLink", host + "/mms/goods?id=" + str(g, "id"));
    }

    /**
     * 按名称查找; 登录用户的搜索词记入其最近搜索 (最多 10 个)
     */
    private JsonObject searchGoods(Req r) {
        String key = r.s("keyword").trim();
        JsonObject user = r.user();
        if (user != null && !key.isEmpty()) {
            JsonArray words = user.has("keywords") ? user.getAsJsonArray("keywords") : new JsonArray();
            words.remove(new com.google.gson.JsonPrimitive(key));
            JsonArray updated = new JsonArray();
            updated.add(key);
            for (JsonElement w : words) {
                if (updated.size() < 10) {
                    updated.add(w);
                }
            }
            user.add("keywords", updated);
        }
        List<JsonObject> found = Store.where(store.commodities, g -> str(g, "name").contains(key));
        int pageSize = r.n("pageSize", 10);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Store.page(found, r.n("pageNum", 1), pageSize)) {
            list.add(goods(g, r.host));
        }
        return ok("keyWord", key, "pageCount", Store.pageCount(found.size(), pageSize), "list", list);
    }

    private static JsonObject goodsItem(JsonObject g, String host) {
        return obj("title", str(g, "name"), "url", host + "/mms/goods?id=" + str(g, "id"), "itemId", str(g, "id"), "volume", "0",
                "zkFinalPrice", str(g, "price"), "lxjPrice", str(g, "price"), "pictUrl", str(g, "logo"), "shopTitle", "社区商城",
                "couponAmount", "0", "categoryInfo", "");
    }

    /**
     * 剪贴板文字中出现的商品
     */
    private JsonObject clipboardGoods(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.commodities) {
            if (!r.s("text").isEmpty() && r.s("text").contains(str(g, "name"))) {
                list.add(goodsItem(g, r.host));
            }
        }
        return ok("type", list.isEmpty() ? 0 : 1, "list", list);
    }

    private JsonObject hotSearch(Req r) {
        List<JsonObject> list = new ArrayList<>();
        int sort = 0;
        for (JsonObject g : Store.where(store.commodities, g -> Store.num(g, "hot") == 1)) {
            JsonObject o = goodsItem(g, r.host);
            // 热搜是本店商品, 没有淘宝的数字 itemId
            o.remove("itemId");
            BackendServer.put(o, "id", str(g, "id"), "link", str(o, "url"), "type", 1, "sort", ++sort, "goodsId", str(g, "id"),
                    "couponAmount", 0, "volume", 0);
            list.add(o);
        }
        return ok("list", list);
    }

    private JsonObject recommendRegion(Req r) {
        List<JsonObject> list = new ArrayList<>();
        int sort = 0;
        for (JsonObject g : Store.where(store.commodities, g -> Store.num(g, "hot") == 1)) {
            list.add(obj("id", str(g, "id"), "recommendName", str(g, "name"), "recommendImgUrl", str(g, "logo"),
                    "jumpUrl", r.host + "/mms/goods?id=" + str(g, "id"), "linkType", "1", "marketId", "", "regionSort", String.valueOf(++sort)));
        }
        return ok("recommendRegionList", list);
    }

    private JsonObject recommendColumns(Req r) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.commodities) {
            goods.add(obj("commodityId", str(g, "id"), "commodityName", str(g, "name"), "commodityIntroduction", str(g, "name"),
                    "commodityThumbLogo", str(g, "logo"), "commodityType", "1", "commodityUrl", r.host + "/mms/goods?id=" + str(g, "id"),
                    "currentPrice", str(g, "price"), "minPrice", str(g, "price"), "prePrice", str(g, "price")));
        }
        int pageSize = Math.max(1, r.n("pageSize", 3));
        List<JsonObject> columns = new ArrayList<>();
        List<JsonObject> all = Store.page(goods, 1, goods.size());
        for (int i = 0; i < all.size(); i += pageSize) {
            columns.add(obj("name", "推荐 " + (i / pageSize + 1), "showType", "1", "columnImgUrl", "", "commodityUrl", "",
                    "commodityList", all.subList(i, Math.min(all.size(), i + pageSize))));
        }
        int pageNum = r.n("pageNum", 1);
        return BackendServer.put(ok("recommendItemList", Store.page(columns, pageNum, 1)), Store.paging(columns.size(), pageNum, 1));
    }

    /**
     * 新人券: 注册 30 天内可领, 领取后按有效期分未用和过期
     */
    private JsonObject coupons(Req r) throws Exception {
        JsonObject user = r.login();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long registered = f.parse(str(user, "registerTime")).getTime();
        List<JsonObject> unused = new ArrayList<>();
        List<JsonObject> overdue = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            long end = registered + Store.num(c, "days") * 24L * 3600 * 1000;
            boolean expired = end < System.currentTimeMillis();
            JsonObject o = obj("couponId", str(c, "couponId"), "couponName", str(c, "couponName"), "denomination", str(c, "denomination"),
                    "conditionMoney", Store.num(c, "conditionMoney"), "couponCondition", Store.num(c, "couponCondition"),
                    "scope", Store.num(c, "scope"), "type", Store.num(c, "type"), "useMsg", str(c, "useMsg"),
                    "effectiveStart", day.format(new Date(registered)), "effectiveEnd", day.format(new Date(end)),
                    "overdue", expired ? 1 : 0, "useState", 0);
            (expired ? overdue : unused).add(o);
        }
        return ok("unUsedList", unused, "usedList", new ArrayList<>(), "overduedList", overdue);
    }

    /* ------------------------------ 积分 ------------------------------ */

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private List<JsonObject> logs(JsonObject user, String action, String day) {
        return Store.where(store.pointLogs, l -> str(l, "phone").equals(str(user, "phone"))
                && (action == null || str(l, "action").equals(action)) && (day == null || str(l, "time").startsWith(day)));
    }

    /**
     * 按任务给分: 每日任务每天不超过 dailyNum 次, 新人任务只一次; 返回所得积分
     */
    int award(JsonObject user, String action) {
        JsonObject task = Store.first(store.tasks, t -> str(t, "appActionCode").equals(action));
        if (task == null) {
            return 0;
        }
        boolean daily = "daily".equals(str(task, "kind"));
        if (logs(user, action, daily ? today() : null).size() >= Store.num(task, "dailyNum")) {
            return 0;
        }
        int score = Store.num(task, "onceScore");
        store.pointLogs.add(obj("phone", str(user, "phone"), "action", action, "score", score, "time", Store.now()));
        user.addProperty("points", Store.num(user, "points") + score);
        user.addProperty("xbNum", Store.num(user, "xbNum") + score * 10);
        return score;
    }

    /**
     * 新人任务在满足条件时自动记分
     */
    private void checkNewbieTasks(JsonObject user) {
        if (!store.roomsOf(str(user, "phone")).isEmpty()) {
            award(user, "010002");
        }
        if (!str(user, "imagePath").isEmpty()) {
            award(user, "010006");
        }
    }

    /**
     * 连续签到天数 (截至今天或昨天)
     */
    private int signStreak(JsonObject user) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (logs(user, "SIGN", f.format(c.getTime())).isEmpty()) {
            c.add(java.util.Calendar.DATE, -1);
        }
        int streak = 0;
        while (!logs(user, "SIGN", f.format(c.getTime())).isEmpty()) {
            streak++;
            c.add(java.util.Calendar.DATE, -1);
        }
        return streak;
    }

    private JsonObject taskCenter(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        checkNewbieTasks(user);
        int today = 0;
        for (JsonObject l : logs(user, null, today())) {
            today += Store.num(l, "score");
        }
        JsonObject sign = Store.first(store.tasks, t -> "SIGN".equals(str(t, "appActionCode")));
        List<JsonObject> rules = new ArrayList<>();
        List<Integer> points = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            rules.add(obj("id", "SIGN" + day, "num", day, "score", Store.num(sign, "onceScore"), "lastModifyTime", ""));
            points.add(Store.num(sign, "onceScore"));
        }
        return ok("imagePath", str(user, "imagePath"), "scoreDay", today, "totalScoreDay", today, "totalScore", Store.num(user, "points"),
                "signCount", signStreak(user), "signToday", logs(user, "SIGN", today()).isEmpty() ? 0 : 1,
                "signRule", rules, "pointsList", points);
    }

    /**
     * code 0 签到成功, 1 今天已签到
     */
    private JsonObject sign(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        int score = award(user, "SIGN");
        return score > 0 ? code(0, "签到成功", "score", score, "signCount", signStreak(user)) : code(1, "今天已签到");
    }

    private JsonObject newbieTasks(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        checkNewbieTasks(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.where(store.tasks, t -> "newbie".equals(str(t, "kind")))) {
            list.add(obj("appActionCode", str(t, "appActionCode"), "appActionName", str(t, "appActionName"),
                    "onceScore", Store.num(t, "onceScore"), "completeStatus", logs(user, str(t, "appActionCode"), null).isEmpty() ? 0 : 1));
        }
        return ok("newbieList", list);
    }

    private JsonObject dailyTasks(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.where(store.tasks, t -> "daily".equals(str(t, "kind")))) {
            int done = logs(user, str(t, "appActionCode"), today()).size();
            list.add(obj("appActionCode", str(t, "appActionCode"), "appActionName", str(t, "appActionName"),
                    "onceScore", Store.num(t, "onceScore"), "dailyNum", Store.num(t, "dailyNum"), "completeNum", done,
                    "completeStatus", done >= Store.num(t, "dailyNum") ? 1 : 0));
        }
        return ok("everydayList", list);
    }

    /* ------------------------------ 提现 ------------------------------ */

    private JsonObject cashPage(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        List<JsonObject> ways = new ArrayList<>();
        for (JsonObject o : store.cashOutOptions) {
            ways.add(obj("money", o.get("money"), "moneyId", str(o, "moneyId"), "saleXbNum", Store.num(o, "saleXbNum"), "type", Store.num(o, "type")));
        }
        boolean wx = "1".equals(str(user, "isBind"));
        List<JsonObject> methods = new ArrayList<>();
        methods.add(obj("method", 1, "name", "微信", "isBinding", wx ? 1 : 0, "nickName", str(user, "wxNickName"), "headImage", ""));
        int xb = Store.num(user, "xbNum");
        return ok("data", obj("commonTxList", ways, "ksTxList", new JsonArray(), "txMethodList", methods,
                "xbNum", xb, "xbAboutMoney", xb / XB_PER_YUAN));
    }

    /**
     * 带签名; 扣除小币并登记提现申请, 状态 0 待审核 (打款不在此)
     */
    private JsonObject cashOut(Req r) throws BackendServer.Fail {
        r.checkSign(SIGN_KEY);
        JsonObject user = r.login();
        JsonObject option = Store.first(store.cashOutOptions, o -> str(o, "moneyId").equals(r.s("moneyId")));
        if (option == null) {
            return fail("提现金额不存在");
        }
        if (r.n("txMethod", 1) == 1 && !"1".equals(str(user, "isBind"))) {
            return fail("请先绑定微信");
        }
        int cost = Store.num(option, "saleXbNum");
        if (Store.num(user, "xbNum") < cost) {
            return fail("小币不足");
        }
        user.addProperty("xbNum", Store.num(user, "xbNum") - cost);
        store.txRecords.add(obj("phone", str(user, "phone"), "money", option.get("money"), "status", 0, "txMethod", r.n("txMethod", 1),
                "txTime", Store.now(), "txVerifyTime", "", "txSuccessTime", ""));
        return ok();
    }

    /**
     * type 1 提现记录, 0 收入 (积分所得折成金额)
     */
    private JsonObject txList(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        List<JsonObject> data = new ArrayList<>();
        if ("1".equals(r.s("type"))) {
            for (JsonObject t : Store.where(store.txRecords, t -> str(t, "phone").equals(str(user, "phone")))) {
                JsonObject o = t.deepCopy();
                o.remove("phone");
                data.add(o);
            }
        } else {
            for (JsonObject l : logs(user, null, null)) {
                data.add(obj("money", Store.num(l, "score") * 10 / XB_PER_YUAN, "status", 1, "txMethod", 0, "txTime", str(l, "time"),
                        "txVerifyTime", str(l, "time"), "txSuccessTime", str(l, "time")));
            }
        }
        return ok("data", data);
    }

    /**
     * 激励视频: 先取一次性的 safeKey, 看完后凭它领奖
     */
    private JsonObject rewardKey(Req r) throws BackendServer.Fail {
        r.checkSign(SIGN_KEY);
        JsonObject user = r.login();
        String key = Store.md5(str(user, "phone") + System.nanoTime()).substring(0, 20);
        user.addProperty("safeKey", key);
        return ok("data", obj("safeKey", key));
    }

    private JsonObject rewardNotify(Req r) throws BackendServer.Fail {
        r.checkSign(SIGN_KEY);
        JsonObject user = r.login();
        // The report's proof is enData, the safe key sealed by the signature library (gametest-jni); that
        // library's secret is not here, so no report can be checked and none pays out.
        user.remove("safeKey");
        return fail("无效的奖励凭证");
    }

    /* ------------------------------ 上传 ------------------------------ */

    /**
     * 图片/文件上传 (/fms/imagesUpload, /fms/filesUpload) 和人脸照片检测 (/facems/faceApi/faceValidate)
     */
    static JsonObject upload(BackendServer server, String host, String path, List<Multipart> parts) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (Multipart p : parts) {
            if (p.fileName.isEmpty()) {
                continue;
            }
            String name = server.store.nextId("FILE") + "_" + p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            server.store.files.put(name, new Store.Blob(p.type, p.data));
            String url = host + "/files/" + name;
            list.add(obj("o_path", url, "t_path", url, "path", url, "md5", Store.md5(new String(p.data, "ISO-8859-1"))));
        }
        BackendServer.log(path + " stored " + list.size() + " file(s)");
        if (path.startsWith("/facems/")) {
            if (list.isEmpty() || ImageIO.read(new ByteArrayInputStream(server.store.files.get(
                    str(list.get(0), "path").substring(str(list.get(0), "path").indexOf("/files/") + 7)).data)) == null) {
                return fail("未检测到人脸，请重新拍摄");
            }
            JsonObject f = list.get(0);
            return ok("thumUrl", str(f, "t_path"), "originUrl", str(f, "o_path"), "md5Code", str(f, "md5"));
        }
        return list.isEmpty() ? fail("没有文件") : ok("list", list);
    }
}
