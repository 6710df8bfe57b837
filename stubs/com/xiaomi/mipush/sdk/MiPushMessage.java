// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    final String content;
    final String topic;
    final String alias;
    final boolean notified;

    MiPushMessage(String content, String topic, String alias, boolean notified) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.notified = notified;
    }

    public String getContent() { return content; }
    public String getTopic() { return topic; }
    public String getAlias() { return alias; }
    public boolean isNotified() { return notified; }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + ", notified=" + notified + "}";
    }
}
