/*
 * Shows a header with two tabs, each paired with a fragment: recommended neighbours at index 0 and
 * circles at index 1. onCreate builds both fragments into a list in that index order. Once views
 * are bound, initHeadView inflates the tab header, wires its clicks and shows index 0. Each tab
 * click goes through switchTab, which recolours the tab text and underlines and then calls
 * showFragment. showFragment hides the visible fragment and adds or shows the chosen one in a
 * single transaction.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_neighbour_find)
public class FindNeighbourActivity extends BaseInjectActivity implements View.OnClickListener {

    RelativeLayout findLayout, circleLayout;
    TextView findText, circleText;
    View findLine, circleLine;

    private FindNeighbourFragment_ neighbourFragment;
    private FindCircleFragment_ circleFragment;

    /**
     * The fragment shown last, or null before the first showFragment call, in which case nothing
     * is hidden.
     */
    private Fragment currentFragment;
    /**
     * Position matters: index 0 must be the neighbour fragment and index 1 the circle fragment,
     * matching the indexes switchTab passes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;


    /**
     * Takes an index into fragments and commits one transaction. For example, showFragment(1) with
     * the neighbour fragment visible hides it, then adds the circle fragment on first use or shows
     * it on later calls.
     */
    private void showFragment(int i) {
        currentIndex = i;
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment hiddenFragment = currentFragment;

        if (hiddenFragment != null) {
            ft.hide(hiddenFragment);
        }

        Fragment other = fragments.get(currentIndex);
        String tag = other.getClass().getName();
        // Looks the fragment up by class-name tag first, so an instance the fragment manager
        // already holds is reused in place of the list's fresh one.
        Fragment currentFragment1 = fm.findFragmentByTag(tag);
        if (currentFragment1 == null) {
            currentFragment1 = fragments.get(i);
        }
        currentFragment = currentFragment1;

        if (!currentFragment1.isAdded()) {
            // Adding under the class name as tag is what lets the findFragmentByTag lookup above
            // find it on later switches.
            ft.add(R.id.rl_neigh_find_container, currentFragment1,
                    currentFragment1.getClass().getName());
        } else {
            ft.show(currentFragment1);
        }
        ft.commit();
    }


    /**
     * Only the find layout's id picks index 0; any other id, including the circle layout's, picks
     * index 1.
     */
    private void switchTab(int i) {
        if (i == R.id.rl_neigh_find_layout) {
            findText.setTextColor(getResources().getColor(R.color.textColor_A2));
            findLine.setVisibility(View.VISIBLE);
            circleText.setTextColor(getResources().getColor(R.color.textColor_A4));
            circleLine.setVisibility(View.INVISIBLE);
            showFragment(0);
        } else {
            circleText.setTextColor(getResources().getColor(R.color.textColor_A2));
            circleLine.setVisibility(View.VISIBLE);
            findText.setTextColor(getResources().getColor(R.color.textColor_A4));
            findLine.setVisibility(View.INVISIBLE);
            showFragment(1);
        }
    }

    @AfterViews
    public void initHeadView() {
        View view = View.inflate(mContext, R.layout.title_mid_find_neighbour, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headMid.addView(view, params);
        circleLayout = (RelativeLayout) view.findViewById(R.id.rl_neigh_circle_layout);
        findLayout = (RelativeLayout) view.findViewById(R.id.rl_neigh_find_layout);
        findText = (TextView) view.findViewById(R.id.tv_neigh_find_txt);
        findLine = view.findViewById(R.id.v_neigh_find_line);
        circleText = (TextView) view.findViewById(R.id.tv_neigh_circle_txt);
        circleLine = view.findViewById(R.id.v_neigh_circle_line);
        circleLayout.setOnClickListener(this);
        findLayout.setOnClickListener(this);
        // The first tab is shown directly, without going through switchTab, so the header colours
        // are not touched here.
        showFragment(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_neigh_circle_layout:
            case R.id.rl_neigh_find_layout:
                switchTab(v.getId());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments list has to be filled here, because the subclass calls setContentView, and
        // so initHeadView and showFragment(0), only after this method returns.
        super.onCreate(savedInstanceState);
        circleFragment = new FindCircleFragment_();
        neighbourFragment = new FindNeighbourFragment_();
        fragments.add(neighbourFragment);
        fragments.add(circleFragment);
    }

}
