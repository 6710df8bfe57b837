/*
 * Wraps a public list of MActivity entries, null until assigned.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MIndexActivityItem {
    public List<MActivity> datas;
}
