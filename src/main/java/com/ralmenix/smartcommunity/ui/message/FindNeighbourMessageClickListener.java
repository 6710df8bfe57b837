/*
 * Click handler that opens FindMessageActivity_ from the fragment with TYPE_KEY set to 2, using a
 * fade transition.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.R;

class FindNeighbourMessageClickListener implements View.OnClickListener {

    final FindNeighbourFragment fragment;

    FindNeighbourMessageClickListener(FindNeighbourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), FindMessageActivity_.class);
        intent.putExtra("TYPE_KEY", 2);
        this.fragment.startActivity(intent);
        // overridePendingTransition has to follow startActivity so the fade animations apply to
        // this launch.
        this.fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
