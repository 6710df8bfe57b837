/*
 * Parcelable.Creator for CarouselSpinner.SavedState. The platform calls createFromParcel to
 * restore one saved state, and newArray to size arrays of them.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CarouselSpinner's saved selection from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<CarouselSpinner.SavedState> {

    @Override
    public CarouselSpinner.SavedState createFromParcel(Parcel in) {
        return new CarouselSpinner.SavedState(in);
    }

    @Override
    public CarouselSpinner.SavedState[] newArray(int size) {
        // Only the array is made; its elements start out null.
        return new CarouselSpinner.SavedState[size];
    }
}
