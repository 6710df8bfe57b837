/*
 * Describes one nearby person as plain string properties: account, nickname, image path, sex, age,
 * signture and distance.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 附近的人
 */
public class NearbyFriendModel {
    private String userAccount;
    private String nickName;
    private String imagePath;
    private String sex;
    /**
     * age and distance are strings, so sorting or arithmetic needs a parse first; compared as
     * strings, "10" sorts before "9".
     */
    private String age;
    private String signture;
    private String distance;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
