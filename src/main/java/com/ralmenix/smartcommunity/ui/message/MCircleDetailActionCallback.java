/*
 * Connects subject-list actions to the circle detail activity. It reports the activity's circle
 * name and id, and share stores the subject id, then dispatches by type.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.adapter.special.ShareDispatcher;
import com.ralmenix.smartcommunity.ui.adapter.special.SubjectDelegate;

class MCircleDetailActionCallback implements SubjectDelegate.SubjectActionCallback {
    final MCircleDetailActivity activity;

    MCircleDetailActionCallback(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getCommunityName() {
        return activity.circleName;
    }

    @Override
    public String getCommunityId() {
        return activity.circleId;
    }

    @Override
    public void share(final int type, final int position, String jid, ShareDispatcher.ShareCallback callback) {
        // subjectId is set before dispatch for every type, so the CurrentSubject methods act on
        // this jid. Type 3 collects, 2 likes and 4 shares; other types only store the id.
        activity.subjectId = jid;
        if (type == 3) {
            activity.collectCurrentSubject();
        } else if (type == 2) {
            activity.likeCurrentSubject();
        } else if (type == 4) {
            activity.shareCurrentSubject();
        }
    }
}
