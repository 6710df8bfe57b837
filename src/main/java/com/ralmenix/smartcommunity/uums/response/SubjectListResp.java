/*
 * Pageable response with three public lists (activities, subjects and special columns) added to
 * PageableResp; each list is null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MSpecialCol;
import com.ralmenix.smartcommunity.model.bean.MSubject;

import java.util.List;

public class SubjectListResp extends PageableResp {
    public List<MActivity> activityList;
    public List<MSubject> specialList;
    public List<MSpecialCol> specialColumnList;
}
