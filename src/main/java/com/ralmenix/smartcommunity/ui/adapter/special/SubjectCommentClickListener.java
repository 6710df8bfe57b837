/*
 * Opens the comment list for a subject on tap, passing its specialId and the fixed type string "2"
 * to SpecialJumpHelper.openCommentList.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MSubject;

class SubjectCommentClickListener implements View.OnClickListener {
    final SubjectDelegate outer;
    final Context context;
    final MSubject subject;

    SubjectCommentClickListener(SubjectDelegate outer, Context context, MSubject subject) {
        this.outer = outer;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        // Only the context and subject are read here. The subject's id is taken at click time, so
        // it reflects the subject's state when tapped.
        SpecialJumpHelper.openCommentList(context, subject.specialId, "2");
    }
}
