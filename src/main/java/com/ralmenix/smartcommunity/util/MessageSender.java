/*
 * Builds local push messages inside the app. Each send method fills a message bean with the given
 * text, the current time and fixed sample values. It then wraps the bean as a JSON object holding
 * a numeric type code and a content string, and posts it as a LabelHolder on the default EventBus.
 * No network traffic is involved. createList builds lists of blank beans for the same bean
 * classes.
 */
package com.ralmenix.smartcommunity.util;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.model.bean.Announce;
import com.ralmenix.smartcommunity.model.bean.AnnounceContent;
import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.model.bean.XMPPMallCommodity;
import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender {
    /**
     * @param count 数量
     * @param tClass 实体类
     * @param <T> 实体类
     */
    public static <T> List<T> createList(int count, Class<T> tClass) {
        // Each element comes from tClass.newInstance(), so tClass needs an accessible no-argument
        // constructor. A failed instance is printed and skipped, so the list can be shorter than
        // count; a count of zero or less gives an empty list.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            try {
                list.add(tClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 订单消息
     * @param message msgMark
     */
    public static void sendOrderMessage(String message){
        // The posted payload has type 1030004, and content is the order bean already serialized to
        // a JSON string. A receiver must therefore parse content a second time.
        XMPPMallOrder mallOrder = new XMPPMallOrder();
        mallOrder.setTitle("订单消息");
        mallOrder.setMsgMark(message);
        mallOrder.setPushTime(DateUtil.formatTime(System.currentTimeMillis()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1030004);
            jsonObject.put("content", GsonUtil.toJson(mallOrder));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     * 本地推送广场消息
     * @param message 推送内容
     */
    public static void sendBackContentMessage(String message){
        // Uses operateType "3" with backContent set to message. sendCurrentBackMessage uses "4"
        // and sendBackMessage uses "3", and all three post type 1000090.
        CommunityMsgModel msgModel = new CommunityMsgModel();

        msgModel.setOperateType("3");
       msgModel.setChannelType("1");
       // The id is the first 10 characters of a random UUID: 8 hex digits, the dash and one more
       // digit, as in 3f2a9c1d-7.
       msgModel.setId(UUID.randomUUID().toString().substring(0, 10));
       msgModel.setPicturePath("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        msgModel.setUserNick("本地推送用户");

        // createTime is text formatted by DateUtil, while sendUrgentMessage stores raw epoch
        // milliseconds as a decimal string.
        msgModel.setCreateTime(DateUtil.formatTime(System.currentTimeMillis()));
        msgModel.setBackContent(message);
        msgModel.setStContent("");
        msgModel.setUserHeadPicUrl("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1000090);
            jsonObject.put("content", GsonUtil.toJson(msgModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     * 本地推送过期动态消息
     * @param message 推送内容
     */
    public static void sendCurrentBackMessage(String message){
        // Here message is treated as an id, not text: it goes into current_back_id, and
        // backContent is left unset.
        CommunityMsgModel msgModel = new CommunityMsgModel();

        msgModel.setOperateType("4");
        msgModel.setChannelType("1");
        msgModel.setId(UUID.randomUUID().toString().substring(0, 10));
        msgModel.setPicturePath("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        msgModel.setUserNick("本地推送用户");

        msgModel.setCreateTime(DateUtil.formatTime(System.currentTimeMillis()));
        msgModel.setStContent("");
        msgModel.setCurrent_back_id(message);
        msgModel.setUserHeadPicUrl("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1000090);
            jsonObject.put("content", GsonUtil.toJson(msgModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     * 商品消息
     * @param message msgMark
     */
    public static void sendCommodityMessage(String message){
        // Same shape as sendOrderMessage, but with type 1030003 and the time stored in publishTime
        // instead of pushTime.
        XMPPMallCommodity mallCommodity = new XMPPMallCommodity();
        mallCommodity.setTitle("商品消息");
        mallCommodity.setMsgMark(message);
        mallCommodity.setPublishTime(DateUtil.formatTime(System.currentTimeMillis()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1030003);
            jsonObject.put("content", GsonUtil.toJson(mallCommodity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     * 公告消息
     * @param message 推送内容
     */
    public static void sendAnnounceMessage(String message){
        // Unlike the other senders, the LabelHolder gets the serialized Announce itself. Its own
        // type field is the string "1020001", and its content is a nested object rather than a
        // JSON string.
        Announce announce = new Announce();
        AnnounceContent announceContent = new AnnounceContent();
        announceContent.setAreaName("本地推送小区");//所属小区名称
        announceContent.setMsgPageUrl("http://203.0.113.10:8090/tsms/servlet/showMsgContent?id=151177512818a79ff1afd1024d43ae2e");//消息详情内容URL
        announceContent.setSubType("通知");//消息子分类
        announceContent.setId(UUID.randomUUID().toString().substring(0, 10));//消息ID
        announceContent.setMsgRemark(message);//推送内容
        announceContent.setPublishTime(DateUtil.formatTime(System.currentTimeMillis()));//公布时间
        announceContent.setTitle("物业标题");//消息标题
        announce.setContent(announceContent);
        announce.setType("1020001");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1020001);
            jsonObject.put("content", GsonUtil.toJson(announce));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(GsonUtil.toJson(announce)));
    }

    /**
     * 文本消息
     * @param message 文本内容
     */
    public static void sendTextMessage(String message){
        // yyType is the int 1 here, while sendLogisticsMessage sets it as the string "1", because
        // the two bean classes declare the field with different types.
        OrderContent yyMessageModel = new OrderContent();
        yyMessageModel.setYyContent(message);
        yyMessageModel.setYyTime(DateUtil.formatTime(System.currentTimeMillis()));
        yyMessageModel.setYyTitle("文本消息");
        yyMessageModel.setYyCoverPic("http://img.hc360.com/auto-a/info/images/201002/201002210952064081.jpg");
        yyMessageModel.setIntroduce("这是一条文本消息");
        yyMessageModel.setYyType(1);
        yyMessageModel.setUrl("http://personal-blog.example/blog/static/133556646201111343858382/");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1000005);
            jsonObject.put("content", GsonUtil.toJson(yyMessageModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     * 物流消息
     * @param message 物流内容
     */
    public static void sendLogisticsMessage(String message){
        // messageId is fixed at "001" for every logistics message, unlike the random ids used by
        // the other senders.
        XMPPLogisticsContent yyMessageModel = new XMPPLogisticsContent();
        yyMessageModel.setYyTitle("交易物流");
        yyMessageModel.setYyTime(DateUtil.formatTime(System.currentTimeMillis()));
        yyMessageModel.setYyCoverPic("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3217764537,3208946253&fm=27&gp=0.jpg");
        yyMessageModel.setIntroduce("这是简介");
        yyMessageModel.setYyType("1");
        yyMessageModel.setYyContent(message);
        yyMessageModel.setTargetUrl("www.baidu.com");
        yyMessageModel.setMessageId("001");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1030005);
            jsonObject.put("content", GsonUtil.toJson(yyMessageModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

    /**
     *发送紧急呼叫消息
     * */
    public static void sendUrgentMessage(String householdSerial,String deviceName){
        // Only recordContent goes into content, not the UrgentLogRecord wrapper. alarmTime is
        // System.currentTimeMillis() as plain decimal text, so 123456 ms becomes "123456".
        // userAccount comes from UUMS.getManageAccount().
        UrgentLogRecord urgentLogRecord = new UrgentLogRecord();
        UrgentLogRecord.RecordContent recordContent = new UrgentLogRecord.RecordContent();
        recordContent.setDeviceName(deviceName);
        recordContent.setAlarmTime(String.valueOf(System.currentTimeMillis()));
        recordContent.setHouseholdSerial(householdSerial);
        recordContent.setUserAccount(UUMS.getManageAccount());
        recordContent.setInfo(" 发出了求助信息，请尽快处理");
        urgentLogRecord.setContent(recordContent);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1010020);
            jsonObject.put("content", GsonUtil.toJson(recordContent));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }
    /**
     *发送回复消息
     * */
    public static void sendBackMessage(String content,String current_back_id){
        // Sets both fields that the other two type-1000090 senders split: backContent gets content
        // and current_back_id gets the given id, under operateType "3".
        CommunityMsgModel msgModel = new CommunityMsgModel();

        msgModel.setOperateType("3");
        msgModel.setChannelType("1");
        msgModel.setId(UUID.randomUUID().toString().substring(0, 10));
        msgModel.setPicturePath("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        msgModel.setUserNick("本地推送用户");

        msgModel.setCreateTime(DateUtil.formatTime(System.currentTimeMillis()));
        msgModel.setBackContent(content);
        msgModel.setStContent("");
        msgModel.setCurrent_back_id(current_back_id);
        msgModel.setUserHeadPicUrl("https://ss0.baidu.com/73t1bjeh1BF3odCf/it/u=4040562167,2069063451&fm=73&s=227273974562631798F980F30300C073");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1000090);
            jsonObject.put("content", GsonUtil.toJson(msgModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new ModelHolders.LabelHolder(jsonObject.toString()));
    }

}
