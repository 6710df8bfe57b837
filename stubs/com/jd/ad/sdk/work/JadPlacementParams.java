// Stand-in for the JD JadYun ad SDK: an ad request, its size in dp.
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    public String placementId;
    public float width;
    public float height;

    public static class Builder {
        private final JadPlacementParams params = new JadPlacementParams();

        public Builder setPlacementId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public JadPlacementParams build() {
            return params;
        }
    }
}
