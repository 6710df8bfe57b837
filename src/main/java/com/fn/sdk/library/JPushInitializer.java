/*
 * Initializes JPush from a stored context with debug logging turned off, returning itself so calls
 * can be chained.
 */
package com.fn.sdk.library;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.TokenResult;

public class JPushInitializer extends BaseModel<JPushInitializer> {

    /**
     * 应用上下文
     */
    public Context context;

    /**
     * 通过构造方法传入初始化所需的必要信息
     */
    public JPushInitializer(Context context, TokenResult result) {
        this.context = context;
    }

    /**
     * context must be non-null. JPush receives the application context rather than the stored one,
     * so passing an Activity does not tie JPush to it.
     */
    public JPushInitializer init() {
        // 关闭日志
        JPushInterface.setDebugMode(false);
        // JPush 初始化
        JPushInterface.init(context.getApplicationContext());
        return this;
    }
}
