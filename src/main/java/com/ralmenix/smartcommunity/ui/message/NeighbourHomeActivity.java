/*
 * Contacts screen: a list of friends with an index slide bar, plus a header of shortcut rows for
 * friend requests, circles, system notices and property notices. Once the views exist,
 * refreshNetStatus builds the title button, header, adapter and listeners, registers with EventBus
 * and loads the friends. onResume and several EventBus events refresh the header counts, and the
 * TitleHolder event reloads the friends. Tapping a contact opens a chat, a long press asks whether
 * to delete the friend, and a header tap opens the matching screen. The friends list is shared
 * with the adapter, so it is changed in place and then followed by notifyDataSetChanged.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.NeighbourIndexAdapter;
import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;
import com.ralmenix.smartcommunity.ui.widget.indexlist.SlideBar;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import com.ralmenix.smartcommunity.util.UiUtils;

@EActivity(R.layout.activity_neighbout_home)
public class NeighbourHomeActivity extends XmppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Looked up in refreshNetStatus rather than injected, so both fields are null until it runs.
     */
    PullListView listView;
    SlideBar slideBar;

    private View headerView;
    private RelativeLayout newFriendLayout;
    private RelativeLayout myLifeLayout;
    private RelativeLayout notifyLayout;
    private RelativeLayout myPropertyLayout;
    private TextView friendApplyText;
    private TextView sysText;
    private TextView circleText;
    private TextView propertyText;

    NeighbourIndexAdapter adapter;
    /**
     * This same list object is given to the adapter; refreshFriends changes it in place instead of
     * replacing it, so the adapter keeps seeing the current data.
     */
    private List<ContactItem> friends = new ArrayList<ContactItem>();

    /**
     * Deletes the friend identified by key through the XMPP service and reports the outcome to a
     * NeighbourToastCallback.
     */
    final void confirmAction(String key) {
        FriendRequestHelper.deleteFriend(xmppService, key, new NeighbourToastCallback(this));

    }

    /**
     * Runs once the layout is set and does all the view setup. Its EventBus registration is paired
     * with the unregister in onDestroy. refreshFriends needs adapter and slideBar to be set first,
     * so it is called last.
     */
    @AfterViews
    public void refreshNetStatus(){
        setCustomTitle("通信录");
        listView = (PullListView) findViewById(R.id.lv_neighout_home);
        slideBar = (SlideBar) findViewById(R.id.sb_neighout_home_slideBar);
        // Add button in the custom title, 45 dp wide; a tap records a click event with
        // BaiduStatManager and then opens FindNeighbourActivity_.
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UiUtils.dpToPx(getBaseContext(), 45f), ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.nav_btn_ic_add);
        imageView.setPadding(0, 20, 0, 20);
        titleCustom.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduStatManager.getInstance().onEventTriggered("2.0-click40", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(NeighbourHomeActivity.this, FindNeighbourActivity_.class));
            }
        });
        adapter = new NeighbourIndexAdapter(this, friends);
        listView.setFastScrollEnabled(true);
        // The header is added before setAdapter, an order that older ListView versions require.
        headerView= LayoutInflater.from(this).inflate(R.layout.layout_item_neighbout_header, null);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        newFriendLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_nbout_new_friend);
        myLifeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_nbout_my_life);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_nbout_notify);
        myPropertyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_item_nbout_my_property);
        friendApplyText = (TextView)headerView.findViewById(R.id.iv_index_header_friend_apply);
        sysText = (TextView)headerView.findViewById(R.id.iv_index_header_sys);
        circleText = (TextView)headerView.findViewById(R.id.iv_index_header_circle);
        propertyText = (TextView)headerView.findViewById(R.id.iv_index_header_property);
        myPropertyLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        myLifeLayout.setOnClickListener(this);
        newFriendLayout.setOnClickListener(this);
        // Pull refresh and load-more are turned off; the list is filled only by refreshFriends.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        slideBar.setOnSectionSelectListener(new NeighbourSectionSelectListener(this));
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        EventBus.getDefault().register(this);
        refreshFriends();
    }

    /**
     * Replaces the contents with MessageSupportHelper.getContactList and hides the slide bar,
     * keeping its space, when there are no contacts. It sorts before notifying so the adapter
     * draws the sorted order.
     */
    public void refreshFriends() {

        friends.clear();
        friends.addAll(MessageSupportHelper.getContactList(MerchantApp.getInstance()));
        if (friends.size() == 0) {
            slideBar.setVisibility(View.INVISIBLE);
        } else {
            slideBar.setVisibility(View.VISIBLE);
        }
        sortFriends();
        adapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds the header texts from the message helpers and preferences. Counts above 100 show as
     * "99+", so 150 reads "99+" while 100 reads "100".
     */
    public void refreshHeaderCounts() {
        List<HomeMessageModel> fl = MessageSupportHelper.getFriendMessages(MerchantApp.getInstance(),false);
        int messageCount = MessageSupportHelper.getCountType1(MerchantApp.getInstance());
        Unread logistics = MessageSupportHelper.getLatestType2Message(MerchantApp.getInstance());

        friendApplyText.setText("您有" + ((fl.size() > 100) ? "99+" : fl.size()) + "条好友信息需要审核");
        sysText.setText("您有" + ((messageCount > 100) ? "99+" : messageCount) + "条新系统通知");
        // The property row is shown only when VdoorManager reports rooms; it then shows the latest
        // type-2 message's title and content, or a placeholder when there is none.
        if (VdoorManager.hasRoomList()) {
            myPropertyLayout.setVisibility(View.VISIBLE);
            propertyText.setText(null != logistics ? (logistics.getTitle() + ": " + logistics.getContent()) : "暂无");
        } else {
            myPropertyLayout.setVisibility(View.GONE);
        }
        // The follower count is stored as a string preference. An empty value takes the else
        // branch and shows no number, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        String followerCount = PreferenceUtil.getString(this, "communityFollowerCount", "");
        if (!TextUtils.isEmpty(followerCount)) {
            int count = Integer.valueOf(followerCount);
            circleText.setText("已关注" + ((count > 100) ? "99+" : count) + "个圈子");
        } else {
            circleText.setText("已关注" + followerCount + "个圈子");
        }

    }

    /**
     * Sorts the shared list in place, in the order given by NeighbourContactComparator.
     */
    public void sortFriends() {
        Collections.sort(friends,new NeighbourContactComparator(this));
    }



    /**
     * Handles header row taps by view id; any other id falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_item_nbout_my_life:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click39", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(NeighbourHomeActivity.this, MyCircleActivity_.class));
                break;
            case R.id.rl_item_nbout_my_property:
                // After the property screen is opened, the latest type-2 message is hidden unless
                // its visibility is already "1".
                startActivity(new Intent(mContext, MyPropertyNotifyActivity_.class));
                HomeMessageModel logistics = MessageSupportHelper.getLatestType2Message(MerchantApp.getInstance());
                if (logistics != null && !logistics.getVisibility().equals("1")) {
                    MessageSupportHelper.hideMessagesByIndex(MerchantApp.getInstance(), logistics.getType());
                }
                break;
            case R.id.rl_item_nbout_notify:
                // System notices open with group_type 1, and the latest type-1 message is then
                // hidden the same way.
                Intent intent = new Intent(mContext, SystemNotifyActivity_.class);
                intent.putExtra("group_type", 1);
                startActivity(intent);
                HomeMessageModel msg = MessageSupportHelper.getLatestType1Message(MerchantApp.getInstance());
                if (msg != null && !msg.getVisibility().equals("1")) {
                    MessageSupportHelper.hideMessagesByIndex(MerchantApp.getInstance(), msg.getType());
                }
                break;
            case R.id.rl_item_nbout_new_friend:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click38", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(NeighbourHomeActivity.this, ApplyFriendActivity_.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when
        // XmppBaseActivity.onCreate runs.
        setLoginCheck(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Matches the register in refreshNetStatus, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, where the header views may
     * be updated.
     */
    public void onEventMainThread(ModelHolders.FlagDefault event) {
        DebugLog.debug("devtag", "收到消息，开始更新消息首页消息");
        refreshHeaderCounts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a tag, such as the header, are ignored. The tag supplies the adapter
        // position in place of the list position, which counts the header row.
        if (view.getTag() == null) {
            return;
        }
        position = (Integer) view.getTag();
        ContactItem contactItem = adapter.getItem(position);
        if (contactItem == null) {
            return;
        }
        FriendRequestHelper.openChat(this, contactItem.getAccount(), contactItem.getName());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true in every branch, so the long press is always consumed.
        if (view.getTag() == null) {
            return true;
        }
        position = (Integer) view.getTag();
        ContactItem contactItem = adapter.getItem(position);
        if (contactItem == null) {
            return true;
        }
        // Confirming the dialog goes through NeighbourRejectClickListener with the chosen contact.
        showDefaultConfirmDialog(null, "是否删除这个好友？", new NeighbourRejectClickListener(this, contactItem));
        return true;
    }

    /**
     * Counts are refreshed on every resume, so changes made on the screens opened from the header
     * show when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHeaderCounts();
    }

    public void onEventMainThread(ModelHolders.ValueHolder event) {
        DebugLog.debug("devtag", "收到消息，开始更新好友申请消息");
        refreshHeaderCounts();
    }

    public void onEventMainThread(ModelHolders.SystemMessagesMarker event) {
        DebugLog.debug("devtag", "收到消息，开始更新系统消息");
        refreshHeaderCounts();
    }

    /**
     * A TitleHolder event posts a UserSession event, then reloads and re-sorts the friends list.
     */
    public void onEventMainThread(ModelHolders.TitleHolder event) {
        DebugLog.debug("devtag", "更新好友列表");
        EventBus.getDefault().post(new ModelHolders.UserSession());
        refreshFriends();
    }

}
