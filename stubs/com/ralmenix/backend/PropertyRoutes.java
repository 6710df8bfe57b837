// Stand-in for the app's backend: property bills and their details, payment orders (always unpaid), repair and complaint tickets (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralmenix.backend.BackendServer.code;
import static com.ralmenix.backend.BackendServer.fail;
import static com.ralmenix.backend.BackendServer.obj;
import static com.ralmenix.backend.BackendServer.ok;
import static com.ralmenix.backend.Store.str;

/**
 * 物业: 账单按房屋、年份、类别列出, 明细由账单算出; 下单后订单始终未支付 (支付走支付替身);
 * 报修单: 0 待付款 1 待分配 2、3 处理中 4 待确认 5 处理完成 6 订单关闭; isFee 0 收费 1 免费; refoundState 空 未申请退款 0 申请退款中; 投诉单: 0 待分配 1 处理中 2 已回复 3 已完成 4 已取消
 */
final class PropertyRoutes {
    private final BackendServer server;
    private final Store store;

    PropertyRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("/tsms/servlet/queryAllFeeByYear", this::feesByYear);
        server.on("/tsms/servlet/queryFeeDetail", this::feeDetail);
        server.on("/tsms/servlet/createBillOrder", this::createOrder);
        server.on("/tsms/servlet/pay/queryPayStatus", this::payStatus);
        server.on("/tsms/servlet/queryPropertyServices", this::services);
        server.on("/tsms/servlet/queryServiceInfo", this::serviceInfo);
        server.on("/tsms/servlet/addRepairsBill", this::addRepair);
        server.on("/tsms/servlet/queryRepairsBills", this::repairs);
        server.on("/tsms/servlet/queryRepairBillsInfo", this::repairInfo);
        server.on("/tsms/servlet/cancelRepairBill", this::cancelRepair);
        server.on("/tsms/servlet/makeSureBill", r -> {
            JsonObject bill = repair(r);
            if (Store.num(bill, "currentState") == 6) {
                return code(1, "报修单已取消");
            }
            schedule(bill, 5, "业主确认完工");
            return code(0, "已确认完工");
        });
        server.on("/tsms/servlet/evaluateRepairBill", r -> evaluate(repair(r), r));
        server.on("/tsms/servlet/applyRefundment", this::refund);
        server.on("/tsms/servlet/addComplaintBill", this::addComplaint);
        server.on("/tsms/servlet/editComplaintBill", this::editComplaint);
        server.on("/tsms/servlet/queryComplaintBills", this::complaints);
        server.on("/tsms/servlet/queryComplaintBillsInfo", this::complaintInfo);
        server.on("/tsms/servlet/cancelComplaintBill", r -> {
            JsonObject c = complaint(r);
            if (Store.num(c, "currentState") >= 2) {
                return code(1, "投诉已处理，无法取消");
            }
            schedule(c, 4, "业主取消投诉");
            return code(0, "已取消");
        });
        server.on("/tsms/servlet/evaluateComplaintBill", r -> evaluate(complaint(r), r));
    }

    /* ------------------------------ 账单 ------------------------------ */

    private List<JsonObject> myBills(Req r) throws BackendServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : store.roomsOf(r.phone())) {
            out.addAll(Store.where(store.bills, b -> str(b, "householdSerial").equals(str(room, "householdSerial"))));
        }
        return out;
    }

    private static JsonObject fee(JsonObject bill) {
        return obj("id", str(bill, "id"), "fee", bill.get("fee"), "monthRange", str(bill, "monthRange"),
                "monthRangeText", str(bill, "monthRangeText"), "payState", Store.num(bill, "payState"));
    }

    private JsonObject feesByYear(Req r) throws BackendServer.Fail {
        String year = r.s("year");
        JsonObject category = obj("propertyManageFee", new JsonArray(), "waterFee", new JsonArray(), "gasFee", new JsonArray(),
                "powerFee", new JsonArray());
        for (JsonObject bill : myBills(r)) {
            if (str(bill, "monthRange").startsWith(year + "-")) {
                category.getAsJsonArray(str(bill, "category")).add(fee(bill));
            }
        }
        JsonObject rsp = code(0, "查询成功", "year", year);
        rsp.add("feeCategory", category);
        return rsp;
    }

    /**
     * 账单明细, 带同一房屋同类账单的上一期和下一期 id
     */
    private JsonObject feeDetail(Req r) throws BackendServer.Fail {
        List<JsonObject> mine = myBills(r);
        JsonObject bill = Store.first(mine, b -> str(b, "id").equals(r.s("billId")));
        if (bill == null) {
            return fail("账单不存在");
        }
        List<JsonObject> same = Store.where(mine, b -> str(b, "householdSerial").equals(str(bill, "householdSerial"))
                && str(b, "category").equals(str(bill, "category")));
        int i = same.indexOf(bill);
        JsonObject room = store.room(str(bill, "householdSerial"));
        JsonObject area = store.area(str(room, "areaSerial"));
        JsonObject order = Store.first(store.orders, o -> str(o, "billId").equals(str(bill, "id")));
        String amount = String.valueOf(bill.get("fee").getAsDouble());
        JsonObject detail = bill.getAsJsonObject("detail").deepCopy();
        BackendServer.put(detail, "title", str(bill, "monthRangeText") + names(str(bill, "category")), "householdSerial",
                str(room, "householdSerial"), "name", str(room, "ownerName"), "address", str(room, "householdAddress"),
                "organization", str(area, "propertyName"), "costPeriod", str(bill, "monthRange"), "chargePeriod", str(bill, "monthRange"),
                "currentCheckTime", str(bill, "monthRange") + "-25", "nextCheckTime", "", "paymentWay", "",
                "payState", Store.num(bill, "payState") == 3 ? "已交费" : "未交费", "orderNo", order == null ? "" : str(order, "orderNo"), "orderType", "3",
                "amountFee", amount, "totalFee", amount, "waterFee", amount, "powerFee", amount, "gasFee", amount,
                "currentId", str(bill, "id"), "lastId", i > 0 ? str(same.get(i - 1), "id") : "",
                "nextId", i + 1 < same.size() ? str(same.get(i + 1), "id") : "");
        return ok("detail", detail);
    }

    private static String names(String category) {
        switch (category) {
            case "waterFee":
                return "水费";
            case "powerFee":
                return "电费";
            case "gasFee":
                return "燃气费";
            default:
                return "物业管理费";
        }
    }

    private JsonObject createOrder(Req r) throws BackendServer.Fail {
        JsonObject bill = Store.first(myBills(r), b -> str(b, "id").equals(r.s("billId")));
        if (bill == null) {
            return fail("账单不存在");
        }
        if (Store.num(bill, "payState") == 3) {
            return fail("账单已缴费");
        }
        JsonObject order = Store.first(store.orders, o -> str(o, "billId").equals(str(bill, "id")));
        if (order == null) {
            order = obj("orderId", store.nextId("O"), "orderNo", "NO" + System.currentTimeMillis() + store.random.nextInt(100),
                    "billId", str(bill, "id"), "owner", r.phone(), "amount", bill.get("fee"), "trade_state", "NOTPAY", "time", Store.now());
            store.orders.add(order);
        }
        return ok("orderId", str(order, "orderId"), "orderNo", str(order, "orderNo"));
    }

    /**
     * 用户最近一笔订单的支付状态; 支付只经支付替身, 始终未支付
     */
    private JsonObject payStatus(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> mine = Store.where(store.orders, o -> str(o, "owner").equals(phone));
        if (mine.isEmpty()) {
            return fail("没有订单");
        }
        JsonObject order = mine.get(mine.size() - 1);
        return ok("obj", obj("trade_state", str(order, "trade_state"), "out_trade_no", str(order, "orderNo"),
                "total_fee", str(order, "amount")));
    }

    /* ------------------------------ 报修 ------------------------------ */

    private List<JsonObject> myServices(Req r) throws BackendServer.Fail {
        List<String> areaSerials = new ArrayList<>();
        for (JsonObject room : store.roomsOf(r.phone())) {
            areaSerials.add(str(room, "areaSerial"));
        }
        return Store.where(store.services, s -> areaSerials.contains(str(s, "areaSerial")));
    }

    private JsonObject services(Req r) throws BackendServer.Fail {
        List<JsonObject> free = new ArrayList<>();
        List<JsonObject> charge = new ArrayList<>();
        for (JsonObject s : myServices(r)) {
            ("1".equals(str(s, "isFree")) ? free : charge).add(obj("id", str(s, "id"), "name", str(s, "name")));
        }
        return ok("freeServiceList", free, "chargeServiceList", charge);
    }

    private JsonObject serviceInfo(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject s = Store.first(myServices(r), x -> str(x, "id").equals(r.s("serviceId")));
        if (s == null) {
            return fail("服务不存在");
        }
        JsonObject user = r.login();
        List<JsonObject> contactors = new ArrayList<>();
        for (JsonObject room : Store.where(store.roomsOf(phone), x -> str(x, "areaSerial").equals(str(s, "areaSerial")))) {
            contactors.add(obj("addr", str(room, "householdAddress"), "householdSerial", str(room, "householdSerial"),
                    "peopleName", str(user, "nickName"), "phone", phone, "propertyName", str(store.area(str(room, "areaSerial")), "propertyName")));
        }
        return ok("serviceName", str(s, "name"), "serviceDesc", str(s, "serviceDesc"), "currentPrice", str(s, "currentPrice"),
                "contactorList", contactors);
    }

    /**
     * code 0 已生成(收费服务带未支付的订单), 1 服务已下架
     */
    private JsonObject addRepair(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject service = Store.first(myServices(r), s -> str(s, "id").equals(r.s("serviceId")));
        if (service == null) {
            return code(1, "选择的服务已经下架");
        }
        if (store.member(r.s("householdSerial"), phone) == null) {
            return fail("您未绑定该住房");
        }
        boolean charged = !"1".equals(str(service, "isFree"));
        String id = store.nextId("R");
        JsonObject bill = obj("id", id, "owner", phone, "billsNo", "BX" + id, "orderNo", "BX" + id, "householdSerial",
                r.s("householdSerial"), "addr", r.s("address"), "peopleName", r.s("name"), "phone", r.s("phone"),
                "serviceRemark", r.s("description"), "fileList", r.body.has("fileList") ? r.body.get("fileList") : new JsonArray(),
                "serviceId", str(service, "id"), "serviceName", str(service, "name"), "propertyName", r.s("propertyName"),
                "servicePrice", str(service, "currentPrice"), "allPrice", charged ? r.s("allPrice") : "0",
                "promissoryTime", r.s("promissoryTime"), "recordTime", Store.now(), "isFee", charged ? 0 : 1,
                "currentState", 1, "fillupState", "", "fillupPrice", "0", "fillupRemark", "", "fillupRefoundState", "",
                "refoundState", "", "satisfaction", 0, "evaluateRemark", "", "scheduleList", new JsonArray());
        schedule(bill, charged ? 0 : 1, "已提交报修");
        String orderId = "";
        if (charged) {
            JsonObject order = obj("orderId", store.nextId("O"), "orderNo", "NO" + id, "billId", id, "owner", phone,
                    "amount", r.s("allPrice"), "trade_state", "NOTPAY", "time", Store.now());
            store.orders.add(order);
            orderId = str(order, "orderId");
            bill.addProperty("orderId", orderId);
            bill.addProperty("orderNo", str(order, "orderNo"));
        }
        bill.addProperty("orderType", "2");
        store.repairs.add(bill);
        return code(0, "订单生成成功", "orderId", orderId, "orderNo", str(bill, "orderNo"), "orderType", "2", "billsId", id);
    }

    /**
     * 单据的处理进度追加一步
     */
    private static void schedule(JsonObject bill, int state, String remark) {
        bill.addProperty("currentState", state);
        bill.getAsJsonArray("scheduleList").add(obj("handleTime", Store.now(), "handleRemark", remark, "scheduleState", String.valueOf(state)));
    }

    private JsonObject repair(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject bill = Store.first(store.repairs, b -> str(b, "id").equals(r.s("id")) && str(b, "owner").equals(phone));
        if (bill == null) {
            throw new BackendServer.Fail(fail("报修单不存在"));
        }
        return bill;
    }

    private JsonObject repairs(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> found = Store.where(store.repairs, b -> str(b, "owner").equals(phone)
                && (r.s("serviceId").isEmpty() || str(b, "serviceId").equals(r.s("serviceId")))
                && (r.s("currentState").isEmpty() || str(b, "currentState").equals(r.s("currentState")))
                && (r.s("recordTime").isEmpty() || str(b, "recordTime").startsWith(r.s("recordTime"))));
        int pageSize = r.n("pageSize", 10);
        int pageNum = r.n("pageNum", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Store.page(found, pageNum, pageSize)) {
            JsonObject o = b.deepCopy();
            o.remove("scheduleList");
            o.remove("fileList");
            list.add(o);
        }
        List<JsonObject> serviceList = new ArrayList<>();
        for (JsonObject s : myServices(r)) {
            serviceList.add(obj("id", str(s, "id"), "name", str(s, "name")));
        }
        return BackendServer.put(ok("list", list, "serviceList", serviceList), Store.paging(found.size(), pageNum, pageSize));
    }

    private JsonObject repairInfo(Req r) throws BackendServer.Fail {
        JsonObject detail = repair(r).deepCopy();
        JsonArray states = new JsonArray();
        for (JsonElement e : detail.getAsJsonArray("scheduleList")) {
            states.add(Integer.parseInt(str(e.getAsJsonObject(), "scheduleState")));
        }
        detail.add("scheduleState", states);
        detail.addProperty("allPrice", parse(str(detail, "allPrice")));
        detail.add("fillupList", new JsonArray());
        return ok("detail", detail);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * code 0 已取消, 1 已在处理, 无法取消
     */
    private JsonObject cancelRepair(Req r) throws BackendServer.Fail {
        JsonObject bill = repair(r);
        if (Store.num(bill, "currentState") > 1) {
            return code(1, "已分配人员，无法取消");
        }
        schedule(bill, 6, "业主取消报修");
        return code(0, "已取消");
    }

    private JsonObject evaluate(JsonObject bill, Req r) {
        int satisfaction = Math.max(1, Math.min(5, r.n("satisfaction", 5)));
        bill.addProperty("satisfaction", satisfaction);
        bill.addProperty("evaluateRemark", r.s("content"));
        return ok("id", str(bill, "id"), "satisfaction", satisfaction, "evaluateRemark", r.s("content"));
    }

    private JsonObject refund(Req r) throws BackendServer.Fail {
        JsonObject bill = repair(r);
        if (Store.num(bill, "isFee") != 0) {
            return fail("该单据无需退款");
        }
        bill.addProperty("refoundState", "0");
        bill.add("refund", obj("returnType", r.s("returnType"), "refundType", r.s("refundType"), "price", r.s("price"),
                "description", r.s("description"), "fileUrls", r.s("fileUrls"), "time", Store.now()));
        return code(0, "退款申请已提交");
    }

    /* ------------------------------ 投诉 ------------------------------ */

    private static JsonObject complaintContent(Req r) {
        JsonArray pics = new JsonArray();
        JsonArray voices = new JsonArray();
        for (JsonElement e : r.arr("fileList")) {
            (Store.num(e.getAsJsonObject(), "type") == 2 ? voices : pics).add(e);
        }
        JsonArray contents = new JsonArray();
        contents.add(r.s("description"));
        return obj("pics", pics, "voices", voices, "contents", contents, "complaintTime", Store.now());
    }

    /**
     * code 0 已提交, 1 该物业未开通投诉 (用户没有房屋)
     */
    private JsonObject addComplaint(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> rooms = store.roomsOf(phone);
        if (rooms.isEmpty()) {
            return code(1, "抱歉，该物业暂未提供投诉服务");
        }
        JsonObject room = rooms.get(0);
        String id = store.nextId("TS");
        JsonObject c = obj("id", id, "owner", phone, "billsNo", "TS" + id, "householdName", str(r.login(), "nickName"),
                "householdAddress", str(room, "householdAddress"), "householdPhone", phone, "recordTime", Store.now(),
                "serviceRemark", r.s("description"), "currentState", 0, "satisfaction", 0, "evaluateRemark", "",
                "complaint", complaintContent(r), "scheduleList", new JsonArray(), "replyList", new JsonArray());
        schedule(c, 0, "已提交投诉");
        store.complaints.add(c);
        return code(0, "提交成功", "id", id);
    }

    private JsonObject complaint(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        JsonObject c = Store.first(store.complaints, x -> str(x, "id").equals(r.s("id")) && str(x, "owner").equals(phone));
        if (c == null) {
            throw new BackendServer.Fail(fail("投诉单不存在"));
        }
        return c;
    }

    /**
     * 补充投诉内容: code 0 成功, 1 已处理不能修改
     */
    private JsonObject editComplaint(Req r) throws BackendServer.Fail {
        JsonObject c = complaint(r);
        if (Store.num(c, "currentState") >= 3) {
            return code(1, "投诉已处理，无法修改");
        }
        c.add("complaint", complaintContent(r));
        c.addProperty("serviceRemark", r.s("description"));
        return code(0, "修改成功");
    }

    private JsonObject complaints(Req r) throws BackendServer.Fail {
        String phone = r.phone();
        List<JsonObject> found = Store.where(store.complaints, c -> str(c, "owner").equals(phone)
                && (r.s("currentState").isEmpty() || str(c, "currentState").equals(r.s("currentState")))
                && (r.s("startDate").isEmpty() || str(c, "recordTime").compareTo(r.s("startDate")) >= 0)
                && (r.s("endDate").isEmpty() || str(c, "recordTime").substring(0, 10).compareTo(r.s("endDate")) <= 0)
                && (r.s("replyStatus").isEmpty() || (c.getAsJsonArray("replyList").size() > 0 ? "1" : "0").equals(r.s("replyStatus")))
                && (r.s("evaluate").isEmpty() || (Store.num(c, "satisfaction") > 0 ? "1" : "0").equals(r.s("evaluate"))));
        int pageSize = r.n("pageSize", 10);
        int pageNum = r.n("pageNum", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.page(found, pageNum, pageSize)) {
            list.add(obj("id", str(c, "id"), "currentState", Store.num(c, "currentState"), "recordTime", str(c, "recordTime"),
                    "serviceRemark", str(c, "serviceRemark")));
        }
        return ok("list", list, "pageNum", pageNum, "pageSize", pageSize, "totalCount", found.size());
    }

    private JsonObject complaintInfo(Req r) throws BackendServer.Fail {
        JsonObject detail = complaint(r).deepCopy();
        detail.remove("owner");
        return ok("detail", detail);
    }
}
