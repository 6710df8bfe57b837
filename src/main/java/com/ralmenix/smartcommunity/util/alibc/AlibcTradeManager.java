/*
 * Keeps one lazily created manager whose init starts the Alibc trade SDK asynchronously for the
 * application; AlibcInitListener only logs how that turns out.
 */
package com.ralmenix.smartcommunity.util.alibc;

import android.app.Application;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

public class AlibcTradeManager {
    private static final String logTag = "AliBC";
    private static AlibcTradeManager instance;

    private AlibcTradeManager() {
    }

    public static AlibcTradeManager getInstance() {
        if (instance == null) {
            synchronized (AlibcTradeManager.class) {
                if (instance == null) {
                    instance = new AlibcTradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * This returns before start-up finishes, so the SDK may not be ready yet when the call comes
     * back.
     */
    public void init(Application application) {
        AlibcTradeSDK.asyncInit(application, new AlibcInitListener(this));
    }
}
