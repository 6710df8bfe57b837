/*
 * Click handler that PublishAddDelegate attaches to the add item. On a tap it calls onAddClicked
 * on the context it was built with, but only when that context implements
 * PublishAddDelegate.PublishAddCallback; otherwise the tap does nothing.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

class AddClickListener implements View.OnClickListener {
    final PublishAddDelegate outer;
    final Context ownerContext;

    AddClickListener(PublishAddDelegate outer, Context ownerContext) {
        super();
        this.outer = outer;
        this.ownerContext = ownerContext;
    }

    @Override
    public void onClick(View view) {
        if(this.ownerContext instanceof PublishAddDelegate.PublishAddCallback) {
           ((PublishAddDelegate.PublishAddCallback)(this.ownerContext)).onAddClicked();
        }
    }
}
