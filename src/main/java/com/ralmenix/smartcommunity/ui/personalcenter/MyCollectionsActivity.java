/*
 * Shows collected items as two web pages under a pair of tabs. Callers start it through
 * startActivity, which puts a title and a url into the intent. init splits the title on a comma
 * and, only when that yields exactly two parts, inflates a radio-button header, labels the tabs
 * and fills the ViewPager with two WebFragments. Tab clicks move the pager, and
 * TabPageChangeListener keeps the checked radio, the underline colors and a statistics event in
 * step with the shown page.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.FragmentListPagerAdapter;
import com.ralmenix.smartcommunity.ui.mall.WebFragment;
import com.ralmenix.smartcommunity.ui.mall.WebFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_orders)
public class MyCollectionsActivity extends SlideBaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys written by startActivity and read back in init.
     */
    public final static String KEY_TITLE = "title";
    public final static String KEY_URL = "url";

    @ViewById
    ViewPager viewPager;
    @ViewById
    RadioButton realOrderRadio;
    @ViewById
    RadioButton otherOrdersRadio;
    @ViewById
    View realOrderLine;
    @ViewById
    View otherOrdersLine;
    @ViewById
    RadioButton tabRadioH,tabRadioI,tabRadioJ,tabRadioK,tabRadioL;


    /**
     * For tabs to appear, title must hold exactly two labels joined by a comma, such as "A,B".
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, MyCollectionsActivity_.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }
    /**
     * Filled by initPages in pager order: index 0 comes from user/collect.html through
     * getCtmsH5Url, index 1 from html5/mall/favorites.htm through getMmsUrl; onClick and
     * TabPageChangeListener rely on this order.
     */
    ArrayList<Fragment> fragments;

    public static void setFragments(ArrayList<Fragment> list) {

    }

    void initPages() {
        fragments = new ArrayList<>();
        String ZtUrl = LocationRequest.getCtmsH5Url(mContext,"user/collect.html");
        String dpUrl = LocationRequest.getMmsUrl(mContext, "html5/mall/favorites.htm");
        WebFragment_ fragment_zt = WebFragment.newInstance(ZtUrl);
        WebFragment_ fragment_dp = WebFragment.newInstance(dpUrl);
        fragments.add(fragment_zt);
        fragments.add(fragment_dp);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        viewPager.setCurrentItem(0);
    }

    private String url;
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    public void init() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);

        url = LocationRequest.getMmsUrl(mContext, url);
        // A title with no comma gives one part, and three parts give three; in either case no
        // header, adapter or page listener is set, so the pager stays empty.
        String[] titles = title.split(",");
        if (titles != null && titles.length == 2) {
            // The plain title text is cleared so only the tab header sits in headMid.
            setCustomTitle("");
            View rdoGpView=View.inflate(this, R.layout.head_radio_group, null);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            headMid.addView(rdoGpView,lp);
            // These replace the views bound from the activity layout, so tab state is tracked on
            // the inflated header.
            realOrderRadio = (RadioButton) rdoGpView.findViewById(R.id.rdoBtn_realorder);
            otherOrdersRadio = (RadioButton) rdoGpView.findViewById(R.id.rdoBtn_otherorders);
            realOrderLine = rdoGpView.findViewById(R.id.rdoBtn_realorder_view);
            otherOrdersLine = rdoGpView.findViewById(R.id.rdoBtn_otherorders_view);
            realOrderRadio.setText(titles[0]);
            otherOrdersRadio.setText(titles[1]);

            realOrderRadio.setOnClickListener(this);
            otherOrdersRadio.setOnClickListener(this);
            // initPages runs only after the header views are assigned, because
            // TabPageChangeListener dereferences them on any page selection.
            initPages();
        }


    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the pager item; the radio and underline updates happen in
        // TabPageChangeListener.
        switch (v.getId()){
            case R.id.rdoBtn_realorder:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rdoBtn_otherorders:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Position 0 checks the first tab and colors its underline textColor_A2 with the other
            // white; any other position, in practice 1, does the reverse. Each selection also logs
            // a BaiduStatManager event for that tab.
            if (position == 0) {
                realOrderRadio.setChecked(true);
                otherOrdersRadio.setChecked(false);
                realOrderLine.setBackgroundColor(ContextCompat.getColor(MyCollectionsActivity.this,R.color.textColor_A2));
                otherOrdersLine.setBackgroundColor(ContextCompat.getColor(MyCollectionsActivity.this,R.color.white));
                BaiduStatManager.getInstance().onEventTriggered("2.0-click70", "【我的】专题收藏tab按钮点击次数");
            } else {
                realOrderRadio.setChecked(false);
                otherOrdersRadio.setChecked(true);
                realOrderLine.setBackgroundColor(ContextCompat.getColor(MyCollectionsActivity.this,R.color.white));
                otherOrdersLine.setBackgroundColor(ContextCompat.getColor(MyCollectionsActivity.this,R.color.textColor_A2));
                BaiduStatManager.getInstance().onEventTriggered("2.0-click71", "【我的】商品收藏tab按钮点击次数");


            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

}
