/*
 * Exposes public string fields with no accessors or constructor. existGifgBag and showPlace carry
 * their codes as strings, so compare them with a string such as "1", not an int.
 */
package com.ralmenix.smartcommunity.uums.response;

public class H5GiftResp extends ResponseJson {

    public String existGifgBag; // <!-- 是否存在礼包：0：不存在；1：存在 -->
    public String giftBagId;
    public String entranceUrl; // <!-- 取填写的值，无需样式-->
    public String entranceImage;// <!-- 取填写的值，根据样式显示 -->
    public String showPlace; // <!-- 1：首页显示；2：我的福分显示；3：两处都显示 -->

}
