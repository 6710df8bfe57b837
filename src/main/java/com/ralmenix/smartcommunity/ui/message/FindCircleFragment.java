/*
 * Shows the circle-discovery tab: a list of communities for the user's current address, paged ten
 * at a time, under a header that holds a search bar and a grid of recommended circles. Each load
 * reads LoginSession.currentAddress and sends its area serial and pageIndex to the UUMS service.
 * The success continuation hands the page to onCommunitiesLoaded on the UI thread, which sets the
 * list footer and fills the shared communities list. Loads start from initViews, from a
 * login-change event and from the list's load-more callback, and hot circles are fetched on every
 * resume. Join taps from either adapter send guests to login and otherwise call toggleInOutMCircle
 * for the chosen item.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.model.bean.NewCircleModel;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.AllCirclesAdapter;
import com.ralmenix.smartcommunity.ui.adapter.CircleListAdapter;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_find_circle)
public class FindCircleFragment extends LazyFragment implements CircleListAdapter.OnJoinClickListener, XListView.XListViewListener, AllCirclesAdapter.CircleJoinListener {
    private final String TAG = getClass().getSimpleName();
    @ViewById(R.id.lv_find_circle_listview)
    PullListView listView;
    FrameLayout searchLayout;
    GridView searchGridView;
    RelativeLayout recommendTitleLayout;
    /**
     * Backs the header grid's adapter, and joinCircle reads its item from here by the grid
     * position.
     */
    List<NewCircleModel> recommendCircles = new ArrayList<>();
    /**
     * Backs communityAdapter and is kept, along with the adapter, when the view is rebuilt. That
     * is why onCommunitiesLoaded clears it on page 1 and only appends on later pages.
     */
    List<AllCommunitysModel> communities = new ArrayList<>();

    View headerView;

    CircleListAdapter recommendAdapter;
    AllCirclesAdapter communityAdapter;

    /**
     * 1-based page number sent to getAllCommonitys. onLoadMore raises it before each request, a
     * failed request steps it back, and initViews and a login change set it back to 1 before
     * reloading.
     */
    int pageIndex = 1;
    /**
     * Rows asked for per page; onCommunitiesLoaded also compares each page's size with it to pick
     * the footer state.
     */
    private final int pageSize = 10;

    /**
     * Inflated once and handed back by every later onCreateView, so the list, its header and its
     * adapter outlive a rebuilt view.
     */
    private View rootView;

    public FindCircleFragment() {
    }

    @AfterViews
    public void initViews() {

        // Only load-more is driven by the list. Pull-to-refresh stays off, which is why onRefresh
        // is empty, and the footer stays hidden until the first page decides its state.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.hideFooter();

        // Reused when the view is rebuilt, so communities already loaded stay shown. The listener
        // is set again because this method runs after every new view.
        if (communityAdapter == null) {
            communityAdapter = new AllCirclesAdapter(getActivity(), communities);

        }
        communityAdapter.setListener(this);
        listView.setAdapter(communityAdapter);


        //最上面搜索
        if (listView.getHeaderViewsCount() <= 1) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_find_circle_header, null);
            searchLayout = (FrameLayout) headerView.findViewById(R.id.fl_find_search_layout);
            searchGridView = (GridView) headerView.findViewById(R.id.gv_find_search_gridview);
            recommendTitleLayout = (RelativeLayout) headerView.findViewById(R.id.rl_recommond_title);

            recommendAdapter = new CircleListAdapter(getActivity(), recommendCircles);
            recommendAdapter.setListener(this);
            searchGridView.setAdapter(recommendAdapter);
            searchGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            //点击搜索布局,跳入搜索页面
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // TYPE_CIRCLE serves both as the search type in the extra and as the request
                    // code. Starting from the fragment lets the result come back to this fragment.
                    FindMessageActivity_.intentBuilder(FindCircleFragment.this)
                            .extra(FindMessageActivity.EXTRA_TYPE_KEY, FindMessageActivity.TYPE_CIRCLE)
                            .startForResult(FindMessageActivity.TYPE_CIRCLE);
                    // Shows the recommended title and grid, the same two views that hideSearchArea
                    // hides.
                    showSearchArea();
                }
            });
            //加入到listview中
            listView.addHeaderView(headerView);
        }

        // With no bound address there is no area serial to query, so nothing loads and the list
        // keeps what it holds.
        QueryBindAddress.QueryBindAddressInfoListUnit curOpendoor = LoginSession.currentAddress;
        if (curOpendoor != null) {
            String addressSerial = curOpendoor.getAreaSerial();
            pageIndex = 1;
            //加载全部圈子
            loadCommunities(addressSerial);
        }

        // Registered on every view creation and undone in onDestroyView, so each register pairs
        // with one unregister as the view comes and goes.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "--onCreateView--");
        // A kept view may still be attached to its old container. Detaching it first lets the
        // framework attach it again, since a view with a parent cannot be added elsewhere.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_find_circle, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    final void showSearchArea() {
        recommendTitleLayout.setVisibility(View.VISIBLE);
        searchGridView.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(ModelHolders.LoginStateChangedEvent holder) {
        DebugLog.info(TAG, "登录状态发生变化...");

        // A login change reloads circles for whatever address is current now, from the first
        // page.
        QueryBindAddress.QueryBindAddressInfoListUnit curOpendoor = LoginSession.currentAddress;
        if (curOpendoor != null) {
            String addressSerial = curOpendoor.getAreaSerial();
            pageIndex = 1;
            loadCommunities(addressSerial);
        }
    }

    /**
     * Empty because initViews turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        QueryBindAddress.QueryBindAddressInfoListUnit curOpendoor = LoginSession.currentAddress;
        if (curOpendoor != null) {
            // Raised before the request so the load asks for the next page; with no address the
            // page number stays as it was.
            pageIndex++;
            String addressSerial = curOpendoor.getAreaSerial();
            loadCommunities(addressSerial);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hot circles are fetched again on each resume, not only on first display. With no bound
        // address nothing is requested.
        QueryBindAddress.QueryBindAddressInfoListUnit curOpendoor = LoginSession.currentAddress;
        if (curOpendoor != null) {
            String addressSerial = curOpendoor.getAreaSerial();
            loadHotCommunities(addressSerial);
        }
    }

    //初始化推荐圈子
    private void loadRecommendCircles() {
        // Appends ten items from MessageSender.createList to the grid's list on each call, without
        // clearing what is already there.
        List<NewCircleModel> circles = MessageSender.createList(10, NewCircleModel.class);
        recommendCircles.addAll(circles);
        recommendAdapter.notifyDataSetChanged();
    }


    private void joinCircle(final int position) {
        showProgress("请稍后");
        // position is an index into recommendCircles, the list the grid's adapter was built on.
        final NewCircleModel circleModel = recommendCircles.get(position);
        List<String> ids = new ArrayList<>();
        ids.add(circleModel.getId());
        // The success continuation gets the model and its position to act on that row. The final
        // continueWith step runs once the task finishes, whether or not the join succeeded.
        MerchantApp.getInstance().getUums()
                .toggleInOutMCircle(0, ids)
                .onSuccess(new FollowCircleContinuation(this, circleModel, position), Task.UI_THREAD_EXECUTOR)
                .continueWith(new FindCircleNoopContinuation(this));
    }


    @Override
    public void onJoinClick(int position) {
        // Guests are sent to the login screen and nothing is joined.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(getActivity(), LoginActivity_.class));
            return;
        }
        //加入圈子
        joinCircle(position);
    }

    private void joinCommunity(final int position) {
        showProgress("请稍后");

        // Indexed by the position that AllCirclesAdapter reports, which must match the communities
        // list the adapter was built on.
        final AllCommunitysModel circleModel = communities.get(position);
        List<String> ids = new ArrayList<>();
        ids.add(circleModel.getId());
        MerchantApp.getInstance().getUums()
                .toggleInOutMCircle(0, ids)
                .onSuccess(new FindCircleJoinContinuation(this, circleModel, position), Task.UI_THREAD_EXECUTOR)
                .continueWith(new FindCircleNoopTaskContinuation(this));
    }

    //全部圈子
    private void loadCommunities(String areaSeiral) {

        // The adapter's empty-message text doubles as the loading notice until the page arrives.
        showMessage("正在加载中...");
        // Success goes to onCommunitiesLoaded on the UI thread. A failure reaches
        // REQUEST_FAILED_CONTINUATION and then the fragment's own handler.
        Task<Void> loaded = MerchantApp.getInstance().getUums()
                .getAllCommonitys(areaSeiral, pageIndex, pageSize)
                .onSuccess(new FindCircleCommunityListContinuation(this), Task.UI_THREAD_EXECUTOR);
        loaded.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        loaded.continueWith(new FindCircleLoadFailContinuation(this));
    }

    //全部圈子成功回调
    final void onCommunitiesLoaded(List<AllCommunitysModel> result) {
        // A null page leaves the loaded communities as they are and only changes the message.
        if (result == null) {
            showMessage("暂无数据");
            listView.hideFooter();
            return;
        }
        // An empty first page is split by login state: guests see the no-data text and signed-in
        // users the all-joined text. The list itself is not cleared here.
        if (pageIndex == 1 && result != null && result.size() == 0) {
            if (LoginSession.isGuestUser()) {
                showMessage("暂无数据");
                listView.hideFooter();
            } else {
                showMessage("您已加入全部圈子");
                listView.hideFooter();
            }
        } else {
            // Later pages append. With pageSize 10, a page of 4 appends and shows no-more, a page
            // of 10 appends and offers load-more, and an empty page appends nothing and shows
            // no-more.
            if (pageIndex > 1) {
                if (result != null && result.size() > 0) {
                    if (result.size() < pageSize) {
                        listView.showNoMore();
                    } else {
                        listView.showLoadMore();
                    }
                    communities.addAll(result);
                } else {
                    listView.showNoMore();
                }
            } else {
                // The first page replaces the list. With pageSize 10, 7 rows is below 10 and above
                // 5, so no-more shows; 5 or fewer, e.g. 3, hides the footer; and 10 rows offers
                // load-more.
                if (result != null && result.size() < pageSize) {//小于十条时
                    if (result.size() > pageSize / 2) {
                        listView.showNoMore();
                    } else {
                        listView.hideFooter();
                    }
                } else {
                    listView.showLoadMore();
                }
                communities.clear();
                communities.addAll(result);
            }
            communityAdapter.notifyDataSetChanged();
        }
    }

    private void loadHotCommunities(String areaSeiral) {
        // Unlike loadCommunities, this chains the shared failure continuation and the fragment's
        // check one after the other, and it shows no loading text.
        MerchantApp.getInstance().getUums()
                .getHotCommonitys(areaSeiral)
                .onSuccess(new FindCircleHotListContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FindCircleFaultCheckContinuation(this));
    }

    @Override
    public void onJoin(int position) {//加入圈子
        // Applies the same guest rule as onJoinClick, but for taps in the community list rather
        // than the grid.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(getActivity(), LoginActivity_.class));
        } else {
            joinCommunity(position);
        }
    }

    final void hideSearchArea() {
        recommendTitleLayout.setVisibility(View.GONE);
        searchGridView.setVisibility(View.GONE);
    }

    final void showMessage(String text) {
        // The adapter shows this text in place of rows, and the refresh makes the new text appear
        // at once.
        communityAdapter.setEmptyMessage(text);
        communityAdapter.notifyDataSetChanged();
    }

    private void showJoinedAllHint() {
        if (listView.getEmptyView() == null) {
            listView.setEmptyText("您已加入全部圈子");
            ImageView emptyView = (ImageView) listView.getEmptyView().findViewById(R.id.imgView_empty);
            emptyView.setVisibility(View.GONE);
        }
    }

    final void dismissProgress(String message) {
        hidProgress();
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onFirstHidden() {
    }

    @Override
    public void onHidden() {
    }
}
