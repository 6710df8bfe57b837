/*
 * Adds a public list of MBlog items to the paging fields inherited from PageableResp.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MBlog;

import java.util.List;

public class MBlogListResp extends PageableResp{
    public List<MBlog> list;
}
