/*
 * Defines the small types passed around as events and values, grouped by login, user information,
 * door access and community, home page, and circles and posts. Many are empty, so only their type
 * tells a receiver what happened; others carry one to four values as final fields, as fields
 * behind getters, or as public mutable fields. A few expose one shared static instance for reuse,
 * and UserSession.instance keeps user state that any caller can read and replace. Four Exception
 * subclasses carry a message, and ActionException adds an int action code.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.model.bean.SyncState;
import com.ralmenix.smartcommunity.uums.post.UserInfo;

/**
 * EventBus事件
 */
public class ModelHolders {

    // region 登录

    /** 登录(鉴权)成功 */
    public static class LoginSuccessEvent {
    }

    /** 登录流程结束 */
    public static class LoginFinishedEvent {
    }

    /**
     * Like the other empty classes here, it has no fields and its type alone is the signal, so it
     * must stay a separate class from LoginFinishedEvent and LoginCompleteEvent even though they
     * look the same.
     */
    public static class LoginEndEvent {
    }

    public static class LoginCompleteEvent {
    }

    public static class LoginCancelEvent {
    }

    /** 登录状态发生变化(退出登录) */
    public static class LoginStateChangedEvent {
    }

    public static class MainServiceEvent {
    }

    public static class HideProgressEvent {
    }

    public static class WechatBindEvent {
    }

    /** 登录返回码 */
    public static class CounterHolder {
        /**
         * Set once in the constructor and read only through getCount.
         */
        private final int count;

        public CounterHolder(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Holds an int just like CounterHolder but as a separate type with a public final field, so
     * the two can be told apart by type.
     */
    public static class CountHolder {
        public final int count;

        public CountHolder(int count) {
            this.count = count;
        }
    }

    /** 下拉列表选中的账号 */
    public static class KeyHolder {
        /**
         * Null is accepted and handed back unchanged by getKey.
         */
        private final String key;

        public KeyHolder(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** 下拉列表删除的账号 */
    public static class TokenHolder {
        private final String token;

        public TokenHolder(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Holds one string fixed at construction; no null check is made.
     */
    public static class DescriptionHolder {
        public final String description;

        public DescriptionHolder(String description) {
            this.description = description;
        }
    }

    /**
     * Two strings fixed at construction; which one means what is set by the code that builds the
     * pair.
     */
    public static class LabelPair {
        public final String first;
        public final String second;

        public LabelPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * MessageException, ServerException and ServiceException only pass a message to Exception, so
     * catch blocks tell them apart by class alone.
     */
    public static class MessageException extends Exception {
        public MessageException(String message) {
            super(message);
        }
    }

    public static class ServerException extends Exception {
        public ServerException(String message) {
            super(message);
        }
    }

    public static class ServiceException extends Exception {
        public ServiceException(String message) {
            super(message);
        }
    }

    public static class ActionException extends Exception {
        /**
         * Kept beside the message and returned unchanged by getAction.
         */
        private final int action;

        public ActionException(int action, String message) {
            super(message);
            this.action = action;
        }

        public int getAction() {
            return action;
        }
    }

    public static class TokenSyncEvent {
    }

    // endregion

    // region 用户信息

    public static class UserSession {
        /**
         * Created once when UserSession is initialized; userInfo starts null and count 0 until the
         * setters run, and every caller sees the same object.
         */
        public static final UserSession instance = new UserSession();
        private UserInfo userInfo;
        private int count;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** 好友关系变化 */
    public static class FriendChangedEvent {
        /**
         * Public and mutable; null unless the sender assigns it after construction.
         */
        public String jid;
    }

    /** 好友状态变化, title为jid */
    public static class TitleHolder {
        public String title;

        /**
         * Leaves title null for the sender to assign later; the other constructor sets it at once.
         */
        public TitleHolder() {
        }

        public TitleHolder(String title) {
            this.title = title;
        }
    }

    /** 好友申请 */
    public static class ValueHolder {
        /**
         * Public and mutable with no constructor, so it is null until assigned.
         */
        public String value;
    }

    public static class FlagDefault {
        /**
         * False until the sender sets it.
         */
        public boolean enabled;
    }

    public static class ContactAddedEvent {
        public final String user;

        public ContactAddedEvent(String user) {
            this.user = user;
        }
    }

    public static class ContactListRefreshEvent {
    }

    public static class SessionListRefreshEvent {
    }

    public static class LastMessageUpdatedEvent {
    }

    /** 系统消息更新 */
    public static class SystemMessagesMarker {
    }

    public static class PropertyMessagesMarker {
    }

    /** 系统消息json, 交给XMPP处理 */
    public static class LabelHolder {
        public final String label;

        public LabelHolder(String label) {
            this.label = label;
        }
    }

    // endregion

    // region 门禁/小区

    public static class VdoorBindingChanged {
    }

    public static class BindCompletedEvent {
    }

    public static class StartBindEvent {
    }

    public static class ShowOpenPassEvent {
    }

    public static class ReloadDoorEvent {
    }

    public static class DoorRecordUpdatedEvent {
    }

    public static class Marker {
    }

    /** 开门成功 */
    public static class MarkerP {
    }

    /** 开门失败 */
    public static class MarkerQ {
    }

    /** 访客记录已读 */
    public static class MarkerR {
    }

    public static class HouseChanged {
    }

    public static class CommunityChangedEvent {
    }

    public static class CommunitySelectedEvent {
    }

    /**
     * Both strings are fixed at construction and passed on as given.
     */
    public static class XMPPAppOpenTypeChange {
        public final String organizationSeq;
        public final String openType;

        public XMPPAppOpenTypeChange(String organizationSeq, String openType) {
            this.organizationSeq = organizationSeq;
            this.openType = openType;
        }
    }

    /** 对讲状态 */
    public static class EditableText {
        public final String text;

        public EditableText(String text) {
            this.text = text;
        }
    }

    /** 房间有效期变化: 住户编号, 有效性, 有效期, 物业电话 */
    public static class QuadTuple {
        private final String first;
        private final String second;
        private final String third;
        private final String fourth;

        /**
         * Argument order must match what getFirst to getFourth return; two swapped strings would
         * still compile.
         */
        public QuadTuple(String first, String second, String third, String fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return third;
        }

        public String getFourth() {
            return fourth;
        }
    }

    public static class FaceRefreshEvent {
    }

    // endregion

    // region 首页

    public static class FragmentRefreshEvent {
        /**
         * Shared instance with no state, so posting it repeatedly carries nothing between posts.
         */
        public static final FragmentRefreshEvent instance = new FragmentRefreshEvent();
    }

    public static class TabReloadEvent {
    }

    public static class BackHomeEvent {
        /**
         * Public and mutable; null until the sender sets it.
         */
        public String name;
    }

    public static class DoorGuardTabEvent {
    }

    public static class ReloadAdEvent {
    }

    public static class RefreshEvent {
        public static final RefreshEvent instance = new RefreshEvent();
    }

    public static class InstanceHolder {
        /**
         * Reached as InstanceHolder.LazyInstance; its instance is built when LazyInstance is first
         * initialized, not when InstanceHolder is.
         */
        public static class LazyInstance {
            public static final LazyInstance instance = new LazyInstance();
        }
    }

    public static class NameHolder {
        public final String name;

        public NameHolder(String name) {
            this.name = name;
        }
    }

    /** 选中/取消的tab */
    public static class FlaggedValue {
        public final String value;
        public final boolean active;

        /**
         * Private, so values come only from ofActive and ofInactive, which fix active to true and
         * false.
         */
        private FlaggedValue(String value, boolean active) {
            this.value = value;
            this.active = active;
        }

        public static FlaggedValue ofActive(String value) {
            return new FlaggedValue(value, true);
        }

        public static FlaggedValue ofInactive(String value) {
            return new FlaggedValue(value, false);
        }
    }

    /** 第二页(网页)配置 */
    public static class MutablePair {
        /**
         * Both fields stay assignable after construction, unlike the final fields in many other
         * holders here.
         */
        public String flag;
        public String url;

        public MutablePair(String flag, String url) {
            this.flag = flag;
            this.url = url;
        }
    }

    public static class ConfigDownloadEvent {
    }

    /** 安装包路径 */
    public static class TextHolder {
        /**
         * Set once and exposed only through getText.
         */
        private final String text;

        public TextHolder(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** 微信支付结果 */
    public static class FlagHolder {
        /**
         * False until set; same shape as FlagDefault but a separate type.
         */
        public boolean enabled;
    }

    // endregion

    // region 圈子/帖子

    /** 帖子、专题等状态同步 */
    public static class SyncEntry extends SyncState {
    }

    /** 帖子发布成功 */
    public static class SingletonH {
        /**
         * Stateless shared instance, like those of CircleUpdated, RefreshEvent and
         * FragmentRefreshEvent.
         */
        public static final SingletonH instance = new SingletonH();
    }

    public static class CircleUpdated {
        public static final CircleUpdated instance = new CircleUpdated();
    }

    public static class BlogChanged {
    }

    public static class RefreshBlogTabEvent {
    }

    public static class ReloadBlogTabEvent {
    }

    public static class ReloadCircleEvent {
    }

    // endregion
}
