package com.ralmenix.smartcommunity.ui.widget;

/**
 * Answers whether a pull down or a pull up is allowed right now.
 */
public interface PullStateChecker {

    /**
     * @return 是否可以下拉
     */
    boolean canPullDown();

    /**
     * @return 是否可以上拉
     */
    boolean canPullUp();

}
