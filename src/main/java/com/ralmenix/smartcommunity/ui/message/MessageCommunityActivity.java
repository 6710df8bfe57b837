/*
 * Lists community interaction messages from the local chat database, ten per page, in a pull list
 * with load-more. initViews wires the list, shares the items list with the adapter and loads page
 * 1; onLoadMore advances the page and loads again. loadFromDb turns cursor rows into Unread
 * objects and hands them to showPage, which appends them and picks the footer state. A tap parses
 * the row's JSON and opens a detail page chosen by channel. A long press shows a one-option
 * selection dialog handled by MessageCommunityDeleteListener.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.CommunityMessageAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSender;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_msg_community)
public class MessageCommunityActivity extends BaseInjectActivity
        implements XListView.XListViewListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = "MessageCommunityActivity";
    @ViewById(R.id.lv_community_list)
    PullListView listView;
    CommunityMessageAdapter adapter;
    /**
     * The adapter receives this same list instance, so rows appear by appending here and then
     * calling notifyDataSetChanged.
     */
    List<Unread> items = new ArrayList<>();
    private final int pageSize = 10;
    /**
     * A 1-based page index that only onLoadMore increases; nothing resets it.
     */
    private int page = 1;

    private void loadFromCache() {
        List<Unread> msgList = MessageSender.createList(pageSize, Unread.class);
        showPage(msgList);
    }

    private void loadFromDb() {
        List<Unread> chatRecentList = new ArrayList<>();
        Cursor cursor = ChatDao.getInstance(this)
                .getSystemMessagePage(6, page, pageSize);
        // On an empty cursor isAfterLast is true right away, so the loop is skipped and an empty
        // list is passed on.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Unread msg = new Unread();
            msg.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
            msg.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
            msg.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            msg.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            msg.setJsonContent(cursor.getString(cursor.getColumnIndexOrThrow("json_content")));
            msg.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
            msg.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
            msg.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow("group_type")));
            msg.getUnread();
            chatRecentList.add(msg);
            cursor.moveToNext();
        }
        cursor.close();
        showPage(chatRecentList);
    }

    private void showPage(List<Unread> msgList) {
        // An empty first page only hides the footer and does not notify the adapter.
        if (page == 1 && msgList.size() == 0) {
            if (LoginSession.isGuestUser()) {
                listView.hideFooter();
            } else {
                listView.hideFooter();
            }
        } else {
            // For later pages, fewer than 10 rows shows no-more and a full page shows load-more;
            // for example, 3 rows gives no-more and is appended. An empty page shows no-more and
            // appends nothing.
            if (page > 1) {
                if (msgList.size() > 0) {
                    if (msgList.size() < pageSize) {
                        listView.showNoMore();
                    } else {
                        listView.showLoadMore();
                    }
                    items.addAll(msgList);
                } else {
                    listView.showNoMore();
                }
            } else {
                // For the first page, 10 rows shows load-more. Between 6 and 9 rows shows no-more,
                // since 7 > 10/2 = 5. Between 1 and 5 rows hides the footer, as with 4 rows.
                if (msgList.size() < pageSize) {
                    if (msgList.size() > pageSize / 2) {
                        listView.showNoMore();
                    } else {
                        listView.hideFooter();
                    }
                } else {
                    listView.showLoadMore();
                }
                items.addAll(msgList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the query and stays advanced even when that page comes back
        // empty.
        page++;
        loadFromDb();
    }

    @Override
    public void onRefresh() {

    }

    @AfterViews
    public void initViews() {
        // Only load-more is used, because pull-to-refresh is turned off.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        adapter = new CommunityMessageAdapter(items, this);
        listView.setAdapter(adapter);
        loadFromDb();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("互动消息");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, so it matches the position the list view
        // reports; a null item is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        Unread unread = (Unread) item;
        // A null parse result ends the tap without navigating.
        CommunityMsgModel msg = GsonUtil.fromJson(unread.getJsonContent(), CommunityMsgModel.class);
        if (msg == null) {
            return;
        }
        String operateType = msg.getOperateType();
        String channel = msg.getChannelType();
        String current_back_id = "";
        // Operate type 3 appends the subject back id to the target id; for example, id 42 with
        // back id 7 becomes 42&subjectBackId=7.
        if ("3".equals(operateType)) {
            current_back_id = "&subjectBackId=" + msg.getCurrent_back_id();
        }
        // Channel 1 opens a special detail and channel 2 an invitation detail; any other channel
        // does nothing.
        if ("1".equals(channel)) {
            SpecialJumpHelper.openSpecialDetailById(this, msg.getId() + current_back_id);
        } else if ("2".equals(channel)) {
            SpecialJumpHelper.openInvitationDetail(this, msg.getId() + current_back_id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item == null) {
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
        Unread unread = (Unread) item;
        String name = unread.getId();
        unread.getType();
        String[] items = {"删除"};
        // The listener receives the activity, the row's id and the row itself, so it can act on
        // the chosen option.
        MessageCommunityDeleteListener listener = new MessageCommunityDeleteListener(this, name, unread);
        DialogMaker.showSelectionAlert(this, unread.getTitle(), items, listener);
        return true;
    }


}
