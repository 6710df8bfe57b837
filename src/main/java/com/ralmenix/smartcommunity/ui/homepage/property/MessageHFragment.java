package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.XmppBaseFragment;
import com.ralmenix.smartcommunity.ui.adapter.HomeMessageListAdapter;
import com.ralmenix.smartcommunity.ui.message.MessageCommunityActivity_;
import com.ralmenix.smartcommunity.ui.message.MyPropertyNotifyActivity_;
import com.ralmenix.smartcommunity.ui.message.SystemNotifyActivity_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.db.DoorRecordDao;

@EFragment(R.layout.fragment_h_message)
public class MessageHFragment extends XmppBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        HomeMessageListAdapter.MessageListener, AdapterView.OnItemLongClickListener {

    private final String TAG = getClass().getSimpleName();
    private int totalCount, hiddenCount, communityCount;
    private int pendingCount;
    private int unreadCount;
    private int otherCount;
    private int serviceCount;
    private int propertyCount;
    @ViewById(R.id.lv_message_home_list)
    PullListView listView;
    private List<HomeMessageModel> messages = new ArrayList<>();
    private View contentView;
    private HomeMessageListAdapter adapter;
    private View placeholderView;
    List<HomeMessageModel> systemMessages = new ArrayList<>();
    private List<HomeMessageModel> communityMessages = new ArrayList<>();
    private List<HomeMessageModel> propertyMessages = new ArrayList<>();

    final void addAndRefresh(List<HomeMessageModel> list) {
        messages.addAll(list);
        sortMessages();
        adapter.notifyDataSetChanged();
        updateTotalCount();
    }

    private void updateTotalCount() {
        totalCount = propertyCount + serviceCount + hiddenCount + pendingCount + unreadCount + otherCount + communityCount;
    }

    private int countHiddenUnread() {
        MerchantApp application = MerchantApp.getInstance();
        List<HomeMessageModel> friendMessages = MessageSupportHelper.getFriendMessages(application, false);
        int i = 0;

        for (HomeMessageModel model : friendMessages) {
            if (model.getUnread() == 0 && TextUtils.equals(model.getVisibility(), "0")) {
                i++;
            }
        }

        return i;
    }

    private void reloadMessages() {
        loadPropertyMessages();
        loadSystemMessages();
        loadCommunityMessages();
        messages.clear();
        messages.addAll(propertyMessages);
        messages.addAll(systemMessages);
        messages.addAll(communityMessages);
        sortMessages();
        adapter.notifyDataSetChanged();

        if (messages.size() == 0) {
            onUnreadStateChanged(false);
        }
    }

    final void loadSystemMessages() {
        if (systemMessages.size() > 0) {
            for (HomeMessageModel model : systemMessages) {
                if (messages.contains(model)) {
                    messages.remove(model);
                }
            }
        }

        systemMessages.clear();
        List<HomeMessageModel> msgs = MessageSupportHelper.getContactMessages(MerchantApp.getInstance());

        if (msgs.size() > 0) {
            systemMessages.addAll(msgs);
        }

        pendingCount = ChatDao.getInstance(MerchantApp.getInstance()).countUnreadChatMessages();
        addAndRefresh(systemMessages);
    }

    final void loadCommunityMessages() {
        if (communityMessages.size() > 0) {
            for (HomeMessageModel model : communityMessages) {
                if (messages.contains(model)) {
                    messages.remove(model);
                }
            }
        }

        communityMessages.clear();
        List<HomeMessageModel> list = MessageSupportHelper.getFriendMessages(MerchantApp.getInstance(), true);

        if (list.size() > 0) {
            communityMessages.addAll(list);
        }

        hiddenCount = countHiddenUnread();
        addAndRefresh(communityMessages);
    }

    final void loadPropertyMessages() {
        if (propertyMessages.size() > 0) {
            for (HomeMessageModel model : propertyMessages) {
                if (messages.contains(model)) {
                    messages.remove(model);
                }
            }
        }

        propertyMessages.clear();

        HomeMessageModel communityModel = MessageSupportHelper.getLatestType2Message(MerchantApp.getInstance());
        HomeMessageModel systemModel = MessageSupportHelper.getLatestType1Message(MerchantApp.getInstance());
        Unread unread = MessageSupportHelper.getLatestCommunityMessage(MerchantApp.getInstance());
        HomeMessageModel oldCommunityModel = MessageSupportHelper.getLatestType3Message(MerchantApp.getInstance());

        if (communityModel != null) {
            propertyMessages.add(communityModel);
        }

        if (systemModel != null) {
            propertyMessages.add(systemModel);
        }

        if (unread != null) {
            // Unread is not a HomeMessageModel, so it goes in through the raw list
            ((List) propertyMessages).add(unread);
        }

        if (oldCommunityModel != null) {
            propertyMessages.add(oldCommunityModel);
        }

        if (unread != null) {
            unreadCount = unread.getUnread();
        }

        propertyCount = MessageSupportHelper.getCountType1(MerchantApp.getInstance());
        serviceCount = MessageSupportHelper.getCountType2(MerchantApp.getInstance());
        otherCount = MessageSupportHelper.getCountType3(MerchantApp.getInstance());
        addAndRefresh(propertyMessages);
    }

    private void refreshCounts() {
        communityCount = DoorRecordDao.getInstance(getActivity()).countUnread();
        propertyCount = MessageSupportHelper.getCountType1(MerchantApp.getInstance());
        serviceCount = MessageSupportHelper.getCountType2(MerchantApp.getInstance());
        otherCount = MessageSupportHelper.getCountType3(MerchantApp.getInstance());
        hiddenCount = countHiddenUnread();
        pendingCount = ChatDao.getInstance(MerchantApp.getInstance()).countUnreadChatMessages();
        updateTotalCount();
    }

    private void sortMessages() {
        if (messages.size() > 0) {
            Collections.sort(messages, new UnreadDateComparator(this));
        }
    }

    @AfterViews
    public void initViews() {
        DebugLog.verbose(TAG, "--afterViews()--");

        if (adapter == null) {
            adapter = new HomeMessageListAdapter(getActivity(), messages, this);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);
        EventBus.getDefault().register(this);
    }

    public int getHiddenCount() {
        return hiddenCount;
    }

    public int getCommunityCount() {
        return communityCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "--onCreateView--");

        if (contentView != null) {
            ViewGroup vp = (ViewGroup) contentView.getParent();

            if (vp != null) {
                vp.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_h_message, container, false);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ModelHolders.FlagDefault event) {
        if (event.enabled) {
            onUnreadStateChanged(false);
            messages.clear();
            adapter.notifyDataSetChanged();
        } else {
            reloadMessages();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getTag() == null) {
            return;
        }

        position = (Integer) view.getTag();
        HomeMessageModel model = (HomeMessageModel) adapter.getItem(position);

        if (model == null) {
            return;
        }

        int type = model.getType();

        if (type == 0) {
            FriendRequestHelper.openChat(getActivity(), model.getJid(), model.getTitle());
        } else if (type == 1) {
            Intent intent = new Intent(mContext, SystemNotifyActivity_.class);
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, MyPropertyNotifyActivity_.class);
            startActivity(intent);
            return;
        } else if (type == 4) {
            Intent intent = new Intent(mContext, MessageCommunityActivity_.class);
            startActivity(intent);
            ChatDao.getInstance(MerchantApp.getInstance()).markSystemMessagesRead(6);
        } else if (type == 5) {
            Intent systemIntent = new Intent(mContext, SystemNotifyActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putInt("group_type", 3);
            systemIntent.putExtras(bundle);
            startActivity(systemIntent);
        }

        MessageSupportHelper.hideMessagesByIndex(MerchantApp.getInstance(), type);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMessageModel model = (HomeMessageModel) parent.getAdapter().getItem(position);
        System.out.println("   onItemLongClickonItemLongClick ");
        showDefaultConfirmDialog(null, "是否删除消息？", new MessageDeleteConfirmListener(this, model));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadMessages();
        refreshCounts();
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onUnreadStateChanged(boolean isPositive) {
    }

    @Override
    public void onItemAction(String jid, String nickName) {
        FriendRequestHelper.acceptFriend(xmppService, FriendRequestHelper.toJid(jid), nickName, new MessageRefreshListener(this));
    }

    public void onEventMainThread(ModelHolders.SystemMessagesMarker event) {
        loadSystemMessages();
    }

    public void onEventMainThread(ModelHolders.ValueHolder event) {
        loadCommunityMessages();
    }

    public void onEventMainThread(ModelHolders.PropertyMessagesMarker event) {
        loadPropertyMessages();
    }
}
