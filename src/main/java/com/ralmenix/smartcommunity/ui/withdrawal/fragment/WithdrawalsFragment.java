/*
 * Shows the current user's withdrawal records fetched with type argument "1", in a list with pull
 * refresh and pull load turned off. onViewCreated passes the layout to initViews, which wires the
 * list, adapter and empty placeholder, draws the empty state and starts loadData. The success
 * callback runs on the UI thread, refills the shared withdrawals list and calls refreshList to
 * push it to the adapter and toggle the placeholder. Failed requests bypass that callback and are
 * handled by UUMS.REQUEST_FAILED_CONTINUATION.
 */
package com.ralmenix.smartcommunity.ui.withdrawal.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.ui.withdrawal.adapter.WithdrawalsAdapter;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsFragment extends BaseFragment implements XListView.XListViewListener {
    private static final String TAG = "WithdrawalsFragment";
    private PullListView listView;
    private LinearLayout emptyView;
    private WithdrawalsAdapter adapter;
    private List<WithdrawalsListBean.WithdrawalsInfo> withdrawals;


    /**
     * Needs adapter and emptyView from initViews; the placeholder is shown exactly when the list
     * is empty.
     */
    private void refreshList() {

        adapter.setData(withdrawals);
        adapter.notifyDataSetInvalidated();
        if (withdrawals.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        listView = (PullListView) view.findViewById(R.id.rv_withdrawals_list);
        emptyView = (LinearLayout) view.findViewById(R.id.not_withdrawals_layout);
        adapter = new WithdrawalsAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);// 设置不能下拉
        listView.setPullLoadEnable(false);// 设置不能上拉
        withdrawals = new ArrayList<>();
        // The list is empty at this point, so the placeholder is shown until the request answers.
        refreshList();
        loadData();
    }

    /**
     * Does nothing; initViews disables both pull gestures.
     */
    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {



    }
    /**
     * Returns at once when records are already held, so only the first call with an empty list
     * sends a request. CashInFragment sends the same request with "0".
     */
    public  void loadData() {
        if (withdrawals.size() > 0) {
            return;
        }
        // 获取交易明细列表
        MerchantApp.getInstance().getUums().txDetailList(LoginSession.currentUser.getUserAccount(),"1")
                .onSuccess(task -> {
                    // Clearing before addAll makes each successful result replace the list instead
                    // of extending it.
                    withdrawals.clear();
                    WithdrawalsListBean withdrawalsBean = task.getResult();
                    // On a response that is not ok, refreshList is skipped and the views keep
                    // their previous state.
                    if (withdrawalsBean.ok()) {

                        this.withdrawals.addAll(withdrawalsBean.getData());

                        refreshList();
                    } else {
                        return null;
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_withdrawals, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because initViews looks up views inside the layout that onCreateView has just
        // inflated.
        initViews(view);
    }



}
