/*
 * Two audio routes, each holding an int code (1 and 2) that is compared with the saved
 * talking-mode preference.
 */
package com.ralmenix.vdoor.call;

public enum AudioMode
{
    EAR_PHONE(1), HANDS_FREE(2);

    private int mode;

    private AudioMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
