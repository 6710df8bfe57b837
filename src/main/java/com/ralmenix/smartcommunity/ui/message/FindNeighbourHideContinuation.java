/*
 * Continuation run after a hide request finishes. On a successful response it confirms with a
 * toast, drops the entry at the stored position from the fragment's neighbour list and refreshes
 * the adapter.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class FindNeighbourHideContinuation implements Continuation<ResponseJson, Void> {

    final FindNeighbourFragment fragment;
    final int position;

    FindNeighbourHideContinuation(FindNeighbourFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson json = task.getResult();
        // A null or unsuccessful response leaves the list untouched and shows no toast.
        if (!(json == null || !json.isSuccess())) {
            Toast.makeText(this.fragment.getActivity(), "隐藏成功", Toast.LENGTH_SHORT).show();
            // This removes by index, so the position must still match the entry's place in the
            // list when the response arrives.
            this.fragment.neighbours.remove(this.position);
            this.fragment.adapter.notifyDataSetChanged();
        }
        return null;
    }
}
