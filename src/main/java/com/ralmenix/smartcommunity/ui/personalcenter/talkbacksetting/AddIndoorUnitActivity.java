/*
 * Lists the user's sub accounts and lets a main account add or delete them. Each onResume shows a
 * progress dialog and queries all sub accounts through UUMS, and refreshList redraws either the
 * list or the empty view. The title button's text doubles as the edit state. In edit mode every
 * row shows a selector, row taps toggle a checked flag, and a popup offers delete or cancel;
 * delete asks for confirmation with the checked rows. Non-main accounts get mode 1, which leaves
 * out the add button and keeps the edit button hidden.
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
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.SubAccountAdapter;
import com.ralmenix.smartcommunity.ui.widget.IconPopupMenu;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_indoorunit)
public class AddIndoorUnitActivity extends BaseInjectActivity implements View.OnClickListener, IconPopupMenu.OnPopupMenuClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "AddTelephoneActivity";
    public static final int REQUEST_OPEN_EXTENSION = 24;
    public static final int REQUEST_CODE_40 = 40;
    public static final int REQUEST_ADD_FAMILY = 56;
    public static final int REQUEST_CODE_72 = 72;

    /**
     * Used as the IconTab ids and compared with v.getId() in onPopupMenuOnClickListener, so the
     * two must stay equal.
     */
    private final static int POPUP_DELETE = 1;
    private final static int POPUP_CANCEL = 2;

    /**
     * onClick compares the edit button's text with these to decide whether it is entering or
     * leaving edit mode. Changing either label, or the literal set in initViews, therefore changes
     * that logic.
     */
    private final static String TEXT_EDIT = "编辑";
    private final static String TEXT_DONE = "完成";

    private Button editButton;
    private ImageButton addButton;
    private IconPopupMenu popupMenu = null;

    @ViewById ListView listView;
    @ViewById(R.id.rl_nothing)RelativeLayout emptyLayout;
    @ViewById(R.id.rl_header) RelativeLayout headerLayout;

    List<SubAccount> subAccounts = new ArrayList<>();
    private SubAccountAdapter adapter;

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * 0 lets refreshList show the edit button. initViews sets 1 for non-main accounts, so they
     * never see that button.
     */
    private int mode = 0;

    @AfterViews void initViews() {
        setCustomTitle("室内机");
        View titleBarBtns = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(titleBarBtns);

        editButton = (Button) findViewById(R.id.btn_one);
        editButton.setText("编辑");
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.GONE);

        // Only a main account gets the add button, which is wired to AddFamilyClickListener.
        if(isMainAccount()){
            View titleBarImageBtns = View.inflate(this, R.layout.title_bar_image_btns, null);
            titleCustom.addView(titleBarImageBtns);
            addButton = (ImageButton) findViewById(R.id.ib_one);

            addButton.setOnClickListener(new AddFamilyClickListener(this));
        }
        else {
            mode = 1;
        }
    }

    @UiThread protected void reload() {
        onResume();
    }

    @UiThread void refreshList(){
        // Empty list: hide the header and the edit button, show the empty view, leave edit mode,
        // and set a new adapter so that old rows disappear.
        if(subAccounts.size() == 0){
            headerLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            editButton.setText(TEXT_EDIT);
            BaseActivity.dismissPopupWindow(popupMenu);
            adapter = new SubAccountAdapter(AddIndoorUnitActivity.this, subAccounts);
            listView.setAdapter(adapter);
            return;
        }
        // In mode 1 the edit button stays hidden, as initViews left it.
        if(mode == 0){
            editButton.setVisibility(View.VISIBLE);
        }
        headerLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter = new SubAccountAdapter(AddIndoorUnitActivity.this, subAccounts);
        listView.setAdapter(adapter);
        // Any new list leaves edit mode: the normal row listener is restored, the label is reset
        // and the popup is dismissed.
        listView.setOnItemClickListener(itemClickListener);
        editButton.setText(TEXT_EDIT);
        BaseActivity.dismissPopupWindow(popupMenu);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_one:
                // Entering edit mode: the popup sits at the bottom right over the list, every
                // row's selector is shown, and row taps switch to onItemClick for selection.
                if(editButton.getText().toString().equals(TEXT_EDIT)){
                    editButton.setText(TEXT_DONE);
                    List<IconTab> menuItems = new ArrayList<>();
                    menuItems.add(new IconTab(POPUP_DELETE, "删除", R.drawable.visitor_record_del));
                    menuItems.add(new IconTab(POPUP_CANCEL, "取消", R.drawable.visitor_record_clean));
                    popupMenu = new IconPopupMenu(AddIndoorUnitActivity.this, menuItems);
                    popupMenu.setMenuListener(AddIndoorUnitActivity.this);
                    popupMenu.showAtLocation(listView, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
                    for(SubAccount info : subAccounts){
                        info.setShow(true);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setOnItemClickListener(this);
                }
                else if(editButton.getText().toString().equals(TEXT_DONE)){
                    editButton.setText(TEXT_EDIT);
                    resetSelection();
                    adapter.notifyDataSetChanged();
                    BaseActivity.dismissPopupWindow(popupMenu);
                    listView.setOnItemClickListener(itemClickListener);
                }
                break;
            case R.id.btn_addSubPhoneBtn:
                // Both add screens are started for a result. The list refreshes on return because
                // onResume queries again.
                startActivityForResult(new Intent(AddIndoorUnitActivity.this, OpenExtensionActivity_.class), REQUEST_OPEN_EXTENSION);
                break;
            case R.id.btn_addFamilySubPhoneBtn:
                startActivityForResult(new Intent(AddIndoorUnitActivity.this, AddFamilyExtensionActivity_.class), REQUEST_ADD_FAMILY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row. For example, tapping a checked row at position 2 unchecks it,
        // and tapping it again checks it.
        SubAccount info = subAccounts.get(position);
        if(info.isChecked()){
            info.setChecked(false);
        }
        else{
            info.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPopupMenuOnClickListener(View v) {
        switch(v.getId()){
            case POPUP_DELETE://点击删除
                DebugLog.verbose(TAG, "点击 删除");
                List<SubAccount> selectedInfos = new ArrayList<>();
                for(SubAccount account : subAccounts){
                    if(account.isChecked()){
                        selectedInfos.add(account);
                    }
                }
                // With nothing checked, the popup stays open and only a message is shown.
                if(selectedInfos.size() == 0){
                    showMsg("请先选择分号");
                    return;
                }
                // The confirm listener receives the checked accounts, collected in list order.
                showDefaultConfirmDialog("删除", "您确定要将此分号删除吗？", new DeleteConfirmListener(this, selectedInfos));
                break;
            case POPUP_CANCEL://点击取消
                DebugLog.verbose(TAG, "点击 取消");
                // Cancel leaves edit mode like the Done branch of onClick: it resets the label and
                // clears all checks and selectors.
                editButton.setText(TEXT_EDIT);
                resetSelection();
                adapter.notifyDataSetChanged();
                BaseActivity.dismissPopupWindow(popupMenu);
                break;
        }
    }

    /**
     * Clears both the checked flag and the shown flag on every account.
     */
    private void resetSelection() {
        for(SubAccount info : subAccounts){
            info.setChecked(false);
            info.setShow(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void onSubAccountsLoaded(List<String> subAccounts){};

    /**
     * Runs on every return to the screen, including coming back from the add screens, so each
     * return shows a progress dialog and starts a fresh query.
     */
    public void onResume(){
        super.onResume();
        showProgress("数据加载中，请稍候......");
        querySubAccounts();
    }

    /**
     * Row listener used outside edit mode. It is built at construction, so it exists before
     * initViews runs.
     */
    AdapterView.OnItemClickListener itemClickListener = new IndoorUnitItemClickListener(this);

    private void querySubAccounts() {
        // AddIndoorUnitLoadContinuation handles a successful query, and the result then passes to
        // UUMS.REQUEST_FAILED_CONTINUATION.
        uums.queryAllSubAccount(null, "1").onSuccess(new AddIndoorUnitLoadContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @UiThread protected void onTitleChanged(String title) {};
}
