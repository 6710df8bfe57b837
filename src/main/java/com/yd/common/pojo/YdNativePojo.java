package com.yd.common.pojo;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One native ad handed to the app: its texts and images, and the views the app binds for clicks
 * and exposure.
 */
public abstract class YdNativePojo {
    public String title;
    public String desc;
    public String iconUrl;
    public String imgUrl;
    public String uuid;
    public String appPage;
    public String btnText;
    public String acType;

    public abstract void render();

    public abstract void bindClickViews(List<View> views);

    public abstract void bindViewGroup(ViewGroup group);

    public abstract View getAdView();
}
