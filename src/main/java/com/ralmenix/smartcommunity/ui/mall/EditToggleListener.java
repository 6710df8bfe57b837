/*
 * Flips an edit button between two labels and calls the matching JavaScript function in the
 * activity's web view.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;
import android.widget.Button;

class EditToggleListener implements View.OnClickListener {

    final WebActivity2 activity;
    final Button button;

    EditToggleListener(WebActivity2 activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // A true tag on the clicked view switches the button to 完成, stores false and runs
        // setEditOperate; any other value restores 编辑, stores true and runs setFinishOperate.
        if ((boolean) v.getTag()) {
            button.setText("完成");
            button.setTag(false);
            activity.webView.loadUrl("javascript:setEditOperate()");
        } else {
            button.setText("编辑");
            button.setTag(true);
            activity.webView.loadUrl("javascript:setFinishOperate()");
        }
    }
}
