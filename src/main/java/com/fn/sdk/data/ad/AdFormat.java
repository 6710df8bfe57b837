/*
 * One queued ad: its category, its format type and timeout, and the Showable that show() hands off
 * to; show() does nothing while no Showable is set.
 */
package com.fn.sdk.data.ad;

import com.fn.sdk.library.Showable;

/**
 * 广告队列中的一条已加载广告, show() 时交给渠道展示
 */
public class AdFormat {

    public enum Category {
        AD_REWARD
    }

    /**
     * IS_READ: 加载完成即可展示; TIME: 到 timeout 时间戳前可展示
     */
    public enum AdFormatType {
        IS_READ,
        TIME
    }

    private Category category;
    private Showable showable;
    private AdFormatType formatType;
    /**
     * For TIME entries, a timestamp before which the ad may be shown; nothing in this class reads
     * it.
     */
    private long timeout;

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setShowable(Showable showable) {
        this.showable = showable;
    }

    public void setFormatType(AdFormatType formatType) {
        this.formatType = formatType;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Checks neither formatType nor timeout before showing.
     */
    public void show() {
        if (showable != null) {
            showable.show();
        }
    }
}
