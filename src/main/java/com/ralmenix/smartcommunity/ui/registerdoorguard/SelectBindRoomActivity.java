/*
 * Lets the user pick which rooms to link before a talkback binding request is sent. The intent
 * extras are read once the views are injected, and each onResume then rebuilds the list adapter
 * from the room unit taken from those extras. Only rooms whose household code is "0" can be
 * selected or submitted. The positive button gathers the checked code-"0" rooms and passes them to
 * BindTalkbackController; when none are checked, it shows a toast chosen from the other codes
 * instead. The negative button unchecks every code-"0" room.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.BindRoomsAdapter;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 选择要关联的住房信息
 */
@EActivity(R.layout.activity_select_bind_room)
public class SelectBindRoomActivity extends BaseInjectActivity {
    private final String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys the caller must use: the room-list key carries the
     * QueryDistributeRoomsUnit that is shown, and the data key carries the message bean that is
     * handed on when submitting.
     */
    public static final String EXTRA_ROOM_LIST_KEY = "intent_key_list";
    public static final String EXTRA_DATA_KEY = "intent_key_DATA";

    @ViewById(R.id.lv)
    ListView listView;
    BindRoomsAdapter roomAdapter = null;

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Starts empty, so the adapter and both button handlers still have a list when no room unit
     * arrived. populateRooms replaces it with the unit's own list, so check states set on its
     * beans are kept in that unit across resumes.
     */
    List<QueryDistributeRoomsUnit.BindRoomsInfo> bindRoomsInfos = new ArrayList<>();
    @ViewById(R.id.btn_positive)
    Button positiveButton;
    @ViewById(R.id.btn_negative)
    Button negativeButton;

    XMPPBindTalkbackMessageBean talkbackMessage = null;
    QueryDistributeRoomsUnit distributeRoomsUnit = null;
    String extraId;

    @Override
    public void onResume() {
        super.onResume();
        // Depends on readIntentExtras having already set distributeRoomsUnit. AndroidAnnotations
        // runs the @AfterViews method during onCreate, which comes before onResume.
        populateRooms();
    }

    @UiThread
    void populateRooms() {
        if (distributeRoomsUnit != null) {
            // The list is reused as is, not copied, so later setChecked calls change the beans
            // inside distributeRoomsUnit.
            bindRoomsInfos = distributeRoomsUnit.getBindRoomsInfo();

            DebugLog.verbose(TAG, "communityList.size()" + bindRoomsInfos.size());
            // 只有一个小区，一个房间时默认选中
            if (1 == bindRoomsInfos.size()) {
                QueryDistributeRoomsUnit.BindRoomsInfo bindRoomsInfo = bindRoomsInfos.get(0);
                if (1 == bindRoomsInfo.getBindRooms().size()) {
                    QueryDistributeRoomsUnit.BindRooms bindRoom = bindRoomsInfo.getBindRooms().get(0);
                    if ("0".equals(bindRoom.getHouseholdCode())) {
                        bindRoom.setChecked(true);
                    }
                }
            }
        }

        // A new adapter is built on every resume over the current bean list, so check states
        // already held by the beans appear again.
        roomAdapter = new BindRoomsAdapter(mContext, bindRoomsInfos, R.layout.item_muti_house);
        listView.setAdapter(roomAdapter);
    }

    @AfterViews
    void initAfterViews() {
        setCustomTitle("住房选择");
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        talkbackMessage = (XMPPBindTalkbackMessageBean) intent.getSerializableExtra(EXTRA_DATA_KEY);
        distributeRoomsUnit = (QueryDistributeRoomsUnit) intent.getSerializableExtra(EXTRA_ROOM_LIST_KEY);
        // getExtras() is read directly, and the "_id" value is only passed through to the submit
        // call as extraId.
        extraId = intent.getExtras().getString("_id");
    }

    @Click({R.id.btn_positive, R.id.btn_negative})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                // Disabled before the selection is checked, and the button itself goes to the
                // controller with the request. On the no-selection path it is turned back on only
                // when the code falls through to the end of that path.
                positiveButton.setEnabled(false);
                List<QueryDistributeRoomsUnit.BindRooms> selectedRooms = getCheckedRooms();
                if (selectedRooms.size() > 0) {
                    DebugLog.verbose(TAG, "选择的房间：");
                    for (QueryDistributeRoomsUnit.BindRooms bindRoom : selectedRooms) {
                        DebugLog.verbose(TAG, "  " + bindRoom.getHouseholdAddress());
                    }
                    BindTalkbackController.submitSubAccountApply(this, uums, talkbackMessage, selectedRooms, extraId, positiveButton);
                } else {
                    DebugLog.verbose(TAG, "无选择房间！");
                    // 判断是哪个Code
                    boolean isOnlyAuthorize = true;

                    boolean hasOwner = false;
                    boolean isObjectAuthorize = false;
                    boolean isAppDisable = false;

                    for (QueryDistributeRoomsUnit.BindRoomsInfo bindRoomsInfo : bindRoomsInfos) {
                        List<QueryDistributeRoomsUnit.BindRooms> tempRooms = bindRoomsInfo.getBindRooms();
                        for (QueryDistributeRoomsUnit.BindRooms bindRoom : tempRooms) {
                            String houseCode = bindRoom.getHouseholdCode();
                            if ("0".equals(houseCode)) {
                                isOnlyAuthorize = false;
                            } else if ("1".equals(houseCode)) {
                                hasOwner = true;
                            } else if ("3".equals(houseCode)) {
                                isObjectAuthorize = true;
                            } else if ("4".equals(houseCode)) {
                                isAppDisable = true;
                            }
                        }
                    }

                    // Example: rooms with codes "1" and "3" and no "0" set hasOwner and
                    // isObjectAuthorize, so the combined check fails and only the hasOwner toast
                    // shows. The return then leaves the button disabled. If none of the three
                    // flags is set, no toast shows and the button is re-enabled.
                    if (isOnlyAuthorize) {
                        // 没有可选择的房间时提示原因，按钮保持不可用
                        if (hasOwner && isObjectAuthorize && isAppDisable) {
                            Toast.makeText(mContext, "APP已过期或停用、住房分号满额或由物业授权", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (hasOwner) {
                            Toast.makeText(mContext, "分号满额，请删除后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (isObjectAuthorize) {
                            Toast.makeText(mContext, "请到物业管理处申请关联住房", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (isAppDisable) {
                            Toast.makeText(mContext, "请到物业管理处启用APP", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // This branch means selectable code-"0" rooms exist but none is checked,
                        // so the user is asked to choose and the button is enabled again.
                        Toast.makeText(mContext, "请选择分配的房间！", Toast.LENGTH_LONG).show();
                    }
                    positiveButton.setEnabled(true);
                }
                break;
            case R.id.btn_negative:
                // Only clears the checks and submits nothing.
                uncheckAllRooms();
                break;
        }
    }

    private void uncheckAllRooms() {
        List<QueryDistributeRoomsUnit.BindRooms> tempRooms;
        for (QueryDistributeRoomsUnit.BindRoomsInfo bindRoomsInfo : bindRoomsInfos) {
            tempRooms = bindRoomsInfo.getBindRooms();
            for (QueryDistributeRoomsUnit.BindRooms bindRoom : tempRooms) {
                // Only code-"0" rooms are touched, which matches the rooms getCheckedRooms will
                // accept.
                if ("0".equals(bindRoom.getHouseholdCode())) {
                    bindRoom.setChecked(false);
                }
            }
        }
        // roomAdapter is set by populateRooms, which has already run through onResume by the time
        // a button can be tapped.
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * 获取被选择的房间
     */
    private List<QueryDistributeRoomsUnit.BindRooms> getCheckedRooms() {
        // Walks every community in list order and collects rooms that are both checked and code
        // "0". A room marked checked with any other code is ignored, so an empty result means
        // nothing selectable is chosen.
        List<QueryDistributeRoomsUnit.BindRooms> checkedRooms = new ArrayList<>();

        List<QueryDistributeRoomsUnit.BindRooms> tempRooms;
        for (QueryDistributeRoomsUnit.BindRoomsInfo bindRoomsInfo : bindRoomsInfos) {
            tempRooms = bindRoomsInfo.getBindRooms();
            for (QueryDistributeRoomsUnit.BindRooms bindRoom : tempRooms) {
                String houseCode = bindRoom.getHouseholdCode();
                if (bindRoom.isChecked() && "0".equals(houseCode)) {
                    checkedRooms.add(bindRoom);
                }
            }
        }
        return checkedRooms;
    }
}
