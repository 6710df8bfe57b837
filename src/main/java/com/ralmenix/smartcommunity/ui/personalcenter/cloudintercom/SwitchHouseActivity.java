/*
 * Lists the houses bound to the logged-in user so one can be chosen. On every resume it uses the
 * address list cached in LoginSession if present and shows it at once. Otherwise it queries the
 * service, whose success continuation receives this activity. showHouses builds a new adapter over
 * houseList on each call and is marked to run on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.widget.ListView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.BindAddressAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_switch_house)
public class SwitchHouseActivity extends BaseInjectActivity {

    private final String TAG = getClass().getSimpleName();


    /* 显示业主的住宅地址 */
    @ViewById
    ListView listView;

    private String selectedSerial;

    BindAddressAdapter adapter = null;

    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Starts empty and is replaced as a whole by the cached list; showHouses reads whatever it
     * holds at call time.
     */
    List<QueryBindAddress.QueryBindAddressInfoListUnit> houseList = new ArrayList<>();

    @AfterViews
    void initTitle() {
        setCustomTitle("切换住房");
    }

    /* ---------------------------------------------------------------------------------------------
     * Load House
     * -------------------------------------------------------------------------------------------*/
    /* 调用获取住宅地址的接口 */
    private void loadHouses() {
        // Only a success continuation is attached, so a failed query leaves the list as it was.
        uums.queryBindAddress().onSuccess(
                new SwitchHouseAddressContinuation(this));
    }

    /* 获取地址列表数据后显示 */
    @UiThread
    void showHouses() {
        // Because each call creates a new adapter, every resume rebinds the list from scratch
        // instead of updating the old adapter.
        adapter = new BindAddressAdapter(mContext, houseList, R.layout.item_muti_house);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        DebugLog.verbose(TAG, "--onResume()--");
        super.onResume();
        // The cache is checked on every resume, not only the first, so a cached list appearing
        // later is picked up without a network call.
        QueryBindAddress bindAddressResponse = LoginSession.bindAddressResponse;
        if (bindAddressResponse != null) {
            houseList = bindAddressResponse.getList();
            showHouses();
        } else {
            loadHouses();
        }
    }
}
