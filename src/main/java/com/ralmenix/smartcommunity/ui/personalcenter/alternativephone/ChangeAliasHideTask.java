/*
 * Runnable that keeps one ChangeAliasNameActvity_ and, when run, passes it to the static
 * ChangeAliasNameActvity_.superHidProgress.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class ChangeAliasHideTask implements Runnable {
    final ChangeAliasNameActvity_ activity;

    ChangeAliasHideTask(ChangeAliasNameActvity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangeAliasNameActvity_.superHidProgress(activity);
    }
}
