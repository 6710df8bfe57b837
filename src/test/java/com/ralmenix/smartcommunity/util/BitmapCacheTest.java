package com.ralmenix.smartcommunity.util;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.ralmenix.smartcommunity.MerchantApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** An image kept in the cache by an earlier run of the app is read back from the disk. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    /** The cache is a process-wide singleton: a new one stands for the app started again. */
    private static BitmapCache restartedCache() {
        ReflectionHelpers.setStaticField(BitmapCache.class, "instance", null);
        return BitmapCache.getInstance(MerchantApp.getInstance());
    }

    @Test
    public void aStoredImageIsFoundAfterTheAppStartsAgain() {
        String url = "http://127.0.0.1/images/notice.jpg";
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        restartedCache().saveBitmap("generalImage", url, image, Bitmap.CompressFormat.PNG);

        assertNotNull(restartedCache().loadBitmap("generalImage", url));
        assertNotNull(restartedCache().loadScaledBitmap("generalImage", url, 10));
    }
}
