/*
 * Click handler for a subject's share button. It calls the delegate callback's share with action
 * code 4, the bound position and the subject's specialId, passing null as the last argument.
 * SubjectDelegate attaches it only when the callback is non-null.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MSubject;

class SubjectShareButtonListener implements View.OnClickListener {
    final SubjectDelegate outer;
    final int position;
    final MSubject subject;

    SubjectShareButtonListener(SubjectDelegate outer, int position, MSubject subject) {
        super();
        this.outer = outer;
        this.position = position;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        this.outer.callback.share(4, this.position, this.subject.specialId, null);
    }
}
