/*
 * Daily-task page of the task center. Each DailyTask brings an everyday list that the private
 * adapter binds row by row. Rows not yet complete get the highlight colour, a coloured completed
 * count and a clickable action code, while complete rows are greyed and carry no code.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.DailyTask;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskInfoListFragment extends AbstractTaskInfoFragment<DailyTask> {

    private DailyTaskAdapter taskAdapter;

    /**
     * The first delivery to the page's list creates and installs the adapter, capturing callback
     * as it is at that moment. Later deliveries only replace its list. One that comes before the
     * page's view exists waits in pendingTask for onCreateView.
     */
    @Override
    public void accept(DailyTask task) {
        if(recyclerView == null){
            pendingTask = task;
            return;
        }
        // Tested on the RecyclerView rather than on taskAdapter, so a recreated view gets a fresh
        // adapter built with the callback of that moment.
        if(recyclerView.getAdapter() == null){
            taskAdapter = new DailyTaskAdapter(task, callback);
            recyclerView.setAdapter(taskAdapter);
        }else {
            taskAdapter.updateTasks(task);
        }
    }

    private static class DailyTaskAdapter extends TaskInfoAdapter{

        /**
         * Starts empty so zero rows show before data arrives. A null DailyTask leaves the current
         * list in place, and updateTasks still redraws.
         */
        private List<DailyTask.EverydayListBean> tasks = new ArrayList<>();

        public DailyTaskAdapter(DailyTask tasks, TaskPagerAdapter.ActionCallback callback) {
            super(callback);
            if(tasks != null){
                this.tasks = tasks.getEverydayList();
            }
        }

        public void updateTasks(DailyTask tasks){
            if(tasks != null){
                this.tasks = tasks.getEverydayList();
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {

            DailyTask.EverydayListBean task = tasks.get(postion);
            // A row counts as complete only on exact equality, so a completed count above the
            // daily count still shows as open.
            boolean doneThis = task.getCompleteNum() == task.getDailyNum();
            String progress = String.format("%s/%s",task.getCompleteNum(),task.getDailyNum());
            String taskDone = doneThis ? "已完成": "去完成" ;


            // Open rows put the task's action code in the button tag for ActionClickListener.
            // Complete rows set it to null, because a recycled holder may still carry an earlier
            // row's code.
            if(!doneThis){
                String progressFire = String.format("%s/%s",task.getCompleteNum(),task.getDailyNum());
                SpannableString spannableString = new SpannableString(progressFire);
                // Colours only the completed count: for "3/5" the span runs from 0 to
                // indexOf("/"), which is 1, so just the "3" is coloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fc9153")),0,progressFire.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TaskInfoViewHolder) viewHolder ).progressView.setText(spannableString);
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTextColor(Color.parseColor("#fc9153"));
                ((TaskInfoViewHolder) viewHolder ).actionButton.setBackgroundResource(R.drawable.item_task_info_done_btn_bg_fire);
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTag(task.getAppActionCode());

            }else {
                ((TaskInfoViewHolder) viewHolder ).progressView.setText(progress);
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTextColor(Color.parseColor("#AAAAAA"));
                ((TaskInfoViewHolder) viewHolder ).actionButton.setBackgroundResource(R.drawable.item_task_info_done_btn_bg_defaut);
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTag(null);
            }

            ((TaskInfoViewHolder) viewHolder ).taskNameView.setText(task.getAppActionName());
            ((TaskInfoViewHolder) viewHolder ).pointsView.setText(String.format("+%s积分",task.getOnceScore()));
            ((TaskInfoViewHolder) viewHolder ).actionButton.setText(taskDone);
        }
    }
}
