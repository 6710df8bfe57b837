/*
 * Continuation that replaces the fragment's neighbour list with the recommendations in the
 * response and refreshes the adapter. A null response or null list leaves the current entries in
 * place.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.GetRecommendNewFriendsRsp;

class FindNeighbourRecommendContinuation implements Continuation<GetRecommendNewFriendsRsp, Void> {

    final FindNeighbourFragment fragment;

    FindNeighbourRecommendContinuation(FindNeighbourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<GetRecommendNewFriendsRsp> task) throws Exception {
        GetRecommendNewFriendsRsp response = task.getResult();
        if (!(response == null || response.getList() == null)) {
            this.fragment.neighbours.clear();
            this.fragment.neighbours.addAll(response.getList());
            this.fragment.adapter.notifyDataSetChanged();
            // The empty text and icon are set only when the new list is empty and the list view
            // has no empty view yet. The next line reads the empty view back, relying on
            // setEmptyText having supplied one.
            if (this.fragment.neighbours.size() == 0 && this.fragment.listView.getEmptyView() == null) {
                this.fragment.listView.setEmptyText("暂无推荐邻里好友");
                ImageView imgView = (ImageView) this.fragment.listView.getEmptyView().findViewById(R.id.imgView_empty);
                imgView.setImageResource(R.drawable.ic_empty_friend);
                return null;
            }
        }
        return null;
    }
}
