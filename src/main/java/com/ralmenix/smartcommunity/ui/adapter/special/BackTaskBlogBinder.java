/*
 * Renders a list row for an MBackTask whose data has pageIndex 1, showing either a publishing
 * label or cancel and retry controls, plus up to three thumbnails built from the task's item file
 * names. bind stores the holder in a field, tags the row view with the task, wires cancel and
 * retry to UploadTaskManager.stopTask and startTask keyed by data.nextToken, then calls bindTask.
 * bindTask can be called again later with an updated task to refresh the row, but only after bind
 * has set the holder, and it acts on whichever holder was bound last. isHolderAttached lets
 * callers check that this view is still in a parent before refreshing.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MBackTask;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.util.task.TaskState;

import java.io.File;

public class BackTaskBlogBinder implements ItemBinder {
    /**
     * Last holder passed to bind, read by bindTask and isHolderAttached, so one binder instance
     * tracks one row at a time.
     */
    private BinderViewHolder holder;

    @Override
    public boolean matches(Object data) {
        if (data instanceof MBackTask) {
            MBackTask backTask = (MBackTask) data;
            // A null data field or any other pageIndex makes this binder decline the item.
            return backTask.data != null && backTask.data.pageIndex == 1;
        } else {
            return false;
        }
    }

    public boolean isHolderAttached() {
        // True only when a holder has been bound and its item view currently has a parent.
        return holder != null
                && holder.itemView != null
                && holder.itemView.getParent() != null;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
       final MBackTask backTask = (MBackTask) data;
        this.holder = holder;
        // The tag lets code that holds only the view find the task it currently shows.
        this.holder.itemView.setTag(R.id.tag_back_blog, backTask);

        final ImageView cancelView = (ImageView) this.holder.findView(R.id.item_back_blog_cancel);
        cancelView.setOnClickListener(p -> {
            // Each bind sets new listeners that capture this task's nextToken, so a reused view
            // never acts on an earlier task.
            UploadTaskManager.stopTask(backTask.data.nextToken);
        });

        final TextView retryView = (TextView) this.holder.findView(R.id.item_back_blog_retry);
        retryView.setOnClickListener(p -> {
            UploadTaskManager.startTask(backTask.data.nextToken);
        });
        bindTask(backTask);
    }

    public void bindTask(MBackTask task) {
        try {
            // Returns quietly if bindTask runs before any bind.
            if (holder == null) {
                return;
            }

            final ImageView cancelView = (ImageView) this.holder.findView(R.id.item_back_blog_cancel);
            final TextView runningView = (TextView) this.holder.findView(R.id.item_back_blog_running);
            final ImageView picView1 = (ImageView) this.holder.findView(R.id.item_back_blog_pic1);
            final ImageView picView2 = (ImageView) this.holder.findView(R.id.item_back_blog_pic2);
            final ImageView picView3 = (ImageView) this.holder.findView(R.id.item_back_blog_pic3);
            final TextView retryView = (TextView) this.holder.findView(R.id.item_back_blog_retry);
            // RUNNING shows only the label; any other state hides the label and shows cancel and
            // retry.
            if (task.state == TaskState.RUNNING) {
                runningView.setVisibility(View.VISIBLE);
                runningView.setText("正在发布");
                retryView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
                runningView.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
            }

            int size = task.data.items.size();
            //初始化
            picView1.setVisibility(View.INVISIBLE);
            picView2.setVisibility(View.INVISIBLE);
            picView3.setVisibility(View.INVISIBLE);
            //显示
            for (int i = 0; i < size; i++) {
               if (i == 0) {
                    picView1.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadPhotoClearTag(picView1,
                            ImageUtils.fileToUri(new File(task.data.items.get(i).name)) );
                } else if (i == 1) {
                    picView2.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadPhotoClearTag(picView2,
                            ImageUtils.fileToUri(new File(task.data.items.get(i).name)) );
                } else if (i == 2) {
                    picView3.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadPhotoClearTag(picView3,
                            ImageUtils.fileToUri(new File(task.data.items.get(i).name)) );
                } else {
                    // Items past the third are not shown, so the loop stops at index 3.
                    break;
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_back_task_blog;
    }
}
