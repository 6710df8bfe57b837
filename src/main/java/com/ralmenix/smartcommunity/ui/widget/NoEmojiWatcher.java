/*
 * Keeps emoji out of a NoEmojiEditText by sharing state with it. beforeTextChanged saves the
 * cursor and the old text. onTextChanged checks a multi-character insertion at the saved cursor
 * and restores the old text if NoEmojiEditText.containsEmoji finds one. afterTextChanged deletes
 * from the last change start to the end when that tail contains one. The resetText flag marks the
 * change caused by the restore, so that change is neither recorded nor checked.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.ralmenix.smartcommunity.util.DebugLog;

class NoEmojiWatcher implements TextWatcher {
    final NoEmojiEditText editText;

    NoEmojiWatcher(NoEmojiEditText noEmojiEditText) {
        editText = noEmojiEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // While resetText is set the snapshot is left alone, so it remains the text from before
        // the rejected input.
        if (!editText.resetText) {
            editText.cursorPos = editText.getSelectionEnd();
            // 这里用s.toString()而不直接用s是因为如果用s,
            // 那么，inputBeforeText和s的内存地址是同一个，即实际上可以认为指向同一个对象
            // 所以后边再修改s中的内容的时候，inputBeforeText中的内容也会改变
            // 从而导致inputBeforeText和s的内容一直相同
            editText.inputBeforeText = s.toString();
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.inputStart = start;
        DebugLog.verbose(editText.TAG, "onTextChanged count=" + count);
        if (!editText.resetText) {
            DebugLog.verbose(editText.TAG, "resetText == false");
            if (count >= 2) {// 表情符号的字符长度最小为2
                DebugLog.verbose(editText.TAG,
                        "   start=" + start
                                + " before=" + before
                                + " count=" + count
                                + " CharSequence.length=" + s.length()
                                + " cursorPos=" + editText.cursorPos);

                // The bound keeps subSequence in range: a 2-character emoji pasted at cursor 3
                // into a 5-character field gives length 7, and 3 + 2 <= 7, so characters 3 and 4
                // are checked.
                if (editText.cursorPos + count <= s.length()) {
                    DebugLog.verbose(editText.TAG, "cursorPos + count <= s.length()");
                    CharSequence input = s.subSequence(editText.cursorPos,
                            editText.cursorPos + count);
                    if (NoEmojiEditText.containsEmoji(input.toString())) {
                        DebugLog.verbose(editText.TAG, "containsEmoji(input.toString())");
                        // Set before setText, because setText runs these callbacks again
                        // synchronously; the nested onTextChanged sees the flag and clears it
                        // instead of checking.
                        editText.resetText = true;
                        editText.setText(editText.inputBeforeText);
                        Editable editable = editText.getText();
                        if (editable instanceof Spannable) {
                            DebugLog.verbose(editText.TAG, "text instanceof Spannable");
                            Selection.setSelection((Spannable) editable, editable.length());
                        }
                    }
                }
            }
        } else {
            // Clearing the flag here means only the one change produced by the restore is exempt.
            editText.resetText = false;
            DebugLog.verbose(editText.TAG, "resetText == true");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The range runs from the start of the latest change to the end of the text, so deleting
        // it also removes any characters that followed the insertion.
        CharSequence input = s.subSequence(NoEmojiEditText.inputStart, s.length());
        if (NoEmojiEditText.containsEmoji(input.toString())) {
            // Deleting from the Editable directly runs these callbacks again with the shorter
            // text.
            s.delete(NoEmojiEditText.inputStart, s.length());
            Editable editable = editText.getText();
            if (editable instanceof Spannable) {
                DebugLog.verbose(NoEmojiEditText.TAG, "text instanceof Spannable");
                Selection.setSelection((Spannable) editable, editable.length());
            }
        }
    }
}
