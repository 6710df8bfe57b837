/*
 * Sorts CarouselItems by angular distance from 0 degrees in whole degrees; angles above 180 fold
 * back, so 350.7 is cut to 350 and then to 10, ranking with 10.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

import java.util.Comparator;

class CarouselAngleComparator implements Comparator<CarouselItem>
{

    final Carousel carousel;

    CarouselAngleComparator(Carousel carousel)
    {
        this.carousel = carousel;
    }

    @Override
    public int compare(CarouselItem lhs, CarouselItem rhs)
    {
        int lhsValue = (int) lhs.getAngle();
        if (lhsValue > 180) {
            lhsValue = 360 - lhsValue;
        }
        int rhsValue = (int) rhs.getAngle();
        if (rhsValue > 180) {
            rhsValue = 360 - rhsValue;
        }
        return lhsValue - rhsValue;
    }
}
