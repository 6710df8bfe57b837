/*
 * Activity that registers as a list item-click listener, but a click does nothing.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.BaseInjectActivity;

public class DoorguardTerminalActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener{
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
