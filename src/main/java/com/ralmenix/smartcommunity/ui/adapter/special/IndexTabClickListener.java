/*
 * IndexTabDelegate shares one instance of this click listener across both tab views. On a tap it
 * sends the tapped view's tag string and the bound row position to the delegate's callback, and
 * does nothing while that callback is null.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

class IndexTabClickListener implements View.OnClickListener {
    final IndexTabDelegate outer;
    final int position;

    IndexTabClickListener(IndexTabDelegate outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.callback != null) {
            this.outer.callback.onTabClick(view.getTag().toString(), this.position);
        }
    }
}
