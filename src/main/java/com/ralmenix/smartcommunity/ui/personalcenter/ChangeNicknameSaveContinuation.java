/*
 * Bolts continuation that handles the reply to a nickname save, built with the activity, the new
 * nickname text and the UserInfo sent. On an ok reply it shows a success toast, puts the text into
 * nicknameEdit, stores the UserInfo locally and finishes the activity. It returns null, so any
 * following step receives no value.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class ChangeNicknameSaveContinuation
    implements Continuation<ResponseJson, Void>
{

    ChangeNicknameSaveContinuation(ChangeNicknameActivity changenicknameactivity, String s, UserInfo userinfo)
    {
        activity = changenicknameactivity;
        text = s;
        info = userinfo;
    }

    public Void then(Task<ResponseJson> task)
        throws Exception
    {
        ResponseJson responsejson = task.getResult();
        if(responsejson.ok())
        {
            ToastUtil.show(((BaseActivity)activity).mContext, "保存成功");
            activity.nicknameEdit.setText(text);
            activity.updateLocalUserInfo(info);
            activity.finish();
        } else
        if("005".equals(responsejson.getResult()))
            activity.showMsg(responsejson.getReason());
        return null;
    }

    private final ChangeNicknameActivity activity;
    private final UserInfo info;
    private final String text;
}
