package com.ralmenix.smartcommunity.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TalkbackReceiverTest {

    @Test
    public void aDataQueryBeforeTheChatServiceIsBoundIsLeftUnanswered() {
        Application app = RuntimeEnvironment.getApplication();
        // the binding is process-wide: give it back to the tests that follow
        Object bound = ReflectionHelpers.getStaticField(TalkbackReceiver.class, "xmppService");
        ReflectionHelpers.setStaticField(TalkbackReceiver.class, "xmppService", null);
        try {
            // the intercom asks for a caller's name and picture while the chat service is not bound yet
            app.sendBroadcast(new Intent(TalkbackReceiver.ACTION_IM_DATA_QUERY).putExtra("package", app.getPackageName())
                    .putExtra("number", "13900000001"));
            ShadowLooper.idleMainLooper();
        } finally {
            ReflectionHelpers.setStaticField(TalkbackReceiver.class, "xmppService", bound);
        }
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> TalkbackReceiver.ACTION_IM_DATA_RESULT.equals(i.getAction())));
    }
}
