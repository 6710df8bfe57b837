package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MSubject;

/**
 * Reports a subject tap with its list position. Unlike SpecialDetailClickListener, this requires
 * outer.callback to be non-null.
 */
class SubjectPositionClickListener implements View.OnClickListener {
    final SubjectDelegate outer;
    final int position;
    final MSubject subject;

    SubjectPositionClickListener(SubjectDelegate outer, int position, MSubject subject) {
        this.outer = outer;
        this.position = position;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        outer.callback.share(2, position,
                subject.specialId, null);
    }
}
