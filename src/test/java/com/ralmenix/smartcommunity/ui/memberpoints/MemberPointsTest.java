/*
 * Robolectric tests of the member points page, run against the server the tests share through
 * signIn, selectCommunity and waitFor. The first test waits for the shown total to match the
 * user's points, then pauses and resumes the page so it signs in for the day. It then checks the
 * daily task rows, the points detail link and the 发帖 task's button. The second checks that the
 * daily rows come back after the activity is recreated, and the third calls the presenter directly
 * for a community without a floating activity.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;
import com.ralmenix.smartcommunity.presenter.PointsTaskPresenter;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.message.MyCircleActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest extends Ui3TestSupport {

    @Test
    public void showsThePointsAndTheDailyTasksAndSignsInOnReturn() throws Exception {
        JsonObject user = signIn("13955550601");
        selectCommunity();
        // before is read now, before the page opens, so the later wait can tell the sign-in points
        // apart from the starting total.
        final int before = user.get("points").getAsInt();

        // setup() runs create, start, postCreate, resume and visible, so the page has begun
        // loading the points before the wait starts polling.
        ActivityController<TaskPointsActivity> controller = Robolectric.buildActivity(TaskPointsActivity.class).setup();
        TaskPointsActivity page = controller.get();
        TextView total = (TextView) page.findViewById(R.id.tv_member_points_total);
        // The total is compared as text, so 120 points must show exactly as "120", with no unit or
        // separator.
        waitFor("the member points", () -> String.valueOf(before).equals(total.getText().toString()));

        // back on the page: the cached points say not signed today, so the page signs in, and the
        // daily task page (laid out by now) lists the server's daily tasks
        controller.pause().resume();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_task);
        // The daily fragment is taken from the pager adapter at index 0, and the test reads its
        // recyclerView directly once the page is laid out.
        AbstractTaskInfoFragment daily = (AbstractTaskInfoFragment) ((TaskPagerAdapter) pager.getAdapter()).getItem(0);
        // Three is the number of daily tasks the test expects from the server; the wait polls
        // until the adapter is set and holds all of them.
        waitFor("the daily tasks", () -> daily.recyclerView.getAdapter() != null
                && daily.recyclerView.getAdapter().getItemCount() == 3);
        // Both conditions must hold: the user's points must have risen past before, and the screen
        // must show the new value, so an old total on screen cannot pass.
        waitFor("the sign-in points", () -> user.get("points").getAsInt() > before
                && String.valueOf(user.get("points").getAsInt()).equals(total.getText().toString()));
        // 积分明细 opens the detail page on the points shown
        shadowOf(page).clickMenuItem(R.id.hori_menu_just_text);
        // The menu item starts a web page whose url extra carries the shown total; a total of 130
        // must give a url ending in integral/integral_detail.htm?totalScore=130.
        String detail = shadowOf(page).getNextStartedActivity().getStringExtra("url");
        assertTrue(detail, detail.endsWith("integral/integral_detail.htm?totalScore=" + total.getText()));

        // 去完成 on the 发帖 task opens the user's circles, where posts are written
        daily.recyclerView.scrollToPosition(2);
        waitFor("the task rows", () -> daily.recyclerView.findViewHolderForAdapterPosition(2) != null);
        View post = daily.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("发帖", ((TextView) post.findViewById(R.id.tv_task_name)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap a moment later, past the buttons' debounce
        post.findViewById(R.id.tv_task_done).performClick();
        // The detail page's intent was already taken above, so the next started activity is the
        // one the tap on 去完成 opened.
        assertEquals(MyCircleActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDailyTasksShowOnOpeningAndAfterTheScreenIsBuiltAgain() throws Exception {
        signIn("13955550611");
        selectCommunity();
        ActivityController<TaskPointsActivity> controller = Robolectric.buildActivity(TaskPointsActivity.class).setup();
        // dailyTasksShown gives 0 until a daily fragment with a view has an adapter, so the wait
        // retries until 3 rows show.
        waitFor("the daily tasks", () -> dailyTasksShown(controller.get()) == 3);
        // turning the phone builds the screen anew over the task pages it had
        controller.recreate();
        // controller.get() now returns the new activity instance, so the count is read from the
        // rebuilt screen and its restored fragments.
        waitFor("the daily tasks again", () -> dailyTasksShown(controller.get()) == 3);
    }

    /** Rows of the daily task page the screen shows. */
    private static int dailyTasksShown(TaskPointsActivity page) {
        // Fragments are looked up in the fragment manager, so those restored after a recreate are
        // found; the first daily fragment that has a view decides the result.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyTaskInfoListFragment && fragment.getView() != null) {
                RecyclerView.Adapter rows = ((DailyTaskInfoListFragment) fragment).recyclerView.getAdapter();
                return rows == null ? 0 : rows.getItemCount();
            }
        }
        return 0;
    }

    @Test
    public void aCommunityWithNoFloatingActivityAnswersWithoutAnError() throws Exception {
        signIn("13955550602");
        selectCommunity();
        TaskPointsActivity page = Robolectric.buildActivity(TaskPointsActivity.class).setup().get();
        // the server has no floating activity for the community: its reply carries no dataMap
        List<Object> answers = new CopyOnWriteArrayList<>();
        // The presenter is called directly with a subscriber that records whichever answer
        // arrives, success or error; the CopyOnWriteArrayList lets the callback add while waitFor
        // reads.
        new PointsTaskPresenter(page).getFloatingActivity(new HttpResultSubscriber<FloatingActivityInfo.DataMapBean>() {
            @Override
            public void onSuccess(FloatingActivityInfo.DataMapBean data) {
                answers.add(data);
            }

            @Override
            protected void onError(RetrofitException e) {
                answers.add(e);
            }
        });
        waitFor("the floating activity", () -> !answers.isEmpty());
        // The first answer must be a DataMapBean and not a RetrofitException; the message shows
        // what arrived if it is not.
        assertTrue(String.valueOf(answers.get(0)), answers.get(0) instanceof FloatingActivityInfo.DataMapBean);
        // With no floating activity the bean still arrives, but it carries no picture url.
        assertNull(((FloatingActivityInfo.DataMapBean) answers.get(0)).getPicUrl());
    }
}
