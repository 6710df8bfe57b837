/*
 * Click handler for a subject's collect button. It calls the delegate callback's share with action
 * code 3, the bound position and the subject's specialId, passing null as the last argument.
 * SubjectDelegate attaches it only when the callback is non-null.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MSubject;

class SubjectCollectListener implements View.OnClickListener {
    final SubjectDelegate outer;
    final int position;
    final MSubject subject;

    SubjectCollectListener(SubjectDelegate outer, int position, MSubject subject) {
        super();
        this.outer = outer;
        this.position = position;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        this.outer.callback.share(3, this.position, this.subject.specialId, null);
    }
}
