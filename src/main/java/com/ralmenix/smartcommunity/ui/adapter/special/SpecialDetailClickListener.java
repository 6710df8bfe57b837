/*
 * Opens a subject's detail page on tap, passing the subject id together with the community id and
 * name from the delegate's callback.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MSubject;

class SpecialDetailClickListener implements View.OnClickListener {
    final SubjectDelegate outer;
    final Context context;
    final MSubject subject;

    SpecialDetailClickListener(SubjectDelegate outer, Context context, MSubject subject) {
        this.outer = outer;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, and when it is null both the community id and the
        // name are passed as null instead of failing.
        SpecialJumpHelper.openSpecialDetail(context, subject.specialId,
                outer.callback == null ? null : outer.callback.getCommunityId(),
                outer.callback == null ? null : outer.callback.getCommunityName()
        );
    }
}
