/*
 * Continuation that puts the load-failure image on the ad container background only when the
 * preceding task faulted. A successful task leaves the view untouched, and the continuation yields
 * null.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;

class AdvLoadFailContinuation implements Continuation<Void, Void> {
    final MyPersonalCenterFragment fragment;
    AdvLoadFailContinuation(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public Void then(Task<Void> task) throws Exception {
        if(task.isFaulted()){
            fragment.advContainer.setBackground(fragment.getResources().getDrawable(R.drawable.img_personal_adv_load_fail));
        }
        return null;
    }
}
