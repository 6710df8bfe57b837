/*
 * Reports focus for editText and arrowView as one unit. Whichever view's focus changed, the
 * ImageEditText's callback gets true if either view holds focus, and false only when neither does.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

class ImageEditFocusListener implements View.OnFocusChangeListener {
    final ImageEditText imageEditText;

    ImageEditFocusListener(final ImageEditText imageEditText) {
        this.imageEditText = imageEditText;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (imageEditText.editText.hasFocus() || imageEditText.arrowView.hasFocus()) {
            imageEditText.focusCallback.onFocusChanged(imageEditText, true);
        } else {
            imageEditText.focusCallback.onFocusChanged(imageEditText, false);
        }
    }
}
