/*
 * Lists recommended neighbours for the current address area. From the list the user can send a
 * friend invite, hide a neighbour after a long-press confirmation, and see friend flags kept up to
 * date. initView binds the adapter to the shared neighbours list and starts loadRecommendations.
 * That request's success and completion handlers run as continuations, and a login-state change
 * reloads the list. The fragment registers with the default EventBus in onCreate and unregisters
 * in onDestroy, so event handlers only fire between those two calls. The root view is inflated
 * once and reused across onCreateView calls.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;
import com.ralmenix.smartcommunity.ui.XmppBaseFragment;
import com.ralmenix.smartcommunity.ui.adapter.NewNeighbourAdapter;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_find_neighbour)
public class FindNeighbourFragment extends XmppBaseFragment implements AdapterView.OnItemLongClickListener, NewNeighbourAdapter.InviteListener {

    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.lv_find_listview)
    PullListView listView;
    @ViewById(R.id.fl_find_search_layout)
    FrameLayout searchLayout;

    NewNeighbourAdapter adapter;
    /**
     * The adapter reads this same list, so any change made in place needs notifyDataSetChanged
     * before it shows.
     */
    List<NewNeighbourModel> neighbours = new ArrayList<>();

    private View rootView;

    /**
     * 获取推荐列表。
     */
    private void loadRecommendations() {
        // With no current address, no request is sent and the list stays as it is.
        if (LoginSession.currentAddress == null) {
            return;
        }
        // onSuccess runs the recommendation handler on the UI thread, but only if the request
        // succeeded. The shared failure continuation follows, and the last continuation runs
        // whatever the outcome.
        MerchantApp.getInstance().getUums()
                .getRecommendNewFriends(LoginSession.currentAddress.getAreaSerial())
                .onSuccess(new FindNeighbourRecommendContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FindNeighbourTaskContinuation(this));
    }

    private void loadLocalNeighbours() {
        // Appends ten items rather than replacing, so two calls leave twenty extra entries.
        List<NewNeighbourModel> list = MessageSender.createList(10, NewNeighbourModel.class);
        neighbours.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvite(int position) {
        // The position indexes neighbours directly, which holds because the adapter was built on
        // this same list.
        NewNeighbourModel neighbourModel = neighbours.get(position);
        // The stored account is turned into a JID before the request goes out through the XMPP
        // service.
        FriendRequestHelper.requestAddFriend(xmppService, FriendRequestHelper
                        .toJid(neighbourModel.getUserAccount()),
                neighbourModel.getNickName(),
                new FindNeighbourToastListener(this));
    }

    @AfterViews
    public void initView() {

        adapter = new NewNeighbourAdapter(getActivity(), neighbours);
        listView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both off, so the list changes only through loads and
        // events.
        listView.setRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);

        listView.setOnItemLongClickListener(this);
        adapter.setListener(this);
        searchLayout.setOnClickListener(new FindNeighbourMessageClickListener(this));

        loadRecommendations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "--onCreateView--");
        // The cached view may still sit inside the previous container. Android rejects adding a
        // view that already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_find_neighbour, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新对应邻居的好友标记。
     */
    public void onEventMainThread(ModelHolders.TitleHolder event) {
        String userAccount = event.title;
        // Keeps only the part before the first "@". For example, "u1@host" becomes "u1" for
        // matching, while the full title is still used for the chat-list check.
        if (userAccount.contains("@"))
            userAccount = userAccount.split("@")[0];
        for (int i = 0; i < neighbours.size(); i++) {
            NewNeighbourModel bean = neighbours.get(i);
            if (bean.getUserAccount().equals(userAccount)) {
                // Flag "2" is set when the account is in the chat list and "0" otherwise. Only the
                // first matching neighbour is updated, because of the break.
                if (ChatDao.getInstance(MerchantApp.getInstance())
                        .existsInChatList(event.title)) {
                    bean.setFlag("2");
                    neighbours.set(i, bean);
                    adapter.notifyDataSetChanged();
                } else {
                    bean.setFlag("0");
                    neighbours.set(i, bean);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        final NewNeighbourModel model = (NewNeighbourModel) parent.getAdapter()
                .getItem(position);
        // Confirming goes to the block listener with the position and model; cancelling goes to
        // the dismiss listener.
        showConfirmDialog(null, "隐藏后将不再推荐该邻居哦!", "确定",
                new FindNeighbourBlockDialogListener(this, position, model), "取消",
                new FindNeighbourDismissListener(this));
        ModelHolders.ValueHolder holder = new ModelHolders.ValueHolder();
        holder.value = "";
        de.greenrobot.event.EventBus.getDefault().post(holder);
        // Returning true consumes the long press, so no item click follows.
        return true;
    }

    /**
     * Hides the neighbour on the server. The position is handed to the success continuation, and
     * the chain has the same shape as in loadRecommendations.
     */
    final void removeRecommendation(final int position, String userAccount) {
        MerchantApp.getInstance().getUums().hideRecommendNewFriend(userAccount)
                .onSuccess(new FindNeighbourHideContinuation(this, position), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FindNeighbourVoidContinuation(this));
    }

    /**
     * 处理登录状态变化的事件。
     */
    public void onEventMainThread(ModelHolders.LoginStateChangedEvent holder) {
        DebugLog.info(TAG, "登录状态发生变化...");
        // Reloads only when an address is set; loadRecommendations repeats this check.
        if (LoginSession.currentAddress != null) {
            loadRecommendations();
        }
    }
}
