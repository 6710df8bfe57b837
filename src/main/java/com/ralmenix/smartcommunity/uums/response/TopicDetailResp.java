/*
 * Holds one topic's six public string fields and copies them into an MTopic through toTopic.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MTopic;

public class TopicDetailResp extends ResponseJson {
    public String id;
    public String name;
    public String cover;
    public String themeDescribe;
    public String tlNum;
    public String ydNum;

    /**
     * Builds a new MTopic on each call and copies all six fields. Reassigning this response's
     * fields afterwards does not change an MTopic already returned.
     */
    public MTopic toTopic() {
        MTopic topic = new MTopic();
        topic.id = this.id;
        topic.name = this.name;
        topic.cover = this.cover;
        topic.themeDescribe = this.themeDescribe;
        topic.tlNum = this.tlNum;
        topic.ydNum = this.ydNum;
        return topic;
    }
}
