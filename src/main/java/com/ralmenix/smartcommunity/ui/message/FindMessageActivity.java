/*
 * Runs a search screen for either circles or neighbours, chosen by the type extra read in
 * onCreate. The type fixes the title, which list backs the shared NeighbourListAdapter and which
 * search runs. Submitting the field sends the trimmed keyword either to searchCommunityByName,
 * paged by pageIndex and the current address, or to searchNewFriends. Success continuations
 * deliver results on the UI thread, and circle pages go through onSearchResult. EventBus events
 * repeat the search after a login change and update a neighbour's flag after a friend change,
 * while row buttons join a circle or send a friend request, sending guests to login first.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.FindNeighbourModel;
import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.NeighbourListAdapter;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 添加朋友
 */
@EActivity(R.layout.activity_msg_find)
public class FindMessageActivity extends XmppBaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener, NeighbourListAdapter.NeighbourActionListener {
    /**
     * Also used by FindCircleFragment as the request code when it opens this screen.
     */
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_NEIGHBOUR = 2;
    public static final String EXTRA_TYPE_KEY = "TYPE_KEY";

    @ViewById(R.id.listview)
    PullListView resultList;
    @ViewById(R.id.rl_no_data_layout)
    RelativeLayout noDataLayout;//空页面
    @ViewById(R.id.tv_no_data_info)
    TextView noDataInfo;//提示信息
    TextView cancelText;
    EditText inputEdit;
    ImageView clearImage;

    /**
     * The last submitted keyword. It is null until the first search and is reused by load-more and
     * by the login-change reload.
     */
    String keyword;
    NeighbourListAdapter resultAdapter;
    /**
     * Only one of these two lists backs the adapter, depending on type, but the clear button
     * empties both.
     */
    List<SearchNewCircleModel> circleResults = new ArrayList<SearchNewCircleModel>();
    List<FindNeighbourModel> neighbourResults = new ArrayList<FindNeighbourModel>();

    /**
     * Set once in onCreate from the intent, defaulting to TYPE_CIRCLE, and read by every type
     * branch below.
     */
    int type;
    /**
     * The 1-based page for circle searches. onSearchResult appends on page 1 too, so callers clear
     * circleResults whenever they reset this to 1.
     */
    int pageIndex = 1;
    private int pageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before the subclass sets the layout, so refreshNetStatus sees the right type.
        type = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_CIRCLE);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ModelHolders.LoginStateChangedEvent holder) {
        // A login change restarts from page 1, and circle results are cleared first because
        // onSearchResult appends to them.
        pageIndex = 1;
        if (type == TYPE_CIRCLE) {
            circleResults.clear();
            QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
            if (unit != null) {
                String addressSerial = unit.getAreaSerial();
                searchCommunity(addressSerial, keyword);
            }

        } else if (type == TYPE_NEIGHBOUR && keyword != null) {
            searchFriend(keyword);
        }
    }

    public void onEventMainThread(ModelHolders.FriendChangedEvent event) {
        String jid = event.jid;
        if (jid == null) {
            return;
        }
        // For "u1@host" the account is "u1"; a jid with no "@" is used whole.
        boolean hasDomain = jid.contains("@");
        int index = 0;
        // 去掉 @ 后的域名部分得到账号
        String account = hasDomain ? jid.split("@")[0] : jid;
        if (type == TYPE_NEIGHBOUR) {
            // Only the first neighbour with that account is updated, and the method then returns;
            // index tracks its slot for the set call. The flag becomes "2" when the full jid is
            // already in the chat list and "0" otherwise.
            for (FindNeighbourModel neighbour : neighbourResults) {
                if (neighbour.getUserAccount().equals(account)) {
                    if (ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(jid)) {
                        neighbour.setFlag("2");
                    } else {
                        neighbour.setFlag("0");
                    }
                    neighbourResults.set(index, neighbour);
                    resultAdapter.notifyDataSetChanged();
                    return;
                }
                index++;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with a fade instead of the default back transition.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @AfterViews
    public void refreshNetStatus() {
        // The base title bar is swapped for the search bar, so the cancel, clear and input views
        // are looked up inside titleContainer only after it is added.
        titleContainer.removeAllViews();
        View view = View.inflate(mContext, R.layout.title_bar_search, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleContainer.addView(view, params);

        cancelText = (TextView) titleContainer.findViewById(R.id.tv_cancel);
        clearImage = (ImageView) titleContainer.findViewById(R.id.imgView_clear);
        inputEdit = (EditText) titleContainer.findViewById(R.id.edtTxt_input);
        // 添加圈子
        if (type == TYPE_CIRCLE) {
            // Circle mode pages through load-more, so this screen becomes the list's listener.
            // Neighbour mode turns both pull directions off and sets no listener.
            resultList.setPullRefreshEnable(false);
            resultList.setXListViewListener(this);

            setCustomTitle("圈子");

            resultAdapter = new NeighbourListAdapter(this, type, circleResults);
            noDataInfo.setText("没有找到该圈子");
        } else if (type == TYPE_NEIGHBOUR) {
            resultList.setPullRefreshEnable(false);
            resultList.setPullLoadEnable(false);

            setCustomTitle("邻里");
            resultAdapter = new NeighbourListAdapter(this, type, neighbourResults);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg("返回");
                //跳转到上一个界面
                FindMessageActivity.this.finish();
            }
        });

        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //清空数据
                circleResults.clear();
                neighbourResults.clear();
                resultAdapter.notifyDataSetChanged();
                //输入框为空
                inputEdit.setText("");
            }
        });
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware Enter key starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH | (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//进行访问网络的操作

                    keyword = inputEdit.getText().toString().trim();
                    // Blank or whitespace-only input starts nothing, although the trimmed text is
                    // still stored in keyword.
                    if (!TextUtils.isEmpty(keyword)) {//有输入内容
                        //进行网络访问
                        if (type == TYPE_CIRCLE) {
                            QueryBindAddress.QueryBindAddressInfoListUnit curOpendoor = LoginSession.currentAddress;
                            // With no bound address no circle search is made. Otherwise the page
                            // resets to 1 and old results are cleared first, because
                            // onSearchResult appends.
                            if (curOpendoor != null) {
                                String addressSerial = curOpendoor.getAreaSerial();
                                pageIndex = 1;
                                circleResults.clear();
                                resultAdapter.notifyDataSetChanged();

                                searchCommunity(addressSerial,keyword);
                            }
                        } else if (type == TYPE_NEIGHBOUR) {//邻居
                            //更新邻居列表
                            searchFriend(keyword);
                        }
                    }
                }
                // Returning false lets the framework go on with its own handling of the action.
                return false;
            }
        });
        // Focus is taken and the soft keyboard requested so the user can type at once.
        showKeyboard(this, inputEdit);
        // The adapter must already exist here; it is built in the type branches above.
        resultList.setAdapter(resultAdapter);
        resultAdapter.setListener(this);
        resultAdapter.notifyDataSetChanged();
        resultList.setOnItemClickListener(this);

    }

    public void showKeyboard(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void hideKeyboard(Activity context, EditText editText) {
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    final void onKeywordChanged(String text) {
    }


    final void searchCommunity(String address, String inputText) {
        // Page and size are sent as strings. An empty address is passed through when load-more
        // finds no bound address.
        MerchantApp.getInstance().getUums()
                .searchCommunityByName(address,inputText,""+pageIndex,""+pageSize)
                .onSuccess(new FindMessageCommunityCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FindMessageFaultIgnore(this));
    }

    final void searchFriend(String text) {

        // Searching for one's own account or user account is refused with a toast and no request
        // is sent; currentUser must be set.
        if (text.equals(LoginSession.currentUser.getAccount()) ||
                text.equals(LoginSession.currentUser.getUserAccount())) {
            Toast.makeText(this, "不能搜索自己", Toast.LENGTH_SHORT).show();
            return;
        }
        //发起邻居搜索
        MerchantApp.getInstance().getUums()
                .searchNewFriends(text)
                .onSuccess(new FindMessageFriendsCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FindMessageFaultCheck(this));
    }

    final void onSearchResult(List<SearchNewCircleModel> result) {
        // A null result shows the empty page and hides the footer without touching results already
        // shown.
        if (result == null) {
            //网络请求无结果
            showNoData();
            resultList.hideFooter();
            return;
        }

        if (pageIndex == 1 && result != null && result.size() == 0) {
            //网络请求无结果
            showNoData();
            resultList.hideFooter();
        } else {
            // With pageSize 10, a later page of 4 rows appends and shows no-more, a full page of
            // 10 appends and offers load-more, and an empty page only shows no-more.
            if (pageIndex > 1) {
                if (result != null && result.size() > 0) {
                    showResultList();
                    if (result.size() < pageSize) {
                        resultList.showNoMore();
                    } else {
                        resultList.showLoadMore();
                    }
                    circleResults.addAll(result);
                } else {
                    resultList.showNoMore();
                }
            } else {
                // Page 1 appends rather than replaces, relying on callers to have cleared
                // circleResults. With 7 rows no-more shows, with 5 or fewer the footer hides, and
                // with 10 load-more shows.
                showResultList();
                if (result != null && result.size() < pageSize) {//小于10条时
                    if (result.size() > pageSize / 2) {
                        resultList.showNoMore();
                    } else {
                        resultList.hideFooter();
                    }
                } else {
                    resultList.showLoadMore();
                }
                circleResults.addAll(result);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void showResultList() {
        noDataLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type == TYPE_CIRCLE) {//圈子
            // The item comes from the list's own adapter, which counts header rows, so position
            // needs no offset.
            SearchNewCircleModel circle = (SearchNewCircleModel) parent.getAdapter().getItem(position);
            if (circle != null) {
                //进入圈子详情界面
                MCircleDetailActivity.start(this, "5", circle.getId());
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (type == TYPE_CIRCLE) {//圈子
        } else if (type == TYPE_NEIGHBOUR) {//邻居

        }
    }

    @Override
    public void onLoadMore() {
        if (type == TYPE_CIRCLE) {//圈子
            // The page is raised before the request, and keyword is reused from the last submit.
            pageIndex++;
            //请求圈子列表
            QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
            searchCommunity(unit != null ? unit.getAreaSerial() : "",keyword);
        } else if (type == TYPE_NEIGHBOUR) {//邻居

        }
    }

    private void showLocalResults() {
        if (type == TYPE_CIRCLE) {//圈子
            // Appends ten items from MessageSender.createList to the list for the current type,
            // then shows the list.
            List<SearchNewCircleModel> circles = MessageSender.createList(10, SearchNewCircleModel.class);
            circleResults.addAll(circles);
        } else if (type == TYPE_NEIGHBOUR) {//邻居
            List<FindNeighbourModel> neighbours = MessageSender.createList(10, FindNeighbourModel.class);
            neighbourResults.addAll(neighbours);
        }
        showResultList();


        resultAdapter.notifyDataSetChanged();
    }

    private void showNoData() {
        // Swaps the list for the empty layout; for circles, refreshNetStatus set that layout's
        // text.
        noDataLayout.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    @Override
    public void onJoinClick(int position) {
        //加入圈子request
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(this, LoginActivity_.class));
            return;
        }
        joinCircle(position);
    }

    private void joinCircle(final int position) {
        // position indexes circleResults. Unlike the fragment's join, no progress is shown here.
        final SearchNewCircleModel unit = circleResults.get(position);

        List<String> ids = new ArrayList<String>();
        ids.add(unit.getId());
        MerchantApp.getInstance().getUums()
                .toggleInOutMCircle(0, ids)
                .onSuccess(new FindMessageJoinCallback(this, unit, position), Task.UI_THREAD_EXECUTOR)
                .continueWith(new FindMessageNoopContinuation(this));
    }

    @Override
    public void onMessageClick(int position) {
        // 发送邻居请求
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(this, LoginActivity_.class));
            return;
        }
        // position indexes neighbourResults. The request goes through xmppService to the jid that
        // FriendRequestHelper.toJid builds from the neighbour's account.
        FindNeighbourModel neighbour = neighbourResults.get(position);
        FriendRequestHelper.requestAddFriend(xmppService, FriendRequestHelper.toJid(neighbour.getUserAccount()), neighbour.getNickName(), new ToastCallback(this));
    }
}
