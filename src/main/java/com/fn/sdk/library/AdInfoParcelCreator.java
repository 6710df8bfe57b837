package com.fn.sdk.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AdInfo; newArray returns a null-filled array of the requested size.
 */
public class AdInfoParcelCreator implements Parcelable.Creator<AdInfo> {

    @Override
    public AdInfo createFromParcel(Parcel source) {
        return new AdInfo(source);
    }

    @Override
    public AdInfo[] newArray(int size) {
        return new AdInfo[size];
    }
}
