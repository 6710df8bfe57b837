/*
 * Opens the circle detail screen for the circle tapped in FindCircleFragment's list.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.NewCircleModel;

class FindCircleItemClickListener implements AdapterView.OnItemClickListener {
    final FindCircleFragment fragment;

    FindCircleItemClickListener(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is cast to NewCircleModel, and null items are skipped. Otherwise
        // MCircleDetailActivity.start receives the fragment's activity, the literal "4" and the
        // circle id.
        NewCircleModel newCircleModel = (NewCircleModel) parent.getAdapter().getItem(position);
        if (newCircleModel != null) {
            //跳转到圈子详情页面
            MCircleDetailActivity.start(fragment.getActivity(), "4", newCircleModel.getId());
        }
    }
}
