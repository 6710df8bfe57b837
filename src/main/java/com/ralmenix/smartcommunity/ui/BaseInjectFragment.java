package com.ralmenix.smartcommunity.ui;

import android.content.Context;

/**
 * Fragment whose @Inject fields are filled from the app's object graph once it is attached.
 */
public abstract class BaseInjectFragment extends BaseFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseInjectActivity.inject(this);
    }
}
