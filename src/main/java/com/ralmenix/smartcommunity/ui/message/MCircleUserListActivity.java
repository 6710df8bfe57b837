/*
 * Shows the members of one circle in a paged PullListView, with load-more but no pull-to-refresh.
 * initViews sets up a SuperCoreAdapter with member and tag binders, reads the circle id from the
 * intent and requests page 1 through onRefresh; onLoadMore asks for currentPage + 1. renderMembers
 * stores its responseCode as currentPage. For responseCode 1 it rebuilds the list with the owner
 * first under its own tag, and for any other value it appends the users. headerCount and
 * currentPage are shared between these methods, so the load-more footer compares only member rows
 * against the total.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.model.bean.MTag;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.CircleUserBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.UserTagBinder;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_circle_users)
public class MCircleUserListActivity extends BaseInjectActivity implements XListView.XListViewListener {

    private SuperCoreAdapter adapter;

    @ViewById(R.id.listview)
    PullListView listView;


    private UUMS uums = MerchantApp.getInstance().getUums();
    private String circleId;
    /**
     * The last value handed to renderMembers as responseCode; onLoadMore requests the page after
     * it.
     */
    int currentPage;
    /**
     * Number of header rows in the adapter, set when page 1 is rendered.
     */
    private int headerCount;

    @AfterViews
    void initViews() {
        setCustomTitle("成员列表");
        //初始化适配器
        adapter = new SuperCoreAdapter(this);
        adapter.getBinders()
                .register(new CircleUserBinder())
                .register(new UserTagBinder());
        listView.setAdapter(adapter);
        listView.setRefreshEnabled(false);
        listView.setLoadMoreEnabled(true);
        listView.setListener(this);
        listView.setAutoLoadEnabled(true);
        listView.setRefreshTime(System.currentTimeMillis());
        // Read before onRefresh below, which sends it with the request; launching without the "id"
        // extra leaves it null.
        circleId = getIntent().getStringExtra("id");
        // 初始化成员列表
        onRefresh();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since Android refuses
     * startActivity from such a context without it.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, MCircleUserListActivity_.class);
        intent.putExtra("id", circleId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 加载成员列表
    @Override
    public void onRefresh() {
        // Always asks for page 1. MCircleUsersContinuation runs on the UI thread only if the
        // request succeeds, while MCircleUserListCallback is chained with continueWith and runs in
        // both cases.
        uums.showMCircleUsers(1, circleId)
                .onSuccess(new MCircleUsersContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleUserListCallback(this));
    }


    // 下一页加载成员列表
    @Override
    public void onLoadMore() {
        // Before any renderMembers call currentPage is 0, so this asks for page 1.
        uums.showMCircleUsers(currentPage + 1, circleId)
                .onSuccess(new CircleUsersContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleUserListRetryCallback(this));
    }


    // 总个数 > 已经显示的个数 时还可以继续加载
    private void updateLoadMoreState(int currentCount, int totalCount) {
        // currentCount is the number of member rows shown, without the header rows.
        if (totalCount > currentCount) listView.showLoadMore();
        else listView.showNoMoreData();
    }

    final void renderMembers(int responseCode, int count, List<MCircleDetail.MUser> items) {
        currentPage = responseCode;
        // currentPage has already moved to this page. An empty or missing list clears the adapter
        // on page 1 and changes nothing on other pages, and in both cases the load-more footer is
        // left as it was.
        if (!InputValidator.isNotEmpty(items)) {
            if (responseCode == 1) {
                adapter.setItems(null);
            }
            return;
        } else if (responseCode == 1) {
            // Finds the first user flagged as owner, or leaves -1 if there is none.
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isUserCircleOwner()) {
                    index = i;
                    break;
                }
            }

            // 归组
            List<Object> groupedItems = new ArrayList<>(items.size() + 2);
            // With no owner this is 0, so the loop below copies every user.
            int selPos = index + 1;
            if (index != -1) {
                if (index != 0) {
                    // Moves the owner to the front of the caller's own list; this is skipped when
                    // the owner is already first.
                    items.add(0, items.remove(index));
                }
                groupedItems.add(new MTag("圈主"));
                // 圈主已移到第一位
                groupedItems.add(items.get(0));
                selPos = 1;
            }
            groupedItems.add(new MTag(String.format("成员(%d)", count)));
            // Starts at 1 when the owner was placed, so the owner is not repeated under the member
            // tag.
            for (; selPos < items.size(); selPos++) {
                groupedItems.add(items.get(selPos));
            }
            adapter.setItems(groupedItems);
            // Two headers with an owner, one without. Example: items [A, B(owner), C] with count
            // 10 give [owner tag, B, member tag (10), A, C], so headerCount = 5 - 3 = 2.
            headerCount = groupedItems.size() - items.size();
        } else {
            // items不为null的情况下;
            adapter.addItems(items);
        }
        // Continuing that example: 5 - 2 = 3 rows shown against 10, so load-more stays on. Once
        // appended pages bring the rows to 10, the footer shows no more data.
        updateLoadMoreState(adapter.getCount() - headerCount, count);
    }

}
