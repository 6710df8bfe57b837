/*
 * One payout method entry. The method code, binding flag, nickname and head image come from the
 * data, while name and logoResId are transient and must be filled in on the client.
 */
package com.ralmenix.smartcommunity.network.response.cash.bean;

public class CashOutMethod {
    private String headImage;
    /**
     * Boxed Integer, so it is null when absent; comparing it with an int unboxes it and throws on
     * null.
     */
    private Integer isBinding;
    /**
     * transient makes Java serialization and Gson's default settings skip this field, so it stays
     * 0 until setLogoResId is called.
     */
    private transient int logoResId;
    private Integer method;
    private transient String name;
    private String nickName;

    public String getHeadImage() {
        return this.headImage;
    }

    public Integer getIsBinding() {
        return this.isBinding;
    }

    public int getLogoResId() {
        return this.logoResId;
    }

    public Integer getMethod() {
        return this.method;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsBinding(Integer isBinding) {
        this.isBinding = isBinding;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
