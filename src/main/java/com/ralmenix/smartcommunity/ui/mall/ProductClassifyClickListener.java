/*
 * Debounced click on the "全部" button of the category navigation: it records a Baidu stats event,
 * then opens WebActivity2 on the bundled productClassify page with the title "全部" and 4 in the
 * fromType position.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class ProductClassifyClickListener extends DebouncedClickListener {
    final LifeNaviAdapter adapter;

    ProductClassifyClickListener(LifeNaviAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onDebouncedClick(View v) {
        BaiduStatManager.getInstance().onEventTriggered("2.0-click90", "【商城页】品类导航中“全部”按钮点击次数");
        WebActivity2.skipToWebActivity2(this.adapter.context, "全部", "html5/supermarket/productClassify.htm", 4, null, 0);
    }
}
