/*
 * Screen showing people near the device. initViews checks location permissions. If all pass,
 * LocationHelper starts behind a progress dialog and calls back with coordinates or an error.
 * Coordinates are kept as strings and sent to UUMS.getNearbyPeople. The reply goes to
 * NearbyPeopleContinuation on the UI thread, then through the shared failure continuation and
 * NearbyPeopleErrorHandler. A denied permission or a location error hides the list and shows the
 * permission layout instead. A title-bar filter icon opens a pop dialog whose options are handled
 * by separate listener classes.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.LocationHelper;
import com.ralmenix.smartcommunity.model.bean.NearbyFriendModel;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.NearbyFriendAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.UiUtils;

@EActivity(R.layout.activity_nearby)
public class NearbyActivity extends BaseInjectActivity implements LocationHelper.LocationCallback, AdapterView.OnItemClickListener {

    @ViewById(R.id.lv_nearby_list)
    PullListView nearbyList;
    @ViewById(R.id.ll_getPermissions)
    LinearLayout permissionLayout;
    @ViewById(R.id.btn_getPermissions)
    Button permissionButton;
    @ViewById(R.id.back_pop_btn)
    View backButton;
    NearbyFriendAdapter adapter;
    String cityName;
    /**
     * Created in onCreate before super.onCreate, so it exists by the time initViews reaches
     * requestLocation.
     */
    private LocationHelper controller;


    /**
     * Shared by reference with NearbyFriendAdapter. It is changed in place and then
     * notifyDataSetChanged is called, so the adapter sees the new contents.
     */
    List<NearbyFriendModel> friends = new ArrayList<NearbyFriendModel>();
    ImageView headerImage;
    private CustomDialog permissionDialog = null;
    /**
     * Set from a double by string concatenation, for example 22.5 becomes "22.5". It stays null
     * until a location arrives.
     */
    String latitude;
    String longitude;


    @AfterViews
    public void initViews() {
        setCustomTitle("附近");

        ImageView filterImage = new ImageView(this);
        // Width is 45 dp converted to pixels, and height wraps the image.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(getBaseContext(), 45.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        filterImage.setLayoutParams(params);
        filterImage.setPadding(0, 20, 0, 20);
        filterImage.setImageResource(R.drawable.nav_btn_ic_screen);
        titleCustom.addView(filterImage);
        filterImage.setOnClickListener(new NearbyActionClickListener(this));
        permissionButton.setOnClickListener(new NearbyClickListener(this));
        nearbyList.setPullLoadEnable(false);
        nearbyList.setPullRefreshEnable(false);
        nearbyList.setOnItemClickListener(this);
        nearbyList.setOnScrollListener(new XListScrollFabController(nearbyList, backButton));
        adapter = new NearbyFriendAdapter(this, friends);
        nearbyList.setAdapter(adapter);
        checkLocationPermission();
    }



    /**
     * Both coordinates must be non-empty, otherwise only a toast is shown. The request sends "2"
     * with longitude then latitude. Success is handled by DeleteTraceCallback on the UI thread,
     * then the shared failure continuation and FaultCheckContinuation.
     */
    public void updatePosition(String lg, String lt) {
        if (!TextUtils.isEmpty(lg) && !TextUtils.isEmpty(lt)) {
            MerchantApp.getInstance().getUums().updateOrDeletePositionGPS("2", lg, lt)
                    .onSuccess(new DeleteTraceCallback(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new FaultCheckContinuation(this));
        } else {
            Toast.makeText(this, "定位信息有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks fine, then coarse, then extra-commands location permission, and stops at the first
     * check that returns a dialog. Location starts only when all three return null. The returned
     * dialog is kept in permissionDialog.
     */
    final void checkLocationPermission() {
        permissionDialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionDialog == null) {
            permissionDialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionDialog == null) {
                permissionDialog = PermissionHelper.checkPermission2(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        }
        if (permissionDialog == null) {
            requestLocation();
        } else {
            DebugLog.error(TAG, "没有定位权限，定位停止！");
            handleNoPermission();
        }
    }


    /**
     * The progress dialog shown here is hidden by onLocationReceived or onLocationError, so the
     * callback must be set before start().
     */
    protected void requestLocation() {
        showProgress("请稍等…");
        controller.setCallback(this);
        controller.start();
    }

    @Override
    public void onLocationReceived(double lt, double lg, String cityName, String area, String nation) {
        // Coordinates are stored before showLocation logs them and before loadNearbyPeople reads
        // them back from these fields.
        latitude = lt + "";
        longitude = lg + "";
        hidProgress();
        //显示当前定位坐标
        showLocation();


        // An empty name is passed, so the first search uses only the coordinates.
        loadNearbyPeople("", NearbyActivity.this.longitude, NearbyActivity.this.latitude);

    }

    /**
     * Replaces the shared list with 10 objects from MessageSender.createList and redraws the list.
     */
    private void loadFriends() {
        friends.clear();
        friends.addAll(MessageSender.createList(10, NearbyFriendModel.class));
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the list and shows the layout that holds permissionButton, so the user can trigger the
     * permission check again.
     */
    private void showLocationError() {
        nearbyList.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);
        Toast.makeText(mContext, "无法获取当前城市\n请打开设备信息及定位权限", Toast.LENGTH_LONG).show();
    }

    private void showLocation() {

        nearbyList.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        DebugLog.debug("dev_user", "定位经纬度为 (" + longitude + " , " + latitude + ")");
    }

    @Override
    public void onLocationError(int code) {
        hidProgress();
        showLocationError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        controller = new LocationHelper();
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops location updates after super.onDestroy(). The null check covers the case where
     * onCreate did not get as far as creating the helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.stop();
        }
    }


    /**
     * Each option's listener receives both the activity and the builder, so the listener can act
     * on the activity and on the dialog.
     */
    final void showFilterDialog() {
        NearbyPopDialog.Builder builder = new NearbyPopDialog.Builder(NearbyActivity.this);
        builder.setLayout(R.layout.layout_nearby_pop)
                .setOnClickListener(R.id.tv_nearby_all, new NearbyClearClickListener(NearbyActivity.this, builder))
                .setOnClickListener(R.id.tv_nearby_man, new NearbyConfirmClickListener(NearbyActivity.this, builder))
                .setOnClickListener(R.id.tv_nearby_woman, new NearbyWomanClickListener(NearbyActivity.this, builder))
                .setOnClickListener(R.id.tv_nearby_exit, new NearbyDialogConfirmListener(NearbyActivity.this, builder))
                .setOnClickListener(R.id.tv_nearby_cacel, new NearbyDialogCancelListener(NearbyActivity.this, builder));
        builder.build().show();
    }

    /**
     * Does the same as a location error: hides progress, then shows the permission layout.
     */
    private void handleNoPermission() {
        hidProgress();
        showLocationError();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() with the raw position, so position is
        // resolved by whatever adapter the list exposes. A null item is ignored.
        NearbyFriendModel friend = (NearbyFriendModel) parent.getAdapter().getItem(position);
        if (friend == null) {
            return;
        }

        FriendPerInfoActivity.start(NearbyActivity.this, friend.getUserAccount());
    }

    /**
     * Uses the same non-empty coordinate guard as updatePosition. The name argument passes through
     * unchanged to getNearbyPeople.
     */
    public void loadNearbyPeople(String name, String longitude, String latitude) {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            MerchantApp.getInstance().getUums().getNearbyPeople(name, longitude, latitude).onSuccess(new NearbyPeopleContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new NearbyPeopleErrorHandler(this));
        } else {
            Toast.makeText(this, "定位信息有误", Toast.LENGTH_SHORT).show();
        }
    }

}
