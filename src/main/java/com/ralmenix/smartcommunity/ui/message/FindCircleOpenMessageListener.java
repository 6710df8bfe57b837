/*
 * Opens FindMessageActivity_ from FindCircleFragment with TYPE_KEY set to 1, using fade
 * animations.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.R;

class FindCircleOpenMessageListener implements View.OnClickListener {
    final FindCircleFragment fragment;

    FindCircleOpenMessageListener(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FindMessageActivity_.class);
        intent.putExtra("TYPE_KEY", 1);
        fragment.startActivity(intent);
        // overridePendingTransition must be called right after startActivity so that it applies to
        // this transition.
        fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
