/*
 * Full-screen prompt, with the toolbar hidden, that offers the registration points award. The dim
 * background, the close icon and the gain-points button share one click handler: the button first
 * opens the H5 activity page through WebActivity2, and a tap on any of the three then finishes the
 * activity. launch starts it from MainActivity with the score put in as an extra.
 */
package com.ralmenix.smartcommunity.ui.pointsaward;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;

public class RegisterAwardActivity extends AbstractHoriActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 17;
    private static final String ACTIVITY_URL = "/ctmsH5/registerActivity/acitivityIndex.htm";

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter work is needed here, so the shared no-op presenter is returned.
        return BaseContract.Presenter.NO_OP;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_register_award;
    }

    @Override
    protected void initView() {
        this.hideToolbar();
        RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.rl_dialog);
        Button button = (Button)this.findViewById(R.id.btn_gainPoints);
        // Tapping outside the card, on the background layout, also closes the prompt.
        layout.setOnClickListener(this);
        button.setOnClickListener(this);
        this.findViewById(R.id.imgView_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_gainPoints) {
            WebActivity2.skipToWebActivity2(this.activityContext, "", "/ctmsH5/registerActivity/acitivityIndex.htm", 0, "", 1);
        }

        // Finishing on every click means the prompt does not stay in the back stack behind the web
        // page.
        this.finish();
    }

    public static void launch(MainActivity activity, int score) {
        Intent intent = new Intent(activity, RegisterAwardActivity.class);
        intent.putExtra("score", score);
        activity.startActivity(intent);
    }
}
