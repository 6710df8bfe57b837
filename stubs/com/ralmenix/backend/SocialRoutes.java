// Stand-in for the app's backend: neighbourhood circles, topics, subjects, posts with comments and likes, neighbours, news channels and authors (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.ralmenix.backend.BackendServer.fail;
import static com.ralmenix.backend.BackendServer.obj;
import static com.ralmenix.backend.BackendServer.ok;
import static com.ralmenix.backend.Store.str;

/**
 * 邻里: 圈子(按小区), 话题, 专题, 帖子(点赞、删除), 邻居推荐与附近的人; 资讯: 栏目、文章、作者与关注
 */
final class SocialRoutes {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final Store store;

    SocialRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/uums/servlet/getIndexCommunitys", this::indexCircles);
        server.on("/uums/servlet/getMyCommunitys", this::myCircles);
        server.on("/uums/servlet/getAllCommunitys", this::allCircles);
        server.on("/uums/servlet/getHotCommunitys", r -> ok("list", circleList(r, byHeat(areaCircles(r.s("areaSerial"))), false)));
        server.on("/uums/servlet/searchCommunityByName", this::searchCircles);
        server.on("/uums/servlet/showCommunityDetail", this::circleDetail);
        server.on("/uums/servlet/showCommunityUsers", this::circleUsers);
        server.on("/uums/servlet/joinOrQuitCommunity", this::joinOrQuit);
        server.on("/uums/servlet/getTopics", this::topics);
        server.on("/uums/servlet/getTopicDetail", this::topicDetail);
        server.on("/uums/servlet/getSubjects", this::subjects);
        server.on("/uums/servlet/zanSubject", r -> toggle(subject(r), "ups", r.phone()));
        server.on("/uums/servlet/collectSubject", r -> toggle(subject(r), "collects", r.phone()));
        server.on("/uums/servlet/shareSubject", r -> {
            JsonObject s = subject(r);
            return ok("title", str(s, "specialTitle"), "secondTitle", str(s, "secondTitle"), "picture1Path", str(s, "picture1Path"),
                    "createTime", str(s, "createTime"));
        });
        server.on("/uums/servlet/getBlogList", this::blogs);
        server.on("/uums/servlet/viewUserInfoForTopicList", r -> {
            String phone = r.phone();
            return ok("list", blogJson(Store.where(store.blogs, b -> str(b, "owner").equals(phone)), phone));
        });
        server.on("/uums/servlet/createBlog", this::createBlog);
        server.on("/uums/servlet/deleteBlog", this::deleteBlog);
        server.on("/uums/servlet/zanBlog", this::zanBlog);
        server.on("/uums/servlet/searchNewFriends", this::searchFriends);
        server.on("/uums/servlet/getRecommendNewFriends", this::recommendFriends);
        server.on("/uums/servlet/hideRecommendNewFriend", r -> {
            JsonObject user = r.login();
            JsonArray hidden = user.has("hidden") ? user.getAsJsonArray("hidden") : new JsonArray();
            hidden.add(r.s("userAccount"));
            user.add("hidden", hidden);
            return ok();
        });
        server.on("/uums/servlet/getFriendShareInfo", r -> {
            JsonObject user = r.login();
            return ok("title", str(user, "nickName") + "邀请您加入智慧社区", "content", "下载应用, 注册时填邀请码 " + str(user, "userAccount"),
                    "imagUrl", "", "targerLink", r.host + "/ctmsH5/register?inviteCode=" + str(user, "userAccount"));
        });
        server.on("/uums/servlet/getNearbyPeople", this::nearby);
        server.on("/uums/servlet/updateOrDeletePositionGPS", r -> {
            String phone = r.phone();
            if ("2".equals(r.s("type"))) {
                store.positions.remove(phone);
            } else {
                store.positions.put(phone, obj("longitude", r.s("longitude"), "latitude", r.s("latitude"), "time", Store.now()));
            }
            return BackendServer.code(1, "成功");
        });

        server.on("/ctmsApi/zaker/getChannels", r -> ok("list", store.channels));
        server.on("/ctmsApi/zaker/getArticles", this::articles);
        server.on("/ctmsApi/specialSubject/searchSpecialSubjectList", this::searchArticles);
        server.on("/ctmsApi/author/getRecommendAuthorList", this::authors);
        server.on("/ctmsApi/author/getAuthorInfo", this::authorInfo);
        server.on("/ctmsApi/author/updateAuthorFollowState", this::follow);
        server.on("/ctmsApi/specialColumn/getMySpecialColumnList", this::followedAuthors);
        server.on("/ctmsApi/specialColumn/getSpecialColumnInfo", r -> {
            JsonObject a = author(r.s("authorId").isEmpty() ? r.s("id") : r.s("authorId"));
            return a == null ? fail("作者不存在") : ok("name", str(a, "name"), "picturePath", str(a, "picturePath"), "content", str(a, "content"));
        });
    }

    /* ------------------------------ 工具 ------------------------------ */

    static boolean isFollower(JsonObject o, String phone) {
        return o.has("followers") && o.getAsJsonArray("followers").contains(new JsonPrimitive(phone));
    }

    private static JsonArray set(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /**
     * 把 phone 加入或移出 o 的集合 key, 应答 code 1 表示已加入, 0 表示已移出
     */
    private static JsonObject toggle(JsonObject o, String key, String phone) {
        JsonArray set = set(o, key);
        JsonPrimitive p = new JsonPrimitive(phone);
        boolean added = !set.contains(p);
        if (added) {
            set.add(p);
        } else {
            set.remove(p);
        }
        return BackendServer.code(added ? 1 : 0, added ? "操作成功" : "已取消");
    }

    private int blogCount(String circleId, boolean today) {
        String day = Store.now().substring(0, 10);
        return Store.where(store.blogs, b -> str(b, "communityId").equals(circleId) && (!today || str(b, "createTime").startsWith(day))).size();
    }

    private int heat(JsonObject c) {
        return set(c, "followers").size() * 10 + blogCount(str(c, "id"), false);
    }

    private List<JsonObject> byHeat(List<JsonObject> circles) {
        List<JsonObject> list = new ArrayList<>(circles);
        list.sort((a, b) -> heat(b) - heat(a));
        return list;
    }

    private List<JsonObject> areaCircles(String areaSerial) {
        return Store.where(store.circles, c -> areaSerial.isEmpty() || str(c, "areaSerial").equals(areaSerial));
    }

    /**
     * 圈子的公共字段 (MCircle / AllCommunitysModel / NewCircleModel)
     */
    private JsonObject circle(JsonObject c, String phone) {
        String id = str(c, "id");
        boolean joined = phone != null && isFollower(c, phone);
        return obj("id", id, "communityId", id, "name", str(c, "name"), "icon", str(c, "icon"), "content", str(c, "content"),
                "heat", heat(c), "todayTopicNum", blogCount(id, true), "followerNum", set(c, "followers").size(),
                "followNum", set(c, "followers").size(), "activityNum", 0, "recommendFlag", str(c, "recommendFlag"),
                "followFlag", joined ? "0" : "1", "isJoin", joined, "ownerIcon", "", "ownerNickName", "");
    }

    private List<JsonObject> circleList(Req r, List<JsonObject> circles, boolean onlyJoined) {
        JsonObject user = r.user();
        String phone = user == null ? null : str(user, "phone");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : circles) {
            if (!onlyJoined || (phone != null && isFollower(c, phone))) {
                list.add(circle(c, phone));
            }
        }
        return list;
    }

    private String userArea(Req r) {
        JsonObject user = r.user();
        List<JsonObject> rooms = user == null ? new ArrayList<>() : store.roomsOf(str(user, "phone"));
        return rooms.isEmpty() ? "" : str(rooms.get(0), "areaSerial");
    }

    private JsonObject userOf(String accountOrPhone) {
        JsonObject u = store.users.get(accountOrPhone);
        return u != null ? u : Store.first(new ArrayList<>(store.users.values()), x -> str(x, "userAccount").equalsIgnoreCase(accountOrPhone));
    }

    private JsonObject mUser(JsonObject u) {
        return obj("imagePath", str(u, "imagePath"), "userAccount", str(u, "userAccount"), "sex", str(u, "sex"),
                "signTrue", str(u, "signture"), "nickName", str(u, "nickName"), "status", "1");
    }

    /* ------------------------------ 圈子 ------------------------------ */

    /**
     * 首页: 已加入的圈子在前, 其后是所在小区的其他圈子
     */
    private JsonObject indexCircles(Req r) {
        List<JsonObject> circles = byHeat(areaCircles(userArea(r)));
        List<JsonObject> list = circleList(r, circles, true);
        for (JsonObject c : circleList(r, circles, false)) {
            if (!"0".equals(str(c, "followFlag"))) {
                list.add(c);
            }
        }
        return ok("list", list);
    }

    private JsonObject myCircles(Req r) throws BackendServer.Fail {
        JsonObject user = r.s("userAccount").isEmpty() ? r.login() : userOf(r.s("userAccount"));
        String phone = str(user, "phone");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.circles) {
            if (isFollower(c, phone)) {
                list.add(circle(c, phone));
            }
        }
        return ok("list", list);
    }

    private JsonObject allCircles(Req r) {
        List<JsonObject> all = circleList(r, areaCircles(r.s("areaSerial")), false);
        return ok("list", Store.page(all, r.n("pageNum", 1), r.n("pageSize", PAGE_SIZE)));
    }

    private JsonObject searchCircles(Req r) {
        List<JsonObject> found = Store.where(store.circles, c -> str(c, "name").contains(r.s("name"))
                && (r.s("address").isEmpty() || str(store.area(str(c, "areaSerial")), "areaName").contains(r.s("address"))
                || str(store.area(str(c, "areaSerial")), "city").contains(r.s("address"))));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : circleList(r, found, false)) {
            JsonObject area = store.area(str(Store.first(store.circles, x -> str(x, "id").equals(str(c, "id"))), "areaSerial"));
            BackendServer.put(c, "flag", "1", "areaName", str(area, "areaName"), "areaSerial", str(area, "areaSerial"));
            list.add(c);
        }
        return ok("list", Store.page(list, r.n("pageNum", 1), r.n("pageSize", PAGE_SIZE)));
    }

    private JsonObject circleById(String id) throws BackendServer.Fail {
        JsonObject c = Store.first(store.circles, x -> str(x, "id").equals(id));
        if (c == null) {
            throw new BackendServer.Fail(fail("圈子不存在"));
        }
        return c;
    }

    private List<JsonObject> followers(JsonObject c) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : set(c, "followers")) {
            JsonObject u = store.users.get(e.getAsString());
            if (u != null) {
                users.add(mUser(u));
            }
        }
        return users;
    }

    private JsonObject circleDetail(Req r) throws BackendServer.Fail {
        JsonObject c = circleById(r.s("communityId"));
        JsonObject user = r.user();
        JsonObject community = circle(c, user == null ? null : str(user, "phone"));
        List<JsonObject> followers = followers(c);
        community.add("followUsers", BackendServer.json(Store.page(followers, 1, 8)));
        return ok("community", community, "followerList", Store.page(followers, 1, 8));
    }

    private JsonObject circleUsers(Req r) throws BackendServer.Fail {
        List<JsonObject> followers = followers(circleById(r.s("communityId")));
        return ok("followerList", Store.page(followers, r.n("pageNum", 1), 20), "total", followers.size());
    }

    /**
     * flag 0 加入, 1 退出
     */
    private JsonObject joinOrQuit(Req r) throws BackendServer.Fail {
        JsonPrimitive phone = new JsonPrimitive(r.phone());
        for (String id : r.strings("communityIds")) {
            JsonArray followers = set(circleById(id), "followers");
            if ("1".equals(r.s("flag"))) {
                followers.remove(phone);
            } else if (!followers.contains(phone)) {
                followers.add(phone);
            }
        }
        return ok();
    }

    /* ------------------------------ 话题与专题 ------------------------------ */

    private JsonObject topic(JsonObject t) {
        int posts = Store.where(store.blogs, b -> str(b, "themeSubjectId").equals(str(t, "id"))).size();
        return obj("id", str(t, "id"), "name", str(t, "name"), "themeDescribe", str(t, "themeDescribe"), "cover", str(t, "cover"),
                "tlNum", String.valueOf(posts), "ydNum", String.valueOf(Store.num(t, "reads")));
    }

    /**
     * type 1 圈子的话题(含公共话题), 2 全部话题, 3 可发帖的话题
     */
    private JsonObject topics(Req r) {
        String circleId = r.s("communityId");
        List<JsonObject> found = Store.where(store.topics, t -> "2".equals(r.s("type")) || str(t, "communityId").isEmpty()
                || str(t, "communityId").equals(circleId));
        int pageNum = r.n("pageNum", 1);
        int pageSize = r.n("pageSize", PAGE_SIZE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Store.page(found, pageNum, pageSize)) {
            list.add(topic(t));
        }
        return BackendServer.put(ok("list", list), Store.paging(found.size(), pageNum, pageSize));
    }

    private JsonObject topicDetail(Req r) {
        JsonObject t = Store.first(store.topics, x -> str(x, "id").equals(r.s("themeSubjectId")));
        if (t == null) {
            return fail("话题不存在");
        }
        t.addProperty("reads", Store.num(t, "reads") + 1);
        JsonObject detail = topic(t);
        JsonObject rsp = ok();
        for (String k : new String[]{"id", "name", "cover", "themeDescribe", "tlNum", "ydNum"}) {
            rsp.add(k, detail.get(k));
        }
        rsp.add("topic", detail);
        return rsp;
    }

    private JsonObject subject(Req r) throws BackendServer.Fail {
        JsonObject s = Store.first(store.subjects, x -> str(x, "specialId").equals(r.s("subjectId")));
        if (s == null) {
            throw new BackendServer.Fail(fail("专题不存在"));
        }
        return s;
    }

    private JsonObject subjects(Req r) {
        JsonObject user = r.user();
        String phone = user == null ? "" : str(user, "phone");
        List<JsonObject> found = Store.where(store.subjects, s -> r.s("communityId").isEmpty() || str(s, "communityId").isEmpty()
                || str(s, "communityId").equals(r.s("communityId")));
        int pageNum = r.n("pageNum", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : Store.page(found, pageNum, PAGE_SIZE)) {
            JsonObject o = obj("specialId", str(s, "specialId"), "specialTitle", str(s, "specialTitle"), "secondTitle",
                    str(s, "secondTitle"), "picture1Path", str(s, "picture1Path"), "createTime", str(s, "createTime"),
                    "isStick", str(s, "isStick"), "stickTime", "", "upNum", String.valueOf(set(s, "ups").size()), "plNum", "0",
                    "isUp", set(s, "ups").contains(new JsonPrimitive(phone)) ? "1" : "0",
                    "isCollect", set(s, "collects").contains(new JsonPrimitive(phone)) ? "1" : "0");
            list.add(o);
        }
        return BackendServer.put(ok("specialList", list, "activityList", new JsonArray(), "specialColumnList", new JsonArray()),
                Store.paging(found.size(), pageNum, PAGE_SIZE));
    }

    /* ------------------------------ 帖子 ------------------------------ */

    private List<JsonObject> blogJson(List<JsonObject> blogs, String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : blogs) {
            JsonObject o = b.deepCopy();
            o.remove("ups");
            JsonObject author = store.users.get(str(b, "owner"));
            o.remove("owner");
            BackendServer.put(o, "upNum", String.valueOf(set(b, "ups").size()), "isUp", set(b, "ups").contains(new JsonPrimitive(phone)) ? "1" : "0",
                    "isShowDel", str(b, "owner").equals(phone) ? "1" : "0", "plNum", String.valueOf(set(b, "subjectBackList").size()),
                    "userNick", str(author, "nickName"), "userHeadPicUrl", str(author, "imagePath"), "sex", str(author, "sex"));
            list.add(o);
        }
        return list;
    }

    /**
     * 新帖在前; 翻页以上一页最后一帖 (topicId, createTime) 为界, 没有时按页码
     */
    private JsonObject blogs(Req r) {
        JsonObject user = r.user();
        String phone = user == null ? "" : str(user, "phone");
        JsonObject author = r.s("userAccount").isEmpty() ? null : userOf(r.s("userAccount"));
        List<JsonObject> found = Store.where(store.blogs, b -> (r.s("communityId").isEmpty() || str(b, "communityId").equals(r.s("communityId")))
                && (r.s("themeSubjectId").isEmpty() || str(b, "themeSubjectId").equals(r.s("themeSubjectId")))
                && (r.s("userAccount").isEmpty() || (author != null && str(b, "owner").equals(str(author, "phone")))));
        java.util.Collections.reverse(found);
        int pageNum = r.n("pageNum", 1);
        List<JsonObject> page;
        JsonObject last = r.s("topicId").isEmpty() ? null : Store.first(found, b -> str(b, "topicId").equals(r.s("topicId")));
        if (last != null) {
            int i = found.indexOf(last) + 1;
            page = new ArrayList<>(found.subList(i, Math.min(found.size(), i + PAGE_SIZE)));
        } else {
            page = Store.page(found, pageNum, PAGE_SIZE);
        }
        for (JsonObject b : page) {
            b.addProperty("readNum", String.valueOf(Store.num(b, "readNum") + 1));
        }
        return BackendServer.put(ok("list", blogJson(page, phone)), Store.paging(found.size(), pageNum, PAGE_SIZE));
    }

    private JsonObject createBlog(Req r) throws BackendServer.Fail {
        JsonObject user = r.login();
        if (r.s("topicContent").trim().isEmpty() && r.arr("topicPictureList").size() == 0) {
            return fail("内容不能为空");
        }
        JsonObject circle = Store.first(store.circles, c -> str(c, "id").equals(r.s("communityId")));
        JsonObject topic = Store.first(store.topics, t -> str(t, "id").equals(r.s("themeSubjectId")));
        JsonArray pictures = new JsonArray();
        int sort = 0;
        for (String url : r.strings("topicPictureList")) {
            pictures.add(obj("picturePath", url, "pictureThumpath", url, "sortNum", String.valueOf(sort++)));
        }
        store.blogs.add(obj("topicId", store.nextId("BL"), "owner", str(user, "phone"), "topicAccount", str(user, "userAccount"),
                "communityId", str(circle, "id"), "communityName", str(circle, "name"), "themeSubjectId", str(topic, "id"),
                "themeSubjectName", str(topic, "name"), "topicContent", r.s("topicContent"), "topicPictureList", pictures,
                "subjectBackList", new JsonArray(), "createTime", Store.now(), "currentTimeType", "0", "readNum", "0"));
        return ok();
    }

    private JsonObject deleteBlog(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject b = Store.first(store.blogs, x -> str(x, "topicId").equals(r.s("topicId")));
        if (b == null || !str(b, "owner").equals(phone)) {
            return fail("只能删除自己的帖子");
        }
        store.blogs.remove(b);
        return ok();
    }

    /**
     * isUp 1 点赞, 0 取消
     */
    private JsonObject zanBlog(Req r) throws BackendServer.Fail {
        JsonPrimitive phone = new JsonPrimitive(r.phone());
        JsonObject b = Store.first(store.blogs, x -> str(x, "topicId").equals(r.s("topicId")));
        if (b == null) {
            return fail("帖子不存在");
        }
        JsonArray ups = set(b, "ups");
        if ("1".equals(r.s("isUp")) && !ups.contains(phone)) {
            ups.add(phone);
        } else if ("0".equals(r.s("isUp"))) {
            ups.remove(phone);
        }
        return ok("upNum", String.valueOf(ups.size()));
    }

    /* ------------------------------ 邻居 ------------------------------ */

    private JsonObject neighbour(JsonObject u) {
        List<JsonObject> rooms = store.roomsOf(str(u, "phone"));
        JsonObject area = rooms.isEmpty() || !"1".equals(str(u, "seeMyArea")) ? null : store.area(str(rooms.get(0), "areaSerial"));
        return obj("userAccount", str(u, "userAccount"), "nickName", str(u, "nickName"), "imagePath", str(u, "imagePath"),
                "areaName", str(area, "areaName"), "areaSerial", str(area, "areaSerial"), "areaInfo", str(area, "areaName"), "flag", "0");
    }

    private JsonObject searchFriends(Req r) {
        String key = r.s("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (!key.isEmpty() && (str(u, "phone").equals(key) || str(u, "nickName").contains(key))) {
                list.add(neighbour(u));
            }
        }
        return ok("list", list);
    }

    /**
     * 同小区的其他用户, 去掉已隐藏的
     */
    private JsonObject recommendFriends(Req r) throws BackendServer.Fail {
        JsonObject me = r.login();
        JsonArray hidden = me.has("hidden") ? me.getAsJsonArray("hidden") : new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (u == me || hidden.contains(new JsonPrimitive(str(u, "userAccount")))) {
                continue;
            }
            for (JsonObject room : store.roomsOf(str(u, "phone"))) {
                if (str(room, "areaSerial").equals(r.s("areaSerial"))) {
                    list.add(neighbour(u));
                    break;
                }
            }
        }
        return ok("list", list);
    }

    /**
     * 上报过位置的其他用户, 按距离由近到远
     */
    private JsonObject nearby(Req r) throws BackendServer.Fail {
        String me = r.phone();
        double lng = Double.parseDouble(r.s("longitude").isEmpty() ? "0" : r.s("longitude"));
        double lat = Double.parseDouble(r.s("latitude").isEmpty() ? "0" : r.s("latitude"));
        List<JsonObject> list = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonObject> e : store.positions.entrySet()) {
            JsonObject u = store.users.get(e.getKey());
            if (u == null || e.getKey().equals(me) || (!r.s("name").isEmpty() && !str(u, "nickName").contains(r.s("name")))) {
                continue;
            }
            double km = distanceKm(lat, lng, Double.parseDouble(str(e.getValue(), "latitude")), Double.parseDouble(str(e.getValue(), "longitude")));
            list.add(obj("userAccount", str(u, "userAccount"), "nickName", str(u, "nickName"), "imagePath", str(u, "imagePath"),
                    "sex", str(u, "sex"), "age", "", "signture", str(u, "signture"), "distance", String.format("%.2f", km), "km", km));
        }
        list.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        return ok("list", list);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /* ------------------------------ 资讯 ------------------------------ */

    private JsonObject author(String id) {
        return Store.first(store.authors, a -> str(a, "id").equals(id));
    }

    private JsonObject articleJson(JsonObject a) {
        return obj("id", str(a, "id"), "title", str(a, "title"), "authorName", str(a, "authorName"), "coverImgType",
                Store.num(a, "coverImgType"), "plNum", Store.num(a, "plNum"), "thumbsUpNum", Store.num(a, "thumbsUpNum"),
                "watchNum", Store.num(a, "watchNum"), "coverList", new JsonArray(), "distance", "");
    }

    private List<JsonObject> pagedArticles(List<JsonObject> found, int pageNum, int pageSize) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Store.page(found, pageNum, pageSize)) {
            list.add(articleJson(a));
        }
        return list;
    }

    /**
     * 按作者, 或按栏目 (栏目 2 为已关注作者的文章), 或只给类型时为热门文章
     */
    private JsonObject articles(Req r) {
        JsonObject user = r.user();
        String phone = user == null ? "" : str(user, "phone");
        List<JsonObject> found;
        if (!r.s("authorId").isEmpty()) {
            found = Store.where(store.articles, a -> str(a, "authorId").equals(r.s("authorId")));
        } else if ("2".equals(r.s("channelId"))) {
            found = Store.where(store.articles, a -> author(str(a, "authorId")) != null && isFollower(author(str(a, "authorId")), phone));
        } else if (!r.s("channelId").isEmpty() && !"1".equals(r.s("channelId"))) {
            found = Store.where(store.articles, a -> str(a, "channelId").equals(r.s("channelId")));
        } else {
            found = Store.where(store.articles, a -> Store.num(a, "hot") == 1 || "1".equals(r.s("channelId")));
        }
        int pageNum = r.n("pageNum", 1);
        return BackendServer.put(ok("list", pagedArticles(found, pageNum, PAGE_SIZE)), Store.paging(found.size(), pageNum, PAGE_SIZE));
    }

    private JsonObject searchArticles(Req r) {
        String key = r.s("keyword");
        List<JsonObject> found = Store.where(store.articles, a -> !key.isEmpty() && (str(a, "title").contains(key) || str(a, "authorName").contains(key)));
        int pageNum = r.n("pageNum", 1);
        int pageSize = r.n("pageSize", PAGE_SIZE);
        return BackendServer.put(ok("list", pagedArticles(found, pageNum, pageSize)), Store.paging(found.size(), pageNum, pageSize));
    }

    private JsonObject authorJson(JsonObject a, String phone) {
        return obj("id", str(a, "id"), "name", str(a, "name"), "content", str(a, "content"), "picturePath", str(a, "picturePath"),
                "followStatus", isFollower(a, phone) ? 1 : 0,
                "articleNum", Store.where(store.articles, x -> str(x, "authorId").equals(str(a, "id"))).size());
    }

    private JsonObject authors(Req r) {
        JsonObject user = r.user();
        String phone = user == null ? "" : str(user, "phone");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.authors) {
            list.add(authorJson(a, phone));
        }
        return BackendServer.put(ok("list", list), Store.paging(list.size(), 1, Math.max(1, list.size())));
    }

    private JsonObject authorInfo(Req r) {
        JsonObject user = r.user();
        JsonObject a = author(r.s("authorId"));
        if (a == null) {
            return fail("作者不存在");
        }
        JsonObject rsp = ok();
        for (java.util.Map.Entry<String, JsonElement> e : authorJson(a, user == null ? "" : str(user, "phone")).entrySet()) {
            rsp.add(e.getKey(), e.getValue());
        }
        return rsp;
    }

    /**
     * state 1 关注, 0 取消关注
     */
    private JsonObject follow(Req r) throws BackendServer.Fail {
        JsonPrimitive phone = new JsonPrimitive(r.phone());
        JsonObject a = author(r.s("authorId"));
        if (a == null) {
            return fail("作者不存在");
        }
        JsonArray followers = set(a, "followers");
        if ("1".equals(r.s("state")) && !followers.contains(phone)) {
            followers.add(phone);
        } else if (!"1".equals(r.s("state"))) {
            followers.remove(phone);
        }
        return ok();
    }

    /**
     * 应答为数组 (应用按 List 解析)
     */
    private JsonArray followedAuthors(Req r) throws BackendServer.Fail {
        String phone = r.s("userAccount").isEmpty() ? r.phone() : str(userOf(r.s("userAccount")), "phone");
        JsonArray list = new JsonArray();
        for (JsonObject a : store.authors) {
            if (isFollower(a, phone)) {
                list.add(obj("id", str(a, "id"), "name", str(a, "name"), "picturePath", str(a, "picturePath"), "content", str(a, "content")));
            }
        }
        return list;
    }
}
