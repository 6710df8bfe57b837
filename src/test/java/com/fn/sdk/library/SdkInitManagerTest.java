package com.fn.sdk.library;

import com.fn.sdk.c.a.b.TtqtAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkInitManagerTest {

    /** A channel whose init config has no secret is initialised without the init task throwing. */
    @Test
    public void channelWithoutSecretDoesNotThrow() {
        ChannelDataBean bean = new ChannelDataBean();
        bean.setChannelNumber("20");
        bean.setThirdSecret("");
        SdkInitManager.getInstance().initChannel(TtqtAdapter.class, bean);
    }
}
