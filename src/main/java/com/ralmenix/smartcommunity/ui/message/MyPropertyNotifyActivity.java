/*
 * Screen listing property notifications from the local message store, paged 20 at a time through
 * MessageListAdapter. onResume registers one content observer on four providers and reloads. Any
 * change in those providers calls onChanged through ContentChangeWatcher. The reload refreshes the
 * unread-count text and reloads from page 1. Tapping a row routes by the message's group and type
 * code to chat, detail, binding, friend-request or bill screens. A long press offers deletion.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.AvatarProvider;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.model.bean.BillAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.MessageListAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.AcceptFriendActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_notify_property)
public class MyPropertyNotifyActivity extends BaseInjectActivity implements
        XListView.XListViewListener, ContentChangeWatcher.ChangeListener, AdapterView.OnItemClickListener
        , AdapterView.OnItemLongClickListener {


    private String TAG = MyPropertyNotifyActivity.class.getSimpleName();
    private PullListView listView;
    private TextView unreadText;
    private RelativeLayout emptyLayout;
    private PropertyPhoneListDialog phoneDialog = null;
    /**
     * The watcher gets this activity as its ChangeListener, so its observer's notifications arrive
     * in onChanged.
     */
    private ContentChangeWatcher controller = new ContentChangeWatcher(this);
    /**
     * One observer instance is used for both register and unregister, so onPause removes every
     * registration made in onResume.
     */
    private ContentChangeWatcher.ChangeObserver observer = controller.getObserver();
    private MessageListAdapter adapter;
    /**
     * Holds the adapter's item list as of the last queryData3 call.
     */
    List<Unread> unreadList = null;
    private int unreadCount = 0;
    /**
     * One-based page number. A refresh sets it to 1 and each load-more adds one, so a refresh
     * followed by two load-mores requests page 3.
     */
    private int pageIndex = 0;
    private int viewType = 2;
    /**
     * When non-null and non-empty, queryData3 loads only messages for these jids instead of all
     * messages.
     */
    private String[] filterJids = null;

    @AfterViews
    public void initViews() {
        setCustomTitle("我的物业");
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_property_layout);
        unreadText = (TextView) findViewById(R.id.tv_property_notify_unread);
        listView = (PullListView) findViewById(R.id.listview);

        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setFooterVisible(false);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // viewType 2 is the same value passed to hideMessagesByIndex and CountHolder below.
        adapter = new MessageListAdapter(viewType, mContext);
        listView.setAdapter(adapter);

        // Hides message index 2 in the app-wide helper, then posts a CountHolder(2) event on the
        // default EventBus for other subscribers.
        MessageSupportHelper.hideMessagesByIndex(MerchantApp.getInstance(), 2);
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.CountHolder(2));
    }

    /**
     * Stops both pull indicators, then sets the footer from the adapter's hasMore flag. It must
     * run after a page load for the footer to match that page.
     */
    private void refreshListState() {
        listView.stopRefresh();      // 停止刷新效果
        listView.stopLoadMore();    // 停止加载效果
        if (adapter.isHasMore()) {
            listView.showHasMore();
        } else {
            listView.showNoMore();
        }

    }

    /**
     * Runs on every resume and every observed content change. Each run resets the list to page 1
     * rather than keeping extra pages already loaded.
     */
    public void reloadUnreadCount() {
        DebugLog.debug(TAG, "reload() observer:" + observer);
        unreadCount = MessageSupportHelper.getCountType2(MerchantApp.getInstance());
        unreadText.setText("您有未读通知:  " + unreadCount + "条");
        queryData3(true);

    }


    /**
     * Loads a page of 20 into the adapter, using the jid filter when one is set, then updates the
     * footer and the empty layout from the adapter's items.
     */
    public void queryData3(boolean isRefresh) {
        DebugLog.verbose(TAG, "--queryData()--");
        if (isRefresh) {
            pageIndex = 1;

        } else {
            pageIndex = pageIndex + 1;
        }
        if (filterJids != null && filterJids.length > 0) {
            adapter.loadMessagesByJids(pageIndex, 20, filterJids);
        } else {
            adapter.loadMessages(pageIndex, 20);
        }
        refreshListState();
        unreadList = adapter.getItems();
        if(unreadList.size()==0){
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Intentionally empty because pull-to-refresh is disabled in initViews. Reloads come from
     * onResume and onChanged instead.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * When the adapter reports no more pages, it only resets the indicators, so the auto-load
     * footer stops without requesting another page.
     */
    @Override
    public void onLoadMore() {
        DebugLog.debug(TAG, "onLoadMore....");
        // This size() result is not used.
        unreadList.size();
        if (!adapter.isHasMore()) {
            refreshListState();
            return;
        }
        queryData3(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The watcher is released after super.onDestroy(). The observer itself was already
     * unregistered in onPause.
     */
    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        this.controller.release();

    }


    /**
     * The adapter index comes from the row view's tag, not from position. The tag must be an
     * Integer set by the adapter, or the cast fails.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = (Integer) view.getTag();
        Unread unread = adapter.getItem(index);
        if (unread == null) {
            return;
        }
        String _id = unread.getId();
        String content = unread.getContent();
        String jsonContent = unread.getJsonContent();
        int type = unread.getType();

        // 更新已读状态
        boolean isRead = unread.getUnread() > 0;
        if (isRead) {
            ChatDao.getInstance(mContext).updateSystemMessageContent(_id, null);
        }
        // Group 0 rows open a chat with the row's jid and title. CLEAR_TOP plus NEW_TASK reuses an
        // existing ChatActivity instead of stacking a new one.
        if (unread.getGroup() == 0) {
            Intent intentFriendChat = new Intent(mContext, ChatActivity.class);
            intentFriendChat.putExtra("jid", unread.getJid());
            intentFriendChat.putExtra("alias", unread.getTitle());
            intentFriendChat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentFriendChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentFriendChat);
        } else {
            // Other rows go by type code. Any code not listed falls to the default branch, which
            // opens MessageInfoActivity_ with the id, the same as the first group.
            switch (type) {
                case 1000005:
                case 1020001:
                case 1030001:
                case 1020003:
                case 1020008: {
                    Intent intentPN = new Intent(mContext, MessageInfoActivity_.class);
                    intentPN.putExtra("_id", _id);
                    startActivity(intentPN);
                    break;
                }
                case 8888891: {
                    Intent intent = new Intent(mContext, BindDealActivity_.class);
                    intent.putExtra("_id", _id);
                    startActivity(intent);
                    break;
                }
                // Both BindFeedbackActivity_ branches pass the id under intent_key_id. They differ
                // only in intent_key_invent: false here, true for the next two codes.
                case 8888892: {
                    Intent intent = new Intent(mContext, BindFeedbackActivity_.class);
                    intent.putExtra("intent_key_id", _id);
                    intent.putExtra("intent_key_invent", false);
                    startActivity(intent);
                    break;
                }
                case 1010011:
                case 8888894: {
                    Intent intent = new Intent(mContext, BindFeedbackActivity_.class);
                    intent.putExtra("intent_key_id", _id);
                    intent.putExtra("intent_key_invent", true);
                    startActivity(intent);
                    break;
                }
                // When the JSON parses and its status is -1, the accept screen opens. Otherwise,
                // including unparsable JSON, a dialog shows the title and text.
                case 8888881: {
                    AddFriendBean addFriendBean = GsonUtil.fromJson(jsonContent, AddFriendBean.class);
                    if (addFriendBean != null && addFriendBean.getStatus() == -1) {
                        Intent intentPN = new Intent(mContext, AcceptFriendActivity_.class);
                        intentPN.putExtra("_id", _id);
                        startActivity(intentPN);
                    } else {
                        DialogMaker.showMessageDialog(this, unread.getTitle(), content);
                    }
                    break;
                }
                // The bill name comes from the type code, for example 1020005 gives 电费. If the
                // JSON does not parse, it falls back to the detail screen. Otherwise
                // BillDetailsActivity_ opens for that one bill's id.
                case 1020004:
                case 1020005:
                case 1020006:
                case 1020007: {
                    String billName;
                    if (unread.getType() == 1020004) {
                        billName = "水费";
                    } else if (unread.getType() == 1020005) {
                        billName = "电费";
                    } else if (unread.getType() == 1020006) {
                        billName = "燃气费";
                    } else {
                        billName = "管理费";
                    }
                    BillAnnounceContent bill = GsonUtil.fromJson(jsonContent, BillAnnounceContent.class);
                    if (bill == null) {
                        Intent intentPN = new Intent(mContext, MessageInfoActivity_.class);
                        intentPN.putExtra("_id", _id);
                        startActivity(intentPN);
                        break;
                    }
                    Intent billIntent = new Intent(mContext, BillDetailsActivity_.class);
                    billIntent.putExtra("key_name", billName);
                    billIntent.putExtra("key_id", bill.getId());
                    billIntent.putExtra("key_single", true);
                    startActivity(billIntent);
                    break;
                }
                default: {
                    Intent intentPN = new Intent(mContext, MessageInfoActivity_.class);
                    intentPN.putExtra("_id", _id);
                    startActivity(intentPN);
                    break;
                }
            }

        }
    }

    /**
     * Returns true in every path, so the long press is consumed and onItemClick does not also
     * fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = (Integer) view.getTag();
        Unread unread = adapter.getItem(index);
        if (unread == null) {
            return true;
        }
        String jid = unread.getJid();
        String _id = unread.getId();
        int type = unread.getType();
        String[] items;
        MyPropertyNotifyDeleteListener listener;
        // The only option is delete. MyPropertyNotifyDeleteListener holds this activity and the
        // message id to act on.
        items = new String[]{"删除"};
        listener = new MyPropertyNotifyDeleteListener(this, _id);
        DialogMaker.showSelectionAlert(this, unread.getTitle(), items, listener);

        return true;
    }

    /**
     * Unregistering here pairs with the four registrations in onResume, so a paused screen gets no
     * change callbacks.
     */
    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
        mContext.getContentResolver().unregisterContentObserver(observer);
        dismissCustomDialog(phoneDialog);
    }

    /**
     * All four URIs are registered with notifyForDescendants true, so a change under any of their
     * sub-paths also triggers onChanged.
     */
    @Override
    public void onResume() {
        DebugLog.debug(TAG, "onResume()" + this);
        super.onResume();
        mContext.getContentResolver().registerContentObserver(
                SystemMessageProvider.CONTENT_URI, true, observer);
        mContext.getContentResolver().registerContentObserver(
                ChatProvider.CONTENT_URI, true, observer);
        mContext.getContentResolver().registerContentObserver(
                ContactProvider.CONTENT_URI, true, observer);
        mContext.getContentResolver().registerContentObserver(
                AvatarProvider.CONTENT_URI, true, observer);
        // Reloads after registering, so a change made while paused is picked up when the screen
        // returns.
        reloadUnreadCount();
    }


    /**
     * Called by ContentChangeWatcher when an observed provider changes. It redoes the count and
     * the page-1 reload.
     */
    @Override
    public void onChanged() {
        DebugLog.verbose(TAG, "--onLazyRefresh()--");
        reloadUnreadCount();
    }
}
