package com.ralmenix.smartcommunity.controller;

import android.text.InputFilter;
import android.text.Spanned;

import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Removes every ASCII space from inserted text. Returning null for an empty source keeps the
 * source as is.
 */
final class SpaceStripInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        DebugLog.debug("RepairAndComplaintCtr", "src:" + src + ";start:" + start + ";end:" + end);
        DebugLog.debug("RepairAndComplaintCtr", "dest:" + dest + ";dstart:" + dstart + ";dend:" + dend);
        if (src.length() < 1) {
            return null;
        } else {
            char[] tempSrcCharArray = src.subSequence(start, end).toString().toCharArray();
            // The buffer keeps the input length. Unfilled slots stay '\0' and are not returned.
            // Example: "a b " gives a,b,'\0','\0', which becomes "ab".
            char[] destCharArray = new char[tempSrcCharArray.length];
            int destIndex = 0;
            for (int i = 0; i < tempSrcCharArray.length; ++i) {
                if (tempSrcCharArray[i] != ' ') {
                    destCharArray[destIndex] = tempSrcCharArray[i];
                    destIndex++;
                }
            }
            // Only the filled slots are returned, so tabs and line breaks are kept.
            return String.valueOf(destCharArray, 0, destIndex);
        }
    }
}
