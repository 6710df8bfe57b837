/*
 * Home screen for property services: a paged list of system messages from UnreadGroupAdapter under
 * a header with four service entries, plus title, address and personal-center controls. afterViews
 * builds the list and header and wires the listeners. Each onResume redraws the title and address,
 * then reload registers the observer on SystemMessageProvider's URI and requeries page 1; onPause
 * unregisters the observer. LazyRefresher is built with this activity as its listener, so observed
 * changes return as onLazyRefresh. A tap opens a screen chosen by message type, and a long press
 * offers deletion.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.model.bean.BillAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.task.LazyRefresher;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.UnreadGroupAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.AcceptFriendActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AnnounceInfoActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillServiceActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsMainActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.PropertyServicesActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalCenterActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * 物业
 */
@EActivity(R.layout.activity_property)
public class PropertyActivity extends BaseInjectActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, LazyRefresher.LazyRefresherListener,
        XListView.XListViewListener  {

    private final String TAG = getClass().getSimpleName();

    /**
     * These four header entries are not view-injected; initListView looks them up in the inflated
     * header, so they stay null until it has run.
     */
    LinearLayout mLL_bill;// 账单服务布局
    LinearLayout mLL_repair;// 上门服务布局
    LinearLayout mLL_consulting;// 物业咨询布局
    LinearLayout mLL_complaints;// 物业投诉布局

    @Inject UUMS mUUMS;


    @ViewById(R.id.rl_hint)        RelativeLayout  mRL_Hint;
    @ViewById(R.id.plv)            PullListView mPullListView;
    @ViewById(R.id.rl_personal_center)
    RelativeLayout mRL_PersonalCenter;// 个人中心

    @ViewById(R.id.tv_num)         TextView mTV_Num;
    @ViewById(R.id.tv_title)       TextView mTV_title;
    @ViewById(R.id.tv_cell_name)   TextView mTV_CellName;// 小区名称
    @ViewById(R.id.ib_location)    ImageButton mIB_Location;
    @ViewById(R.id.ib_reflash)     ImageButton mIB_Reflash;
    @ViewById(R.id.tv_property_address)
    TextView mTV_PropertyAdr;// 物业地址
    @ViewById(R.id.tv_areaNameTitle)
    TextView mTV_areaNameTitle;
    @ViewById(R.id.iv_title)       ImageView mIV_title;

    private UnreadGroupAdapter mAdapter;


    /**
     * The refresher owns the observer that reload registers and onPause unregisters, and destroy
     * in onDestroy releases it.
     */
    private LazyRefresher lazyRefresher = new LazyRefresher(this);
    private LazyRefresher.MyObserver observer = lazyRefresher.getObserver();

    List<String> mTitleList = null;

    String mOrganizationSeq = null;

    // 手势监听器
    GestureDetector mGestureDetector = null;

    // 创建Fragment的实例
    public static LifeFragment newInstance() {
        return new LifeFragment();
    }

    @AfterViews
    public void afterViews() {
        DebugLog.debug(TAG, "--afterViews--");

        setCustomTitle("物业");

        // Must come before the listener calls below, since it is what assigns the four header
        // layouts.
        initListView();

        mLL_bill.setOnClickListener(this);
        mLL_complaints.setOnClickListener(this);
        mLL_consulting.setOnClickListener(this);
        mLL_repair.setOnClickListener(this);

        mIB_Reflash.setOnClickListener(this);
        mIB_Location.setOnClickListener(this);

        mRL_PersonalCenter.setOnClickListener(this);

    }

    /**
     * 页面再次启动时会触发的方法
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug(TAG, "--onResume()--");

        // 设置标题与左侧的LOGO,并设置当前地址文本
        RepairAndComplaintController.initAreaNameTitle(mContext, mTV_areaNameTitle, null, mIV_title, mTV_title);

        // When this check on a null argument returns false, the current room's area name and the
        // rest of its household address are shown; otherwise both fields show dashes and the
        // refresh and location buttons are hidden.
        if (!RepairAndComplaintController.checkOrganizationSequenceNumber(null)) {
            mTV_CellName.setText(LoginSession.currentRoom.getAreaName());
            String address = LoginSession.currentRoom.getHouseholdAddress();
            // Drops as many leading characters as the area name has, e.g. a 4-character area name
            // and a 10-character address leave the last 6 characters; the address must be at least
            // as long as the area name.
            mTV_PropertyAdr.setText(address.substring(LoginSession.currentRoom.getAreaName().length()));
        } else {
            mTV_CellName.setText("----");
            mTV_PropertyAdr.setText("--");

            mIB_Reflash.setVisibility(View.INVISIBLE);
            mIB_Location.setVisibility(View.INVISIBLE);

        }

        // Runs on every resume, so the observer is registered again after each pause and the list
        // restarts at page 1.
        reload();
    }

    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
        // Pairs with the registration in reload, so no change notifications arrive while the
        // screen is paused.
        mContext.getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        lazyRefresher.destroy();
    }

    /**
     * LinearLayout（账单服务、上门服务、物业投诉、物业咨询）的点击事件
     * @param v view
     */
    @Override
    public void onClick(View v) {

        // The four service entries share a gate: guests stop at checkIsGuest, then
        // Global.mOpenSelect is set to 1, then a non-null result from checkDoorGuradOpen stops
        // navigation, with the flag already set.
        switch (v.getId()) {// 账单服务
            case R.id.ll_bill:

                DebugLog.verbose(TAG, "账单服务");
                if (checkIsGuest()) {
                    return;
                }
                Global.mOpenSelect = 1;
                if(null != VdoorController.checkDoorGuradOpen(mContext)){
                    return;
                }
                startActivity(new Intent(mContext, BillServiceActivity_.class));


                break;
            // 上门服务
            case R.id.ll_repair:
                DebugLog.verbose(TAG, "上门服务");
                if (checkIsGuest()) {
                    return;
                }
                Global.mOpenSelect = 1;
                if(null != VdoorController.checkDoorGuradOpen(mContext)){
                    return;
                }
                startActivity(new Intent(mContext, PropertyServicesActivity_.class));

                break;
            // 物业投诉
            case R.id.ll_complaints:
                DebugLog.verbose(TAG, "物业投诉");
                if (checkIsGuest()) {
                    return;
                }
                Global.mOpenSelect = 1;
                if(null != VdoorController.checkDoorGuradOpen(mContext)){
                    return;
                }
                startActivity(new Intent(mContext, ComplaintsMainActivity_.class));

                break;
            // 物业咨询
            case R.id.ll_consulting:
                DebugLog.verbose(TAG, "物业咨询");
                if (checkIsGuest()) {
                    return;
                }
                Global.mOpenSelect = 1;
                if(null != VdoorController.checkDoorGuradOpen(mContext)){
                    return;
                }

                // Consulting also needs a current room with a non-empty service account; that
                // account, turned into a full JID, is the chat partner, and the property name is
                // its alias.
                if(LoginSession.currentRoom == null
                        || TextUtils.isEmpty(LoginSession.currentRoom.getServiceAccount())){
                    showAlertDialog("提示", "抱歉,该物业暂未提供咨询服务");
                    return;
                }
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("jid", XmppConnectionManager.toFullJid(LoginSession.currentRoom.getServiceAccount()));
                intent.putExtra("alias", LoginSession.currentRoom.getPropertyName());
                // With CLEAR_TOP, any activities above an existing ChatActivity in the task are
                // closed rather than another chat being pushed on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            // Personal center skips both the guest check and the door check.
            case R.id.rl_personal_center:
                // 个人中心
                DebugLog.verbose(TAG, "--个人中心--");
                startActivity(new Intent(mContext, PersonalCenterActivity_.class));
                break;
        }
    }

    /**
     * Page counter for the adapter: 0 until the first reload, 1 after it, then raised by one per
     * load-more; group is passed unchanged to the adapter's constructor.
     */
    private int mPageNum=0;
    private int group=2;

    /**
     * 初始化PullListView
     */
    private void initListView() {
        mAdapter = new UnreadGroupAdapter(group, mContext);
        // Pull-to-refresh is off, which is why onRefresh is empty; loading more pages is on and
        // reaches onLoadMore.
        mPullListView.setPullRefreshEnable(false);
        mPullListView.setPullLoadEnable(true);
        mPullListView.setQuickLoadEnable(true);
        mPullListView.setXListViewListener(this);
        mPullListView.setTimeView(false);
        mPullListView.setOnItemClickListener(this);
        mPullListView.setOnItemLongClickListener(this);

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_four_property_button, null);
        // Tag -1 marks the header; the click handlers read the row index from the view tag, and
        // onItemClick skips -1.
        headerView.setTag(-1);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        mPullListView.addHeaderView(headerView);
        mPullListView.setAdapter(mAdapter);

        mLL_bill = (LinearLayout) headerView.findViewById(R.id.ll_bill);
        mLL_complaints = (LinearLayout) headerView.findViewById(R.id.ll_complaints);
        mLL_consulting = (LinearLayout) headerView.findViewById(R.id.ll_consulting);
        mLL_repair = (LinearLayout) headerView.findViewById(R.id.ll_repair);
    }

    public void reload() {
        DebugLog.debug(TAG, "reload() observer:" + observer);
        // With notifyForDescendants true, changes to any URI under CONTENT_URI also reach the
        // observer.
        mContext.getContentResolver().registerContentObserver(SystemMessageProvider.CONTENT_URI, true, observer);
        queryData(true);
    }


    /**
     * true restarts at page 1, false moves to the next page, e.g. a reload followed by two
     * load-mores asks the adapter for page 3, each time with 20 as the second argument.
     */
    public void queryData(boolean reload) {
        if (reload) {
            mPageNum=1;
        } else {
            mPageNum++;
        }
        mAdapter.requery(mPageNum,20);
        // A one-pixel divider only when a first item exists, so an empty list draws none.
        if(mAdapter.getItem(0)!=null)
            mPullListView.setDividerHeight(1);
        else{
            mPullListView.setDividerHeight(0);
        }
        stopLoading();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        DebugLog.debug(TAG, "onLoadMore....");
        // Without a further page only the loading state is reset; otherwise the next page is
        // queried.
        if (!mAdapter.hasNextPage())
            stopLoading();
        else
            queryData(false);
    }

    /**
     * Ends both loading indicators and sets the footer to show whether more pages remain; it runs
     * after every query and every refused load-more.
     */
    private void stopLoading() {
        mPullListView.stopLoadMore();
        mPullListView.stopRefresh();
        if (mAdapter.hasNextPage())
            mPullListView.setHasMore();
        else
            mPullListView.setNoMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index comes from the view tag rather than position, since position also counts
        // the header.
        int index = (Integer) view.getTag();
        if (-1 != index && mAdapter.getItem(index) != null) {
            final Unread unread = mAdapter.getItem(index);
            String msgId = unread.getId();

            String msg = unread.getContent();
            String json = unread.getJsonContent();
            int type = unread.getType();
            // Unread messages are marked delivered before navigating, whichever screen follows.
            if (unread.getUnread() > 0) {
                ChatDao.getInstance(mContext).updateSystemMessageDeliveryStatus(msgId, null);
            }
            Intent intent;
            // The destination depends on the type code: the listed announcement codes and any
            // unlisted code open AnnounceInfoActivity_ by id, the four bill codes open bill
            // details, and the friend-request code may open the accept screen.
            switch (type) {
                case 1000005:
                case 1020001:
                case 1020003:
                case 1020008:
                    intent = new Intent(mContext, AnnounceInfoActivity_.class);
                    intent.putExtra("_id", msgId);
                    startActivity(intent);
                    break;
                // 账单消息
                case 1020004:
                case 1020005:
                case 1020006:
                case 1020007:
                    String type_desc;
                    // The first three bill codes each get their own fee label, and 1020007 falls
                    // to the last one, e.g. 1020005 gives 电费.
                    if (unread.getType() == 1020004) {
                        type_desc = "水费";
                    } else if (unread.getType() == 1020005) {
                        type_desc = "电费";
                    } else if (unread.getType() == 1020006) {
                        type_desc = "燃气费";
                    } else {
                        type_desc = "管理费";
                    }
                    // If the JSON does not parse into a BillAnnounceContent, the message opens as
                    // a plain announcement instead.
                    BillAnnounceContent bac = GsonUtil.fromJson(json, BillAnnounceContent.class);
                    if (bac == null) {
                        intent = new Intent(mContext, AnnounceInfoActivity_.class);
                        intent.putExtra("_id", msgId);
                        startActivity(intent);
                        break;
                    }
                    intent = new Intent(mContext, BillDetailsActivity_.class);
                    intent.putExtra("key_name", type_desc);
                    intent.putExtra("key_id", bac.getId());
                    intent.putExtra("key_single", true);
                    startActivity(intent);
                    break;
                // 好友请求，未处理时进入接受页面
                case 8888881:
                    AddFriendBean bean = GsonUtil.fromJson(json, AddFriendBean.class);
                    // Only a request with status -1 opens the accept screen; a null bean or any
                    // other status shows the title and content in a message dialog.
                    if (bean != null && bean.getStatus() == -1) {
                        intent = new Intent(mContext, AcceptFriendActivity_.class);
                        intent.putExtra("_id", msgId);
                        startActivity(intent);
                        break;
                    }
                    DialogMaker.showMessageDialog(mContext, unread.getTitle(), msg);
                    break;
                default:
                    intent = new Intent(mContext, AnnounceInfoActivity_.class);
                    intent.putExtra("_id", msgId);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = (Integer) view.getTag();
        // A null item shows no dialog, but the long press is still consumed.
        final Unread unread = mAdapter.getItem(index);
        if (unread != null) {
            final String _id = unread.getId();
            // There is a single action, so which is 0 only for delete.
            String actions[] = new String[]{"删除"};
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // The list is not requeried here. The observer's onLazyRefresh() requeries
                        // it after the delete.
                        ChatDao.getInstance(mContext).deleteSystemMessage(_id);
                    }
                }
            };
            DialogMaker.showSelectionAlert(mContext, unread.getTitle(), actions, onClickListener);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onLazyRefresh() {
        // The observer is still registered, so only the list is requeried from page 1.
        queryData(true);
    }
}
