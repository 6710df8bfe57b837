/*
 * Content alliance page handed to onLoadView: a channel type and the channel's page object, plus
 * the ContentItem type that page and video events carry.
 */
package com.fn.sdk.api.contentalliance;

/**
 * 内容联盟页面: 渠道类型和渠道的页面对象
 */
public class FnContentAllianceData {
    private int type;
    /**
     * A plain Object, so the caller must cast it to the channel's page class, chosen by type.
     */
    private Object item;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    /**
     * 内容页中的一条内容
     */
    public static class ContentItem {
        /**
         * All ContentItem fields start at null or 0 until their setters run.
         */
        private String id;
        private int materialType;
        private int position;
        /**
         * A long, unlike the int fields; no unit is fixed here.
         */
        private long videoDuration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMaterialType() {
            return materialType;
        }

        public void setMaterialType(int materialType) {
            this.materialType = materialType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
