/*
 * Turns a stored notification payload into display text according to its numeric type. Each known
 * type parses the JSON into a bean with GsonUtil and builds the text from that bean's fields. An
 * unknown type leaves the raw JSON as the text, and so does an add-friend status other than -1, 0
 * or 1.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.JsonUtil;

public class NotificationTextFormatter {
    public static String formatNotification(int type, String json) {
        String text = json;
        switch (type) {
            case 8888881:
                // Status picks the wording: -1 gives "<alias> requests to be friends", 1 gives
                // "you approved <alias>'s request", and 0 gives "you declined" it.
                AddFriendBean friendFeedbackBean = (AddFriendBean) GsonUtil.fromJson(json, AddFriendBean.class);
                int status = friendFeedbackBean.getStatus();
                if (status == -1) {
                    text = friendFeedbackBean.getAlias() + " 申请加为好友";
                }else if(status == 1){
                    text = "你通过了" + friendFeedbackBean.getAlias() + " 的加好友请求";

                }else if(status == 0){
                    text = "你拒绝了" + friendFeedbackBean.getAlias() + " 的加好友请求";

                }
                break;
            case 1020001:
            case 1020002:
            case 1020003:
            case 1020004:
            case 1020005:
            case 1020006:
            case 1020007:
                // All seven announcement types share one bean, and their msgRemark is unescaped
                // before it is shown.
                BaseAnnounceContent baseAnnounceDataBean = (BaseAnnounceContent) GsonUtil.fromJson(json, BaseAnnounceContent.class);
                String content = baseAnnounceDataBean.getMsgRemark();
                text = JsonUtil.unescape(content);
                break;
            case 8888891:
                XMPPBindTalkbackMessageBean xmppBindTalkbackMessageBean = (XMPPBindTalkbackMessageBean) GsonUtil.fromJson(json, XMPPBindTalkbackMessageBean.class);
                text = xmppBindTalkbackMessageBean.getApplyAccount() + " 请求成为您的分号";
                break;
            case 8888892:
                // The bind feedback type shows the bean's msgContent as it is, with no added
                // wording.
                XMPPBindTalkbackFeedbackMessageBean xmppBindTalkbackFeedbackMessageBean = (XMPPBindTalkbackFeedbackMessageBean) GsonUtil.fromJson(json, XMPPBindTalkbackFeedbackMessageBean.class);
                text = xmppBindTalkbackFeedbackMessageBean.getMsgContent();
                break;
        }

        return text;
    }
}
