package com.ralmenix.smartcommunity.ui.memberpoints;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest extends Ui3TestSupport {

    @Test
    public void showsThePointsAndTheDailyTasksAndSignsInOnReturn() throws Exception {
        JsonObject user = signIn("13955550601");
        selectCommunity();
        final int before = user.get("points").getAsInt();

        ActivityController<TaskPointsActivity> controller = Robolectric.buildActivity(TaskPointsActivity.class).setup();
        TaskPointsActivity page = controller.get();
        TextView total = (TextView) page.findViewById(R.id.tv_member_points_total);
        waitFor("the member points", () -> String.valueOf(before).equals(total.getText().toString()));

        // back on the page: the cached points say not signed today, so the page signs in, and the
        // daily task page (laid out by now) lists the server's daily tasks
        controller.pause().resume();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_task);
        AbstractTaskInfoFragment daily = (AbstractTaskInfoFragment) ((TaskPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the daily tasks", () -> daily.recyclerView.getAdapter() != null
                && daily.recyclerView.getAdapter().getItemCount() == 3);
        waitFor("the sign-in points", () -> user.get("points").getAsInt() > before
                && String.valueOf(user.get("points").getAsInt()).equals(total.getText().toString()));
    }
}
