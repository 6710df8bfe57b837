/*
 * Forwards a click to the adapter's listener as onPhotoClick, with the position fixed at
 * construction; the listener field is read at click time.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PositionClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onPhotoClick(position);
    }
}
