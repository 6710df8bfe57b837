/*
 * Parcelable CREATOR for WeChatLogin.Response that rebuilds objects through its Parcel constructor
 * and sizes arrays for them.
 */
package com.ralmenix.smartcommunity.util.login;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseCreator implements Parcelable.Creator<WeChatLogin.Response> {
	@Override
	public WeChatLogin.Response createFromParcel(Parcel source) {
		return new WeChatLogin.Response((source));
	}

	@Override
	public WeChatLogin.Response[] newArray(int size) {
		return new WeChatLogin.Response[size];
	}
}
