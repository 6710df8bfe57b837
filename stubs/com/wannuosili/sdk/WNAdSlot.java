// Stand-in for the Wannuosili ad SDK: the ad request.
package com.wannuosili.sdk;

public class WNAdSlot {
    public String slotId;
    public String userId;
    public String mediaExtra;

    public static class Builder {
        private final WNAdSlot slot = new WNAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public WNAdSlot build() {
            return slot;
        }
    }
}
