/*
 * Shows an ad view as the only content of a cancelable dialog.
 */
package com.yd.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 插屏广告弹窗: 显示广告视图, 点外面或返回键关闭
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context, View adView) {
        super(context);
        // Must come before setContentView, since Android forbids requesting window features after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(adView);
        setCanceledOnTouchOutside(true);
    }
}
