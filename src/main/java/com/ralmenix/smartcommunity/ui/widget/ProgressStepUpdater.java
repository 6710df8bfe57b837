/*
 * Each run asks the ProgressStep to redraw and reposts the step's refreshTask 200 ms later,
 * repeating the redraw.
 */
package com.ralmenix.smartcommunity.ui.widget;

class ProgressStepUpdater implements Runnable {
    final ProgressStep step;

    ProgressStepUpdater(ProgressStep step) {
        this.step = step;
    }


    @Override
    public void run() {
        this.step.postInvalidate();
        this.step.postDelayed(this.step.refreshTask, 200);
    }
}
