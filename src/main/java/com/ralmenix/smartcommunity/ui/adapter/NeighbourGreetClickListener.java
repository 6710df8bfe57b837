/*
 * Greeting click handler for a neighbour row. It passes only the row position to the adapter's
 * InviteListener when one is set.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

class NeighbourGreetClickListener implements View.OnClickListener {

    final NewNeighbourAdapter adapter;
    final int position;

    NeighbourGreetClickListener(NewNeighbourAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The receiver gets a position, not a model. It has to look the neighbour up in the
            // same list the adapter shows.
            adapter.listener.onInvite(position);
        }
    }

}
