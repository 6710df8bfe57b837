/*
 * One photo choice with a file path, a content Uri and a selection flag.
 */
package com.ralmenix.smartcommunity.model.bean;

import android.net.Uri;

import java.io.Serializable;

public class PhotoesSelectUnit implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so classes in this package can also set it directly.
	 */
	String path;
	/**
	 * Starts unselected until setSelect is called.
	 */
	boolean isSelect=false;

	Uri uri=null;

	public String getPath() {
		return path;
	}

	public Uri getUri() {
		return uri;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}
