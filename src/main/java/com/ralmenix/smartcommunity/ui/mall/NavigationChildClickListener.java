/*
 * Click listener for one child entry of a LifeNaviAdapter list. After the debounce, it sets the
 * child's target page title to "全部" and opens the child through SpecialJumpHelper with the
 * adapter's context.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class NavigationChildClickListener extends DebouncedClickListener {
    final LifeNaviAdapter adapter;
    final EnjoyLifeNavigationChildModel child;

    NavigationChildClickListener(LifeNaviAdapter adapter, EnjoyLifeNavigationChildModel enjoyLifeNavigationChildModel) {
        this.adapter = adapter;
        this.child = enjoyLifeNavigationChildModel;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The title is written onto the model object itself, so it stays set on that child after
        // the jump.
        this.child.setTargetPageTitle("全部");
        SpecialJumpHelper.openEnjoyLifeChild(this.adapter.context, this.child);
    }
}
