/*
 * Callback that casts what it receives to ClickBean and hands it, with the owner, to
 * PlayerController.onClick; any other type throws ClassCastException.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.ssp.ad.ClickBean;

final class ViewDataAdapter implements Callback {
    final PlayerController owner;

    ViewDataAdapter(PlayerController statisticalDbProvider) {
        this.owner = statisticalDbProvider;
    }

    @Override
    public final void onCallback(Object o) {
        ClickBean clickBean = (ClickBean) o;
        PlayerController.onClick(owner, clickBean);
    }
}
