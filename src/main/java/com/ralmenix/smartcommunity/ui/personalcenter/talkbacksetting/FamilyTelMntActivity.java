/*
 * Lists the mobile-client sub accounts of category "1" and lets a main account add new ones or
 * select and delete existing ones. Each onResume and each return through onActivityResult calls
 * loadSubAccounts. SubAccountListContinuation then stores the filtered list in subAccounts and
 * calls refreshList, which rebuilds the adapter and ends edit mode. Outside edit mode a tap shows
 * the entry's details through SubAccountItemClickListener; in edit mode taps toggle the checked
 * flag here instead. Deletion is confirmed through DeleteSubAccountDialogListener, and
 * onManageAccountsChanged leaves the screen when the manage account itself was removed.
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
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.IconTab;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.SubAccountAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.widget.IconPopupMenu;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_familytelmnt)
public class FamilyTelMntActivity extends BaseInjectActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        IconPopupMenu.OnPopupMenuClickListener {

    private static final String TAG = "FamilyTelMntActivity";
    /**
     * Request and result code pair checked in onActivityResult for OpenExtensionActivity_; the
     * FAMILY pair does the same for AddFamilyExtensionActivity_.
     */
    public static final int REQUEST_OPEN_EXTENSION = 24;
    public static final int RESULT_OPEN_EXTENSION = 40;
    public static final int REQUEST_FAMILY_EXTENSION = 56;
    public static final int RESULT_FAMILY_EXTENSION = 72;
    @ViewById
    ListView listView;

    @ViewById(R.id.txt_mobilehost)
    TextView mobileHostText;
    @ViewById(R.id.rl_nothing)
    RelativeLayout emptyLayout;
    @ViewById(R.id.rl_header)
    RelativeLayout headerLayout;
    @ViewById(R.id.rl_bottom)
    RelativeLayout bottomLayout;

    private SubAccountAdapter adapter;

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_CANCEL = 2;

    /**
     * The edit button's label is the edit-mode flag, and onClick compares the label against these
     * constants.
     */
    private static final String EDIT_TEXT = "编辑";
    private static final String DONE_TEXT = "完成";

    private Button addSubPhoneButton;
    private Button addFamilyPhoneButton;
    private Button editButton;
    private ImageButton menuButton;
    /**
     * Set by the delete tab when any checked entry equals UUMS.getManageAccount(); it picks the
     * stronger confirmation message.
     */
    private boolean hasManageAccountSelected;
    private IconPopupMenu popupMenu = null;
    /**
     * onActivityResult adds one map per returned number here, with "type" empty and "tel" holding
     * the number.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();

    /**
     * Package-visible so that SubAccountListContinuation can replace the list and
     * SubAccountItemClickListener can read entries by position.
     */
    List<SubAccount> subAccounts = new ArrayList<>();

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * 0 for a main account, 1 otherwise; only 0 lets refreshList show the edit button.
     */
    private int mode = 0;

    /**
     * On the main thread: if the current manage account is among the deleted ones, this resets
     * VdoorManager state, finishes this screen and TalkbackSettingsActivity.instance (which must
     * be set), and reopens MainActivity_ with CLEAR_TOP and selected_tab 4. Otherwise it shows
     * progress and reloads the list.
     */
    @UiThread
    protected void onManageAccountsChanged(List<String> deletedAccounts) {

        if (deletedAccounts.contains(UUMS.getManageAccount())) {
            VdoorManager.resetVdoorState(mContext);
            finish();
            TalkbackSettingsActivity.instance.finish();

            Intent intent = new Intent(mContext, MainActivity_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("selected_tab", 4);
            startActivity(intent);
        } else {
            showProgress("数据加载中，请稍候......");
            loadSubAccounts();
        }
    }

    public void onSubAccountsDeleted(List<String> deletedSubAccounts) {

    }

    @UiThread
    protected void onTelDeleted(String tel) {

    }

    /**
     * Unchecks and hides the checkbox on every entry, leaving the edit display.
     */
    private void clearSelection() {
        for (SubAccount item : subAccounts) {
            item.setChecked(false);
            item.setShow(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The success path runs SubAccountListContinuation, which hides progress and refreshes; a
     * failure goes to REQUEST_FAILED_CONTINUATION.
     */
    private void loadSubAccounts() {
        uums.queryAllSubAccount(null, "1")
                .onSuccess(new SubAccountListContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Both branches rebuild the adapter, reset the label and dismiss the popup, so a reload ends
     * edit mode. Only the non-empty branch reinstalls itemClickListener, replacing the toggle
     * listener set when editing began.
     */
    @UiThread
    void refreshList() {
        if (subAccounts.size() == 0) {
            headerLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            editButton.setText(EDIT_TEXT);
            BaseActivity.dismissPopupWindow(popupMenu);
            adapter = new SubAccountAdapter(this, subAccounts);
            listView.setAdapter(adapter);
        } else {
            if (mode == 0) {
                editButton.setVisibility(View.VISIBLE);
            }
            headerLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new SubAccountAdapter(this, subAccounts);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            editButton.setText(EDIT_TEXT);
            BaseActivity.dismissPopupWindow(popupMenu);
        }
    }

    @AfterViews
    void initViews() {
        setCustomTitle("移动客户端");

        View customView = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(customView);

        editButton = (Button) findViewById(R.id.btn_one);
        editButton.setText(EDIT_TEXT);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.GONE);

        // A main account gets the two add buttons and the menu button; for other accounts the
        // bottom layout is hidden and mode is set to 1.
        if (isMainAccount()) {
            addSubPhoneButton = (Button) findViewById(R.id.btn_addSubPhoneBtn);
            addFamilyPhoneButton = (Button) findViewById(R.id.btn_addFamilySubPhoneBtn);

            addSubPhoneButton.setOnClickListener(this);
            addFamilyPhoneButton.setOnClickListener(this);

            View customImageButtonView = View.inflate(this,
                    R.layout.title_bar_image_btns,
                    null);
            titleCustom.addView(customImageButtonView);
            menuButton = (ImageButton) findViewById(R.id.ib_one);
            // The menu button opens the same screen as the add-sub-phone button, with the same
            // request code.
            menuButton.setOnClickListener(new OpenExtensionClickListener(this));
        } else {
            bottomLayout.setVisibility(View.GONE);
            mode = 1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching request and result pair appends the returned "tel" extra to mapList, and data
        // must be non-null in that case. For any outcome or request code, the list is reloaded
        // afterwards.
        switch (requestCode) {
            case REQUEST_OPEN_EXTENSION: {
                if (resultCode == RESULT_OPEN_EXTENSION) {
                    String item = data.getStringExtra("tel");
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "");
                    map.put("tel", item);
                    mapList.add(map);
                }
                break;
            }
            case REQUEST_FAMILY_EXTENSION: {
                if (resultCode == RESULT_FAMILY_EXTENSION) {
                    String item = data.getStringExtra("tel");
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "");
                    map.put("tel", item);
                    mapList.add(map);
                }
                break;
            }
        }
        loadSubAccounts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addSubPhoneBtn:
                startActivityForResult(new Intent(this, OpenExtensionActivity_.class), REQUEST_OPEN_EXTENSION);
                break;
            case R.id.btn_addFamilySubPhoneBtn:
                startActivityForResult(new Intent(this, AddFamilyExtensionActivity_.class), REQUEST_FAMILY_EXTENSION);
                break;
            case R.id.btn_one:
                // Entering edit mode: the popup's tab ids match the cases in
                // onPopupMenuOnClickListener, every entry shows its checkbox, and taps go to
                // onItemClick.
                if (editButton.getText().toString().equals(EDIT_TEXT)) {
                    editButton.setText(DONE_TEXT);
                    List<IconTab> iconTabs = new ArrayList<IconTab>();
                    iconTabs.add(new IconTab(ACTION_DELETE, "删除",
                            R.drawable.visitor_record_del));
                    iconTabs.add(new IconTab(ACTION_CANCEL, "取消",
                            R.drawable.visitor_record_clean));

                    popupMenu = new IconPopupMenu(FamilyTelMntActivity.this,
                            iconTabs);
                    popupMenu.setMenuListener(this);
                    popupMenu.showAtLocation(listView, Gravity.BOTTOM
                            | Gravity.RIGHT, 0, 0);

                    for (SubAccount item : subAccounts) {
                        item.setShow(true);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setOnItemClickListener(this);

                } else if (editButton.getText().toString().equals(DONE_TEXT)) {
                    editButton.setText(EDIT_TEXT);
                    clearSelection();
                    adapter.notifyDataSetChanged();
                    BaseActivity.dismissPopupWindow(popupMenu);
                    // Leaving edit mode restores the detail dialog on tap.
                    listView.setOnItemClickListener(itemClickListener);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subAccounts directly, because the adapter was built from that same
        // list.
        SubAccount item = subAccounts.get(position);
        if (item.isChecked()) {
            item.setChecked(false);
        } else {
            item.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPopupMenuOnClickListener(View v) {
        switch (v.getId()) {
            case ACTION_DELETE: {
                DebugLog.verbose(TAG, "点击 删除");
                List<SubAccount> selectedItems = new ArrayList<>();
                // Reset on every attempt so that an earlier selection cannot carry over. Example:
                // checking one ordinary entry and the manage account gives two selected items and
                // the warning that every sub number is unbound.
                hasManageAccountSelected = false;
                for (SubAccount item : subAccounts) {
                    if (item.isChecked()) {
                        selectedItems.add(item);
                        if (item.getSubAccount().equals(UUMS.getManageAccount())) {
                            hasManageAccountSelected = true;
                        }
                    }
                }
                // With no selection, a hint is shown and edit mode stays open.
                if (selectedItems.size() == 0) {
                    showMsg("请先选择分号");
                    return;
                }
                String msg = hasManageAccountSelected ? "删除后所有分号都自动解绑，您确定要删除吗？" : "您确定要将此分号删除吗？";
                showDefaultConfirmDialog("删除",
                        msg,
                        new DeleteSubAccountDialogListener(this, selectedItems));
                break;
            }
            // Resets like the done branch of onClick, but leaves onItemClick as the tap listener
            // until the next refreshList.
            case ACTION_CANCEL: {
                DebugLog.verbose(TAG, "点击 取消");
                editButton.setText(EDIT_TEXT);
                clearSelection();
                adapter.notifyDataSetChanged();
                BaseActivity.dismissPopupWindow(popupMenu);
            }
        }
    }

    /**
     * Created with the activity; refreshList and the done branch of onClick install it as the
     * default tap handler.
     */
    AdapterView.OnItemClickListener itemClickListener = new SubAccountItemClickListener(this);

    @Override
    public void onResume() {
        // Every resume shows progress and reloads the list.
        super.onResume();
        showProgress("数据加载中，请稍候......");
        loadSubAccounts();
    }

    List<Map<String, String>> telMaps = new ArrayList<>();
}
