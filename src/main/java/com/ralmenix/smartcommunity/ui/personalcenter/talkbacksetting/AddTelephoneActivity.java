/*
 * Shows a list of fixed-line entries (PSTNBean) and lets a main account select and delete them.
 * Every onResume shows progress and calls loadData, and showPstnList then swaps in the new list,
 * rebuilds the adapter and ends any edit mode. The title button's label holds the edit state: the
 * first tap marks every item shown, opens a delete/cancel popup and routes list taps to
 * onItemClick to toggle selection. The delete tab confirms through PstnSelectListener with the
 * selected items. Accounts that are not main get selectMode 1 and never see the edit button.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PstnListAdapter;
import com.ralmenix.smartcommunity.ui.widget.IconPopupMenu;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_telephone)
public class AddTelephoneActivity extends BaseInjectActivity implements View.OnClickListener,
        IconPopupMenu.OnPopupMenuClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "AddTelephoneActivity";
    /**
     * Request code passed to startActivityForResult when onClick opens OpenExtensionActivity_;
     * REQUEST_FAMILY_EXTENSION does the same for AddFamilyExtensionActivity_.
     */
    public static final int REQUEST_OPEN_EXTENSION = 24;
    public static final int RESULT_OPEN_EXTENSION = 40;
    public static final int REQUEST_FAMILY_EXTENSION = 56;
    public static final int RESULT_FAMILY_EXTENSION = 72;
    @ViewById
    ListView listView;
    @ViewById(R.id.rl_nothing)
    RelativeLayout emptyLayout;
    @ViewById(R.id.rl_header)
    RelativeLayout headerLayout;

    private PstnListAdapter adapter;

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_CANCEL = 2;

    /**
     * The edit button's label doubles as its mode flag: onClick compares the current text with
     * these two constants, so any label change must use them or the button stops toggling.
     */
    private static final String EDIT_TEXT = "编辑";
    private static final String DONE_TEXT = "完成";
    private Button editButton;
    private ImageButton menuButton;
    private IconPopupMenu popupMenu = null;
    private List<Map<String, String>> mapList = new ArrayList<>();

    /**
     * Selection flags live on these beans, so onItemClick, the delete tab and the adapter all read
     * the same objects; showPstnList replaces the reference.
     */
    private List<PSTNBean> telList = new ArrayList<>();

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * 0 for a main account, 1 otherwise; only 0 lets showPstnList make the edit button visible.
     */
    private int selectMode = 0;

    void loadData() {

    }



    /**
     * The third argument is always an empty string. Success goes to TelSubmitContinuation, and
     * any failure goes to UUMS.REQUEST_FAILED_CONTINUATION.
     */
    public void setPstnAllowCall(String pstnNumber, String category) {

        uums.setPstnAllowCall(pstnNumber, category, "")
                .onSuccess(new TelSubmitContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }



    /**
     * Unchecks and hides the selection mark on every entry, which takes the adapter out of its
     * edit display.
     */
    private void clearSelection() {
        for (PSTNBean item : telList) {
            item.setSelected(false);
            item.setShow(false);
        }
        adapter.notifyDataSetChanged();
    }

    @AfterViews
    void initViews() {
        setCustomTitle("固定电话");

        View customView = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(customView);

        // The button is looked up only after the inflated bar joins titleCustom, so the lookup can
        // reach it through the activity's views; it stays hidden until showPstnList sees a
        // non-empty list.
        editButton = (Button) findViewById(R.id.btn_one);
        editButton.setText(EDIT_TEXT);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.GONE);

        // Only a main account gets the menu button; the others switch to selectMode 1.
        if (isMainAccount()) {
            View customImageButtonView = View.inflate(this, R.layout.title_bar_image_btns, null);
            titleCustom.addView(customImageButtonView);
            menuButton = (ImageButton) findViewById(R.id.ib_one);
            menuButton.setOnClickListener(new AddTelephoneClickListener(this));
        }
        else {
            selectMode = 1;
        }
    }

    @UiThread
    void showPstnList(List<PSTNBean> list) {
        telList = list;
        if (list.size() == 0) {
            headerLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            editButton.setText(EDIT_TEXT);
            BaseActivity.dismissPopupWindow(popupMenu);
            adapter = new PstnListAdapter(this, list, isMainAccount());
            listView.setAdapter(adapter);
        }
        else {

            if (selectMode == 0) {
                editButton.setVisibility(View.VISIBLE);
            }
            headerLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new PstnListAdapter(this, list, isMainAccount());
            listView.setAdapter(adapter);
            editButton.setText(EDIT_TEXT);
            BaseActivity.dismissPopupWindow(popupMenu);
        }
    }

    protected void onTelsDeleted(List<String> selectedTels) {

    }

    /**
     * Calls onResume on the main thread, which shows progress and reloads, for callers running on
     * other threads.
     */
    @UiThread
    protected void refreshOnResume() {
        onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addFamilySubPhoneBtn:
                startActivityForResult(new Intent(this, AddFamilyExtensionActivity_.class), REQUEST_FAMILY_EXTENSION);
                break;
            case R.id.btn_addSubPhoneBtn:
                startActivityForResult(new Intent(this, OpenExtensionActivity_.class), REQUEST_OPEN_EXTENSION);
                break;
            case R.id.btn_one:
                // Edit text means edit mode is off: switch to the done label, open the popup and
                // mark every entry shown. The IconTab ids ACTION_DELETE and ACTION_CANCEL are the
                // values onPopupMenuOnClickListener matches against v.getId().
                if (editButton.getText().toString().equals(EDIT_TEXT)) {
                    editButton.setText(DONE_TEXT);
                    List<IconTab> iconTabs = new ArrayList<IconTab>();
                    iconTabs.add(new IconTab(ACTION_DELETE, "删除",
                            R.drawable.visitor_record_del));
                    iconTabs.add(new IconTab(ACTION_CANCEL, "取消",
                            R.drawable.visitor_record_clean));

                    popupMenu = new IconPopupMenu(AddTelephoneActivity.this, iconTabs);
                    popupMenu.setMenuListener(this);
                    popupMenu.showAtLocation(listView, Gravity.BOTTOM
                            | Gravity.RIGHT, 0, 0);

                    for (PSTNBean item : telList) {
                        item.setShow(true);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setOnItemClickListener(this);

                }
                else if (editButton.getText().toString().equals(DONE_TEXT)) {
                    editButton.setText(EDIT_TEXT);
                    clearSelection();
                    adapter.notifyDataSetChanged();
                    BaseActivity.dismissPopupWindow(popupMenu);

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes telList directly, which matches the rows because showPstnList built the
        // adapter from that same list.
        PSTNBean item = telList.get(position);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPopupMenuOnClickListener(View v) {
        switch (v.getId()) {
            // Collects the selected entries. With none, a hint is shown and edit mode stays open;
            // otherwise a confirm dialog hands the selection to PstnSelectListener.
            case ACTION_DELETE: {
                DebugLog.verbose(TAG, "点击 删除");
                List<PSTNBean> selectedItems = new ArrayList<>();
                for (PSTNBean item : telList) {
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    }
                }
                if (selectedItems.size() == 0) {
                    showMsg("请先选择固话");
                    return;
                }
                showDefaultConfirmDialog("删除",
                        "您确定要将此固话删除吗？",
                        new PstnSelectListener(this, selectedItems));
                break;
            }
            // Same reset as the done branch of onClick.
            case ACTION_CANCEL: {
                DebugLog.verbose(TAG, "点击 清空");
                editButton.setText(EDIT_TEXT);
                clearSelection();
                adapter.notifyDataSetChanged();
                BaseActivity.dismissPopupWindow(popupMenu);
            }
        }

    }

    @Override
    public void onResume() {
        // Each resume, including the return from a screen started in onClick, shows progress and
        // reloads.
        super.onResume();
        showProgress("数据加载中，请稍候......");
        loadData();
    }
}
