package com.fn.sdk.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AdBean; newArray returns a null-filled array of the requested size.
 */
public class AdInfoParcelCreator implements Parcelable.Creator<AdBean> {

    @Override
    public AdBean createFromParcel(Parcel source) {
        return new AdBean(source);
    }

    @Override
    public AdBean[] newArray(int size) {
        return new AdBean[size];
    }
}
