/*
 * Shared base for the task-list pages and their row adapters. The fragment's whole view is one
 * RecyclerView, and its click callback is the host activity, taken in onAttach. The nested adapter
 * inflates every row and gives each row's action button the same debounced listener, which
 * forwards the button's tag to that callback. Subclasses supply accept and the row binding.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.callback.DebouncedClickListener;

import io.reactivex.functions.Consumer;

/**
 * Base for one task-list page. Task data arrives through accept(T); data that comes before
 * onCreateView has made recyclerView waits in pendingTask and is shown once the view exists.
 */
public abstract class AbstractTaskInfoFragment<T> extends Fragment implements Consumer<T> {

    protected RecyclerView recyclerView;
    protected TaskPagerAdapter.ActionCallback callback;
    protected T pendingTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ActionCallback leaves callback null, and adapters built
        // from it then drop every click.
        if(context instanceof  TaskPagerAdapter.ActionCallback){
            callback = (TaskPagerAdapter.ActionCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_points_task_info_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Replays data that came before the view, since accept now finds recyclerView set and
        // builds the adapter. Exceptions are swallowed, leaving the list empty. pendingTask is
        // kept, so a later onCreateView replays it again.
        if(pendingTask != null){
            try {
                accept(pendingTask);
            }catch (Exception e){}
        }
        return recyclerView;
    }

    protected static abstract class TaskInfoAdapter extends RecyclerView.Adapter{

        protected TaskPagerAdapter.ActionCallback callback;
        /**
         * One listener serves every row and reads the action code from the button's tag, so each
         * bind must set or clear that tag.
         */
        protected DebouncedClickListener clickListener = new ActionClickListener(this);

        public TaskInfoAdapter(TaskPagerAdapter.ActionCallback callback) {
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewCode) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points_task_info, parent, false);
            TaskInfoViewHolder result = new TaskInfoViewHolder(holder);
            result.actionButton.setOnClickListener(clickListener);
            return result;
        }

        protected static class TaskInfoViewHolder extends RecyclerView.ViewHolder {

            protected TextView taskNameView;
            protected TextView progressView;
            protected TextView doneHolderView;
            protected TextView pointsView;
            protected TextView actionButton;

            public TaskInfoViewHolder(View itemView) {
                super(itemView);
                taskNameView = itemView.findViewById(R.id.tv_task_name);
                progressView = itemView.findViewById(R.id.tv_task_progress_item);
                doneHolderView = itemView.findViewById(R.id.tv_done_holder);
                pointsView = itemView.findViewById(R.id.tv_points_add);
                actionButton = itemView.findViewById(R.id.tv_task_done);
            }
        }
    }


}
