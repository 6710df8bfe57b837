/*
 * Mutable holder for content that a web page shares: an id, the int type and fromType, a title and
 * subtitle, a cover picture, a link URL and the ishoriBigData int. The setters store values as
 * given, so unset strings are null and unset ints are 0.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 网页分享内容
 */
public class ActivityShareModel {
    private String id;
    private int type;
    private int fromType;
    private String title;
    private String subTitle;
    private String indexPic;
    private String url;
    /**
     * Kept as an int rather than a boolean; its values come from whoever fills the model.
     */
    private int ishoriBigData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIshoriBigData() {
        return ishoriBigData;
    }

    public void setIshoriBigData(int ishoriBigData) {
        this.ishoriBigData = ishoriBigData;
    }
}
