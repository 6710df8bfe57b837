/*
 * Holds per-request ad slot settings, assembled through the nested Builder because the slot itself
 * has no setters. Defaults are the title-in banner style, negative feedback on, pre-request off,
 * portrait reward video and sound not muted.
 */
package com.norvabex.sspsdk;

/**
 * 一次广告请求的广告位设置
 */
public final class QyAdSlot {
    private String codeId;
    private QyBannerStyle bannerStyle = QyBannerStyle.QYBANNER_TITLEIN;
    private boolean supportNegativeFeedback = true;
    private boolean supportPreRequest;
    /** 激励视频方向：1 竖屏，2 横屏 */
    private int rewardVideoAdOrientation = 1;
    private boolean isMute;

    private QyAdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public QyBannerStyle getQyBannerStyle() {
        return bannerStyle;
    }

    public boolean isSupportNegativeFeedback() {
        return supportNegativeFeedback;
    }

    public boolean isSupportPreRequest() {
        return supportPreRequest;
    }

    public int getRewardVideoAdOrientation() {
        return rewardVideoAdOrientation;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public static final class Builder {
        /**
         * Every setter writes into this single slot, and build returns that same object. Builder
         * calls made after build therefore still change a slot that was already handed out, and a
         * second build returns the same slot.
         */
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * A null style is stored as given and replaces the TITLEIN default.
         */
        public Builder bannerStyle(QyBannerStyle style) {
            slot.bannerStyle = style;
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            slot.supportNegativeFeedback = support;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            slot.supportPreRequest = support;
            return this;
        }

        /**
         * Not range-checked: values other than 1 and 2 are stored unchanged.
         */
        public Builder rewardVideoAdOrientation(int orientation) {
            slot.rewardVideoAdOrientation = orientation;
            return this;
        }

        public Builder isMute(boolean mute) {
            slot.isMute = mute;
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
