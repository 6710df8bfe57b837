package com.ralmenix.smartcommunity.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.MerchantModule;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;

import dagger.ObjectGraph;
import de.greenrobot.event.EventBus;

/**
 * Slide base activity that fills its @Inject fields from the app's object graph and listens on
 * the EventBus while it lives.
 */
public abstract class BaseInjectActivity extends SlideBaseActivity {

    private static ObjectGraph objectGraph;

    /**
     * One graph for the process, so the @Singleton bindings of MerchantModule are shared.
     */
    static synchronized ObjectGraph getObjectGraph() {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(new MerchantModule(MerchantApp.getInstance()));
        }
        return objectGraph;
    }

    /**
     * Only the classes listed in MerchantModule's injects are injected; the others have nothing to
     * inject.
     */
    static void inject(Object target) {
        try {
            getObjectGraph().inject(target);
        } catch (IllegalArgumentException e) {
            DebugLog.debug("BaseInjectActivity", target.getClass().getSimpleName() + " 无需注入");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ModelHolders.MessageException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
