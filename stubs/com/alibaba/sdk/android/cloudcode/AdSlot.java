// Stand-in for the Alibaba cloud code ad SDK: the ad request.
package com.alibaba.sdk.android.cloudcode;

public class AdSlot {
    public String slotId;
    public AdSlotType slotType;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder slotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder slotType(AdSlotType slotType) {
            slot.slotType = slotType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
