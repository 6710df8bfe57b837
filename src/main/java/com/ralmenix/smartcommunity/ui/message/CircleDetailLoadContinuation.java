/*
 * Runs after four earlier tasks finish and copies each one's result into the activity's
 * circleDetailCache, then redraws the list. The tasks list must hold, in this order, the circle
 * detail, topic list, subject list and blog list tasks. Each task goes through
 * InputValidator.checkTask before its result is read. Once the cache is filled, the refresh time
 * is stamped, the cache for the selected tab is cleared and fillListFromResponse rebuilds the
 * list.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.MCircleDetailResponse;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.smartcommunity.uums.response.TopicListResp;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.ArrayList;

class CircleDetailLoadContinuation implements Continuation<Void, Object> {
    final MCircleDetailActivity activity;
    final ArrayList tasks;

    CircleDetailLoadContinuation(MCircleDetailActivity activity, ArrayList tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {

        // The casts are unchecked, so a task of another type at indexes 0 to 3 fails with
        // ClassCastException only when its result is assigned to the cache field.
        Task<MCircleDetailResponse> t1 = (Task<MCircleDetailResponse>) tasks.get(0);
        InputValidator.checkTask(t1);
        activity.circleDetailCache.circleDetailResponse = t1.getResult();
        Task<TopicListResp> t2 = (Task<TopicListResp>) tasks.get(1);
        InputValidator.checkTask(t2);
        activity.circleDetailCache.circleTopicResponse = t2.getResult();
        Task<SubjectListResp> t3 = (Task<SubjectListResp>) tasks.get(2);
        InputValidator.checkTask(t3);
        activity.circleDetailCache.subAndActListResponse = t3.getResult();
        Task<MBlogListResp> t4 = (Task<MBlogListResp>) tasks.get(3);
        InputValidator.checkTask(t4);
        activity.circleDetailCache.blogListResponse = t4.getResult();

        activity.listView.setRefreshTime(System.currentTimeMillis());
        // Tab 0 clears subjectCache and any other tab value clears blogCache, both before
        // fillListFromResponse reads the new responses.
        if (activity.tab.selectTab == 0) {
            activity.subjectCache.clear();
        } else {
            activity.blogCache.clear();
        }
        activity.fillListFromResponse();
        return null;
    }
}
