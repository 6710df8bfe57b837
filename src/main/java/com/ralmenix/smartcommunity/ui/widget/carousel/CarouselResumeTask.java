/*
 * On each run, clears the carousel's paused flag, then calls startAutoRotate on it.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

class CarouselResumeTask implements Runnable {

    final Carousel carousel;

    CarouselResumeTask(Carousel carousel)
    {
        this.carousel = carousel;
    }

    @Override
    public void run()
    {
        carousel.paused = false;
        carousel.startAutoRotate();
    }
}
