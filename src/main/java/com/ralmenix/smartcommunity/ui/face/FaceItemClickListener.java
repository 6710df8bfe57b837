/*
 * Row click handler that FaceManagerListAdapter creates for one face. A click opens
 * FaceDetailActivity with the adapter's context and the face that was captured when the row was
 * bound.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.view.View;

import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;

class FaceItemClickListener implements View.OnClickListener {
    final FaceManagerListAdapter adapter;
    final FaceInfoListBean.FaceInfo info;

    FaceItemClickListener(FaceManagerListAdapter adapter, FaceInfoListBean.FaceInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        FaceDetailActivity.start(adapter.context, info);
    }
}
