/*
 * Shows cooperating cities and returns the one the user taps to the caller. The caller's current
 * and selected city names are read from the intent before the base onCreate runs, so they are set
 * before the views are injected and afterViews starts loading the list. The result defaults to
 * RESULT_CANCELED, and a tap on a row with both a name and a code finishes with RESULT_OK plus
 * that name and code. buildCityList turns a response into header rows and city rows, with the
 * current city first when one is known.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.CooperationCityAdapter;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.FindCooperationCityUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 即被授权的服务城市名，没有身份权限验证
 */
@EActivity(R.layout.activity_select_city)
public class SelectCityActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code callers can pass when starting this screen for a result. The key constants name
     * the intent extras read on entry and the result extras written on a pick.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 100;
    public static final String CURRENT_CITY_NAME_KEY = "intnet_key_current_city_name";
    public static final String SELECT_CITY_NAME_KEY = "intnet_key_select_city_name";
    public static final String CITY_CODE_KEY = "intnet_key_city_code";

    String currentCityName;
    String selectCityName;

    @ViewById(R.id.listView)
    ListView listView;

    List<FindCooperationCityUnit.FindCooperationCityBean> cities = null;
    CooperationCityAdapter cityAdapter;

    UUMS uums = MerchantApp.getInstance().getUums();

    @AfterViews
    public void afterViews() {
        setCustomTitle("选择城市");
        cities = new ArrayList<>();
        cityAdapter = new CooperationCityAdapter(this, cities, R.layout.item_select_community);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(this);
        loadCities(null);
        // Set as the default, so leaving without a valid pick reports a cancel. onItemClick
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the base onCreate already sees that the login check is
        // turned off.
        setLoginCheck(false);

        Intent intent = getIntent();
        this.currentCityName = intent.getStringExtra(CURRENT_CITY_NAME_KEY);
        this.selectCityName = intent.getStringExtra(SELECT_CITY_NAME_KEY);
        super.onCreate(savedInstanceState);
    }

    private void loadCities(String keyword) {
        // Each continuation in the chain runs in order. Parsing happens only on success, and the
        // failure continuation comes next. The hide-progress step sits last, so it runs whatever
        // the outcome, and it is posted to the main thread.
        uums.findCooperationCity(keyword)
                .onSuccess(new SelectCityResultContinuation(this), Task.UI_THREAD_EXECUTOR) // 执行正常解析逻辑
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SelectCityHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
        // Safe to show after the request starts: the hide continuation is posted to the UI thread,
        // so it cannot run before this method returns.
        showProgress("请稍等…");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index comes from the tag the adapter put on the row view, not from the position
        // argument.
        int pos = (Integer) view.getTag();
        FindCooperationCityUnit.FindCooperationCityBean item = (FindCooperationCityUnit.FindCooperationCityBean) cityAdapter.getItem(pos);
        String cityName = item.getCityName();
        String cityCode = item.getCityCode();
        // Rows missing a name or a code only produce a log entry and do not finish the screen.
        // This includes header rows from buildCityList, which are given only a title.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {
            Intent intent = new Intent();
            intent.putExtra(SELECT_CITY_NAME_KEY, cityName);
            intent.putExtra(CITY_CODE_KEY, cityCode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            DebugLog.verbose(TAG, "选择城市数据有误！");
        }
    }

    List<FindCooperationCityUnit.FindCooperationCityBean> buildCityList(FindCooperationCityUnit unit) {
        if (unit == null) {
            DebugLog.error(TAG, "响应数据为空，建立表失败");
            // A null response gives a null list rather than an empty one.
            return null;
        }
        List<FindCooperationCityUnit.FindCooperationCityBean> citys = unit.getCitys();
        List<FindCooperationCityUnit.FindCooperationCityBean> mCooperationCityList = new ArrayList<>();

        // With no current city known, the list is one "合作城市" header followed by every city.
        // Dividers are set only when there are at least two cities.
        if (TextUtils.isEmpty(currentCityName)) {
            DebugLog.error(TAG, "城市代码为空，返回原始数据");
            FindCooperationCityUnit.FindCooperationCityBean city = new FindCooperationCityUnit.FindCooperationCityBean();
            city.setTitle("合作城市");
            mCooperationCityList.add(city);
            mCooperationCityList.addAll(citys);
            if (citys.size() > 1) {
                for (FindCooperationCityUnit.FindCooperationCityBean _item : citys) {
                    _item.setHaveDivider(true);
                }
            }
            return mCooperationCityList;
        } else {
            FindCooperationCityUnit.FindCooperationCityBean city = new FindCooperationCityUnit.FindCooperationCityBean();
            city.setTitle("所在城市");
            mCooperationCityList.add(city);

            // Each matching city is copied with only its name and code, so the copies carry no
            // divider flag. If nothing matches, this section holds just its header.
            for (FindCooperationCityUnit.FindCooperationCityBean cityBean : citys) {
                if (cityBean.getCityName().equals(currentCityName)) {
                    FindCooperationCityUnit.FindCooperationCityBean mCity = new FindCooperationCityUnit.FindCooperationCityBean();
                    mCity.setCityName(cityBean.getCityName());
                    mCity.setCityCode(cityBean.getCityCode());
                    mCooperationCityList.add(mCity);
                }
            }
            DebugLog.verbose(TAG, "mCurrentCityName=" + currentCityName);
        }

        FindCooperationCityUnit.FindCooperationCityBean city = new FindCooperationCityUnit.FindCooperationCityBean();
        city.setTitle("合作城市");
        mCooperationCityList.add(city);
        for (int i = 0; i < citys.size(); i++) {
            if (citys.get(i).getCityName().equals(currentCityName)) {
                // This removes entries from the response's own list. The index is stepped back so
                // the element that moves into slot i is checked too.
                citys.remove(i);
                i--;
            }
        }

        // Example: with current city A and response [A, B, C], the result is [header, A copy,
        // header, B, C], and B and C get dividers. With the response [A, B], the single remaining
        // B gets no divider.
        if (citys.size() > 1) {
            for (FindCooperationCityUnit.FindCooperationCityBean _item : citys) {
                _item.setHaveDivider(true);
            }
        }
        mCooperationCityList.addAll(citys);
        return mCooperationCityList;
    }
}
