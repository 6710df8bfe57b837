/*
 * Runnable whose run() passes the held SelectCityActivity_ to its static callSuperHidProgress
 * helper, so that call can be queued as a task.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class CityHideProgressRunnable implements Runnable {
    final SelectCityActivity_ activity;

    CityHideProgressRunnable(
            SelectCityActivity_ activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        SelectCityActivity_.callSuperHidProgress(this.activity);
    }
}
