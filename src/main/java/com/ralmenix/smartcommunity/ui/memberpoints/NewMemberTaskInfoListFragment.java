/*
 * Newbie-task page of the task center, fed the same way as the daily page. Its rows count as done
 * by a status flag rather than by counts. They show a hint line built from the task name instead
 * of a progress count.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;

import java.util.ArrayList;
import java.util.List;

public class NewMemberTaskInfoListFragment extends AbstractTaskInfoFragment<NewMemberTask> {
    private NewMemberTaskAdapter taskAdapter;

    @Override
    public void accept(NewMemberTask task) {
        // Before the view exists only the latest delivery is kept, and an earlier parked one is
        // overwritten.
        if(recyclerView == null){
            pendingTask = task;
            return;
        }
        if(recyclerView.getAdapter() == null){
            taskAdapter = new NewMemberTaskAdapter(task, callback);
            recyclerView.setAdapter(taskAdapter);
        }else {
            taskAdapter.updateTasks(task);
        }
    }

    private static class NewMemberTaskAdapter extends TaskInfoAdapter{

        /**
         * Only this status marks a row done; any other value shows it as open, with its action
         * code on the button.
         */
        private static final int STATUS_DONE = 1;
        private List<NewMemberTask.NewbieListBean> tasks = new ArrayList<>();

        public NewMemberTaskAdapter(NewMemberTask tasks, TaskPagerAdapter.ActionCallback callback) {
            super(callback);
            if(tasks != null){
                this.tasks = tasks.getNewbieList();
            }
        }

        /**
         * A null argument keeps the current list, and the redraw happens either way.
         */
        public void updateTasks(NewMemberTask tasks){
            if(tasks != null){
                this.tasks = tasks.getNewbieList();
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
            NewMemberTask.NewbieListBean task = tasks.get(postion);
            boolean doneThis = task.getCompleteStatus() == STATUS_DONE;
            String taskDone = doneThis ? "已完成": "去完成" ;


            // getAppActionName must not return null here. One fixed name gets a fixed hint line,
            // and any other name is inserted into the formatted hint.
            if(task.getAppActionName().equalsIgnoreCase("注册成功")){
                ((TaskInfoViewHolder) viewHolder ).doneHolderView.setText("成功注册即可获得积分");
            }else {
                ((TaskInfoViewHolder) viewHolder ).doneHolderView.setText(String.format("首次%s即可以获得积分",task.getAppActionName()));
            }

            // As on the daily page, open rows carry the action code in the tag and done rows clear
            // it, so recycled holders send nothing.
            if(!doneThis){
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTextColor(Color.parseColor("#fc9153"));
                ((TaskInfoViewHolder) viewHolder ).actionButton.setBackgroundResource(R.drawable.item_task_info_done_btn_bg_fire);
                ((TaskInfoViewHolder) viewHolder ).actionButton.setTag(task.getAppActionCode());

            }else {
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
