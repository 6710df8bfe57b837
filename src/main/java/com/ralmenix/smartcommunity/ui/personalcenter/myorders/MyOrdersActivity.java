/*
 * Shows a two-page orders screen: page 0 is a web page loaded from a URL carried in the launching
 * intent, and page 1 is a native list of other orders. startActivity puts the title and URL into
 * the intent. init reads them back, rewrites the URL with LocationRequest.getMmsUrl, builds two
 * header radio buttons from the comma-split title, and then calls initFragments. The radio buttons
 * and the pager are kept in step both ways: a click moves the pager, and a page change checks the
 * matching button. Both paths pass the page index to canSlidrfinishActivity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ralmenix.smartcommunity.R;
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
public class MyOrdersActivity extends SlideBaseActivity implements View.OnClickListener{
    /**
     * These are the intent extra keys, and init reads the same keys, so both ends must change
     * together.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    private String url;
    private String title;

	@ViewById
	ViewPager viewPager;
    @ViewById
    RadioButton realOrderRadio;
    @ViewById
    RadioButton otherOrdersRadio;
    @ViewById
    RadioButton thirdTabRadio;
    @ViewById
    RadioButton fourthTabRadio;
    @ViewById
    RadioButton fifthTabRadio;
    @ViewById
    RadioButton sixthTabRadio;
    @ViewById
    RadioButton seventhTabRadio;

	ArrayList<Fragment> fragments;

	OtherordersFragment otherOrdersFragment;
    WebFragment_ webFragment;
	
	public static void startActivity(Activity activity,String title,String url){
		Intent intent=new Intent(activity,MyOrdersActivity_.class);
		intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
		activity.startActivity(intent);
	}
	
	/**
	 * Needs url already set, which is why init calls it last. List order fixes the page indexes:
	 * the web fragment is page 0 and the other-orders fragment is page 1, matching the radio
	 * handlers.
	 */
	void initFragments() {
		fragments = new ArrayList<Fragment>();
		otherOrdersFragment = new OtherordersFragment();
        webFragment = WebFragment.newInstance(url);

		fragments.add(webFragment);
        fragments.add(otherOrdersFragment);

		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setCurrentItem(0);// 设置当前启动页面为订单
	}


	/**
	 * ViewPager页面跳转监听
	 *
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		public void onPageSelected(int position) {
			switch (position) {
			case 0:

				realOrderRadio.setChecked(true);
				break;
			default:
				otherOrdersRadio.setChecked(true);
				break;
			}
			canSlidrfinishActivity(position);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	}

	public static void setFragments(ArrayList<Fragment> fragments) {
		
	}

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews public void init(){
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        url = LocationRequest.getMmsUrl(mContext, url);
        // A title like "Orders,Others" splits into two labels. Any other count makes init return
        // early, which leaves the header empty and the pager without an adapter.
        final String[] array = title.split(",");
        if (array == null || array.length != 2) {
            return;
        }
        setCustomTitle("");
        View v = View.inflate(this, R.layout.head_radio_group, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        headMid.addView(v, layoutParams);
        // These reassign the injected fields to the buttons in the newly inflated header, so later
        // setChecked calls and clicks act on the header copies.
        realOrderRadio = (RadioButton) v.findViewById(R.id.rdoBtn_realorder);
        otherOrdersRadio = (RadioButton) v.findViewById(R.id.rdoBtn_otherorders);
        realOrderRadio.setText(array[0]);
        otherOrdersRadio.setText(array[1]);
        realOrderRadio.setOnClickListener(this);
        otherOrdersRadio.setOnClickListener(this);

        initFragments();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rdoBtn_realorder:
                MyOrdersActivity.this.viewPager.setCurrentItem(0);
                canSlidrfinishActivity(0);

                break;
            case R.id.rdoBtn_otherorders:
                MyOrdersActivity.this.viewPager.setCurrentItem(1);
                canSlidrfinishActivity(1);
                break;
        }
    }
}
