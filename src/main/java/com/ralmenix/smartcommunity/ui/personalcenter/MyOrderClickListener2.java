/*
 * Click listener that passes the clicked view to clickListener of its stored MyOrderActivity_,
 * adding no logic of its own.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MyOrderClickListener2
    implements View.OnClickListener
{

    MyOrderClickListener2(MyOrderActivity_ myorderactivity_)
    {
        activity = myorderactivity_;
    }

    public void onClick(View view)
    {
        activity.clickListener(view);
    }

    private final MyOrderActivity_ activity;
}
