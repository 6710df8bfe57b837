/*
 * Each listener holds one bean from construction onward. fragment.presenter is read only when a
 * click arrives, so it must be assigned by then, and repeated taps pass the same bean again.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;

/**
 * Hands the tapped recommended region to the presenter, which opens its page.
 */
class RecommendRegionClickListener implements View.OnClickListener {
    final ShoppingMallFragment fragment;
    final RecommendRegionRsp.RecommendRegionListBean bean;

    RecommendRegionClickListener(ShoppingMallFragment fragment, RecommendRegionRsp.RecommendRegionListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onRegionSelected(bean);
    }
}
