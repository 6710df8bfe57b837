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

@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest extends Ui3TestSupport {

    @Test
    public void showsThePointsAndTheDailyTasksAndSigningInAddsPoints() throws Exception {
        JsonObject user = signIn("13955550601");
        final int before = user.get("points").getAsInt();

        TaskPointsActivity page = Robolectric.buildActivity(TaskPointsActivity.class).setup().get();
        TextView total = (TextView) page.findViewById(R.id.tv_member_points_total);
        waitFor("the member points", () -> String.valueOf(before).equals(total.getText().toString()));

        // the daily task page lists the server's daily tasks
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_task);
        AbstractTaskInfoFragment daily = (AbstractTaskInfoFragment) ((TaskPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the daily tasks", () -> daily.recyclerView != null && daily.recyclerView.getAdapter() != null
                && daily.recyclerView.getAdapter().getItemCount() > 0);

        // the sign-in button records today's sign-in on the server
        page.findViewById(R.id.iv_drag).performClick();
        waitFor("the sign-in points", () -> user.get("points").getAsInt() > before);
    }
}
