/*
 * A progress dialog that keeps the back, home and menu keys from ProgressDialog's own key
 * handling. onKeyDown returns false for those keys without calling super, and passes every other
 * key through. Both constructors simply delegate.
 */
package com.iss.vdoorservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

public class ResetCallProgressDialog extends ProgressDialog {

    public ResetCallProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ResetCallProgressDialog(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 把后退，home，menu都截获,防止被关闭
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
