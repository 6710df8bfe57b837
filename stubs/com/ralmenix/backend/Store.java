// Stand-in for the app's backend: the replacement server's in-memory state and its starting data (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static com.ralmenix.backend.BackendServer.obj;

/**
 * 服务器的全部数据, 都在内存中. 记录用 JsonObject, 字段名与应用读取的字段相同.
 * 起始数据: 一个城市的两个小区, 每个小区若干房屋(在物业登记了业主姓名和手机号)、今年的物业/水/电/燃气账单、
 * 物业服务、广告位、一个邻里圈和话题、资讯栏目、商品、新人任务和每日任务.
 */
public final class Store {
    /**
     * 登录 token 的有效期, 测试可改小
     */
    public long tokenTtlMillis = 7L * 24 * 3600 * 1000;
    /**
     * 验证码有效期
     */
    public long codeTtlMillis = 5 * 60 * 1000L;
    /**
     * 每个号码每天最多发送的短信数
     */
    public int smsDailyLimit = 10;
    /**
     * 开屏第三方广告的类型(0: 无)和广告位, 测试可改
     */
    public int thirdAd = 0;
    public String startAdSlot = "";

    static final class Session {
        final String phone;
        long expiresAt;

        Session(String phone, long expiresAt) {
            this.phone = phone;
            this.expiresAt = expiresAt;
        }
    }

    static final class Blob {
        final String type;
        final byte[] data;

        Blob(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final Random random = new Random();
    final XmppAccounts xmpp = new XmppAccounts();
    private int seq = 1000;

    /* 账号 */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> picCodes = new HashMap<>();
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    final Map<String, Integer> smsCount = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, JsonObject> wxCodes = new HashMap<>();
    final List<JsonObject> advices = new ArrayList<>();
    final List<JsonObject> versions = new ArrayList<>();

    /* 小区与房屋 */
    final List<JsonObject> areas = new ArrayList<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>();
    final List<JsonObject> invitations = new ArrayList<>();
    final List<JsonObject> pstns = new ArrayList<>();
    final Map<String, String> visitorCall = new HashMap<>();
    final Map<String, JsonObject> pstnNotDisturb = new HashMap<>();
    final Map<String, JsonObject> localNotDisturb = new HashMap<>();
    final List<JsonObject> machines = new ArrayList<>();
    final List<JsonObject> openRecords = new ArrayList<>();
    final List<JsonObject> visitors = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> terminals = new ArrayList<>();
    final List<JsonObject> alarms = new ArrayList<>();
    final Map<String, JsonArray> doorSorts = new HashMap<>();
    /** 小区对讲平台的地址, 为空时配置里给本服务 */
    public volatile String talkbackSystemUrl;
    final List<JsonObject> faces = new ArrayList<>();

    /* 物业 */
    final List<JsonObject> bills = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> services = new ArrayList<>();
    final List<JsonObject> repairs = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();

    /* 邻里 */
    final List<JsonObject> circles = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> subjects = new ArrayList<>();
    final List<JsonObject> blogs = new ArrayList<>();
    final List<JsonObject> photos = new ArrayList<>();
    final Map<String, JsonObject> positions = new HashMap<>();
    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    final List<JsonObject> authors = new ArrayList<>();

    /* 商城、广告、积分 */
    final List<JsonObject> ads = new ArrayList<>();
    final List<JsonObject> adReports = new ArrayList<>();
    final List<JsonObject> navigations = new ArrayList<>();
    final List<JsonObject> commodities = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> tasks = new ArrayList<>();
    final List<JsonObject> pointLogs = new ArrayList<>();
    final List<JsonObject> cashOutOptions = new ArrayList<>();
    final List<JsonObject> txRecords = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Blob> files = new HashMap<>();

    Store() {
        seed();
    }

    /* ------------------------------ 工具 ------------------------------ */

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> where(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * 第 pageNum 页 (从 1 开始)
     */
    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static int pageCount(int total, int pageSize) {
        return pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
    }

    /**
     * 分页应答的公共字段
     */
    static Object[] paging(int total, int pageNum, int pageSize) {
        return new Object[]{"pageNum", pageNum, "pageSize", pageSize, "totalCount", total, "pageCount", pageCount(total, pageSize)};
    }

    JsonObject area(String areaSerial) {
        return first(areas, a -> str(a, "areaSerial").equals(areaSerial) || str(a, "organizationSeq").equals(areaSerial));
    }

    JsonObject room(String householdSerial) {
        return rooms.get(householdSerial);
    }

    /**
     * phone 与房屋的绑定关系, 没有时为 null
     */
    JsonObject member(String householdSerial, String phone) {
        return first(members, m -> str(m, "householdSerial").equals(householdSerial) && str(m, "subAccount").equals(phone));
    }

    List<JsonObject> membersOf(String householdSerial) {
        return where(members, m -> str(m, "householdSerial").equals(householdSerial));
    }

    List<JsonObject> roomsOf(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (str(m, "subAccount").equals(phone) && rooms.containsKey(str(m, "householdSerial"))) {
                out.add(rooms.get(str(m, "householdSerial")));
            }
        }
        return out;
    }

    /**
     * phone 是否是该房屋的业主(在物业登记的手机号, 或以业主身份绑定)
     */
    boolean isOwner(String householdSerial, String phone) {
        JsonObject m = member(householdSerial, phone);
        return m != null && "1".equals(str(m, "userType"));
    }

    JsonObject bind(String householdSerial, String phone, String userType, String aliasName) {
        JsonObject m = member(householdSerial, phone);
        if (m == null) {
            m = obj("householdSerial", householdSerial, "subAccount", phone, "userType", userType,
                    "householdAliasName", aliasName, "isAllowCall", "1", "callState", "1", "category", "1",
                    "validDate", "", "flag", "0", "dedicatedNumber", nextId(""));
            members.add(m);
        } else {
            m.addProperty("userType", userType);
        }
        return m;
    }

    /**
     * 被邀请的号码登录时, 其未接受的邀请转为房屋成员
     */
    void acceptInvitations(String phone) {
        for (JsonObject inv : invitations) {
            if (str(inv, "phone").equals(phone) && "0".equals(str(inv, "invitationState")) && room(str(inv, "householdSerial")) != null) {
                bind(str(inv, "householdSerial"), phone, str(inv, "userType"), str(inv, "aliasName"));
                inv.addProperty("invitationState", "1");
            }
        }
    }

    /**
     * 最近发给该号码的短信码 (与日志中打印的相同), 没有时为 null
     */
    public synchronized String smsCode(String phone) {
        JsonObject sent = smsCodes.get(phone);
        return sent == null ? null : str(sent, "code");
    }

    /**
     * 最近为该号码生成的图形码, 没有时为 null
     */
    public synchronized String picCode(String key) {
        return picCodes.get(key);
    }

    /**
     * 直接开一个帐号 (不经短信验证), 连同其 XMPP 帐号. userAccount 也是 XMPP 帐号名, 用数字: XMPP 服务器把帐号名
     * 转为小写, 应用却按原样比较
     */
    public synchronized JsonObject addUser(String phone, String password) {
        JsonObject user = obj("phone", phone, "userAccount", nextId(""), "password", password, "userName", phone,
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "sex", "1", "birthday", "", "email", "",
                "imagePath", "", "signture", "", "isBind", "0", "seeMyArea", "1", "wxNickName", "", "points", 0,
                "xbNum", 0, "registerTime", now());
        users.put(phone, user);
        // 帐号名可能已由此前开的服务用过: 先销户, 新用户不接手旧的好友和离线消息
        xmpp.close(str(user, "userAccount"));
        xmpp.open(str(user, "userAccount"), password);
        xmpp.describe(user);
        return user;
    }

    /**
     * 门禁设备一侧: 记一次开门 (name 为开门人, phone 为其号码)
     */
    public synchronized void addOpenRecord(String householdSerial, String name, String phone, String terminalName) {
        openRecords.add(obj("householdSerial", householdSerial, "name", name, "phone", phone, "terminalName", terminalName,
                "openDate", now()));
    }

    /**
     * 终端一侧: 记一条告警, 时间为毫秒数
     */
    public synchronized void addAlarm(String householdSerial, String terminalName, String info) {
        alarms.add(obj("householdSerial", householdSerial, "terminalName", terminalName, "info", info,
                "alarmTime", String.valueOf(System.currentTimeMillis())));
    }

    /* ------------------------------ 起始数据 ------------------------------ */

    /**
     * 在物业登记一套房屋 (业主尚未绑定)
     */
    public synchronized JsonObject addRoom(String areaSerial, String building, String unit, String number, String ownerName, String ownerPhone) {
        JsonObject area = area(areaSerial);
        String serial = areaSerial + building + unit + number;
        String address = str(area, "areaName") + building + "栋" + unit + "单元" + number + "室";
        String password = String.valueOf(100000 + Math.abs(serial.hashCode()) % 900000);
        // 房屋二维码: 住户编号后接住房密码
        JsonObject room = obj("householdSerial", serial, "householdCode", building + "-" + unit + "-" + number,
                "householdAddress", address, "areaSerial", areaSerial, "ownerName", ownerName, "ownerPhone", ownerPhone,
                "housePassword", password, "qrcCode", serial + password, "area", Integer.parseInt(number) / 10 + 60);
        rooms.put(serial, room);
        addYearBills(room);
        return room;
    }

    /**
     * 本年每月的物业费、水、电、燃气账单, 金额由面积与月份算出, 都未缴
     */
    private void addYearBills(JsonObject room) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int area = num(room, "area");
        for (int month = 1; month <= 12; month++) {
            String range = year + "-" + (month < 10 ? "0" : "") + month;
            int water = 5 + (area + month) % 9;
            int power = 80 + (area * month) % 120;
            int gas = 10 + (area + 3 * month) % 20;
            addBill(room, "propertyManageFee", range, area * 2.5, obj("propertyFee", String.valueOf(area * 2.0),
                    "publicWaterFee", String.valueOf(area * 0.2), "publicPowerFee", String.valueOf(area * 0.3),
                    "parkingFee", "0", "carportFee", "0", "lateFee", "0"));
            addBill(room, "waterFee", range, water * 4.1, obj("price", "4.1", "useAmount", String.valueOf(water),
                    "lastTimeMeter", String.valueOf(month * 9), "currentTimeMeter", String.valueOf(month * 9 + water),
                    "useWaterCategory", "居民生活用水", "sewageCost", "0"));
            addBill(room, "powerFee", range, power * 0.6, obj("price", "0.6", "totalAmount", String.valueOf(power),
                    "lastTimeMeter", String.valueOf(month * 200), "currentTimeMeter", String.valueOf(month * 200 + power),
                    "usePowerType", "居民用电"));
            addBill(room, "gasFee", range, gas * 3.0, obj("price", "3.0", "useAmount", String.valueOf(gas),
                    "lastTimeMeter", String.valueOf(month * 30), "currentTimeMeter", String.valueOf(month * 30 + gas)));
        }
    }

    private void addBill(JsonObject room, String category, String range, double fee, JsonObject detail) {
        JsonObject bill = obj("id", nextId("B"), "householdSerial", str(room, "householdSerial"), "category", category,
                "monthRange", range, "monthRangeText", range.replace("-", "年") + "月", "fee", Math.round(fee * 100) / 100.0,
                "payState", 1);
        bill.add("detail", detail);
        bills.add(bill);
    }

    private void seed() {
        areas.add(obj("areaSerial", "A001", "organizationSeq", "ORG001", "areaName", "翠苑小区", "areaAddress", "文一路 1 号",
                "areaPhone", "0571-80000001", "propertyName", "翠苑物业", "province", "浙江省", "city", "杭州市",
                "cityCode", "330100", "longitude", "120.10", "latitude", "30.28", "areaId", "1"));
        areas.add(obj("areaSerial", "A002", "organizationSeq", "ORG002", "areaName", "金沙花园", "areaAddress", "金沙大道 8 号",
                "areaPhone", "0571-80000002", "propertyName", "金沙物业", "province", "浙江省", "city", "杭州市",
                "cityCode", "330100", "longitude", "120.30", "latitude", "30.31", "areaId", "2", "appOpenType", "2"));
        addRoom("A001", "1", "1", "101", "张三", "13800000001");
        addRoom("A001", "1", "1", "102", "张三", "13800000001");
        addRoom("A001", "2", "1", "201", "李四", "13800000002");
        addRoom("A002", "3", "2", "301", "王五", "13800000003");

        for (JsonObject area : areas) {
            String a = str(area, "areaSerial");
            services.add(obj("id", nextId("S"), "areaSerial", a, "name", "水电维修", "isFree", "0", "currentPrice", "50",
                    "serviceDesc", "上门检修水电, 按次收费"));
            services.add(obj("id", nextId("S"), "areaSerial", a, "name", "管道疏通", "isFree", "0", "currentPrice", "80",
                    "serviceDesc", "下水管道疏通"));
            services.add(obj("id", nextId("S"), "areaSerial", a, "name", "公共设施报修", "isFree", "1", "currentPrice", "0",
                    "serviceDesc", "公共区域设施损坏报修"));
            circles.add(obj("id", nextId("C"), "areaSerial", a, "name", str(area, "areaName") + "邻里圈",
                    "content", str(area, "areaName") + "的业主交流圈", "icon", "", "recommendFlag", "1"));
        }
        topics.add(obj("id", nextId("T"), "communityId", str(circles.get(0), "id"), "name", "晒晒我家", "themeDescribe",
                "分享家里的角落", "cover", ""));
        topics.add(obj("id", nextId("T"), "communityId", "", "name", "邻里互助", "themeDescribe", "需要帮忙就说一声", "cover", ""));
        subjects.add(obj("specialId", nextId("P"), "communityId", "", "specialTitle", "小区垃圾分类指南",
                "secondTitle", "四类垃圾怎么分", "picture1Path", "", "createTime", now(), "isStick", "0"));

        channels.add(obj("id", "1", "channelType", "2", "name", "推荐"));
        channels.add(obj("id", "2", "channelType", "1", "name", "关注"));
        channels.add(obj("id", "3", "channelType", "3", "name", "本地"));
        authors.add(obj("id", nextId("W"), "name", "社区小编", "content", "每天一点社区新鲜事", "picturePath", ""));
        articles.add(obj("id", nextId("N"), "channelId", "3", "authorId", str(authors.get(0), "id"), "authorName", "社区小编",
                "title", "本周末小区将开展消防演练", "coverImgType", 0, "watchNum", 0, "plNum", 0, "thumbsUpNum", 0, "hot", 1));
        articles.add(obj("id", nextId("N"), "channelId", "1", "authorId", str(authors.get(0), "id"), "authorName", "社区小编",
                "title", "夏季用电安全提示", "coverImgType", 0, "watchNum", 0, "plNum", 0, "thumbsUpNum", 0, "hot", 1));

        for (String code : new String[]{"001", "002", "003", "004", "005", "008", "009", "4", "5"}) {
            ads.add(obj("posionCode", code, "sourceId", nextId("AD"), "adId", nextId("AD"), "appAdTitle", "社区服务 " + code,
                    "sourceURL", "", "url", "", "hasUrl", 0, "urlType", 0, "sourceType", 1, "frameNum", 1));
        }
        navigations.add(obj("categoryName", "生活服务", "navType", "1", "name", "家政保洁", "id", nextId("NV")));
        navigations.add(obj("categoryName", "生活服务", "navType", "1", "name", "快递查询", "id", nextId("NV")));
        navigations.add(obj("categoryName", "便民", "navType", "6", "name", "物业缴费", "id", nextId("NV")));
        // 我的页的房屋管理入口: 呼叫安保 (androidLinkType 2, 类名 CallSecurity.class 由应用自己呼叫管理机)
        navigations.add(obj("categoryName", "房屋管理", "navType", "1", "name", "呼叫安保", "id", nextId("NV"), "androidLinkType", 2,
                "androidClass", "CallSecurity.class"));
        // 我的页的个人服务入口 (navType 2): 应用的原生页面
        navigations.add(obj("categoryName", "个人服务", "navType", "2", "name", "个人信息", "id", nextId("NV"), "androidLinkType", 2,
                "androidPackage", "com.ralmenix.smartcommunity", "androidClass", "com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_"));
        navigations.add(obj("categoryName", "个人服务", "navType", "2", "name", "勿扰设置", "id", nextId("NV"), "androidLinkType", 2,
                "androidPackage", "com.ralmenix.smartcommunity", "androidClass", "com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_"));
        // 小区服务: 应用的原生页面 (androidLinkType 2, 按包名和类名打开)
        String[][] screens = {{"物业服务", "homepage.property.PropertyActivity_"}, {"访客记录", "homepage.visitor.VisitorRecordsActivity_"},
                {"邀请访客", "homepage.invitation.InvitationActivity_"}, {"告警日志", "UrgentLog.UrgentLogActivity"},
                {"智能设备", "intelligentdevice.IntelligentDeviceActivity"}, {"门禁对讲", "doorguard.DoorGuardActivity_"}};
        for (String[] screen : screens) {
            navigations.add(obj("categoryName", "小区服务", "navType", "6", "name", screen[0], "id", nextId("NV"), "androidLinkType", 2,
                    "androidPackage", "com.ralmenix.smartcommunity", "androidClass", "com.ralmenix.smartcommunity.ui." + screen[1]));
        }
        commodities.add(obj("id", nextId("G"), "name", "五常大米 5kg", "price", "59.90", "sku", "rice-5", "logo", "", "hot", 1));
        commodities.add(obj("id", nextId("G"), "name", "龙井茶 250g", "price", "128.00", "sku", "tea-250", "logo", "", "hot", 1));
        commodities.add(obj("id", nextId("G"), "name", "洗衣液 2L", "price", "29.90", "sku", "wash-2", "logo", "", "hot", 0));
        coupons.add(obj("couponId", nextId("Q"), "couponName", "新人满 50 减 10", "denomination", "10", "conditionMoney", 50,
                "couponCondition", 1, "scope", 1, "type", 1, "useMsg", "全场通用", "days", 30));
        tasks.add(obj("appActionCode", "010002", "appActionName", "绑定房屋", "kind", "newbie", "onceScore", 50, "dailyNum", 1));
        tasks.add(obj("appActionCode", "010006", "appActionName", "上传头像", "kind", "newbie", "onceScore", 20, "dailyNum", 1));
        tasks.add(obj("appActionCode", "SIGN", "appActionName", "每日签到", "kind", "daily", "onceScore", 5, "dailyNum", 1));
        tasks.add(obj("appActionCode", "020005", "appActionName", "分享", "kind", "daily", "onceScore", 2, "dailyNum", 3));
        tasks.add(obj("appActionCode", "020002", "appActionName", "发帖", "kind", "daily", "onceScore", 3, "dailyNum", 2));
        cashOutOptions.add(obj("moneyId", "M1", "money", 1.0, "saleXbNum", 1000, "type", 0));
        cashOutOptions.add(obj("moneyId", "M5", "money", 5.0, "saleXbNum", 5000, "type", 0));
        versions.add(obj("softwareName", "CMS_COMMUNITY_PHONE", "version", "1.0", "url", "", "description", "首个版本", "isChannel", "0", "force", "0"));
    }
}
