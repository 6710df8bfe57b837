/*
 * Response holding a plain, read-only list of search keyword strings.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 搜索关键字
 */
public class KeyWordsBean extends ResponseJson {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
