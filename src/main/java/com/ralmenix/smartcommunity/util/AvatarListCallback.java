/*
 * Handles the result of a batch user-info request. For each returned user it builds a jid from the
 * account and the Openfire host, caches the user's image path under that jid, and lets ChatDao
 * update the stored nickname if it changed.
 */
package com.ralmenix.smartcommunity.util;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.UserInformationBean;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.List;

/**
 * 批量获取头像列表完成后的回调：解析列表、缓存头像URL并更新本地聊天记录中的昵称。
 */

final class AvatarListCallback implements
        Continuation<ListResponseJson<UserInformationBean>, Void> {

    @Override
    public Void then(Task<ListResponseJson<UserInformationBean>> task) throws Exception {
        ListResponseJson<UserInformationBean> responseJson = task.getResult();
        // An empty list only logs a size of 0 and changes nothing.
        List<UserInformationBean> list = responseJson.getList();
        DebugLog.info("AvatarHelper", "\u83b7\u53d6\u6210\u5458\u5934\u50cf\u5217\u8868" + list.size());
        for (UserInformationBean user : list) {
            // For example, account bob becomes bob@ plus the Openfire host, the same key
            // displayAvatar looks up.
            String jid = user.getUserAccount() + "@" + LoginSession.openfireHost;
            String url = user.getImagePath();
            AvatarCache.cacheAvatarUrl(jid, url, true);
            ChatDao dao = ChatDao.getInstance(MerchantApp.getInstance());
            dao.updateNicknameIfChanged(jid, user.getNickName());
        }
        return null;
    }
}
