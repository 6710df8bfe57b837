/*
 * Wraps a public list of MSpecialCol columns.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.ArrayList;
import java.util.List;

public class MIndexColumn {
    // 推荐专栏
    public List<MSpecialCol> columns;

    /**
     * Each call returns a new instance whose own list holds two default-constructed MSpecialCol
     * entries.
     */
    public static MIndexColumn dummy() {
        MIndexColumn column = new MIndexColumn();
        column.columns = new ArrayList<>(2);
        column.columns.add(new MSpecialCol());
        column.columns.add(new MSpecialCol());
        return column;
    }
}
