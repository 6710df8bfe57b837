/*
 * A list of picture URLs for preview, with the index of the picture to show first.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class PicPreviewBean {
    private List<PicUrl> picList;
    /**
     * Defaults to 0 and is not checked against the size of picList.
     */
    private int selectedIndex;

    public List<PicUrl> getPicList() {
        return picList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    /**
     * Wraps a single picture URL string.
     */
    public static class PicUrl{
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
