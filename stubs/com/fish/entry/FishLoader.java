// Stand-in for the Fish entry SDK: init only, it loads nothing.
package com.fish.entry;

import android.app.Application;

public class FishLoader {

    public static void init(Application application, String appId, String channel) {
    }
}
