/*
 * On each run, calls tick on the given Carousel; it holds no other state.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

class CarouselTickTask implements Runnable
{

    final Carousel carousel;

    CarouselTickTask(Carousel carousel)
    {
        this.carousel = carousel;
    }

    @Override
    public void run()
    {
        carousel.tick();
    }
}
