/*
 * Screen that lists the user's bound communities, copying them from
 * LoginSession.bindAddressResponse once the views are bound. The title bar has an edit button and
 * an add button. Edit only shows a notice dialog, and add opens OpenMethodActivity_ when the
 * session is not connected. Rows toggle their select flag only while popupMenu is showing. The
 * popup's delete and clear actions ask for confirmation, change the local list and then leave edit
 * mode through closeEditMode.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress.QueryBindAddressInfoListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.BindAddressAdapter;
import com.ralmenix.smartcommunity.ui.registerdoorguard.OpenMethodActivity_;
import com.ralmenix.smartcommunity.ui.widget.PopupHorizontalMenu;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * 绑定地址
 */
@EActivity(R.layout.activity_bind_address)
public class BindAddressActivity extends BaseInjectActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, PopupHorizontalMenu.PopupMenuOnClickListener, XListView.XListViewListener {
    private final String TAG = "BindAddressActivity";

    /**
     * Filled by BindAddressActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    UUMS mUUMS;

    private final static String TXTFINISH = "完成";
    /**
     * Edit-button label, set in setTitleBar and restored by closeEditMode.
     */
    private final static String TXTEDIT = "编辑";

    @ViewById(R.id.pl)
    PullListView pl = null;

    BindAddressAdapter mAdapter = null;
    /**
     * Passed to the adapter in initPullList, so afterViews must create it before that call.
     */
    List<QueryBindAddressInfoListUnit> mList = null;

    Button bt_edit = null;
    ImageButton bt_add = null;

    private boolean mMenuShow;

    private CustomDialog mConfirmDialog = null;

    private PopupHorizontalMenu popupMenu = null;

    /**
     * The order matters: the list must exist before the adapter is built, and downloadData calls
     * mAdapter.notifyDataSetChanged, so it runs last.
     */
    @AfterViews
    public void afterViews() {
        mList = new ArrayList<>();
        mMenuShow = false;
        setCustomTitle("我的小区");
        setTitleBar();
        initPullList();
        downloadData();
    }

    private void setTitleBar() {
        View customView = View.inflate(this, R.layout.title_bar_btn_and_imbtn, null);
        titleCustom.addView(customView);

        // These ids are looked up only after the inflated title view has been added to
        // titleCustom, so findViewById can reach them.
        bt_edit = (Button) findViewById(R.id.btn_one);
        bt_edit.setText(TXTEDIT);
        bt_edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        bt_edit.setOnClickListener(this);

        bt_add = (ImageButton) findViewById(R.id.ib_two);
        bt_add.setOnClickListener(this);
        bt_add.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化下拉列表
     */
    private void initPullList() {
        mAdapter = new BindAddressAdapter(mContext, mList, R.layout.item_bind_address_adapter);
        // Pull-to-refresh and load-more are both off, which is why onRefresh and onLoadMore do
        // nothing.
        pl.setPullRefreshEnable(false);
        pl.setPullLoadEnable(false);
        pl.setXListViewListener(this);
        pl.setTimeView(false);
        pl.initEmptyView("您尚未绑定小区");
        pl.setAdapter(mAdapter);
        pl.setOnItemClickListener(this);
    }

    private void downloadData() {
        // If LoginSession.bindAddressResponse is null the list stays empty and the "您尚未绑定小区" empty view is shown.
        if (LoginSession.bindAddressResponse != null) {
            mList.clear();
            // Copies the room references into this screen's own list, so later removals here leave
            // the session list unchanged.
            mList.addAll(LoginSession.bindAddressResponse.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.verbose(TAG, "onItemClick");
        // The adapter index comes from the row view's Integer tag, not from position.
        int index = (Integer) view.getTag();
        // Taps are ignored unless the popup menu is showing; each tap flips the select flag of
        // that row.
        if (popupMenu != null && popupMenu.isShowing()) {
            QueryBindAddressInfoListUnit unit = (QueryBindAddressInfoListUnit) mAdapter.getItem(index);
            if (unit.isSelectFlag()) {
                unit.setSelectFlag(false);
            } else {
                unit.setSelectFlag(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one://编辑
                // 未开放功能
                mConfirmDialog = showDefaultConfirmDialog("提示", "暂时不能编辑小区", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.dismissCustomDialog(mConfirmDialog);
                    }
                });
                break;
            case R.id.ib_two://添加
                DebugLog.verbose(TAG, "点击了 添加");
                // Adding opens the open-method screen only when LoginSession.isConnected is false.
                if (!LoginSession.isConnected) {
                    startActivity(new Intent(mContext, OpenMethodActivity_.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup callback compares these against v.getId(), so the popup items must carry view ids
     * 1 and 2.
     */
    private final static int ID_DELET = 1;
    private final static int ID_CLEAN = 2;

    @Override
    public void onPopupMenuOnClickListener(View v) {
        switch (v.getId()) {
            case ID_DELET:
                DebugLog.verbose(TAG, "点击 删除");
                // Only checks whether any unit is selected; the actual removal waits for the
                // confirmation dialog.
                boolean isSelected = false;
                for (int i = 0; i < mList.size(); i++) {
                    QueryBindAddressInfoListUnit unit = mList.get(i);
                    if (unit.isSelectFlag()) {
                        isSelected = true;
                    }
                }
                // With nothing selected, the screen shows a toast and leaves edit mode without
                // asking.
                if (!isSelected) {
                    Toast.makeText(mContext, "未选中任何记录！", Toast.LENGTH_SHORT).show();
                    closeEditMode();
                } else {
                    mConfirmDialog = showConfirmDialog("提示", "是否删除该小区？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuilder sbAddress = new StringBuilder();
                            for (int i = 0; i < mList.size(); i++) {
                                QueryBindAddressInfoListUnit unit = mList.get(i);
                                if (unit.isSelectFlag()) {
                                    // After a removal, i-- makes the loop re-check the element
                                    // that moved into slot i. For example, with units 1 and 2
                                    // selected: removing 1 shifts old unit 2 to index 1, i goes
                                    // back to 0 and then to 1, and that unit is removed too.
                                    mList.remove(i);
                                    i--;
                                }
                            }
                            Toast.makeText(mContext, "删除完成", Toast.LENGTH_SHORT).show();
                            // No notify call follows the removals here; closeEditMode refreshes
                            // the adapter and dismisses the dialog.
                            closeEditMode();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BaseActivity.dismissCustomDialog(mConfirmDialog);
                        }
                    });
                }
                break;
            case ID_CLEAN:
                DebugLog.verbose(TAG, "点击  清空");
                mConfirmDialog = showConfirmDialog("警告", "是否清空所有小区？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        // closeEditMode then loops over an empty list and only resets padding, the
                        // edit label and the popup.
                        closeEditMode();
                        Toast.makeText(mContext, "数据已清空！", Toast.LENGTH_SHORT).show();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.dismissCustomDialog(mConfirmDialog);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns to normal mode after delete, clear or an empty selection. It clears every remaining
     * unit's show and select flags, refreshes the adapter, and dismisses both the popup and the
     * confirmation dialog.
     */
    private void closeEditMode() {
        mMenuShow = false;
        pl.setPadding(0, 0, 0, 0);//还原pullListView的边距
        bt_edit.setText(TXTEDIT);
        for (QueryBindAddressInfoListUnit unit : mList) {
            unit.setShowFlag(false);
            unit.setSelectFlag(false);
        }
        mAdapter.notifyDataSetChanged();
        dismissPopupWindow(popupMenu);
        dismissCustomDialog(mConfirmDialog);
    }

    @Override
    protected void onPause() {
        // Dismisses the popup and the dialog before calling the superclass, so neither stays open
        // while the activity is paused.
        dismissPopupWindow(popupMenu);
        dismissCustomDialog(mConfirmDialog);
        super.onPause();
    }
}
