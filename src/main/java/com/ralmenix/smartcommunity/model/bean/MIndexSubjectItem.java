/*
 * Holds a list of subjects that are shown together as one entry.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

/**
 * Description: 首页专题的每一项
 */
public class MIndexSubjectItem {

    public List<MSubject> datas;

}
