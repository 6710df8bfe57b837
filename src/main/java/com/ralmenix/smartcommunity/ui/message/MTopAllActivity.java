/*
 * Lists the topics of one target in a vertical RecyclerView and opens a topic's detail on tap.
 * initViews reads the "id" extra, builds a QUIRecyclerAdapter with a TopicBigDelegate and then
 * calls loadTopics. loadTopics shows progress, fetches the topics in one request and replaces the
 * adapter's data with the result on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.TopicBigDelegate;
import com.ralmenix.smartcommunity.ui.widget.GridDividerDecoration;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.TopicListResp;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_single_recycle)
public class MTopAllActivity extends BaseInjectActivity {
    @ViewById(R.id.single_recycler_list)
    RecyclerView recyclerView;
    private UUMS uums = MerchantApp.getInstance().getUums();
    private String targetId;
    QUIRecyclerAdapter adapter;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, which Android needs before
     * startActivity from such a context.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, MTopAllActivity_.class);
        intent.putExtra("id", circleId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadTopics() {
        showProgress("正在加载...");
        // The success step runs on the UI thread because it changes the adapter. HideProgressTask
        // is chained with continueWith, so it runs whether the request or that step failed or not.
        uums.getTopics(2, targetId, 1, 1000)
                .onSuccess(task -> {
                    InputValidator.checkTask(task);
                    TopicListResp result = task.getResult();
                    adapter.getDataStore().replaceAll(result.list);
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new HideProgressTask(this));
    }

    @AfterViews
    public void initViews() {
        // targetId and adapter must both be set before loadTopics, whose request uses the id and
        // whose success step uses the adapter.
        targetId = getIntent().getStringExtra("id");
        setCustomTitle("话题");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(GridDividerDecoration.createDefault());
        adapter = new QUIRecyclerAdapter(this);
        // A tap opens MTopicDetailActivity with this target's id, an empty string and the tapped
        // topic's id.
        adapter.getBinderRegistry().register(new TopicBigDelegate(topic -> MTopicDetailActivity.start(this, targetId, "", topic.id)));
        recyclerView.setAdapter(adapter);
        // 加载话题
        loadTopics();
    }


}
