/*
 * Lets binders look up child views of an item and reach its root view.
 */
package com.ralmenix.smartcommunity.widget.brick;

import android.view.View;

public interface ItemHolder {

	<T extends View> T findView(int id);
	
	View getRootView();
}
