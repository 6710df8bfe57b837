/*
 * Runnable that, when run, passes the held FindPasswordActivity_ to that class's static
 * invokeSuperHidProgress helper.
 */
package com.ralmenix.smartcommunity.ui.login;

class FindPasswordHideProgressRunnable implements Runnable {

    final FindPasswordActivity_ activity;

    FindPasswordHideProgressRunnable(FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FindPasswordActivity_.invokeSuperHidProgress(activity);
    }

}
