// Stand-in for the Kuaishou ad SDK: an ad request.
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;
    public int adNum = 1;
    public int width;
    public int screenOrientation;
    public boolean needShowMiniWindow;
    public String backUrl;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public Builder needShowMiniWindow(boolean show) {
            scene.needShowMiniWindow = show;
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            scene.backUrl = backUrl;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
