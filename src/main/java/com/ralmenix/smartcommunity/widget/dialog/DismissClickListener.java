/*
 * Click handler that dismisses the given KnifeGameDialog with no listener callback.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final KnifeGameDialog dialog;
    DismissClickListener(KnifeGameDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
