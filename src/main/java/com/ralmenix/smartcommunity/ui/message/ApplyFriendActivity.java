/*
 * Shows the list of incoming friend requests. Once the views are bound, refreshNetStatus sets up
 * the pull list and adapter, then fills applyList from stored friend messages. The adapter reports
 * accept taps back through onAddFriend. A long press opens a confirmation dialog handled by
 * ApplyFriendRejectListener, and row clicks go to ApplyFriendItemClickListener. applyList is
 * shared with the adapter, so it is changed in place and the adapter notified rather than the list
 * being replaced.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.HomeMessageAdapter;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_apply_friend)
public class ApplyFriendActivity extends XmppBaseActivity implements HomeMessageAdapter.FriendAddListener,AdapterView.OnItemLongClickListener {
    @ViewById(R.id.lv_apply_friend_list)
    PullListView listView;
    private HomeMessageAdapter adapter;
    /**
     * The adapter receives this instance when it is built, and loadApplyList refills this same
     * object, so the adapter always sees the current requests.
     */
    private List<HomeMessageModel> applyList = new ArrayList<>();

    /**
     * Runs after the list view is injected. The adapter must be created before loadApplyList runs,
     * because loadApplyList calls notifyDataSetChanged on it.
     */
    @AfterViews
    public void refreshNetStatus() {
        setCustomTitle("新的好友");
        adapter = new HomeMessageAdapter(this, applyList);
        listView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both disabled, so the list changes only when
        // loadApplyList is called.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemLongClickListener(this);
        listView.initEmptyView("暂无申请");
        // The empty view exists only after initEmptyView has run, so its image is swapped
        // afterwards.
        ImageView imageView1 = (ImageView) listView.getEmptyView().findViewById(R.id.imgView_empty);
        imageView1.setImageResource(R.drawable.ic_empty_apply_friend);
        adapter.setListener(this);

        loadApplyList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadApplyList() {
        // Clearing first makes repeated calls replace the requests instead of appending
        // duplicates.
        applyList.clear();
        applyList.addAll(MessageSupportHelper.getFriendMessages(MerchantApp.getInstance(), false));
        adapter.notifyDataSetChanged();

        // A new item click listener is created and set on every load.
        listView.setOnItemClickListener(new ApplyFriendItemClickListener(this));
    }

    final void submitApply(String jid, String messageId) {
        // Sends the sender's jid and the message id to the reject helper, using the activity's
        // XMPP service. The outcome arrives in ApplyFriendSecondCallback.
        FriendRequestHelper.rejectFriend(this.xmppService, jid, messageId, new ApplyFriendSecondCallback(this));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final HomeMessageModel message = (HomeMessageModel) parent.getAdapter().getItem(position);
        showDefaultConfirmDialog(null, "是否删除这条消息？", new ApplyFriendRejectListener( this, message));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    @Override
    public void onAddFriend(String account, String reason) {
        // The account is converted to a jid before accepting, and the result arrives in
        // ApplyFriendResultCallback.
        FriendRequestHelper.acceptFriend(this.xmppService, FriendRequestHelper.toJid(account), reason, new ApplyFriendResultCallback(this));
    }

}
