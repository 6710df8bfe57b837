/*
 * Holds the channel tabs and the selected index. A new instance starts with two tabs, of types "1"
 * and "2", and the second one is selected. Tabs compare by id, type and name together. Two tab
 * sets are equal only when both lists are non-null, the same size and equal element by element.
 * ensureIndex clamps the selection so that getCurrentTab can read it.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MZakerTabs {

    public static class MZakerTab {

        /**
         * Leaves id null, so such a tab equals only tabs whose id is also null.
         */
        public MZakerTab(String channelType, String name) {
            this.type = channelType;
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {

            if (this == o) return true;

            if (o == null || MZakerTab.class != o.getClass()) return false;

            MZakerTab mZakerTab = (MZakerTab) o;

            // Each of id, type and name must match, with null matching only null.
            if (id != null ? !id.equals(mZakerTab.id) : mZakerTab.id != null) return false;
            if (type != null ? !type.equals(mZakerTab.type) : mZakerTab.type != null) return false;
            return !(name != null ? !name.equals(mZakerTab.name) : mZakerTab.name != null);

        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        public String id;

        /**
         * Filled by Gson from the JSON key channelType.
         */
        @SerializedName("channelType")
        public String type;
        public String name;

        /**
         * Type "1" marks the follow tab and type "2" the recommend tab.
         */
        public boolean isFollowTab() {
            return "1".equals(type);
        }

        public boolean isRecommandTab() {
            return "2".equals(type);
        }

        /**
         * Matched by display name rather than by type.
         */
        public boolean isNearByTab() {
            return "周边".equals(name);
        }
    }

    public List<MZakerTab> tabs;
    public int selectIndex;

    public MZakerTabs() {
        reset();
    }

    /**
     * Clamps selectIndex into 0..size-1. For example, 5 with three tabs becomes 2, and -1 becomes
     * 0. Does nothing when tabs is null or empty.
     */
    public void ensureIndex() {
        if (tabs != null && tabs.size() > 0) {
            if (selectIndex < 0) {
                selectIndex = 0;
            } else if (selectIndex >= tabs.size()) {
                selectIndex = tabs.size() - 1;
            }
        }
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || MZakerTabs.class != o.getClass()) return false;

        MZakerTabs mZakerTabs = (MZakerTabs) o;

        // Two null lists compare unequal, though hashCode gives both of them 0.
        if (tabs != null && mZakerTabs.tabs != null && (tabs.size() == mZakerTabs.tabs.size())) {
            for (int i = 0; i < tabs.size(); ++i) {
                if (!tabs.get(i).equals(mZakerTabs.tabs.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return tabs != null ? tabs.hashCode() : 0;
    }

    /**
     * Discards any loaded tabs and restores the two defaults, with index 1 selected.
     */
    public void reset() {
        tabs = new ArrayList<>(2);
        tabs.add(new MZakerTab("1", "关注"));
        tabs.add(new MZakerTab("2", "推荐"));
        selectIndex = 1;
    }

    /**
     * Throws if selectIndex is out of range, so call ensureIndex after replacing tabs.
     */
    public MZakerTab getCurrentTab() {
        return tabs.get(selectIndex);
    }
}
