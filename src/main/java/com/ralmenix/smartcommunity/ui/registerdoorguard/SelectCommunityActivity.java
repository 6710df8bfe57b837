/*
 * Lets the user choose a community. afterViews builds the list and geocoder, then
 * checkLocationPermission either starts LocationHelper or falls back to manual selection. A fix
 * goes to onLocationReceived, which goes straight to loadAreaInfos or first through reverse
 * geocoding in onGetReverseGeoCodeResult. loadAreaInfos hands the UUMS response to a UI-thread
 * continuation. The city picker and the search screen return through onActivityResult, and
 * onBackPressed commits a community through VdoorManager. These paths share the city names, the
 * coordinate strings, the nearby title and areaList, which is the adapter's own backing list.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import bolts.Task;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.LocationHelper;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.AreaInfoAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit.FindAreaInfosBean;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress.QueryBindAddressInfoListUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The activity is its own list-item, click, geocoder and location callback, so every asynchronous
 * result comes back into the shared fields below.
 */
@EActivity(R.layout.activity_select_community)
public class SelectCommunityActivity extends BaseInjectActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener,
        OnGetGeoCoderResultListener, LocationHelper.LocationCallback {

    private final String TAG = this.getClass().getSimpleName();

    @ViewById(R.id.listView)
    public ListView listView;
    @ViewById(R.id.ll_search)
    LinearLayout searchLayout;

    /**
     * Created in onCreate, so startLocating and onDestroy can use it without a null check.
     */
    LocationHelper locationController;
    /**
     * Created in afterViews with this activity as listener. Only reverse geocoding is requested,
     * and onDestroy releases it.
     */
    GeoCoder geoCoder;

    /**
     * Both stay null until addPermissionFooter inflates the footer, which is why
     * removePermissionFooter checks permissionFooter first.
     */
    Button permissionButton;
    /**
     * Title-bar button from title_bar_btns. Its text is selectedCityName, and it shows the
     * location icon only while that name is the located city.
     */
    Button locationButton;
    View permissionFooter;
    AreaInfoAdapter areaAdapter;
    /**
     * selectedCityName is what the button shows; currentCityName is the located city set in
     * buildNearbyTitle. onActivityResult compares the two to choose a coordinate search or a city
     * lookup.
     */
    private String selectedCityName;
    private String currentCityName;
    /**
     * String forms of the last fix from onLocationReceived. They stay null until a fix arrives,
     * and the search screen receives them as they are.
     */
    private String longitude;
    private String latitude;
    /**
     * Nearby title built by buildNearbyTitle, reused when the user picks the located city again.
     */
    private String locationAddress;
    /**
     * Dialog returned by PermissionHelper. A null result means the permission is held, and onStop
     * dismisses whatever is stored here.
     */
    private CustomDialog dialog = null;

    /**
     * Same instance passed to AreaInfoAdapter, so it is cleared and refilled in place and never
     * reassigned after afterViews.
     */
    List<FindAreaInfosBean> areaList = null;
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Set by buildLocationAreaList to the first bound address when no community has been chosen.
     * onBackPressed commits it, or the LoginSession default when it is null.
     */
    private FindAreaInfosBean selectedArea;

    /**
     * A non-empty first argument becomes both currentCityName and the button text. The result is
     * the city followed by 附近: city 海淀区 gives 海淀区附近, and a null or empty city gives just 附近. The
     * location icon is shown in every case.
     */
    private String buildNearbyTitle(String province, String city) {
        if (!(province == null || province.isEmpty())) {
            selectedCityName = province;
            currentCityName = selectedCityName;
            locationButton.setText(currentCityName);
        }

        showLocationIcon();

        StringBuilder sb = new StringBuilder();
        if ( !(city == null || city.isEmpty()))
            sb.append(city);
        sb.append("附近");

        return sb.toString();
    }

    /**
     * The checks run in order and stop at the first permission that yields a dialog. Only when all
     * three return null does locating start. Otherwise the runnable is queued on the button's UI
     * message queue, and the list falls back to bound addresses with a permission footer.
     */
    final void checkLocationPermission() {
        dialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (dialog == null) {
            dialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (dialog == null) {
                dialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        }
        if (dialog == null) {
            // 有权限
            startLocating();
        } else {
            // 没有权限的时候，弹出提示，并显示出请求权限按钮。
            locationButton.post(new LocationPermissionRunnable(this));
            DebugLog.error(TAG, "没有定位权限，定位停止！");
            showManualSelection();
            addPermissionFooter();
        }
    }

    /**
     * onActivityResult passes the picked city code as the first argument. The request is started
     * before the progress dialog appears. The last continueWith runs whether the request succeeded
     * or failed, so the progress is hidden either way.
     */
    private void loadCooperationAreas(String province, String city) {
        uums.findCooperationCityAreas(province, city)
                .onSuccess(new AreaInfoContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressTaskContinuation(this), Task.UI_THREAD_EXECUTOR);
        showProgress("请稍等…");
    }

    private void clearLocationIcon() {
        locationButton.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Returns early before afterViews creates the list. Otherwise it rebuilds in place with the
     * no-permission hint as the location row, the bound addresses and no nearby response, then
     * notifies the adapter.
     */
    private void resetAreaList() {
        if (areaList == null)
            return;
        areaList.clear();
        List<FindAreaInfosBean> buildList = buildLocationAreaList(
                mContext.getResources().getString(R.string.no_location_permission_hint),
                LoginSession.bindAddressList, null);
        if (buildList != null && !buildList.isEmpty())
            areaList.addAll(buildList);
        areaAdapter.notifyDataSetChanged();
    }

    /**
     * Any footer already present blocks a second one, so repeated permission failures add only one
     * footer.
     */
    private void addPermissionFooter() {
        if (listView.getFooterViewsCount() != 0) {
            DebugLog.error(TAG, "footer View have been add");
            return;
        }
        permissionFooter = View.inflate(this, R.layout.layout_listview_foot_get_permissions, null);
        permissionButton = (Button) permissionFooter.findViewById(R.id.btn_getPermissions);
        permissionButton.setOnClickListener(new LocationClickListener(this));
        listView.addFooterView(permissionFooter);
    }

    /**
     * Does nothing when no footer was ever inflated or none is attached.
     */
    final void removePermissionFooter() {
        if (permissionFooter != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(permissionFooter);
        }
    }

    private void showLocationIcon() {
        // 设置左边的地理位置图片
        Drawable drawable = getResources().getDrawable(R.drawable.nav_btn_ic_location);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Gap in pixels between the icon and the city text.
        locationButton.setCompoundDrawablePadding(4);

        locationButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Common fallback for every location failure: it hides progress, resets the label and shows
     * only the location hint and bound addresses.
     */
    private void showManualSelection() {
        hidProgress();
        selectedCityName = "手动选择";
        locationButton.setText(selectedCityName);
        resetAreaList();
    }

    /**
     * When no community has been selected yet, the back button shows a close icon. title_bar_btns
     * must be inflated and added before findViewById, because btn_one comes from that layout. The
     * list and adapter exist before checkLocationPermission, which may call resetAreaList.
     */
    @AfterViews
    public void afterViews() {
        setCustomTitle("选择小区");
        if(!VdoorManager.hasSelectedCommunity()){
            back_btn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_ic_close));
        }

        View rightBtnView = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(rightBtnView);

        locationButton = (Button) findViewById(R.id.btn_one);
        selectedCityName = "手动选择";
        locationButton.setText(selectedCityName);
        locationButton.setOnClickListener(this);

        areaList = new ArrayList<>();
        areaAdapter = new AreaInfoAdapter(this, areaList, R.layout.item_select_community);
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(this);
        searchLayout.setOnClickListener(this);

        // 初始化地理编码服务
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        checkLocationPermission();
    }

    /**
     * The callback is registered before start so the result reaches onLocationReceived or
     * onLocationError, where the progress is cleared.
     */
    protected void startLocating() {
        removePermissionFooter();
        showProgress("请稍等…");
        locationController.setCallback(this);
        locationController.start();
    }

    /**
     * An empty city name from the picker returns early and skips BindTalkbackController. If the
     * picked city is the located one, the stored coordinates and nearby title are reused for a
     * coordinate search. Otherwise the icon is cleared and cooperation areas are fetched by city
     * code. A successful search finishes this screen. Every other result, including that one, is
     * still passed to BindTalkbackController.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "-- onActivityResult() --");
        if (requestCode == SelectCityActivity.REQUEST_CODE_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            String selectCityName = data.getStringExtra("intnet_key_select_city_name");
            String selectCityCode = data.getStringExtra("intnet_key_city_code");
            DebugLog.verbose(TAG, "selectCityName="+selectCityName+"   selectCityCode"+selectCityCode);
            if (TextUtils.isEmpty(selectCityName)) {
                DebugLog.error(TAG, "SelectCityActivity返回数据有误！");
                return;
            }
            selectedCityName = selectCityName;
            locationButton.setText(selectedCityName);
            if ((selectedCityName.equals(currentCityName))) {
                showLocationIcon();
                loadAreaInfos(null, longitude, latitude, locationAddress);
            } else {
                clearLocationIcon();
                loadCooperationAreas(selectCityCode, null);
            }
        } else if (requestCode == SearchAreaActivity.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            finish();
        }
        BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
    }

    /**
     * With no community chosen, it commits selectedArea or the LoginSession default and opens the
     * main screen. Otherwise it reads the stored selection from preferences. If the organization
     * and area serials match LoginSession.currentAddress, it just goes back. If not, it re-commits
     * the stored values and starts MainActivity_. Both fall-through paths then reach the final
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if(!VdoorManager.hasSelectedCommunity()) {
            FindAreaInfosBean area = selectedArea;
            if (area == null)
                area = LoginSession.getDefaultArea();
            // 设置默认社区
            VdoorManager.selectCommunity(
                    area.getAreaName(),
                    area.getOrganizationSeq(),
                    area.getSerial(),
                    area.getLifePageType(),
                    area.getLifePageUrl());

            ActivityStackManager.getInstance().openMainActivity((Context) this);
        } else {
            // 检查上次选中小区是否改变
            String selectedCommunityName = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null);
            String currentOrgSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null);
            String currentAreaSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
            int lifePageType = PreferenceUtil.getInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", 0);
            String lifePageUrl = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", "");

            QueryBindAddressInfoListUnit address = LoginSession.currentAddress;
            if (address != null
                    && currentOrgSeq != null
                    && currentAreaSeq != null
                    && currentOrgSeq.equals(address.getOrganizationSeq())
                    && currentAreaSeq.equals(LoginSession.currentAddress.getAreaSerial())) {
                super.onBackPressed();
                return;
            }

            // 设置默认社区
            VdoorManager.selectCommunity(
                    selectedCommunityName,
                    currentOrgSeq,
                    currentAreaSeq,
                    lifePageType,
                    lifePageUrl);

            startActivity(new Intent(this, MainActivity_.class));
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one:
                // Sends both names so the picker can show the current choice and the located city.
                Intent selectCityIntent = new Intent(mContext, SelectCityActivity_.class);
                selectCityIntent.putExtra("intnet_key_select_city_name", selectedCityName);
                selectCityIntent.putExtra("intnet_key_current_city_name", currentCityName);
                startActivityForResult(selectCityIntent, SelectCityActivity.REQUEST_CODE_SELECT_CITY);
                break;
            case R.id.ll_search:
                // The coordinates may still be null if no fix arrived.
                Intent searchCityIntent = new Intent(mContext, SearchAreaActivity_.class);
                searchCityIntent.putExtra("SearchAreaActivity_lat", latitude);
                searchCityIntent.putExtra("SearchAreaActivity_lng", longitude);
                startActivityForResult(searchCityIntent, SearchAreaActivity.REQUEST_CODE_SEARCH);
                break;
        }
    }

    /**
     * Login checking is turned off and the location helper is created before super.onCreate. The
     * toolbar listeners are attached afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        setLoginCheck(false);
        locationController = new LocationHelper();
        PreferenceUtil.putInt(this, "SP_NO_LOGIN_PAGE_RECORD", 3);
        super.onCreate(savedInstanceState);

        back.setOnClickListener(new BackPressListener(this));
        back_btn.setOnClickListener(new ToolbarBackListener(this));
    }

    /**
     * With address A省B市C区D路, splitting on 省 gives A and B市C区D路. Splitting the second piece on 市
     * gives B and C区D路, so the first argument is B市 and the city is C区D路. More than two pieces
     * shows the failure toast but still uses the first two. Fewer than two, or an address lacking
     * 省 or 市, falls back to manual selection. A geocoder error goes through onLocationError(0).
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // 反地理编码结果
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            String address = reverseGeoCodeResult.getAddress();
            DebugLog.verbose(TAG, "GetReverseGeoCodeResult="+address);
            if (!TextUtils.isEmpty(address) && address.contains("省") && address.contains("市")) {
                String[] addressProvince = address.split("省");
                if (addressProvince.length != 2)
                    Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
                if (addressProvince.length < 2) {
                    showManualSelection();
                    return;
                }

                String[] addressArgs = addressProvince[1].split("市");
                if (addressArgs.length != 2)
                    Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
                if (addressArgs.length < 2) {
                    showManualSelection();
                    return;
                }

                String province = addressArgs[0]+"市";
                String city = addressArgs[1];
                DebugLog.verbose(TAG, "反地理编码结果："+province);

                locationAddress = buildNearbyTitle(province, city);
                loadAreaInfos(null, longitude, latitude, locationAddress);
            } else {
                Toast.makeText(mContext, "识别当前城市失败", Toast.LENGTH_LONG).show();
                showManualSelection();
            }
        } else {
            // 反地理编码fail
            DebugLog.verbose(TAG, "GetReverseGeoCode fail!!");
            onLocationError(0);
        }
    }

    /**
     * The index comes from the row view's Integer tag rather than the position argument, and rows
     * without such a tag are ignored. BindTalkbackController gets the item together with the
     * adapter and list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer))
            return;
        int index = (Integer) tag;
        BindTalkbackController.selectCommunity(this, (FindAreaInfosBean) areaAdapter.getItem(index), areaAdapter, areaList);
    }

    // 响应动态获取权限返回值
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 164) {
            if (grantResults == null || grantResults.length == 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DebugLog.error(TAG, "权限获取失败，定位停止！");
                Toast.makeText(this, "无法获取当前城市\n请打开设备信息及定位权限", Toast.LENGTH_LONG).show();
            } else {
                DebugLog.verbose(TAG, "获取权限成功");
                //再次尝试定位
                startLocating();
            }
        }
    }

    @Override
    protected void onStop() {
        // dismissCustomDialog is given the stored dialog on every stop, whatever the result of
        // this check.
        if (dialog != null && dialog.isShowing()) {
        }
        dismissCustomDialog(dialog);
        super.onStop();
    }

    /**
     * Stops location updates and releases the geocoder so no callback reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        locationController.stop();
        geoCoder.destroy();
        super.onDestroy();
    }

    // 日志
    public void logLocation(String msg) {
        DebugLog.verbose(TAG, "定位信息：\n" + msg);
    }

    /**
     * Empty because reverseGeoCode is the only request this activity makes.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * Callers here always pass a null keyword. The nearby title goes to the success continuation.
     * The progress shown earlier, in startLocating or loadCooperationAreas, is hidden by the final
     * continuation.
     */
    private void loadAreaInfos(String keyword, String pLongitude, String pLatitude, String nearbyTitle) {
        uums.findAreaInfos(keyword, pLongitude, pLatitude)
                .onSuccess(new SearchResultContinuation(this, nearbyTitle),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SelectCommunityHideProgressContinuation(this),
                        Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The error code is ignored. It also receives 0 from a failed reverse geocode.
     */
    @Override
    public void onLocationError(int error) {
        DebugLog.verbose(TAG, "--onLoacitonFail()--");
        Toast.makeText(mContext, "无法获取当前城市\n请打开设备信息及定位权限", Toast.LENGTH_LONG).show();
        showManualSelection();
    }

    /**
     * Always starts with a 全部小区 title row, and an empty or null area list returns just that row.
     * When logged in with rooms, each response bean whose organization seq matches any room is
     * marked bound; the beans are changed in place. With more than one bean, every bean gets a
     * divider, the last included.
     */
    List<FindAreaInfosBean> buildAreaList(FindAreaInfosUnit response, List<MyRoom> myRooms) {
        List<FindAreaInfosBean> areaList = new ArrayList<>();
        FindAreaInfosBean tempNearby = new FindAreaInfosBean();
        tempNearby.setTitleName("全部小区");
        areaList.add(tempNearby);

        // 获取小区地址列表
        List<FindAreaInfosBean> beanList = response.getAreas();
        if (beanList == null || beanList.isEmpty()) {
            DebugLog.error(TAG, "响应数据有问题");
            return areaList;
        }

        // 对比已经绑定的小区
        if (LoginSession.isLoggedIn() && myRooms != null && !myRooms.isEmpty()) {
            for (int i = 0; i < beanList.size(); i++) {
                FindAreaInfosBean bean = beanList.get(i);
                String orgSeq = bean.getOrganizationSeq();
                for (int j = 0; j < myRooms.size(); j++) {
                    if (myRooms.get(j).getOrganizationSeq().equals(orgSeq)) {
                        bean.setBind(true);
                    }
                }
            }
        }

        if (beanList.size() > 1)
            for (FindAreaInfosBean bean : beanList) {
                bean.setHaveDivider(true);
            }
        areaList.addAll(beanList);
        return areaList;
    }

    /**
     * Builds four sections in order. The location title and row appear only for a non-empty
     * location. The 我的小区 title is followed by the bound addresses, or a placeholder when logged
     * out or when there are none. The 附近的小区 title is followed by the nearby areas. A null response
     * still gets the default area through markSelectedArea, because aroundBeanList then starts
     * empty.
     */
    final List<FindAreaInfosBean> buildLocationAreaList(String location, List<QueryBindAddressInfoListUnit> bindList, FindAreaInfosUnit response) {
        List<FindAreaInfosBean> areaList = new ArrayList<>();
        if (location != null && !location.isEmpty()) {
            // 地理位置栏目标题
            FindAreaInfosBean position = new FindAreaInfosBean();
            position.setTitleName("所在位置");
            areaList.add(position);

            // 地理位置实体
            FindAreaInfosBean positionBean = new FindAreaInfosBean();
            positionBean.setAreaName(location);
            areaList.add(positionBean);
        } else {
            DebugLog.error(TAG, "所在位置数据有问题，建立所在位置失败");
        }

        // “我的小区” 标题
        FindAreaInfosBean bindBeanTitle = new FindAreaInfosBean();
        bindBeanTitle.setTitleName("我的小区");
        areaList.add(bindBeanTitle);

        // 已绑定地址
        boolean isAddDefaultArea = false;
        if (!LoginSession.isLoggedIn() || bindList == null || bindList.isEmpty()) {
            FindAreaInfosBean noBindAreaBean = new FindAreaInfosBean();
            noBindAreaBean.setAreaName(mContext.getResources().getString(R.string.no_bind_community_hint));
            areaList.add(noBindAreaBean);
        } else {
            for (int i = 0; i < bindList.size(); i++) {
                QueryBindAddressInfoListUnit info = bindList.get(i);
                FindAreaInfosBean bindBean = new FindAreaInfosBean();
                bindBean.setAreaName(info.getAreaName());
                bindBean.setOrganizationSeq(info.getOrganizationSeq());
                bindBean.setSerial(info.getAreaSerial());
                bindBean.setBind(true);

                // 没有选过社区，则默认选定第一个小区
                if (!VdoorManager.hasSelectedCommunity()) {
                    if (i == 0) {
                        bindBean.setSelect(true);
                        selectedArea = bindBean;
                        isAddDefaultArea = true;
                    } else
                        bindBean.setSelect(false);
                }

                // With three bound addresses, only the first two get a divider.
                if (bindList.size() > 1)
                    if (i < (bindList.size()-1))
                        bindBean.setHaveDivider(true);

                areaList.add(bindBean);
            }
        }

        // "附近的小区" 标题
        FindAreaInfosBean aroundBeanTitle = new FindAreaInfosBean();
        List<FindAreaInfosBean> aroundBeanList = new ArrayList<>();
        aroundBeanTitle.setTitleName("附近的小区");
        areaList.add(aroundBeanTitle);

        // 附近小区
        if (response == null ||
                response.getCooperationAreas() == null ||
                response.getCooperationAreas().isEmpty()) {
            DebugLog.error(TAG, "请求附近的小区失败，建立附近的小区失败");
        } else {
            Set<FindAreaInfosBean> set;
            aroundBeanList = response.getCooperationAreas();
            // 清除重复小区
            set = new HashSet<>(aroundBeanList);
            aroundBeanList.clear();
            aroundBeanList.addAll(set);
            // 清除移除已绑定小区
            if (LoginSession.isLoggedIn() && bindList != null && !bindList.isEmpty()) {
                for (QueryBindAddressInfoListUnit info : bindList) {
                    String serial = info.getOrganizationSeq();
                    for (int i = 0; i < aroundBeanList.size(); i++) {
                        FindAreaInfosBean bean = aroundBeanList.get(i);
                        if (aroundBeanList.size() > 1) {
                            if (i < (aroundBeanList.size() - 1))
                                bean.setHaveDivider(true);
                        }
                        if (serial.equals(bean.getOrganizationSeq())) {
                            aroundBeanList.remove(i);
                            // Steps back after removal so the item that shifted into index i is
                            // still checked.
                            i--;
                        }
                    }
                }
            }
        }

        // A true result means the default area is missing from the nearby list, so it is inserted
        // first. It is marked selected only when no bound address was auto-selected and no
        // community was chosen before.
        if (markSelectedArea(isAddDefaultArea, aroundBeanList)) {
            FindAreaInfosBean areaInfosBean = LoginSession.getDefaultArea();
            aroundBeanList.add(0, areaInfosBean);
            areaInfosBean.setSelect(!isAddDefaultArea && !VdoorManager.hasSelectedCommunity());
        }

        if (!aroundBeanList.isEmpty()) {
            // Recomputed after the removals and insertion so only the last nearby row lacks a
            // divider.
            for (int i = 0; i < aroundBeanList.size(); i++) {
                FindAreaInfosBean bean =  aroundBeanList.get(i);
                bean.setHaveDivider(i < (aroundBeanList.size() - 1));
            }
        }
        areaList.addAll(aroundBeanList);
        return areaList;
    }

    /**
     * Returns false for a null list, or after finding an item with the default area's organization
     * seq and setting its selection flag. An empty list or no match returns true, telling the
     * caller to insert the default area.
     */
    private boolean markSelectedArea(boolean isAddDefaultArea, List<FindAreaInfosBean> aroundBeanList) {
        if (aroundBeanList == null)
            return false;

        FindAreaInfosBean returnedDefaultArea = LoginSession.getDefaultArea();

        for (FindAreaInfosBean item : aroundBeanList) {
            if (returnedDefaultArea.getOrganizationSeq().equals(item.getOrganizationSeq())) {
                item.setSelect(!isAddDefaultArea && !VdoorManager.hasSelectedCommunity());
                return false;
            }
        }
        return true;
    }

    /**
     * Coordinates are kept as strings. If any of province, city or district is empty, it reverse
     * geocodes; LatLng takes latitude first. Otherwise the whole province string becomes the
     * located city and the title joins city and district: B市 with C区 gives B市C区附近.
     */
    @Override
    public void onLocationReceived(double longitude, double latitude, String province, String city, String district) {
        DebugLog.verbose(TAG, "--onLoacitonSucess()--");
        SelectCommunityActivity.this.longitude = String.valueOf(longitude);
        SelectCommunityActivity.this.latitude = String.valueOf(latitude);

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            DebugLog.error(TAG, "条件不满足，启动反地理位置编码");
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
        } else {
            DebugLog.verbose(TAG, "条件满足，无需反地理位置编码");
            locationAddress = buildNearbyTitle(province.subSequence(0, province.length()).toString(),
                    city + district);
            loadAreaInfos(null, SelectCommunityActivity.this.longitude, SelectCommunityActivity.this.latitude, locationAddress);
        }
    }

}
