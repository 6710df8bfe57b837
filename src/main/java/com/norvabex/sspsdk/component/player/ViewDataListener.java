package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.ssp.ad.ClickBean;

/**
 * Callback that casts its argument to ClickBean and forwards it with the owner to
 * RollProgressView.onClick; another type throws ClassCastException.
 */
final class ViewDataListener implements Callback {
    final RollProgressView owner;

    ViewDataListener(RollProgressView rollProgressView) {
        this.owner = rollProgressView;
    }

    @Override
    public final void onCallback(Object o) {
        ClickBean clickBean = (ClickBean) o;
        RollProgressView.onClick(owner, clickBean);
    }
}
