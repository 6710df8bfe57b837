/*
 * Fragment bound to the main_home layout with an injected contentLayout. Its factory stores a
 * color in the arguments, and its after-views hook has an empty body.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.main_home)
public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance(int color) {
        // The factory instantiates the EmptyFragment_ subclass rather than this class, and stores
        // the color under the "color" key of the arguments.
        EmptyFragment efragment = new EmptyFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        efragment.setArguments(bundle);
        return efragment;
    }

    @ViewById
    LinearLayout contentLayout;


    @AfterViews
    void init() {
    }

}
