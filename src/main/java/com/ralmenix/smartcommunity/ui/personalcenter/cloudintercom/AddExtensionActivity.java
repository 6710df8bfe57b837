/*
 * Hosts a two-page pager for adding an extension to a household. Page 0 is AppFragment and page 1
 * is FamilyFragment, and the two radio buttons follow the current page in both directions. The
 * household serial, auth type and area phone arrive as intent extras in initViews, which
 * AndroidAnnotations runs during creation. onResume then pushes them into the fragments each time,
 * so the fragments built in initViewPager must already exist. Between onStart and onStop the
 * activity is on the EventBus. There, a QuadTuple for this household switches AppFragment between
 * its input form and its contact-property hint.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.FragmentListPagerAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_extension)
public class AddExtensionActivity extends SlideBaseActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Filters incoming events and is handed to both fragments on every resume; null when the extra
     * was not supplied.
     */
    String householdSerial;//户户编号
    private String areaOauthType;//物业还是房主
    private String areaPhone;//物业电话
    @ViewById
    ViewPager viewPager;

    @ViewById(R.id.rdoBtn_app)
    RadioButton appRadioButton;

    @ViewById(R.id.rdoBtn_family)
    RadioButton familyRadioButton;

    private ArrayList<Fragment> fragments;
    private AppFragment appFragment;
    private FamilyFragment familyFragment;

    /**
     * Keeps the radio buttons in step with swipes. Positions other than 0 and 1 leave both buttons
     * as they are.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0: {
                    appRadioButton.setChecked(true);
                    familyRadioButton.setChecked(false);
                    break;
                }
                case 1: {
                    appRadioButton.setChecked(false);
                    familyRadioButton.setChecked(true);
                    break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * The order of the list fixes the page indices: AppFragment is 0 and FamilyFragment is 1. The
     * page listener and clickListener both depend on these indices.
     */
    private void initViewPager() {
        appFragment = new AppFragment();
        familyFragment = new FamilyFragment();

        fragments = new ArrayList<Fragment>();

        fragments.add(appFragment);
        fragments.add(familyFragment);

        viewPager.setAdapter(new FragmentListPagerAdapter(this.getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        viewPager.setCurrentItem(0);
    }

    /**
     * A radio tap only moves the pager. If the page actually changes, onPageSelected then sets
     * both radio buttons explicitly.
     */
    @Click({R.id.rdoBtn_app, R.id.rdoBtn_family})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.rdoBtn_app:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rdoBtn_family:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @AfterViews
    void initViews() {

        setCustomTitle("添加分号");

        Intent intent = getIntent();
        householdSerial = intent.getStringExtra("householdSerial");
        areaOauthType = intent.getStringExtra("areaOauthType");
        areaPhone = intent.getStringExtra("areaPhone");
        final TextView adddevice = new TextView(this);
        adddevice.setText("其它方式");
        adddevice.setTextColor(getResources().getColor(R.color.bg_A1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) getResources().getDimension(R.dimen.NormalPadding);
        adddevice.setOnClickListener(new AddExtensionIntentClickListener(this));

        // Runs after the extras are read. It creates the fragments that onResume dereferences
        // without a null check.
        initViewPager();
    }


    /**
     * With greenrobot EventBus, this method name means delivery on the main thread. The tuple
     * carries the household serial first, the validity flag second and the property name fourth;
     * the third value is only logged. For example, an event ("H1", "0", d, "P") while
     * householdSerial is "H1" sets the property name to "P" and then hides the form. The name is
     * set first because setHasHousehold builds the hint text from the current property name.
     */
    public void onEventMainThread(ModelHolders.QuadTuple event) {
        DebugLog.error(TAG, "--- onEventMainThread ---" + event);
        if (event == null) {
            return;
        }
        String valid = event.getSecond();
        String householdSerialEvent = event.getFirst();//携带的户户编号
        String validDate = event.getThird();
        String propertyName = event.getFourth();
        DebugLog.error(TAG, "valid : " + valid + ", householdSerial : " + householdSerialEvent + ", validDate : " + validDate);
        // Events for another household or with an empty serial are ignored. Flags other than "1"
        // or "0" change nothing.
        if (!TextUtils.isEmpty(householdSerialEvent) && householdSerialEvent.equals(householdSerial)) {
            if (TextUtils.isEmpty(valid) == false) {
                if ("1".equals(valid)) { //住户有效期内
                    appFragment.setHasHousehold(true);
                } else if ("0".equals(valid)) { //住户有效期外
                    appFragment.setPropertyName(propertyName);
                    appFragment.setHasHousehold(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-applied on every resume, so the area phone replaces any property name that an
        // earlier event set. The hint shows the area phone until a new event arrives.
        appFragment.setHouseholdSerial(householdSerial);
        appFragment.setOauthType(areaOauthType);
        appFragment.setPropertyName(areaPhone);
        familyFragment.setHouseholdSerial(householdSerial);
        //已解绑的住户  显示申请界面不显示提交界面
        if (RepairComplaintHelper.isHouseholdNotBound(householdSerial)) {
            appFragment.setHasHousehold(false);
        }
    }

    @Override
    protected void onStart() {
        DebugLog.error(TAG, "--- onStart ---");
        super.onStart();
        // Registration is paired with unregister in onStop. Events posted while the activity is
        // stopped are not received here.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        DebugLog.error(TAG, "--- onStop ---");
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
