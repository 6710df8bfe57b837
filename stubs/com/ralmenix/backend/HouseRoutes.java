// Stand-in for the app's backend: communities, rooms and their binding, family members, invitations, talkback settings, doors, visitors, faces and smart terminals (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ralmenix.backend.BackendServer.code;
import static com.ralmenix.backend.BackendServer.fail;
import static com.ralmenix.backend.BackendServer.obj;
import static com.ralmenix.backend.BackendServer.ok;
import static com.ralmenix.backend.Store.str;

/**
 * 小区与房屋: 房屋在物业登记了业主手机号, 业主凭短信码、房屋密码或二维码绑定; 业主管理家庭成员、
 * 邀请、固话、家庭机和免打扰; 访客邀请、临时开门密码、开门记录; 人脸与智能终端
 */
final class HouseRoutes {
    /**
     * 每套房屋最多的成员数、固话数
     */
    static final int MAX_MEMBERS = 10;
    static final int MAX_PSTNS = 5;

    private final BackendServer server;
    private final Store store;
    private final AccountRoutes accounts;

    HouseRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.accounts = new AccountRoutes(server);
    }

    void register() {
        server.on("/uums/servlet/queryBindAddressServlet", this::bindAddress);
        server.on("/uums/servlet/findCooperationCityServlet", this::cities);
        server.on("/uums/servlet/findAreaInfosServlet", this::findAreas);
        server.on("/uums/servlet/queryHouseAddrServlet", r -> {
            // 扫码得到的编码在 17 位住户编号后接着住房密码
            String code = r.s("householdSerial");
            JsonObject room = store.room(code.length() > 17 ? code.substring(0, 17) : code);
            return room == null ? fail("住户编号不存在") : ok("houseAddr", str(room, "householdAddress"));
        });
        server.on("/uums/servlet/bindTalkbackSerialServlet", this::bindByPassword);
        server.on("/uums/servlet/bindRoomsManualServlet", this::bindByPhone);
        server.on("/uums/servlet/bindRoomsQrcCodeServlet", this::bindByQrc);
        server.on("/uums/servlet/validQrcHouseholdInfoServlet", this::validQrc);
        server.on("/uums/servlet/validQrcPhoneServlet", this::validPhone);
        server.on("/uums/servlet/getRandomCodeForBindServlet", this::bindCode);
        server.on("/uums/servlet/applySubAccountServlet", this::apply);
        server.on("/uums/servlet/refuseApplySubAccountServlet", this::refuse);
        server.on("/uums/servlet/queryDistributeRoomsServlet", this::distributableRooms);
        server.on("/uums/servlet/distributeSubAccountHouseServlet", this::distribute);
        server.on("/uums/servlet/queryAllSubAccountServlet", this::subAccounts);
        server.on("/uums/servlet/bindSubAccountServlet", this::bindSubAccount);
        server.on("/uums/servlet/unBindSubAccountServlet", this::unbindSubAccounts);
        server.on("/uums/servlet/appInvitationServlet", this::invite);
        server.on("/uums/servlet/removeInvitationServlet", this::removeInvitation);
        server.on("/uums/servlet/sendInvitationMsgServlet", this::sendInvitationMsg);
        server.on("/uums/servlet/updateAliasNameServlet", this::alias);

        server.on("/vdcs_hori/servlet/bindHouseTerminal", this::bindMachine);
        server.on("/vdcs_hori/servlet/queryAllHouseholdMachine", this::machines);
        server.on("/vdcs_hori/servlet/addPstnAllowCall", this::addPstn);
        server.on("/vdcs_hori/servlet/queryPstnAllowCall", this::pstns);
        server.on("/vdcs_hori/servlet/setPstnAllowCall", this::setPstn);
        server.on("/vdcs_hori/servlet/delPstnAllowCall", this::delPstns);
        server.on("/vdcs_hori/servlet/setAccountAllowCall", this::setAccountsCall);
        server.on("/vdcs_hori/servlet/queryVisitorCall", r -> {
            owned(r, r.s("householdSerial"));
            return ok("callState", store.visitorCall.getOrDefault(r.s("householdSerial"), "1"));
        });
        server.on("/vdcs_hori/servlet/setVisitorCall", r -> {
            owned(r, r.s("householdSerial"));
            store.visitorCall.put(r.s("householdSerial"), r.s("callState"));
            return code(0, "设置成功");
        });
        server.on("/vdcs_hori/servlet/queryPstnNotDisturb", r -> {
            JsonObject t = store.pstnNotDisturb.get(r.phone());
            return code(0, "成功", "startTime", str(t, "startTime"), "endTime", str(t, "endTime"));
        });
        server.on("/vdcs_hori/servlet/setPstnNotDisturb", r -> {
            store.pstnNotDisturb.put(r.phone(), obj("startTime", r.s("startTime"), "endTime", r.s("endTime")));
            return code(0, "设置成功");
        });
        server.on("/vdcs_hori/servlet/queryLocalNotDisturb", this::localNotDisturb);
        server.on("/vdcs_hori/servlet/setLocalNotDisturb", this::setLocalNotDisturb);
        server.on("/vdcs_hori/servlet/issueCard", this::issueCard);
        server.on("/vdcs_hori/servlet/getOpenPassword", this::openPassword);
        server.on("/vdcs_hori/servlet/queryOpenRecord", this::openRecords);
        server.on("/vdcs_hori/servlet/queryVoiceEnKey", this::voiceKeys);
        server.on("/vdcs_hori/servlet/queryVoiceOauths", this::voiceOauths);
        server.on("/vdcs_hori/servlet/inviteVisitor", this::inviteVisitor);
        server.on("/vdcs_hori/servlet/queryDoorSort", this::doorSort);
        server.on("/vdcs_hori/servlet/saveDoorSort", this::saveDoorSort);
        server.on("/vdcs_hori/servlet/bindIntelligentTerminal", this::bindTerminal);
        server.on("/vdcs_hori/servlet/unBindIntelligentTerminal", this::unbindTerminal);
        server.on("/vdcs_hori/servlet/queryIntelligentTerminals", this::terminals);
        server.on("/vdcs_hori/servlet/updateIntelligentTerminal", this::updateTerminal);
        server.on("/vdcs_hori/servlet/queryNBAlarmLogs", this::alarms);

        server.on("/facems/faceApi/faceAdd", this::faceAdd);
        server.on("/facems/faceApi/faceQueryList", this::faceList);
        server.on("/facems/faceApi/faceDetail", this::faceDetail);
        server.on("/facems/faceApi/faceEdit", this::faceEdit);
        server.on("/facems/faceApi/faceDelete", this::faceDelete);
    }

    /* ------------------------------ 工具 ------------------------------ */

    /**
     * 当前用户须是该房屋的业主
     */
    private JsonObject owned(Req r, String householdSerial) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject room = store.room(householdSerial);
        if (room == null) {
            throw new BackendServer.Fail(fail("住户编号不存在"));
        }
        if (!store.isOwner(householdSerial, phone)) {
            throw new BackendServer.Fail(fail("您不是该住房的业主"));
        }
        return room;
    }

    /**
     * 未给出房屋时取用户的全部房屋
     */
    private List<JsonObject> roomsFor(Req r, String householdSerial) throws BackendServer.Fail {
        String phone = r.phone();
        if (householdSerial == null || householdSerial.isEmpty()) {
            return store.roomsOf(phone);
        }
        List<JsonObject> list = new ArrayList<>();
        if (store.member(householdSerial, phone) != null) {
            list.add(store.room(householdSerial));
        }
        return list;
    }

    private JsonObject areaInfo(JsonObject area) {
        return obj("areaSerial", str(area, "areaSerial"), "areaName", str(area, "areaName"), "areaAddress", str(area, "areaAddress"),
                "areaPhone", str(area, "areaPhone"), "propertyName", str(area, "propertyName"), "organizationSeq",
                str(area, "organizationSeq"), "areaId", str(area, "areaId"), "appOpenType", area.has("appOpenType") ? str(area, "appOpenType") : "1", "serviceAccount",
                str(area, "areaPhone"), "lifePageType", 0, "lifePageUrl", "", "isFace", "1", "isLongTimeFace", "0");
    }

    /* ------------------------------ 绑定 ------------------------------ */

    /**
     * 用户绑定的房屋, 按小区分组
     */
    private JsonObject bindAddress(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        String accountType = "0";
        for (JsonObject m : store.members) {
            JsonObject room = store.room(str(m, "householdSerial"));
            if (!str(m, "subAccount").equals(phone) || room == null) {
                continue;
            }
            JsonObject area = store.area(str(room, "areaSerial"));
            JsonObject group = groups.computeIfAbsent(str(area, "areaSerial"), k -> {
                JsonObject g = areaInfo(area);
                g.add("list", new JsonArray());
                return g;
            });
            group.getAsJsonArray("list").add(obj("householdSerial", str(room, "householdSerial"), "householdAddress",
                    str(room, "householdAddress"), "accountType", str(m, "userType"), "accountIdentity", str(m, "userType"),
                    "dedicatedNumber", str(m, "dedicatedNumber"), "cardId", str(m, "cardId"), "callRegex", "",
                    "callState", str(m, "callState"), "valid", "1", "validDate", str(m, "validDate"),
                    "qrcCodeData", str(room, "qrcCode"), "areaOauthType", "1"));
            if ("1".equals(str(m, "userType"))) {
                accountType = "1";
            } else if ("0".equals(accountType)) {
                accountType = str(m, "userType");
            }
        }
        return ok("accountType", accountType, "guidanceUrl", "", "operateDirectUrl", "", "list", new ArrayList<>(groups.values()));
    }

    private JsonObject cities(Req r) {
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.areas) {
            String city = str(a, "city");
            if (city.contains(r.s("keyword")) && seen.add(city)) {
                list.add(obj("cityCode", str(a, "cityCode"), "cityName", city));
            }
        }
        return ok("citys", list);
    }

    /**
     * 按省市或关键字找小区; 有经纬度时按距离排序
     */
    private JsonObject findAreas(Req r) {
        JsonObject user = r.user();
        String keyword = r.s("keyword");
        List<JsonObject> found = Store.where(store.areas, a -> (r.s("city").isEmpty() || str(a, "city").equals(r.s("city")))
                && (r.s("province").isEmpty() || str(a, "province").equals(r.s("province")))
                && (keyword.isEmpty() || str(a, "areaName").contains(keyword) || str(a, "areaAddress").contains(keyword)));
        if (!r.s("longitude").isEmpty() && !r.s("latitude").isEmpty()) {
            double lng = Double.parseDouble(r.s("longitude"));
            double lat = Double.parseDouble(r.s("latitude"));
            found.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : found) {
            boolean bound = user != null && !Store.where(store.roomsOf(str(user, "phone")), x -> str(x, "areaSerial").equals(str(a, "areaSerial"))).isEmpty();
            list.add(obj("areaType", "1", "areaName", str(a, "areaName"), "serial", str(a, "areaSerial"), "organizationSeq",
                    str(a, "organizationSeq"), "lifePageType", 0, "lifePageUrl", "", "isBind", bound));
        }
        return ok("areas", list, "cooperationAreas", list);
    }

    private static double distance(JsonObject a, double lng, double lat) {
        double dx = Double.parseDouble(str(a, "longitude")) - lng;
        double dy = Double.parseDouble(str(a, "latitude")) - lat;
        return dx * dx + dy * dy;
    }

    /**
     * 凭房屋密码绑定为业主: code 0 成功, 1 住户编号不存在, 2 密码不正确, 3 已绑定
     */
    private JsonObject bindByPassword(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject room = store.room(r.s("householdSerial"));
        if (room == null) {
            return code(1, "住户编号不存在");
        }
        if (!str(room, "housePassword").equals(r.s("housePassword"))) {
            return code(2, "住户密码不正确");
        }
        if (store.member(r.s("householdSerial"), phone) != null) {
            return code(3, "该房间已经开通对讲业务");
        }
        store.bind(r.s("householdSerial"), phone, "1", "");
        return code(0, "绑定成功");
    }

    /**
     * 物业登记为本号码的房屋中尚未绑定的
     */
    private List<JsonObject> unboundRoomsOf(String phone) {
        return Store.where(new ArrayList<>(store.rooms.values()), room -> str(room, "ownerPhone").equals(phone)
                && store.member(str(room, "householdSerial"), phone) == null);
    }

    /**
     * 登录号码即物业登记的号码时, 凭发给它的短信码绑定名下全部房屋: code 0 成功, 2 验证码错误, 3 无可关联的新住房
     */
    private JsonObject bindByPhone(Req r) throws BackendServer.Fail {
        String user = r.phone();
        String phone = r.s("phone");
        if (!accounts.smsCodeOk(phone, r.s("randomCode"))) {
            return code(2, "验证码错误");
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (JsonObject room : unboundRoomsOf(phone)) {
            if (store.membersOf(str(room, "householdSerial")).size() >= MAX_MEMBERS) {
                failed.add(str(room, "householdAddress"));
            } else {
                store.bind(str(room, "householdSerial"), user, "1", str(room, "ownerName"));
                success.add(str(room, "householdAddress"));
            }
        }
        if (success.isEmpty() && failed.isEmpty()) {
            return code(3, "暂时没有可关联的新住房");
        }
        return code(success.isEmpty() ? 4 : 0, success.isEmpty() ? "房间家庭机数量达到上限" : "绑定成功",
                "successRooms", success, "failRooms", failed);
    }

    /**
     * 扫房屋二维码后凭业主手机号的短信码绑定: code 0 成功, 1 房间不存在, 3 已绑定, 4 已有业主, 6 验证码错误
     */
    private JsonObject bindByQrc(Req r) throws BackendServer.Fail {
        String user = r.phone();
        JsonObject room = store.room(r.s("householdSerial"));
        if (room == null) {
            return code(1, "房间不存在");
        }
        if (!accounts.smsCodeOk(r.s("phone"), r.s("randomCode"))) {
            return code(6, "验证码错误");
        }
        if (store.member(r.s("householdSerial"), user) != null) {
            return code(3, "已绑定过房间，无需重复绑定");
        }
        if (!str(room, "ownerPhone").equals(r.s("phone"))) {
            return code(4, "房间已有业主，可以申请为分机");
        }
        store.bind(r.s("householdSerial"), user, "1", r.s("name"));
        return code(0, "绑定成功");
    }

    /**
     * 扫房屋二维码, userType 1 业主 2 亲友 3 租客: code 0 可绑定为业主, 1 已关联, 2 已有业主, 3 可申请为分机,
     * 4 待业主关联, 5 满额, 6 已是分机, 7 无效的二维码
     */
    private JsonObject validQrc(Req r) throws BackendServer.Fail {
        String qrc = r.s("qrcCode");
        JsonObject room = Store.first(new ArrayList<>(store.rooms.values()), x -> qrc.equals(str(x, "qrcCode")));
        if (room == null) {
            return code(7, "无效的二维码");
        }
        String serial = str(room, "householdSerial");
        JsonObject owner = Store.first(store.membersOf(serial), m -> "1".equals(str(m, "userType")));
        boolean member = store.member(serial, r.phone()) != null;
        int code = "1".equals(r.s("userType")) ? (member ? 1 : owner != null ? 2 : 0)
                : member ? 6 : owner == null ? 4 : store.membersOf(serial).size() >= MAX_MEMBERS ? 5 : 3;
        return code(code, "成功", "householdInfo", obj("householdSerial", str(room, "householdSerial"), "householdName", mask(str(room, "ownerName")),
                "householdContact", maskPhone(str(room, "ownerPhone")), "householdAddress", str(room, "householdAddress"),
                "manageAccount", owner == null ? "" : str(owner, "subAccount"),
                "bindInfoTip", owner == null ? "该住房尚未绑定" : "该住房已有业主"));
    }

    private JsonObject validPhone(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : store.rooms.values()) {
            if (str(room, "ownerPhone").equals(r.s("phone"))) {
                list.add(obj("householdSerial", str(room, "householdSerial"), "householdName", mask(str(room, "ownerName")),
                        "householdAddress", str(room, "householdAddress")));
            }
        }
        return code(0, "成功", "validList", list);
    }

    static String mask(String name) {
        return name.isEmpty() ? "" : name.charAt(0) + "**";
    }

    static String maskPhone(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 绑定用短信码. source 0 按号码关联(须有登记在该号码名下的新住房), 4 扫码(须是该房屋登记的号码),
     * 1 添加家庭成员, 2 解绑, 3 非业主. code 1 已发送, 2 号码未登记, 3 无新住房, 4 预留号码不符, 12 图形码错误
     */
    private JsonObject bindCode(Req r) {
        String phone = r.s("phone");
        if (!r.s("picRandomCode").isEmpty()) {
            String expected = store.picCodes.remove(phone);
            if (expected == null || !expected.equalsIgnoreCase(r.s("picRandomCode"))) {
                return code(12, "图形验证码错误");
            }
        }
        List<String> addresses = new ArrayList<>();
        switch (r.s("source")) {
            case "0":
                if (Store.where(new ArrayList<>(store.rooms.values()), x -> str(x, "ownerPhone").equals(phone)).isEmpty()) {
                    return code(2, "抱歉，您的手机号码没有在物业处登记");
                }
                for (JsonObject room : unboundRoomsOf(phone)) {
                    addresses.add(str(room, "householdAddress"));
                }
                if (addresses.isEmpty()) {
                    return code(3, "暂时没有可关联的新住房");
                }
                break;
            case "4":
                JsonObject room = store.room(r.s("householdSerial"));
                if (room == null || !str(room, "ownerPhone").equals(phone)) {
                    return code(4, "预留手机号不正确");
                }
                addresses.add(str(room, "householdAddress"));
                break;
            default:
                break;
        }
        JsonObject rsp = accounts.sendSms(phone, "绑定住房");
        rsp.add("bindHouseoldInfoList", BackendServer.json(addresses));
        return rsp;
    }

    /* ------------------------------ 申请与分配 ------------------------------ */

    /**
     * 非业主申请加入房屋, 等业主分配: code 0 已发送, 1 失败
     */
    private JsonObject apply(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject room = store.room(r.s("householdSerial"));
        if (room == null || store.member(r.s("householdSerial"), phone) != null) {
            return code(1, room == null ? "住户编号不存在" : "您已是该房屋成员");
        }
        store.applies.add(obj("id", store.nextId("AP"), "applyAccount", phone, "householdSerial", r.s("householdSerial"),
                "householdAddress", str(room, "householdAddress"), "userType", r.s("userType"), "applyType", r.s("userType"),
                "message", r.s("message"), "identity", r.s("identity"), "state", "0", "time", Store.now()));
        return code(0, "申请已发送");
    }

    private JsonObject pendingApply(String id) {
        return Store.first(store.applies, a -> str(a, "id").equals(id) && "0".equals(str(a, "state")));
    }

    /**
     * code 0 已拒绝, 1 无权处理, 2 申请已过期
     */
    private JsonObject refuse(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject apply = pendingApply(r.s("id"));
        if (apply == null) {
            return code(2, "分号申请已过期");
        }
        if (!store.isOwner(str(apply, "householdSerial"), phone)) {
            return code(1, "暂无权限处理该申请");
        }
        apply.addProperty("state", "2");
        return code(0, "已拒绝");
    }

    /**
     * 业主可分配的房屋 (householdCode 0 表示可分配), 按小区分组; 第一个参数为小区号时只取该小区
     */
    private JsonObject distributableRooms(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        String areaFilter = store.area(r.s("applyAccount")) != null ? str(store.area(r.s("applyAccount")), "areaSerial") : "";
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject room : store.roomsOf(phone)) {
            String serial = str(room, "householdSerial");
            if (!store.isOwner(serial, phone) || (!areaFilter.isEmpty() && !areaFilter.equals(str(room, "areaSerial")))) {
                continue;
            }
            JsonObject area = store.area(str(room, "areaSerial"));
            JsonObject g = groups.computeIfAbsent(str(area, "areaSerial"), k -> obj("areaSerial", k, "areaName",
                    str(area, "areaName"), "bindRooms", new JsonArray()));
            g.getAsJsonArray("bindRooms").add(obj("householdSerial", serial, "householdAddress", str(room, "householdAddress"),
                    "householdCode", "0", "appOpenType", "1", "valid", "1", "isChecked",
                    store.member(serial, r.s("applyAccount")) != null));
        }
        return code(0, "成功", "bindRoomsInfo", new ArrayList<>(groups.values()));
    }

    /**
     * 业主把申请人加入所选房屋: code 0 成功, 1 已关联, 2 分号满额, 3 申请已过期, 4 无权处理
     */
    private JsonObject distribute(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject apply = pendingApply(r.s("id"));
        if (apply == null) {
            return code(3, "分号申请已过期");
        }
        String applicant = r.s("applyAccount");
        List<JsonObject> success = new ArrayList<>();
        List<JsonObject> failed = new ArrayList<>();
        for (String serial : r.strings("householdSerials")) {
            JsonObject room = store.room(serial);
            if (room == null || !store.isOwner(serial, phone)) {
                return code(4, "暂无权限处理该申请");
            }
            JsonObject info = obj("householdSerial", serial, "householdAddress", str(room, "householdAddress"));
            if (store.member(serial, applicant) != null || store.membersOf(serial).size() >= MAX_MEMBERS) {
                failed.add(info);
            } else {
                store.bind(serial, applicant, r.s("userType").isEmpty() ? "2" : r.s("userType"), "");
                success.add(info);
            }
        }
        if (success.isEmpty()) {
            boolean already = !failed.isEmpty() && store.member(str(failed.get(0), "householdSerial"), applicant) != null;
            return code(already ? 1 : 2, already ? "该用户已关联住房" : "分号满额", "failHouseInfos", failed);
        }
        apply.addProperty("state", "1");
        return code(0, "分配成功", "applyAccount", applicant, "manageAccount", phone, "userType", r.s("userType"),
                "successInfos", success, "failHouseInfos", failed);
    }

    /* ------------------------------ 家庭成员 ------------------------------ */

    private JsonObject subAccountJson(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("terminalName", str(m, "terminalName"));
        return o;
    }

    /**
     * 房屋的成员(不含家庭机), withInvitation 为 "1" 时附带未接受的邀请
     */
    private JsonObject subAccounts(Req r) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> invites = new ArrayList<>();
        for (JsonObject room : roomsFor(r, r.s("householdSerial"))) {
            String serial = str(room, "householdSerial");
            for (JsonObject m : store.membersOf(serial)) {
                list.add(subAccountJson(m));
            }
            for (JsonObject inv : Store.where(store.invitations, i -> str(i, "householdSerial").equals(serial) && "0".equals(str(i, "invitationState")))) {
                invites.add(obj("phone", str(inv, "phone"), "aliasName", str(inv, "aliasName"), "accountIdentity",
                        str(inv, "userType"), "invitationState", "0"));
            }
        }
        return "1".equals(r.s("withInvitation")) ? ok("list", list, "invitationList", invites) : ok("list", list);
    }

    /**
     * 业主凭发给成员手机的短信码添加成员: code 0 成功, 1 已存在, 2 满额, 3 验证码错误
     */
    private JsonObject bindSubAccount(Req r) throws BackendServer.Fail {
        String serial = r.s("householdSerial").isEmpty() && !store.roomsOf(r.phone()).isEmpty()
                ? str(store.roomsOf(r.phone()).get(0), "householdSerial") : r.s("householdSerial");
        owned(r, serial);
        String phone = r.s("phone");
        if (!accounts.smsCodeOk(phone, r.s("randomCode"))) {
            return code(3, "验证码错误");
        }
        if (store.member(serial, phone) != null) {
            return code(1, "子帐号已存在");
        }
        if (store.membersOf(serial).size() >= MAX_MEMBERS) {
            return code(2, "分号满额");
        }
        store.bind(serial, phone, "2", r.s("remark"));
        return code(0, "添加成功");
    }

    /**
     * 业主删除成员, 或成员解绑自己 (业主解绑自己时其手机分号一同解绑): code 0 已删除, 1 无权或不是成员
     */
    private JsonObject unbindSubAccounts(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        String serial = r.s("householdSerial");
        List<String> accountsToRemove = r.strings("subAccounts");
        boolean self = accountsToRemove.contains(phone);
        if (self ? store.member(serial, phone) == null : !store.isOwner(serial, phone)) {
            return code(1, "管理帐号不存在");
        }
        boolean ownerLeaves = self && store.isOwner(serial, phone);
        store.members.removeIf(m -> str(m, "householdSerial").equals(serial) && (accountsToRemove.contains(str(m, "subAccount"))
                || ownerLeaves && !"2".equals(str(m, "category"))));
        return code(0, "删除成功");
    }

    /**
     * 邀请家人: code 0 可邀请(带分享链接), 2 满 10 户, 4 邀请人未绑定该房屋, 5 已邀请, 6 已是成员
     */
    private JsonObject invite(Req r) throws BackendServer.Fail {
        String inviter = r.phone();
        String serial = r.s("householdSerial");
        String phone = r.s("phone");
        JsonObject room = store.room(serial);
        if (room == null || store.member(serial, inviter) == null) {
            return code(4, "主机未绑定房间，无法邀请");
        }
        if (store.member(serial, phone) != null) {
            return "1".equals(r.s("repeat")) ? code(3, "已是分号，无法邀请") : code(6, "已是该房间的分机");
        }
        JsonObject existing = Store.first(store.invitations, i -> str(i, "householdSerial").equals(serial)
                && str(i, "phone").equals(phone) && "0".equals(str(i, "invitationState")));
        if (existing != null && !"1".equals(r.s("repeat"))) {
            return code(5, "已邀请，勿重复邀请");
        }
        if (existing == null) {
            if (store.membersOf(serial).size() >= MAX_MEMBERS) {
                return code(2, "已达到10个住户上限");
            }
            existing = obj("id", store.nextId("IV"), "householdSerial", serial, "phone", phone, "inviter", inviter,
                    "aliasName", r.s("remark"), "userType", r.s("userType").isEmpty() ? "2" : r.s("userType"), "invitationState", "0");
            store.invitations.add(existing);
        }
        String link = r.host + "/ctmsH5/invitation?id=" + str(existing, "id");
        return code(0, "可以邀请", "title", "邀请您加入" + str(room, "householdAddress"), "imagUrl", "", "targerLink", link,
                "invitationDetail", str(r.login(), "nickName") + "邀请您成为" + str(room, "householdAddress") + "的家庭成员",
                "shareContent", "下载应用并用 " + phone + " 登录即可加入: " + link);
    }

    private JsonObject removeInvitation(Req r) throws BackendServer.Fail {
        String inviter = r.phone();
        boolean removed = store.invitations.removeIf(i -> str(i, "householdSerial").equals(r.s("householdSerial"))
                && str(i, "phone").equals(r.s("phone")) && (str(i, "inviter").equals(inviter) || store.isOwner(r.s("householdSerial"), inviter)));
        return removed ? code(0, "邀请已删除") : fail("没有该邀请");
    }

    /**
     * 发送邀请短信, randomCode 为发给该号码的图形码: code 0 已发送, 2 图形验证码错误
     */
    private JsonObject sendInvitationMsg(Req r) throws BackendServer.Fail {
        r.login();
        String phone = r.s("phone");
        String expected = store.picCodes.remove(phone);
        if (expected == null || !expected.equalsIgnoreCase(r.s("randomCode"))) {
            return code(2, "图形验证码错误");
        }
        BackendServer.log("sms to " + phone + ": " + r.s("detail"));
        return code(0, "短信已发送");
    }

    /**
     * type 1 固话别名, 2 成员别名
     */
    private JsonObject alias(Req r) throws BackendServer.Fail {
        String serial = r.s("householdSerial");
        if (store.member(serial, r.phone()) == null) {
            return fail("您未绑定该住房");
        }
        List<JsonObject> targets = "1".equals(r.s("type"))
                ? Store.where(store.pstns, p -> str(p, "householdSerial").equals(serial) && str(p, "pstn").equals(r.s("account")))
                : Store.where(store.members, m -> str(m, "householdSerial").equals(serial) && str(m, "subAccount").equals(r.s("account")));
        for (JsonObject t : targets) {
            t.addProperty("1".equals(r.s("type")) ? "aliasName" : "householdAliasName", r.s("aliasName"));
        }
        for (JsonObject inv : Store.where(store.invitations, i -> str(i, "householdSerial").equals(serial) && str(i, "phone").equals(r.s("account")))) {
            inv.addProperty("aliasName", r.s("aliasName"));
            targets.add(inv);
        }
        return targets.isEmpty() ? fail("号码不存在") : code(0, "修改成功");
    }

    /* ------------------------------ 对讲设置 ------------------------------ */

    /**
     * 家庭机: code 0 成功, 1 已绑定, 2 达到上限
     */
    private JsonObject bindMachine(Req r) throws BackendServer.Fail {
        String serial = r.s("householdSerial").isEmpty() && !store.roomsOf(r.phone()).isEmpty()
                ? str(store.roomsOf(r.phone()).get(0), "householdSerial") : r.s("householdSerial");
        owned(r, serial);
        if (!str(r.login(), "password").equals(r.s("password"))) {
            return fail("密码错误");
        }
        if (Store.first(store.machines, m -> str(m, "subAccount").equals(r.s("deviceNo"))) != null) {
            return code(1, "该家庭机已绑定");
        }
        if (store.membersOf(serial).size() >= MAX_MEMBERS) {
            return code(2, "房间家庭机数量已达到上限");
        }
        JsonObject m = store.bind(serial, r.s("deviceNo"), "2", r.s("remark"));
        m.addProperty("category", "2");
        m.addProperty("terminalName", r.s("remark").isEmpty() ? "家庭机" + r.s("deviceNo") : r.s("remark"));
        m.addProperty("password", Store.md5(r.s("deviceNo") + serial).substring(0, 8));
        store.machines.add(m);
        return code(0, "添加成功");
    }

    private JsonObject machines(Req r) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : store.roomsOf(r.phone())) {
            for (JsonObject m : Store.where(store.machines, x -> str(x, "householdSerial").equals(str(room, "householdSerial")))) {
                list.add(subAccountJson(m));
            }
        }
        return code(0, "成功", "list", list);
    }

    /**
     * code 0 成功, 1 已存在, 2 不是业主, 3 已达 5 个, 4 格式不对
     */
    private JsonObject addPstn(Req r) throws BackendServer.Fail {
        String serial = r.s("householdSerial").isEmpty() && !store.roomsOf(r.phone()).isEmpty()
                ? str(store.roomsOf(r.phone()).get(0), "householdSerial") : r.s("householdSerial");
        if (!store.isOwner(serial, r.phone())) {
            return code(2, "管理帐号不存在");
        }
        if (!r.s("pstn").matches("\\d{7,12}")) {
            return code(4, "备用号码格式不对");
        }
        List<JsonObject> existing = Store.where(store.pstns, p -> str(p, "householdSerial").equals(serial));
        if (Store.first(existing, p -> str(p, "pstn").equals(r.s("pstn"))) != null) {
            return code(1, "号码已存在");
        }
        if (existing.size() >= MAX_PSTNS) {
            return code(3, "最多添加5个号码");
        }
        store.pstns.add(obj("householdSerial", serial, "pstn", r.s("pstn"), "aliasName", r.s("aliasName"),
                "phoneType", r.s("phoneType"), "isAllowCall", "1"));
        return code(0, "添加成功");
    }

    private JsonObject pstns(Req r) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : roomsFor(r, r.s("householdSerial"))) {
            for (JsonObject p : Store.where(store.pstns, x -> str(x, "householdSerial").equals(str(room, "householdSerial")))) {
                list.add(obj("pstn", str(p, "pstn"), "aliasName", str(p, "aliasName"), "isAllowCall", str(p, "isAllowCall")));
            }
        }
        return code(0, "成功", "list", list);
    }

    private JsonObject setPstn(Req r) throws BackendServer.Fail {
        if (!store.isOwner(r.s("householdSerial"), r.phone())) {
            return code(2, "管理帐号不存在");
        }
        JsonObject p = Store.first(store.pstns, x -> str(x, "householdSerial").equals(r.s("householdSerial")) && str(x, "pstn").equals(r.s("pstn")));
        if (p == null) {
            return code(1, "待设置被叫号码不存在");
        }
        p.addProperty("isAllowCall", r.s("isAllowCall"));
        return code(0, "设置成功");
    }

    private JsonObject delPstns(Req r) throws BackendServer.Fail {
        if (!store.isOwner(r.s("householdSerial"), r.phone())) {
            return code(1, "管理帐号不存在");
        }
        List<String> numbers = r.strings("pstns");
        store.pstns.removeIf(p -> str(p, "householdSerial").equals(r.s("householdSerial")) && numbers.contains(str(p, "pstn")));
        return code(0, "删除成功");
    }

    /**
     * 按列表设置各成员是否接听呼叫: code 0 成功, 1 管理号码不存在
     */
    private JsonObject setAccountsCall(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        if (!phone.equals(r.s("manageAccount"))) {
            return code(1, "管理号码不存在");
        }
        for (JsonElement e : r.arr("list")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonObject m : store.members) {
                if (str(m, "subAccount").equals(str(item, "subAccount")) && store.isOwner(str(m, "householdSerial"), phone)
                        && (str(item, "householdSerial").isEmpty() || str(item, "householdSerial").equals(str(m, "householdSerial")))) {
                    m.addProperty("isAllowCall", str(item, "isAllowCall"));
                }
            }
        }
        return code(0, "保存成功");
    }

    private JsonObject localNotDisturb(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : store.roomsOf(phone)) {
            JsonObject t = store.localNotDisturb.get(str(room, "householdSerial") + "/" + phone);
            list.add(obj("householdSerial", str(room, "householdSerial"), "householdAddress", str(room, "householdAddress"),
                    "startTime", t == null ? "-1" : str(t, "startTime"), "endTime", t == null ? "-1" : str(t, "endTime"),
                    "callStatus", t == null ? "0" : str(t, "callStatus")));
        }
        return ok("account", phone, "list", list);
    }

    private JsonObject setLocalNotDisturb(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        if (store.member(r.s("householdSerial"), phone) == null) {
            return fail("您未绑定该住房");
        }
        store.localNotDisturb.put(r.s("householdSerial") + "/" + phone, obj("startTime", r.s("startTime"),
                "endTime", r.s("endTime"), "callStatus", r.s("flag")));
        return code(0, "设置成功");
    }

    /* ------------------------------ 门禁与访客 ------------------------------ */

    /**
     * NFC 卡: code 0 成功, 2 未开通物业业务(没有住房), 3 已开通
     */
    private JsonObject issueCard(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        if (store.roomsOf(phone).isEmpty()) {
            return code(2, "未开通物业业务");
        }
        if (Store.first(store.cards, c -> str(c, "phone").equals(phone)) != null) {
            return code(3, "已存在卡信息，不能多次开通");
        }
        String cardId = Store.md5("card" + phone).substring(0, 16);
        store.cards.add(obj("phone", phone, "cardId", cardId));
        for (JsonObject m : store.members) {
            if (str(m, "subAccount").equals(phone)) {
                m.addProperty("cardId", cardId);
            }
        }
        return code(0, "操作成功", "cardId", cardId);
    }

    /**
     * 给访客号码的临时开门密码, 24 小时有效
     */
    private JsonObject openPassword(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        String serial = r.s("householdSerial");
        if (r.s("phone").isEmpty()) {
            return code(1, "手机号码不存在");
        }
        if (store.room(serial) == null || store.member(serial, phone) == null) {
            return code(2, "房间编号不存在");
        }
        long now = System.currentTimeMillis();
        String password = String.format("%06d", store.random.nextInt(1000000));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject v = obj("id", store.nextId("OP"), "householdSerial", serial, "inviter", phone, "phone", r.s("phone"),
                "name", r.s("phone"), "password", password, "startTime", f.format(now), "endTime", f.format(now + 24 * 3600 * 1000L),
                "operateDate", Store.now());
        store.visitors.add(v);
        return code(0, "成功", "password", password, "startTime", str(v, "startTime"), "endTime", str(v, "endTime"));
    }

    /**
     * 门禁设备的开门记录 (由门禁一侧记入, 见 Store.addOpenRecord)
     */
    private JsonObject openRecords(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject room : store.roomsOf(phone)) {
            JsonObject area = store.area(str(room, "areaSerial"));
            if (!r.s("organizationSeq").isEmpty() && !r.s("organizationSeq").equals(str(area, "organizationSeq"))) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(str(area, "areaSerial"), k -> obj("areaName", str(area, "areaName"), "openRecords", new JsonArray()));
            for (JsonObject rec : Store.where(store.openRecords, x -> str(x, "householdSerial").equals(str(room, "householdSerial")))) {
                g.getAsJsonArray("openRecords").add(obj("name", str(rec, "name"), "openDate", str(rec, "openDate"),
                        "phone", str(rec, "phone"), "terminalName", str(rec, "terminalName")));
            }
        }
        return ok("list", new ArrayList<>(groups.values()));
    }

    /**
     * 声波开门的密钥: 本月和下月各一个, 由用户和月份算出
     */
    private JsonObject voiceKeys(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> keys = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            // the app compares the month number ("3", "12"); the key stays one per month of each year
            String month = new SimpleDateFormat("yyyyMM").format(c.getTime());
            keys.add(obj("month", String.valueOf(c.get(Calendar.MONTH) + 1), "key", Store.md5(phone + month).substring(0, 16)));
            c.add(Calendar.MONTH, 1);
        }
        return ok("voiceKeys", keys);
    }

    private JsonObject voiceOauths(Req r) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject room : roomsFor(r, r.s("householdSerial"))) {
            JsonArray oauths = new JsonArray();
            for (JsonObject v : Store.where(store.visitors, x -> str(x, "householdSerial").equals(str(room, "householdSerial")))) {
                boolean valid;
                try {
                    valid = f.parse(str(v, "endTime")).getTime() + 24 * 3600 * 1000L > now;
                } catch (Exception e) {
                    valid = false;
                }
                oauths.add(obj("name", str(v, "name"), "phone", str(v, "phone"), "beginOauthDate", str(v, "startTime"),
                        "endOauthDate", str(v, "endTime"), "operateDate", str(v, "operateDate"), "voiceValidState", valid ? "1" : "0",
                        "voiceOpenInfo", obj("title", "访客邀请", "imageUrl", "", "targerLink", str(v, "link"),
                                "invitationDetail", str(v, "detail"), "shareContent", str(v, "detail"))));
            }
            list.add(obj("householdAddress", str(room, "householdAddress"), "householdSerial", str(room, "householdSerial"), "voiceOauths", oauths));
        }
        return ok("list", list);
    }

    private JsonObject inviteVisitor(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject room = store.room(r.s("householdSerial"));
        if (room == null || store.member(r.s("householdSerial"), phone) == null) {
            return fail("您未绑定该住房");
        }
        String password = String.format("%06d", store.random.nextInt(1000000));
        String id = store.nextId("VI");
        String link = r.host + "/ctmsH5/visitor?id=" + id;
        String detail = r.s("name") + "您好, " + str(room, "householdAddress") + "邀请您来访, 有效期 " + r.s("startTime")
                + " 至 " + r.s("endTime") + ", 开门密码 " + password;
        store.visitors.add(obj("id", id, "householdSerial", r.s("householdSerial"), "inviter", phone, "phone", r.s("phone"),
                "name", r.s("name"), "password", password, "startTime", r.s("startTime"), "endTime", r.s("endTime"),
                "operateDate", Store.now(), "link", link, "detail", detail));
        return code(0, "成功", "title", "访客邀请", "imageUrl", "", "targerLink", link, "invitationDetail", detail, "shareContent", detail);
    }

    private JsonObject doorSort(Req r) throws BackendServer.Fail {
        JsonArray list = store.doorSorts.get(r.phone());
        return ok("list", list == null ? new JsonArray() : list);
    }

    private JsonObject saveDoorSort(Req r) throws BackendServer.Fail {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.arr("list")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("areaSerial", str(o, "areaSerial"), "sortContent", str(o, "sortContent"), "updateTime", System.currentTimeMillis()));
        }
        store.doorSorts.put(r.phone(), list);
        return ok("list", list);
    }

    /* ------------------------------ 智能终端 ------------------------------ */

    /**
     * code 0 成功, 1 设备类型与编号不符, 2 无效设备, 3 已达上限, 4 已被绑定
     */
    private JsonObject bindTerminal(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        if (store.member(r.s("householdSerial"), phone) == null) {
            return fail("您未绑定该住房");
        }
        String serial = r.s("terminalSerial");
        if (serial.length() < 6) {
            return code(2, "无效设备");
        }
        if (!serial.startsWith(r.s("terminalBigType"))) {
            return code(1, "设备类型与设备ID不符");
        }
        if (Store.first(store.terminals, t -> str(t, "terminalSerial").equals(serial)) != null) {
            return code(4, "设备已被绑定");
        }
        if (Store.where(store.terminals, t -> str(t, "householdSerial").equals(r.s("householdSerial"))).size() >= 20) {
            return code(3, "设备已达到上限，无法添加");
        }
        store.terminals.add(obj("householdSerial", r.s("householdSerial"), "terminalSerial", serial, "terminalName",
                r.s("terminalName"), "terminalBigType", r.s("terminalBigType"), "terminalSubType", r.s("terminalSubType"),
                "createTime", Store.now()));
        return code(0, "添加成功");
    }

    private JsonObject unbindTerminal(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        boolean removed = store.terminals.removeIf(t -> str(t, "terminalSerial").equals(r.s("terminalSerial"))
                && store.member(str(t, "householdSerial"), phone) != null);
        return removed ? code(0, "删除成功") : code(1, "设备不存在");
    }

    private JsonObject terminals(Req r) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : roomsFor(r, r.s("householdSerial"))) {
            for (JsonObject t : Store.where(store.terminals, x -> str(x, "householdSerial").equals(str(room, "householdSerial")))) {
                JsonObject o = t.deepCopy();
                o.remove("householdSerial");
                list.add(o);
            }
        }
        return ok("list", list);
    }

    private JsonObject updateTerminal(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject t = Store.first(store.terminals, x -> str(x, "terminalSerial").equals(r.s("terminalSerial"))
                && store.member(str(x, "householdSerial"), phone) != null);
        if (t == null) {
            return code(1, "设备不存在");
        }
        t.addProperty("terminalName", r.s("terminalName"));
        return code(0, "修改成功");
    }

    /**
     * 终端告警 (由设备一侧记入, 见 Store.addAlarm), 新的在前
     */
    private JsonObject alarms(Req r) throws BackendServer.Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject room : roomsFor(r, r.s("householdSerial"))) {
            found.addAll(Store.where(store.alarms, a -> str(a, "householdSerial").equals(str(room, "householdSerial"))));
        }
        found.sort((a, b) -> str(b, "alarmTime").compareTo(str(a, "alarmTime")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Store.page(found, r.n("pageNum", 1), r.n("pageSize", 20))) {
            list.add(obj("alarmTime", str(a, "alarmTime"), "info", str(a, "info"), "terminalName", str(a, "terminalName")));
        }
        return ok("list", list);
    }

    /* ------------------------------ 人脸 ------------------------------ */

    private JsonObject faceAdd(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        if (store.member(r.s("householdSerial"), phone) == null) {
            return fail("您未绑定该住房");
        }
        if (r.s("originUrl").isEmpty()) {
            return fail("请先上传人脸照片");
        }
        store.faces.add(obj("faceId", store.nextId("F"), "householdSerial", r.s("householdSerial"), "owner", phone,
                "faceName", r.s("faceName"), "faceType", r.n("isFamily", 1) == 1 ? "3" : store.isOwner(r.s("householdSerial"), phone) ? "1" : "2", "mobile", r.s("mobile"),
                "thumUrl", r.s("thumUrl"), "imgUrl", r.s("originUrl"), "md5Code", r.s("md5Code"),
                "organizationSeq", r.s("organizationSeq"), "time", Store.now(), "checkStatus", 1));
        return ok();
    }

    private JsonObject faceList(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        String serial = r.s("householdSerial");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : Store.where(store.faces, x -> str(x, "householdSerial").equals(serial))) {
            list.add(obj("faceId", str(f, "faceId"), "faceName", str(f, "faceName"), "faceType", str(f, "faceType"),
                    "householdSerial", serial, "organizationSeq", str(f, "organizationSeq"), "thumUrl", str(f, "thumUrl"),
                    "time", str(f, "time"), "checkStatus", Store.num(f, "checkStatus")));
        }
        // masterKey: the main number's face is registered, so an owner may add only family/tenants
        boolean master = list.stream().anyMatch(f -> "1".equals(str(f, "faceType")));
        return ok("faceInfoList", list, "enableAdd", store.member(serial, phone) != null && list.size() < MAX_MEMBERS ? 1 : 0,
                "masterKey", master ? 1 : 0, "addMsg", list.size() < MAX_MEMBERS ? "" : "人脸数量已达上限");
    }

    private JsonObject face(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject f = Store.first(store.faces, x -> str(x, "faceId").equals(r.s("faceId")));
        if (f == null || store.member(str(f, "householdSerial"), phone) == null) {
            throw new BackendServer.Fail(fail("人脸不存在"));
        }
        return f;
    }

    private JsonObject faceDetail(Req r) throws BackendServer.Fail {
        JsonObject f = face(r);
        return ok("faceId", str(f, "faceId"), "faceName", str(f, "faceName"), "householdSerial", str(f, "householdSerial"),
                "mobile", str(f, "mobile"), "thumUrl", str(f, "thumUrl"), "imgUrl", str(f, "imgUrl"), "md5Code", str(f, "md5Code"),
                "time", str(f, "time"), "faceType", Store.num(f, "faceType"));
    }

    private JsonObject faceEdit(Req r) throws BackendServer.Fail {
        JsonObject f = face(r);
        for (String k : new String[]{"faceName", "thumUrl", "md5Code", "mobile"}) {
            if (!r.s(k).isEmpty()) {
                f.addProperty(k, r.s(k));
            }
        }
        if (!r.s("originUrl").isEmpty()) {
            f.addProperty("imgUrl", r.s("originUrl"));
        }
        return code(0, "修改成功");
    }

    private JsonObject faceDelete(Req r) throws BackendServer.Fail {
        store.faces.remove(face(r));
        return code(0, "删除成功");
    }
}
