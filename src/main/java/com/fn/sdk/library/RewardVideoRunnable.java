/*
 * When run, calls requestRewardVideo on the object YdVideoAd.getVideo returns for the held ad, so
 * the call can be posted as a Runnable.
 */
package com.fn.sdk.library;

public class RewardVideoRunnable implements Runnable {
        public final YdVideoAd video;

        public RewardVideoRunnable(YdVideoAd video) {
                super();
                this.video = video;
        }

        @Override
        public void run() {
                YdVideoAd.getVideo(this.video).requestRewardVideo();
        }
}
