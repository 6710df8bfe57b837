/*
 * Copies, reads and clears plain text on the system clipboard. Each method takes the clipboard
 * service from the application instance, so callers need no context of their own. When the service
 * is unavailable, the methods do nothing or return an empty string.
 */
package com.ralmenix.smartcommunity.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;

/**
 * 剪贴板工具类
 */

public class ClipboardUtil {

    /**
     * 复制到剪贴板
     *
     * @param text
     */
    public static void copyToClipboard(String text) {
        Context context = MerchantApp.getInstance();
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The clip label is left empty; only the text is used.
            ClipData clipData = ClipData.newPlainText("", text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * 获取剪贴板中的文本
     * @return
     */
    public static String getClipboardText() {
        Context context = MerchantApp.getInstance();
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clip, no items, a null first item or null text all yield this empty string
        // rather than null; only the first item is ever read.
        String text = "";
        if (clipboardManager != null) {
            ClipData data = clipboardManager.getPrimaryClip();
            if (clipboardManager.hasPrimaryClip() && null != data) {
                if (data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    if (item != null) {
                        CharSequence inputText = item.getText();
                        text = inputText == null ? "" : inputText.toString();
                        if (!TextUtils.isEmpty(text)) {
                            return text;
                        }
                    }
                }
            }
        }
        return text;
    }

    public static void clearClipboard() {
        Context context = MerchantApp.getInstance();
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                // clearPrimaryClip exists only from API 28; on every version the empty clip below
                // is also set, which is all that older versions get.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//android 9.0 以上版本
                    cmb.clearPrimaryClip();
                }
                cmb.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
