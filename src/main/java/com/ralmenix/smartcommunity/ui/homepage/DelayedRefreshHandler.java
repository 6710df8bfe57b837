/*
 * Handler that reacts to message code 256, the code UserInfoContinuation sends, by waiting half a
 * second and then refreshing the head image. Other codes are ignored.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.os.Handler;
import android.os.Message;

class DelayedRefreshHandler extends Handler{
    final MyPersonalCenterFragment fragment;
    DelayedRefreshHandler(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                try {
                    Thread.sleep(500);
                    this.fragment.refreshHeadImage();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
