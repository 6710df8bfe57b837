/*
 * Cancel-button handler for DialingFragment: hangs up the call with the fragment's handle, then
 * finishes the hosting activity.
 */
package com.ralmenix.vdoor.activity;

import android.view.View;

import com.ralmenix.vdoor.call.CallFacade;

class DialingCancelListener implements View.OnClickListener {
    final DialingFragment fragment;

    DialingCancelListener(DialingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CallFacade.getInstance().hangUp(fragment.handle);
        this.fragment.getActivity().finish();
    }
}
