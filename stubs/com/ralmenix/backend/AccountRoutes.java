// Stand-in for the app's backend: accounts, verification codes, login tokens, user profiles, configs and the album (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.ralmenix.backend.BackendServer.code;
import static com.ralmenix.backend.BackendServer.fail;
import static com.ralmenix.backend.BackendServer.obj;
import static com.ralmenix.backend.BackendServer.ok;
import static com.ralmenix.backend.Store.str;

/**
 * 账号: 图形码和短信码(发出的码打印在日志中), 注册, 密码与短信登录, token 及其过期与更换, 资料, 相册, 配置
 */
final class AccountRoutes {
    /**
     * The routes below read and change the maps and lists of the server's shared store, which is
     * captured once in the constructor.
     */
    private final BackendServer server;
    private final Store store;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    /**
     * Several paths share one handler: the three registered-only code paths differ only in path.
     * getRandomCodeDirectlyServlet calls sendSms directly and skips both the picture code and the
     * registration check.
     */
    void register() {
        server.on("/uums/servlet/getAllConfigsServlet", this::configs);
        server.on("/uums/servlet/getPageTwoServlet", r -> ok("info", obj("flag", "0", "url", "")));
        server.on("/uums/servlet/getLatestSoftwareVersionServlet", this::latestVersion);
        server.on("/uums/servlet/getPicRandomServlet", this::picCode);
        server.on("/uums/servlet/getRandomCodeServlet", this::randomCode);
        server.on("/uums/servlet/getRandomCodeDirectlyServlet", r -> sendSms(r.s("phone"), "验证码"));
        server.on("/uums/servlet/getRandomCodeForSmsLoginServlet", this::registeredOnlyCode);
        server.on("/uums/servlet/getRandomCodeForPasswordServlet", this::registeredOnlyCode);
        server.on("/uums/servlet/getRandomCodeForChangePwdServlet", this::registeredOnlyCode);
        server.on("/uums/servlet/getRandomCodeForWxBind", this::wxBindCode);
        server.on("/uums/servlet/checkRandomCodeServlet", this::checkCode);
        server.on("/uums/servlet/addNewUserServlet", this::addUser);
        server.on("/uums/servlet/userLoginServlet", this::login);
        // A token that has no session is simply not found, and logout still answers ok.
        server.on("/uums/servlet/userLogoutServlet", r -> {
            store.sessions.remove(r.token());
            return ok();
        });
        server.on("/uums/servlet/refreshTokenServlet", this::refreshToken);
        server.on("/uums/servlet/setNewPwdServlet", this::setPassword);
        server.on("/uums/servlet/changePhoneServlet", this::changePhone);
        server.on("/uums/servlet/closeUserAccountServlet", this::closeAccount);
        server.on("/uums/servlet/searchUserInfoServlet", r -> ok("obj", profile(r.login())));
        server.on("/uums/servlet/updateUserInfoServlet", this::updateUser);
        server.on("/uums/servlet/viewUserInfoServlet", this::viewUser);
        server.on("/uums/servlet/getUserInformationByAccounts", this::usersByAccounts);
        server.on("/uums/servlet/getUserNumData", r -> ok("obj", counts(r.login())));
        server.on("/uums/servlet/getUserFriendList", this::friends);
        // The body is deep-copied so that adding the time stamp does not change the request
        // object.
        server.on("/uums/servlet/sendAdviceServlet", r -> {
            JsonObject advice = r.body.deepCopy();
            advice.addProperty("time", Store.now());
            store.advices.add(advice);
            return ok();
        });
        server.on("/uums/servlet/wxAppLoginAuth", this::wxLogin);
        server.on("/uums/servlet/wxAppLoginBindMobile", this::wxBindMobile);
        server.on("/uums/servlet/wxAppBindAuth", this::wxBind);
        // Dropping openid means wxLogin can no longer find this user through a WeChat code.
        server.on("/uums/servlet/wxAppUnBind", r -> {
            r.login().addProperty("isBind", "0");
            r.login().remove("openid");
            return ok();
        });
        // Both values are MD5 hashes of fixed strings combined with the token and account, so the
        // same token always yields the same access_token and cookie_value.
        server.on("/uums/servlet/yzLogin", r -> {
            JsonObject user = r.login();
            return ok("data", obj("access_token", Store.md5("yz" + r.token()), "cookie_key", "open_cookie_" + str(user, "userAccount"),
                    "cookie_value", Store.md5(str(user, "userAccount") + r.token())));
        });
        server.on("/uums/servlet/yzLogout", r -> ok());
        server.on("/uums/servlet/getAllUserPhoto", this::photos);
        server.on("/uums/servlet/uploadUserImage", this::uploadPhoto);
        server.on("/uums/servlet/batchSaveOrUpdateUserImages", this::savePhotos);
        server.on("/uums/servlet/updateUserImage", this::deletePhotos);
    }

    /* ------------------------------ 配置 ------------------------------ */

    /**
     * 各子系统的地址都是本服务, XMPP 服务器见 XmppAccounts; 网页地址以 "/" 结尾, 调用方接上相对路径
     */
    private JsonObject configs(Req r) {
        String self = r.host;
        String ip = self.replaceFirst("^https?://", "").replaceFirst(":\\d+$", "");
        List<JsonObject> configs = new ArrayList<>();
        String[][] pairs = {{"mms_server", self + "/mms/"}, {"ctmsH5_server", self + "/ctmsH5/"}, {"yxhdH5_server", self + "/yxhdH5/"}, {"fileServerUrl", self},
                {"outerOpenfireIp", XmppAccounts.SERVER}, {"outerOpenfirePort", String.valueOf(XmppAccounts.PORT)}, {"outerTalkbackSipIp", ip},
                {"outerTalkbackSipPort", "5060"}, {"outerTalkbackSipDomain", ip}, {"outerTalkbackSystemUrl", store.talkbackSystemUrl != null ? store.talkbackSystemUrl : self}};
        for (String[] p : pairs) {
            configs.add(obj("key", p[0], "value", p[1]));
        }
        // 游客和新用户的默认小区: 第一个小区
        JsonObject area = store.areas.get(0);
        // store.areas needs at least one entry, because get(0) is read on every config request.
        configs.add(obj("key", "defaultAreaName", "value", str(area, "areaName")));
        configs.add(obj("key", "defaultOrganizationSeq", "value", str(area, "organizationSeq")));
        configs.add(obj("key", "defaultAreaSerial", "value", str(area, "areaSerial")));
        configs.add(obj("key", "defaultLifePageType", "value", "0"));
        List<JsonObject> accounts = new ArrayList<>();
        // Device accounts are added only when the request carries a known user: for each room on
        // the user's phone, every machine in the same household contributes its sub-account and
        // password.
        JsonObject user = r.user();
        if (user != null) {
            for (JsonObject room : store.roomsOf(str(user, "phone"))) {
                for (JsonObject m : Store.where(store.machines, m -> str(m, "householdSerial").equals(str(room, "householdSerial")))) {
                    accounts.add(obj("deviceAccount", str(m, "subAccount"), "devicePassword", str(m, "password"),
                            "serviceCode", str(room, "areaSerial"), "userAccount", str(user, "userAccount"), "registerAccount", str(user, "phone")));
                }
            }
        }
        return ok("serverConfigs", configs, "accounts", accounts);
    }

    private JsonObject latestVersion(Req r) {
        JsonObject v = Store.first(store.versions, x -> str(x, "softwareName").equals(r.s("softwareName")));
        if (v == null) {
            return fail("没有该软件");
        }
        // newer holds only when the stored version is above the client's. isUpdate passes on the
        // stored force flag only in that case, so a client that is already current is never forced
        // to update.
        boolean newer = compareVersion(str(v, "version"), r.s("version")) > 0;
        // status 2 已是最新; isUpdate 1 强制更新
        return ok("version", str(v, "version"), "url", str(v, "url"), "description", str(v, "description"),
                "isUpdate", newer ? str(v, "force") : "0", "isChannel", str(v, "isChannel"), "status", newer ? "1" : "2");
    }

    /**
     * Each version string is reduced to digits and dots and then compared numerically, segment by
     * segment; a missing or empty segment counts as 0. For example, "v1.2.10" against "1.2.9"
     * gives 1, because 10 > 9, and "1.2" against "1.2.0" gives 0. A segment too large for int
     * makes parseInt throw.
     */
    static int compareVersion(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /* ------------------------------ 验证码 ------------------------------ */

    private JsonObject picCode(Req r) throws Exception {
        String key = r.s("phone");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append("23456789ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(store.random.nextInt(32)));
        }
        // A new request replaces any earlier code for the same phone, and the code goes only to
        // the log.
        store.picCodes.put(key, code.toString());
        BackendServer.log("picture code for " + key + ": " + code);
        // The key is URL-encoded because it is a free-form request value, and the nanoTime
        // parameter makes each image URL different.
        return ok("picRandomUrl", r.host + "/uums/servlet/picRandomImage?key=" + URLEncoder.encode(key, "UTF-8") + "&t=" + System.nanoTime());
    }

    /**
     * 图形码图片
     */
    static byte[] drawCode(String code) throws Exception {
        // The image is a 100×40 white PNG; a null code, as when no code is stored for the key, is
        // drawn as "----".
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code == null ? "----" : code, 18, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * 带了图形码时须与发给该号码的相同; 用过即作废
     */
    private boolean picCodeWrong(Req r, String key, String field) {
        // An empty answer passes without a check, so the picture code is optional. A given answer
        // consumes the stored code even when it is wrong, so a failed guess needs a new picture;
        // letter case is ignored.
        String given = r.s(field);
        if (given.isEmpty()) {
            return false;
        }
        String expected = store.picCodes.remove(key);
        return expected == null || !expected.equalsIgnoreCase(given);
    }

    /**
     * code 1 已发送, -1 超过当天次数
     */
    JsonObject sendSms(String phone, String purpose) {
        // The limit is counted per phone per local calendar day through a "phone@yyyyMMdd" key.
        // With a limit of 5, the sixth request that day gets -1 and no code, and the count starts
        // again the next day. The check comes before the increment, so refusals are not counted.
        String day = phone + "@" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int count = store.smsCount.getOrDefault(day, 0);
        if (count >= store.smsDailyLimit) {
            return code(-1, "今日发送次数已达上限");
        }
        store.smsCount.put(day, count + 1);
        // Codes are zero-padded to six digits, so 42 becomes "000042". A new code replaces the old
        // one, and its send time starts the TTL.
        String code = String.format("%06d", store.random.nextInt(1000000));
        store.smsCodes.put(phone, obj("code", code, "time", System.currentTimeMillis()));
        BackendServer.log("sms to " + phone + ": [" + purpose + "] " + code);
        return code(1, "验证码已发送");
    }

    /**
     * 短信码正确且未过期
     */
    private boolean smsCodeMatches(String phone, String code) {
        // The code is not consumed here, and a code exactly codeTtlMillis old still matches.
        JsonObject sent = store.smsCodes.get(phone);
        return sent != null && code != null && str(sent, "code").equals(code)
                && System.currentTimeMillis() - sent.get("time").getAsLong() <= store.codeTtlMillis;
    }

    /**
     * 短信码正确且未过期; 用过即作废
     */
    boolean smsCodeOk(String phone, String code) {
        // Login and wxBindMobile use this consuming form; checkCode uses smsCodeMatches so that
        // the same code still works afterwards.
        if (!smsCodeMatches(phone, code)) {
            return false;
        }
        store.smsCodes.remove(phone);
        return true;
    }

    /**
     * type 0 注册(号码须未注册), 4 换手机号(新号码须未注册)
     */
    private JsonObject randomCode(Req r) {
        // The picture code is checked before the registration state. type "4" changes only the
        // messages and the SMS purpose, not the checks.
        String phone = r.s("phone");
        if (picCodeWrong(r, phone, "picRandomCode")) {
            return code(2, "图形验证码错误");
        }
        if (store.users.containsKey(phone)) {
            return code(0, "4".equals(r.s("type")) ? "该号码已被其他账号使用" : "号码已注册，请直接登录");
        }
        return sendSms(phone, "4".equals(r.s("type")) ? "更换手机号" : "注册");
    }

    /**
     * 短信登录、找回密码、修改密码: 号码须已注册
     */
    private JsonObject registeredOnlyCode(Req r) {
        String phone = r.s("phone");
        if (picCodeWrong(r, phone, "picRandomCode")) {
            return code(2, "图形验证码错误");
        }
        if (!store.users.containsKey(phone)) {
            return code(0, "该手机号码还没有注册！");
        }
        return sendSms(phone, "登录或设置密码");
    }

    /**
     * This route reads the picture code from "picRandom", not "picRandomCode", does not check
     * registration, and turns sendSms's code 1 into ok and anything else into a failure carrying
     * sendSms's message.
     */
    private JsonObject wxBindCode(Req r) {
        if (picCodeWrong(r, r.s("phone"), "picRandom")) {
            return fail("图形验证码错误");
        }
        JsonObject sent = sendSms(r.s("phone"), "绑定微信");
        return "1".equals(str(sent, "code")) ? ok() : fail(str(sent, "reason"));
    }

    /**
     * code 1 正确, 0 错误或过期. 正确时记下该号码已验证, 供注册和设置密码使用; 码仍可供随后的绑定使用
     */
    private JsonObject checkCode(Req r) {
        String phone = r.s("phone");
        if (!smsCodeMatches(phone, r.s("randomCode"))) {
            return code(0, "验证码错误或已过期");
        }
        // The verification time stamp is what addUser, setPassword and changePhone accept within
        // codeTtlMillis; each of them removes it on success.
        store.verified.put(phone, System.currentTimeMillis());
        return code(1, "验证通过");
    }

    private boolean recentlyVerified(String phone) {
        Long at = store.verified.get(phone);
        return at != null && System.currentTimeMillis() - at <= store.codeTtlMillis;
    }

    /* ------------------------------ 注册与登录 ------------------------------ */

    /**
     * code 0 成功, 1 已注册, 2 未在 5 分钟内验证手机号
     */
    private JsonObject addUser(Req r) {
        // The verification is removed only after every check passes, so a request rejected for an
        // empty password keeps the phone verified for a retry.
        String phone = r.s("phone");
        if (store.users.containsKey(phone)) {
            return code(1, "手机号码已存在，不能重复注册");
        }
        if (!recentlyVerified(phone)) {
            return code(2, "会话已失效，请重新获取验证码");
        }
        if (r.s("password").isEmpty()) {
            return code(3, "密码不能为空");
        }
        store.verified.remove(phone);
        createUser(phone, r.s("password"));
        return code(0, "注册成功");
    }

    /**
     * wxBindMobile also uses this, with a random hex password, when the phone has no account yet.
     */
    JsonObject createUser(String phone, String password) {
        return store.addUser(phone, password);
    }

    JsonObject userByAccount(String account) {
        JsonObject user = store.users.get(account);
        // The phone key is tried first, then a scan of a copy of all users for a userAccount equal
        // up to case, so "ABC" finds the user "abc".
        return user != null ? user : Store.first(new ArrayList<>(store.users.values()), u -> str(u, "userAccount").equalsIgnoreCase(account));
    }

    String newSession(String phone) {
        // The token is a random UUID without hyphens (32 hex characters), and the session expires
        // tokenTtlMillis after it is issued.
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, new Store.Session(phone, System.currentTimeMillis() + store.tokenTtlMillis));
        return token;
    }

    /**
     * loginType 0 密码, 1 短信码. code 0 成功(带 token 和 Base64 密码), 1 帐号不存在, 2 密码或验证码错误
     */
    private JsonObject login(Req r) {
        // userAccount takes precedence; the older "account" field is used only when userAccount is
        // empty.
        String account = r.s("userAccount").isEmpty() ? r.s("account") : r.s("userAccount");
        JsonObject user = userByAccount(account);
        if (user == null) {
            return code(1, "帐号不存在");
        }
        String phone = str(user, "phone");
        // loginType "1" checks and consumes the SMS code; any other value compares the stored
        // plain password. A wrong SMS code is not consumed.
        boolean passed = "1".equals(r.s("loginType")) ? smsCodeOk(phone, r.s("randomCode")) : str(user, "password").equals(r.s("password"));
        if (!passed) {
            return code(2, "1".equals(r.s("loginType")) ? "短信验证码不正确" : "密码错误");
        }
        // Pending invitations for the phone are accepted on each successful login, before the
        // token is issued.
        store.acceptInvitations(phone);
        return code(0, "登录成功", "token", newSession(phone), "userAccount", str(user, "userAccount"), "mobile", phone,
                "password", Base64.getEncoder().encodeToString(str(user, "password").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * 已知的 token (过期也可) 换一个新的, 旧的作废
     */
    private JsonObject refreshToken(Req r) {
        // The old token is removed before the user is looked up, so it stops working once it has
        // been presented, whether or not it has expired.
        Store.Session old = store.sessions.remove(r.token());
        if (old == null) {
            return BackendServer.status("002", "token无效，请重新登录");
        }
        JsonObject user = store.users.get(old.phone);
        return ok("token", newSession(old.phone), "userAccount", str(user, "userAccount"));
    }

    /**
     * code 1 成功, 0 号码未在 5 分钟内验证
     */
    private JsonObject setPassword(Req r) {
        String phone = r.s("phone");
        JsonObject user = store.users.get(phone);
        // The user must exist and have passed checkCode within the TTL. The XMPP account is given
        // the new password too, so that chat login stays in step.
        if (user == null || !recentlyVerified(phone)) {
            return code(0, "短信验证码不正确或已过期");
        }
        store.verified.remove(phone);
        user.addProperty("password", r.s("password"));
        store.xmpp.open(str(user, "userAccount"), r.s("password"));
        return code(1, "密码设置成功");
    }

    /**
     * 登录用户换成已验证的新号码: code 0 成功, 1 密码错误, 2 新号码已被使用, 3 号码为空, 5 新号码未验证
     */
    private JsonObject changePhone(Req r) throws BackendServer.Fail {
        // The checks run in a fixed order: empty number, password, number already taken,
        // verification. The user object itself is moved to the new key, so references held
        // elsewhere stay valid. Memberships that name the old phone are rewritten, and all
        // sessions of the old phone, the current one included, are dropped, so the user must log
        // in again.
        JsonObject user = r.login();
        String oldPhone = str(user, "phone");
        String phone = r.s("phone");
        if (phone.isEmpty()) {
            return code(3, "手机号码不能为空");
        }
        if (!str(user, "password").equals(r.s("password"))) {
            return code(1, "密码错误");
        }
        if (store.users.containsKey(phone)) {
            return code(2, "手机号码已被注册");
        }
        if (!recentlyVerified(phone)) {
            return code(5, "新号码未通过验证");
        }
        store.verified.remove(phone);
        store.users.remove(oldPhone);
        user.addProperty("phone", phone);
        store.users.put(phone, user);
        for (JsonObject m : store.members) {
            if (str(m, "subAccount").equals(oldPhone)) {
                m.addProperty("subAccount", phone);
            }
        }
        store.sessions.values().removeIf(s -> s.phone.equals(oldPhone));
        store.xmpp.describe(user);
        return code(0, "更换成功");
    }

    private JsonObject closeAccount(Req r) throws BackendServer.Fail {
        // The user is removed from users first, and its userAccount then closes the XMPP account;
        // the user's sessions and memberships go too.
        String phone = r.phone();
        store.xmpp.close(str(store.users.remove(phone), "userAccount"));
        store.sessions.values().removeIf(s -> s.phone.equals(phone));
        store.members.removeIf(m -> str(m, "subAccount").equals(phone));
        return ok();
    }

    /* ------------------------------ 资料 ------------------------------ */

    private JsonObject counts(JsonObject user) {
        String phone = str(user, "phone");
        // The author count matches the phone as a JSON string inside each author's followers
        // array. The friend count is the size of the XMPP roster for the userAccount.
        return obj("authorFollowerCount", Store.where(store.authors, a -> a.has("followers") && a.getAsJsonArray("followers").contains(BackendServer.json(phone))).size(),
                "communityFollowerCount", Store.where(store.circles, c -> SocialRoutes.isFollower(c, phone)).size(),
                "friendsCount", store.xmpp.friends(str(user, "userAccount")).size(),
                "userPhotoCount", Store.where(store.photos, p -> str(p, "owner").equals(phone)).size());
    }

    /**
     * The profile starts from the counts and adds a fixed list of user fields; userId carries the
     * userAccount.
     */
    JsonObject profile(JsonObject user) {
        JsonObject p = counts(user);
        for (String k : new String[]{"userName", "nickName", "birthday", "sex", "imagePath", "email", "signture", "isBind",
                "seeMyArea", "wxNickName"}) {
            p.addProperty(k, str(user, k));
        }
        p.addProperty("userId", str(user, "userAccount"));
        return p;
    }

    private JsonObject updateUser(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        // Fields may come nested under an "obj" object or at the top level of the body. Only the
        // listed keys are copied, and JSON nulls are skipped, so isBind and wxNickName cannot be
        // set here.
        JsonObject o = r.body.has("obj") && r.body.get("obj").isJsonObject() ? r.body.getAsJsonObject("obj") : r.body;
        for (String k : new String[]{"userName", "nickName", "birthday", "sex", "imagePath", "email", "signture", "seeMyArea"}) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                user.addProperty(k, str(o, k));
            }
        }
        store.xmpp.describe(user);
        return ok();
    }

    private JsonObject viewUser(Req r) {
        JsonObject user = userByAccount(r.s("userAccount"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject v = profile(user);
        JsonObject area = null;
        // The area is shown only when the user has at least one room and seeMyArea is "1"; it is
        // taken from the first room.
        if (!store.roomsOf(str(user, "phone")).isEmpty() && "1".equals(str(user, "seeMyArea"))) {
            area = store.area(str(store.roomsOf(str(user, "phone")).get(0), "areaSerial"));
        }
        // 2 oneself, 1 a friend in the viewer's roster on the XMPP server, 0 a stranger
        JsonObject viewer = r.user();
        // Comparing viewer == user by identity works because both come from the same user objects
        // in the store.
        String isFriends = viewer == null ? "0" : viewer == user ? "2"
                : store.xmpp.friends(str(viewer, "userAccount")).contains(str(user, "userAccount")) ? "1" : "0";
        List<JsonObject> photos = new ArrayList<>();
        for (JsonObject p : Store.where(store.photos, p -> str(p, "owner").equals(str(user, "phone")))) {
            photos.add(photo(p));
        }
        return put(ok(), v, "userAccount", str(user, "userAccount"),
                "mobile", str(user, "phone"), "areaName", area == null ? "" : str(area, "areaName"), "isFriends", isFriends,
                "userPhotoList", photos);
    }

    /**
     * All of from's entries are copied into target before the key/value pairs, so a pair with the
     * same key overrides the profile value.
     */
    private static JsonObject put(JsonObject target, JsonObject from, Object... kv) {
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
        return BackendServer.put(target, kv);
    }

    private JsonObject usersByAccounts(Req r) {
        List<JsonObject> list = new ArrayList<>();
        // Accounts are comma-separated and trimmed; accounts that are not found are skipped, not
        // reported.
        for (String account : r.s("accounts").split(",")) {
            JsonObject user = userByAccount(account.trim());
            if (user != null) {
                list.add(obj("userAccount", str(user, "userAccount"), "nickName", str(user, "nickName"), "imagePath", str(user, "imagePath")));
            }
        }
        return ok("list", list);
    }

    /**
     * userAccount 的好友: XMPP 服务器上其花名册中的好友 (XmppAccounts.friends) 里本服务的用户
     */
    private JsonObject friends(Req r) {
        List<JsonObject> list = new ArrayList<>();
        // The account comes from the request, not from the login, and roster entries with no local
        // user are left out.
        for (String account : store.xmpp.friends(r.s("userAccount"))) {
            JsonObject user = userByAccount(account);
            if (user != null) {
                list.add(obj("userAccount", account, "userName", str(user, "userName"), "nickName", str(user, "nickName"),
                        "imagePath", str(user, "imagePath"), "sex", str(user, "sex")));
            }
        }
        return ok("list", list);
    }

    /* ------------------------------ 微信 ------------------------------ */

    /**
     * 授权码须是登记过的(微信开放平台的替身登记); code 0 已绑定帐号, 1 授权码无效, 2 尚未绑定手机号
     */
    private JsonObject wxLogin(Req r) {
        // Registered WeChat codes are not removed on use, so a code can be reused. Code 2 returns
        // the openid, which wxBindMobile then takes together with the SMS code.
        JsonObject wx = store.wxCodes.get(r.s("code"));
        if (wx == null) {
            return code(1, "微信授权临时票据无效或过期");
        }
        String openid = str(wx, "openid");
        JsonObject user = Store.first(new ArrayList<>(store.users.values()), u -> openid.equals(str(u, "openid")));
        if (user == null) {
            return code(2, "请绑定手机号", "accessToken", Store.md5("wx" + openid), "openid", openid);
        }
        return code(0, "登录成功", "token", newSession(str(user, "phone")), "userAccount", str(user, "userAccount"),
                "mobile", str(user, "phone"), "password", Base64.getEncoder().encodeToString(str(user, "password").getBytes()));
    }

    private JsonObject wxBindMobile(Req r) {
        String phone = r.s("mobile");
        // The SMS code is consumed. A phone without an account gets a new user with a random hex
        // password, and the openid from the request is written over any earlier binding.
        if (!smsCodeOk(phone, r.s("smsVerifyCode"))) {
            return fail("验证码错误");
        }
        JsonObject user = store.users.get(phone);
        if (user == null) {
            user = createUser(phone, Long.toHexString(store.random.nextLong()));
        }
        user.addProperty("openid", r.s("openid"));
        user.addProperty("isBind", "1");
        return ok("mobile", phone, "userAccount", str(user, "userAccount"), "talkForbidStatus", "0",
                "password", Base64.getEncoder().encodeToString(str(user, "password").getBytes()), "token", newSession(phone));
    }

    private JsonObject wxBind(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        // An unknown WeChat code still answers ok and reports the failure through the inner code
        // "1".
        JsonObject wx = store.wxCodes.get(r.s("code"));
        if (wx == null) {
            return ok("code", "1", "wxNickName", "");
        }
        user.addProperty("openid", str(wx, "openid"));
        user.addProperty("isBind", "1");
        user.addProperty("wxNickName", str(wx, "nickName"));
        return ok("code", "0", "wxNickName", str(wx, "nickName"));
    }

    /* ------------------------------ 相册 ------------------------------ */

    private static JsonObject photo(JsonObject p) {
        return obj("id", str(p, "id"), "picPath", str(p, "picPath"), "picThumpath", str(p, "picThumpath"), "sortNum", Store.num(p, "sortNum"));
    }

    private JsonObject photos(Req r) throws BackendServer.Fail {
        // Without userAccount, the album of the logged-in user is listed. An unknown account gives
        // an empty list, because of the owner != null guard, and photos are sorted by ascending
        // sortNum.
        JsonObject owner = r.s("userAccount").isEmpty() ? r.login() : userByAccount(r.s("userAccount"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Store.where(store.photos, p -> owner != null && str(p, "owner").equals(str(owner, "phone")))) {
            list.add(photo(p));
        }
        list.sort((a, b) -> Integer.compare(Store.num(a, "sortNum"), Store.num(b, "sortNum")));
        return ok("userPhotoList", list);
    }

    private JsonObject uploadPhoto(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject p = obj("id", store.nextId("PH"), "owner", phone, "picPath", r.s("picPath"), "picThumpath", r.s("picThumpath"),
                "sortNum", r.n("sortNum", 0));
        store.photos.add(p);
        return ok("id", str(p, "id"));
    }

    /**
     * 按 dataList 改写图片与顺序; 没有 id 的新增
     */
    private JsonObject savePhotos(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        // A photo matches only when both its id and its owner match, so an item with a missing id,
        // or the id of someone else's photo, creates a new photo with a fresh id. Listed photos
        // get all three fields overwritten; photos not listed stay unchanged.
        for (JsonElement e : r.arr("dataList")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = Store.first(store.photos, x -> str(x, "id").equals(str(d, "id")) && str(x, "owner").equals(phone));
            if (p == null) {
                p = obj("id", store.nextId("PH"), "owner", phone);
                store.photos.add(p);
            }
            p.addProperty("picPath", str(d, "picPath"));
            p.addProperty("picThumpath", str(d, "picThumpath"));
            p.addProperty("sortNum", Store.num(d, "sortNum"));
        }
        return ok();
    }

    /**
     * 删除 ids (或 dataList 中各项的 id) 指定的图片
     */
    private JsonObject deletePhotos(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        // Ids are gathered from "ids", from each dataList item and from a single "id". They are
        // copied into a new list so they can be appended, and only photos owned by the caller are
        // removed.
        List<String> ids = new ArrayList<>(r.strings("ids"));
        for (JsonElement e : r.arr("dataList")) {
            ids.add(str(e.getAsJsonObject(), "id"));
        }
        if (!r.s("id").isEmpty()) {
            ids.add(r.s("id"));
        }
        store.photos.removeIf(p -> str(p, "owner").equals(phone) && ids.contains(str(p, "id")));
        return ok();
    }
}
