/*
 * Reacts to the status the Kepler SDK reports after openPage. Statuses 3 and 4 reopen the same url
 * in the system browser, and 2 and -1100 show a short toast with the code. Status 0 and any other
 * value do nothing.
 */
package com.ralmenix.smartcommunity.util.jdunion;

import android.content.Context;
import android.widget.Toast;

import com.kepler.jd.Listener.OpenAppAction;

/**
 * Description : 打开京东页面的状态回调
 */
class OpenAppStatusListener implements OpenAppAction {

    final JdUnionNavigator jdUnionNavigator;
    final String url;
    /**
     * The context is used only to show toasts; the browser fallback starts its intent from the
     * application object instead.
     */
    final Context context;

    OpenAppStatusListener(JdUnionNavigator jdUnionNavigator, String url, Context context) {
        this.jdUnionNavigator = jdUnionNavigator;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onStatus(int status, String msg) {
        if (status == 3) {//用浏览器打开
            JdUnionNavigator.openInBrowser(url);
        } else if (status == 4) {//用浏览器打开
            JdUnionNavigator.openInBrowser(url);
        } else if (status == 2) {
            Toast.makeText(context, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
        } else if (status == 0) {//0 不做处理

        } else if (status == -1100) {//提示检查网络
            Toast.makeText(context, b.e.a.a.a_2.c().h("kepler_check_net") + " ,code=" + status+" ,url="+url, Toast.LENGTH_SHORT).show();
        }
    }
}
