/*
 * Screen that lists the faces registered for the user's houses and starts the adding of a new
 * face. Its presenter, a FaceRoomPresenter wrapping a FaceListPresenter, drives it through the
 * view callbacks: showSelectedRooms fills the house drop-down and sets hasRoom, showAddressInfo
 * stores the house used for adding, setSelectAll picks the empty-state layout, and showFaceList
 * fills the adapter. The add menu sets addRequested and calls showAddDialog, and a face list
 * delivered while that flag is set calls dismissAddDialog. hideRefresh shows the face-type
 * chooser, whose choice reaches showCount and opens FaceAddActivity. A FaceRefreshEvent on
 * EventBus reloads the list.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.contract.face.FaceListContract;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.presenter.face.FaceListPresenter;
import com.ralmenix.smartcommunity.face.FaceRoomPresenter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PhotoHelper;

import java.util.List;

public class FaceManagerActivity extends AbstractHoriActivity implements FaceListContract.FaceListView, XListView.XListViewListener, View.OnClickListener {

    /**
     * This field is package-private, as are majorHouseText, nonSupportHouseLayout, boundLayout,
     * hasRoom and presenter, because FaceListRefreshTask and FaceManagerItemClickListener read and
     * write them directly.
     */
    PullListView faceList;

    TextDropDownListView majorHouseText;

    private LinearLayout noFaceLayout;

    private LinearLayout invalidLayout;

    private LinearLayout nonSupportFaceLayout;

    LinearLayout nonSupportHouseLayout;

    LinearLayout boundLayout;

    private LinearLayout scanLayout;

    private LinearLayout phoneLayout;

    private FaceManagerListAdapter adapter;

    FaceListContract.FaceListPresenter presenter;


    /**
     * Holds the type last chosen in the chooser: 1 for the first option and 3 for the second, as
     * passed by FaceTypeChooserListener through showCount.
     */
    private int faceType;

    /**
     * Both fields are null until showAddressInfo runs, and that method replaces a null argument
     * with an empty string. showCount passes both to FaceAddActivity as they stand.
     */
    private String houseCode;
    private String houseName;

    /**
     * Written by FaceListRefreshTask and read by getMenuIconRes. Until a room list arrives it
     * stays false, so getMenuIconRes returns 0.
     */
    boolean hasRoom = false;

    ///没有人脸
    private boolean noFaceMode = false;

    /** Set by the add menu: the face list it reloads goes on to the type choice (dismissAddDialog). */
    private boolean addRequested;


    @Override
    protected BaseContract.Presenter createPresenter() {
        // Kept in the field as well as returned, because listeners and callbacks in this package
        // call it through activity.presenter.
        presenter = new FaceRoomPresenter(this, new FaceListPresenter(this));
        return presenter;
    }

    @Override
    protected int getMenuIconRes() {
        // Besides returning the icon resource, this updates the existing menu item in place, which
        // lets FaceListRefreshTask change the icon after hasRoom flips. Without a room the icon is
        // cleared and 0 is returned.
        if (hasRoom) {
            DebugLog.debug("FaceManagerActivity", "是否有房间：" + hasRoom);
            if (getJustTextMenuItem() != null) {
                getJustTextMenuItem().setIcon(R.drawable.ic_add_face);
            }
            return R.drawable.ic_add_face;
        } else {
            DebugLog.debug("FaceManagerActivity", "是否有房间：" + hasRoom);
            if (getJustTextMenuItem() != null) {
                getJustTextMenuItem().setIcon(null);
            }
            return 0;
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_face_manager;
    }

    @Override
    public String getTitleText() {
        return "人脸管理";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose("FaceManagerActivity", "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        // Only these three request codes go to BindTalkbackController; every other result is left
        // to the superclass call above.
        if (requestCode == 13 || requestCode == 11 || requestCode == 10) {
            BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Through the presenter, the phone layout opens the camera and the scan layout opens
            // the face album.
            case R.id.ll_bindby_phone_:
                presenter.openCamera(this);
                break;

            case R.id.ll_bindby_scan_:
                presenter.openFaceAlbum(this);
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the text menu item marks an add request and asks the presenter for its add dialog.
        // true is returned for every item.
        if (item != null && item.getItemId() == R.id.hori_menu_just_text) {
            addRequested = true;
            presenter.showAddDialog();
        }
        return true;
    }

    @Override
    protected void initData() {
        // First load of the face list; later reloads come from FaceRefreshEvent.
        presenter.refreshList();
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onActivityDestroy, so the activity stops
        // receiving refresh events once it is destroyed.
        de.greenrobot.event.EventBus.getDefault().register(this);
        faceList = (PullListView) findViewById(R.id.rv_face_list);
        adapter = new FaceManagerListAdapter(this);
        faceList.setAdapter(adapter);
        faceList.setXListViewListener(this);
        // Pulling is disabled in both directions, which is why onRefresh and onLoadMore are left
        // empty.
        faceList.setPullLoadEnable(false);
        faceList.setPullRefreshEnable(false);
        majorHouseText = (TextDropDownListView) findViewById(R.id.txt_major_house);
        noFaceLayout = (LinearLayout) findViewById(R.id.not_have_face_layout);
        invalidLayout = (LinearLayout) findViewById(R.id.not_valid_layout);
        nonSupportFaceLayout = (LinearLayout) findViewById(R.id.nonsupport_face_layout);
        nonSupportHouseLayout = (LinearLayout) findViewById(R.id.nonsupport_house_layout);
        boundLayout = (LinearLayout) findViewById(R.id.btn_bound_layout);
        scanLayout = (LinearLayout) findViewById(R.id.ll_bindby_scan_);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_bindby_phone_);

        scanLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);

    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so each reload
     * starts from the UI thread.
     */
    public void onEventMainThread(ModelHolders.FaceRefreshEvent event) {
        presenter.refreshList();
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void hideRefresh() {
        // Shows the face-type chooser with two options; FaceTypeChooserListener maps them to types
        // 1 and 3.
        DialogMaker.showSelectionAlert(this, "", new String[]{"主号", "家属/租客"}, new FaceTypeChooserListener(this));
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // The counter is reset to 0 before the dialog is requested. One resume with a counter of 1
        // therefore opens the add dialog once, and later resumes do not.
        if (PhotoHelper.counter == 1) {
            PhotoHelper.counter = 0;
            presenter.showAddDialog();
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // false shows the unsupported-face layout in place of the list, and true shows the list.
        // Both cases hide the no-face and invalid layouts.
        if (!isRefresh) {
            noFaceLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.GONE);
            faceList.setVisibility(View.GONE);
            nonSupportFaceLayout.setVisibility(View.VISIBLE);
        } else {
            noFaceLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.GONE);
            faceList.setVisibility(View.VISIBLE);
            nonSupportFaceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCount(int type) {
        // Called with the chosen type. For example, the second option gives showCount(3), which
        // starts FaceAddActivity with type 3 and the house code and name from the last
        // showAddressInfo, or with null for both if that never ran.
        this.faceType = type;
        FaceAddActivity.start(FaceManagerActivity.this, faceType, houseCode, houseName);
    }


    @Override
    public void showReady() {

    }

    @Override
    public void showFaceError(String facelist) {
        // The error text replaces the house drop-down's own text.
        majorHouseText.setText(facelist);
    }

    @Override
    public void showRetry() {

    }


    @Override
    public void showEmptyState() {

    }


    /**
     * 启动人脸管理界面
     */
    public static void launch(Activity launcher) {
        Intent intent = new Intent(launcher, FaceManagerActivity.class);
        launcher.startActivity(intent);
    }


    @Override
    public void showSelectedRooms(List<String> houseNames) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the presenter may call this from any thread.
        runOnUiThread(new FaceListRefreshTask(this, houseNames));
    }

    @Override
    public void showFaceList(FaceInfoListBean faces) {
        // A list with at least one face shows the list. A null bean or an empty list shows the
        // no-face layout when setSelectAll last passed true, and the invalid layout otherwise.
        if (faces != null && faces.getFaceInfoList().size() != 0) {
            noFaceLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.GONE);
            faceList.setVisibility(View.VISIBLE);
            nonSupportFaceLayout.setVisibility(View.GONE);

        } else {
            if (noFaceMode) {
                noFaceLayout.setVisibility(View.VISIBLE);
                invalidLayout.setVisibility(View.GONE);
            } else {
                noFaceLayout.setVisibility(View.GONE);
                invalidLayout.setVisibility(View.VISIBLE);
            }

            faceList.setVisibility(View.GONE);
            nonSupportFaceLayout.setVisibility(View.GONE);
        }
        // A null bean leaves the adapter holding its previous faces while the list is hidden.
        if (faces != null) {
            adapter.setFaces(faces.getFaceInfoList());
        }
        // Only loads that arrive while a menu add request is pending, after onOptionsItemSelected
        // and before onFinish, call dismissAddDialog.
        if (addRequested) {
            presenter.dismissAddDialog();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // the load ends, listed or failed: the menu's request with it
        addRequested = false;
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        // Decides which empty-state layout showFaceList uses: true gives the no-face layout, false
        // the invalid layout.
        noFaceMode = selectAll;
    }

    @Override
    public void showAddressInfo(String houseCode, String houseName) {
        // A null becomes an empty string, so once this has run FaceAddActivity is never given null
        // for the house.
        this.houseCode = houseCode == null ? "" : houseCode;
        this.houseName = houseName == null ? "" : houseName;
    }


}
