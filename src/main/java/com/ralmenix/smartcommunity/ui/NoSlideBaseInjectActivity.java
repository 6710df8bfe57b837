/*
 * Activity base that receives EventBus events for its whole lifetime and shows the message of
 * every MessageException it gets as a short toast.
 */
package com.ralmenix.smartcommunity.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.ModelHolders;

import de.greenrobot.event.EventBus;

public abstract class NoSlideBaseInjectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, always on the same instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By greenrobot EventBus naming rules, a method named onEventMainThread is called on the main
     * thread, which the toast needs.
     */
    public void onEventMainThread(ModelHolders.MessageException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
