/*
 * Callback reporting whether the soft keyboard is shown and how tall it is.
 */
package com.ralmenix.smartcommunity.util.immersion;

/**
 * 监听键盘显示
 */

public interface KeyboardListener {
    void onKeyboardChanged(boolean isPopup, int keyboardHeight);
}
