/*
 * A response whose info part carries a page-type flag and a URL to open.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class PageTwoBean extends ResponseJson {
    /**
     * flag : 1
     * url : 改为可传入的链接
     */

    public InfoBean info;



    public static class InfoBean {

        public String flag;//用来识别网页的类型 2 为带有人脸识别模板的 1为带有生活生存，商户服务，和旺信的 3为门禁的
        public String url;
    }
}
