package com.ralmenix.smartcommunity.ui.memberpoints;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Two fixed pages built in the constructor, or restored with a recreated activity. The list order
 * must match PAGE_DAILY, PAGE_NEW_MEMBER and pageTitles.
 */
public class TaskPagerAdapter extends FragmentStatePagerAdapter{

    public interface ActionCallback{
        void onActionCodeClick(String code);
    }

    private static final int PAGE_DAILY = 0;
    private static final int PAGE_NEW_MEMBER = 1;
    private String[] pageTitles = {"每日任务", "新手任务"};
    private List<Fragment> mFragments = null;
    private FragmentManager fm;

    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        mFragments = new ArrayList<>();
        mFragments.add(new DailyTaskInfoListFragment());
        mFragments.add(new NewMemberTaskInfoListFragment());
    }

    public void updateDailyTasks(DailyTask task){
        // Any exception from accept is swallowed and that update is dropped.
        try {
            Consumer<DailyTask> consumer = (Consumer<DailyTask>)mFragments.get(PAGE_DAILY);
            consumer.accept(task);
        }catch (Exception e){}
    }

    public void updateNewMemberTasks(NewMemberTask task){
        try {
            Consumer<NewMemberTask> consumer = (Consumer<NewMemberTask>)mFragments.get(PAGE_NEW_MEMBER);
            consumer.accept(task);
        }catch (Exception e){}
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // A recreated activity shows the pages restored with it, not the ones built above, so the
        // updates go to those.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DailyTaskInfoListFragment) {
                mFragments.set(PAGE_DAILY, fragment);
            } else if (fragment instanceof NewMemberTaskInfoListFragment) {
                mFragments.set(PAGE_NEW_MEMBER, fragment);
            }
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
