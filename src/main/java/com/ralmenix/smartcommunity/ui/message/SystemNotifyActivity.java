/*
 * Shows the paged list of system notifications, loaded 20 at a time through SystemNotifyAdapter,
 * and opens a matching screen for a tapped row. onCreate reads group_type and a string array of
 * type keys from the intent. These pick the title, the adapter's group, and whether rows load by
 * key groups. While the activity is resumed, four content providers are watched, and any change
 * reloads from page 1. A long press offers deletion through SystemNotifyDeleteListener.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.db.AvatarProvider;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.model.bean.BillAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.SystemNotifyAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.AcceptFriendActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 系统通知
 */
@EActivity(R.layout.activity_notify_sys)
public class SystemNotifyActivity extends BaseInjectActivity implements XListView.XListViewListener, ContentChangeWatcher.ChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    String TAG = SystemNotifyActivity.class.getSimpleName();
    /**
     * Extra key for the string array of type keys; a non-empty array makes queryData load through
     * loadUnreadByGroups instead of loadUnread.
     */
    public static final String intentKeyType = "intent_key_type";

    Button oneKeyButton;

    PullListView listView;
    SystemNotifyAdapter adapter;

    /**
     * Starts as null; onPause hands it to BaseActivity.dismissCustomDialog.
     */
    private PropertyPhoneListDialog phoneListDialog = null;

    /**
     * Built with this activity as its ChangeListener, so provider changes reach onChanged. Its
     * observer is registered in onResume and unregistered in onPause.
     */
    private ContentChangeWatcher observerHelper = new ContentChangeWatcher(this);
    private ContentChangeWatcher.ChangeObserver contentObserver = observerHelper.getObserver();

    /**
     * Replaced by the adapter's list after each query; queryData reads it for the short-first-page
     * check.
     */
    List<Unread> unreadList = null;

    /**
     * Is 0 until the first query. queryData sets it to 1 on a refresh and adds 1 on load-more, so
     * the first load-more after a reload asks for page 2.
     */
    private int page = 0;
    /**
     * Stays 1 only when the intent has no extras; extras without group_type give 2.
     */
    private int groupType = 1;

    private String[] typeKeys = null;


    @Override
    public void onRefresh() {
    }

    /**
     * Ends both spinners, then either re-enables load-more or shows the no-more-data footer,
     * depending on adapter.hasMore.
     */
    private void stopLoadingView() {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (adapter.hasMore()) {
            listView.enableLoadMore();
        } else {
            listView.showNoMoreData();
        }
    }

    /**
     * When the adapter has nothing more, only the footer is reset, so page is not advanced past
     * the end.
     */
    @Override
    public void onLoadMore() {
        DebugLog.debug(TAG, "onLoadMore....");
        unreadList.size();
        if (!adapter.hasMore()) {
            stopLoadingView();
            return;
        }
        queryData(false);
    }

    /**
     * Runs after onCreate has read the intent, so groupType already reflects it here. Group 3 gets
     * its own title, and the adapter is built for the same group.
     */
    @AfterViews
    public void initViews() {
        if (groupType == 3) {
            setCustomTitle("交易物流");
        } else {
            setCustomTitle("联享家【官方】");
        }
        View titleMenu = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(titleMenu);

        // The title-bar layout was added to the window just above, which lets findViewById locate
        // btn_one inside it.
        oneKeyButton = (Button) findViewById(R.id.btn_one);
        oneKeyButton.setText("一键阅读");
        oneKeyButton.setTextColor(getResources().getColor(R.color.bg_A1));
        oneKeyButton.setOnClickListener(new SystemNotifyMarkAllReadListener(this));

        listView = (PullListView) findViewById(R.id.listview);
        adapter = new SystemNotifyAdapter(groupType, mContext);
        // Pull-to-refresh is off, so rows only grow through automatic load-more. A fresh first
        // page comes only from reload.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTimeVisible(false);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);

        listView.enableLoadMore();
    }

    public void reload() {
        DebugLog.debug(TAG, "reload() observer:" + contentObserver);
        queryData(true);
    }

    /**
     * Example: after reload, page is 1 and rows 1–20 are asked for; two load-mores then ask for
     * pages 2 and 3, each 20 rows.
     */
    public void queryData(boolean isRefresh) {
        DebugLog.verbose(TAG, "--queryData()--");
        if (isRefresh)
            page = 1;
        else
            page++;

        if(typeKeys != null && typeKeys.length > 0){
            adapter.loadUnreadByGroups(page,20,typeKeys);
        }else {
            adapter.loadUnread(page,20);
        }


        stopLoadingView();
        unreadList = adapter.getUnreadList();
        // The footer is hidden only when the first page is also the last and holds fewer than 5
        // rows, for example 3 notifications. With 5 to 19 rows the no-more-data footer stays.
        if (page == 1 && (adapter.hasMore() == false) && (unreadList.size() < 5)) {
            listView.hideFooter();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, groupType and typeKeys keep their field defaults.
        if (null != bundle) {
            groupType = bundle.getInt("group_type", 2);
            typeKeys = bundle.getStringArray(intentKeyType);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        // Detaches this activity from the watcher after destruction.
        observerHelper.clearListener();
    }

    /*************************************************************************
     * 消息中心事件响应处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index comes from the row view's tag, not the position argument; a row with no
        // tag is ignored.
        Object tag = view.getTag();
        if (tag == null)
            return;
        int pos = (Integer) tag;
        final Unread unread = adapter.getItem(pos);
        if (unread == null)
            return;

        final String _id = unread.getId();
        final String sysMessageContent = unread.getContent();
        final String unreadContent = unread.getJsonContent();
        final int unreadType = unread.getType();

        // Only rows still counted as unread get the ChatDao update, and it happens before any
        // navigation.
        if (unread.getUnread() > 0) {
            ChatDao.getInstance(mContext).updateSystemMessageContent(_id, null);
        }

        // Group 0 rows are chats: ChatActivity opens for the row's jid and title, and the type
        // code is not consulted. CLEAR_TOP removes activities above an existing ChatActivity.
        if (unread.getGroup() == 0) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("jid", unread.getJid());
            intent.putExtra("alias", unread.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }


        // All other rows are routed by type code; a code not listed opens MessageInfoActivity_
        // with the row id.
        switch (unreadType) {

            // These two codes open BindFeedbackActivity_ with intent_key_invent true; 8888892
            // opens the same screen with false.
            case 1010011:
            case 8888894: {
                Intent intent = new Intent(mContext, BindFeedbackActivity_.class);
                intent.putExtra("intent_key_id", _id);
                intent.putExtra("intent_key_invent", true);
                startActivity(intent);
                break;
            }
            case 8888891: {
                Intent intent = new Intent(mContext,BindDealActivity_.class);
                intent.putExtra("_id",_id);
                startActivity(intent);
                break;
            }
            case 8888892: {
                Intent intent = new Intent(mContext, BindFeedbackActivity_.class);
                intent.putExtra("intent_key_id", _id);
                intent.putExtra("intent_key_invent", false);
                startActivity(intent);
                break;
            }
            case 8888881: {

                // AcceptFriendActivity_ opens only when the JSON parses and its status is -1.
                // Content that does not parse, or any other status, shows the title and text in a
                // message dialog instead.
                AddFriendBean addFriendBean = GsonUtil.fromJson(unreadContent, AddFriendBean.class);
                if (addFriendBean != null && addFriendBean.getStatus() == -1) {
                    Intent intent = new Intent(mContext, AcceptFriendActivity_.class);
                    intent.putExtra("_id", _id);
                    startActivity(intent);
                } else {
                    DialogMaker.showMessageDialog(this, unread.getTitle(), sysMessageContent);
                }
                break;
            }

            case 1000005:
            case 1020001:
            case 1020003:
            case 1020008:
            case 1030001: {

                // If the order JSON does not parse, the generic info screen opens. Otherwise a
                // page view is recorded for the message id and PushController builds the intent,
                // and a null intent opens nothing. Long.parseLong throws NumberFormatException
                // when the row id is not numeric.
                OrderContent pushContent = GsonUtil.fromJson(unreadContent,OrderContent.class);
                if (pushContent == null) {
                    startMessageInfo(null, _id);
                } else {

                    StatisticsUploader.getInstance().recordMessagePv(pushContent.getMessageId());
                    Intent intent = PushController.buildPushIntent(mContext,pushContent,Long.parseLong(unread.getId()));
                    if(intent != null){
                        startActivity(intent);
                    }
                }
                break;
            }
            case 1020004:
            case 1020005:
            case 1020006:
            case 1020007: {
                String billName = "水";
                // The chain covers all four codes, and 1020007 reaches the final else.
                if (unread.getType() == 1020004) {
                    billName = "水费";
                } else if (unread.getType() == 1020005) {
                    billName = "电费";
                } else if (unread.getType() == 1020006) {
                    billName = "燃气费";
                }  else {
                    billName = "管理费";
                }
                // If the bill JSON does not parse, the generic info screen opens. Otherwise
                // BillDetailsActivity_ gets the bill id from the content, not the row id, and
                // key_single true.
                BillAnnounceContent billAnnounceContent = GsonUtil.fromJson(unreadContent,BillAnnounceContent.class);
                if (billAnnounceContent == null) {
                    startMessageInfo(null, _id);
                    break;
                }
                Intent intent = new Intent(mContext,BillDetailsActivity_.class);
                intent.putExtra("key_name",billName);
                intent.putExtra("key_id",billAnnounceContent.getId());
                intent.putExtra("key_single", true);
                startActivity(intent);
                break;
            }
            // Each of these three codes passes the row id to its screen's start helper.
            case 1030003:
                MallCommodityDetailActivity.start(mContext, _id);
                break;
            case 1030004:
                MallOrderDetailActivity.start(mContext, _id);
                break;
            case 1030005:
                LogisticsMsgDetailActivity.start(mContext, _id);
                break;
            default: {
                Intent intent = createMessageInfoIntent(this, null, _id);
                startActivity(intent);
            }
        }
    }

    /**
     * Every path returns true, so the long press is consumed and no click follows. The dialog,
     * titled with the row's title, has one option whose listener gets the row id.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        Object tag = view.getTag();
        int pos = (Integer) tag;
        final Unread unread = adapter.getItem(pos);
        if (unread == null) {
            return true;
        }
        unread.getJid();
        final String contentId = unread.getId();
        unread.getType();

        String title = unread.getTitle();
        String[] items = new String[1];
        items[0] = "删除";
        SystemNotifyDeleteListener listener = new SystemNotifyDeleteListener(this, contentId);
        DialogMaker.showSelectionAlert(this, title, items, listener);
        return true;
    }

    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
        // Pairs with the registrations in onResume, so no reloads run while the screen is hidden.
        mContext.getContentResolver().unregisterContentObserver(contentObserver);
        BaseActivity.dismissCustomDialog(phoneListDialog);
    }

    @Override
    public void onResume() {
        DebugLog.debug(TAG, "onResume()" + this);
        super.onResume();
        // The same observer is registered on four URIs, descendants included. A reload then
        // follows so the list catches changes made while paused.
        mContext.getContentResolver().registerContentObserver(SystemMessageProvider.CONTENT_URI, true, contentObserver);
        mContext.getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, contentObserver);
        mContext.getContentResolver().registerContentObserver(ContactProvider.CONTENT_URI, true, contentObserver);
        mContext.getContentResolver().registerContentObserver(AvatarProvider.CONTENT_URI, true, contentObserver);

        reload();
    }

    @Override
    public void onChanged() {
        DebugLog.verbose(TAG, "--onLazyRefresh()--");
        reload();
    }

    private void startMessageInfo(Intent intent, String msgId) {
        Intent i = createMessageInfoIntent(this, intent, msgId);
        startActivity(i);
    }

    /**
     * Builds a new intent for MessageInfoActivity_ that carries the message id under "_id".
     */
    public static Intent createMessageInfoIntent(Context context, Intent seed, String msgId) {
        Intent intent = new Intent(context, MessageInfoActivity_.class);
        intent.putExtra("_id", msgId);
        return intent;
    }
}
