/*
 * Shows one of two guide screens, chosen by an int extra, and closes when the user acknowledges. A
 * static field tracks the live instance between onCreate and onDestroy.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralmenix.smartcommunity.R;

public class OpenDoorGuideActivity extends Activity {
    public static OpenDoorGuideActivity currentInstance = null;

    public static synchronized void start(Context context,int flag) {
        Intent intent = new Intent(context, OpenDoorGuideActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Closes the guide; the View parameter lets it serve as a view click handler.
     */
    public void iKnown(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flag = getIntent().getIntExtra("flag",0);
        // Flag 1 shows the switch guide and 2 the open-door guide. Any other value, including the
        // default 0 when the extra is missing, sets no content view.
        if(flag == 1){
            setContentView(R.layout.activity_switch_guide);
        }else if(flag == 2){
            setContentView(R.layout.activity_open_door_guide);
        }
        currentInstance = OpenDoorGuideActivity.this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so a null value means no guide is currently alive.
        currentInstance = null;
    }
}
