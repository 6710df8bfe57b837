/*
 * Shows the app's about screen: a version line built from the package info, a website link opened
 * in an external browser, a qualification page opened in WebActivity2_, and a hidden entry to
 * DebugActivity_. onCreate sets the layout and then runs init, which fills versionText and
 * underlines linkView. Taps on versionText alternate between the plain title and the title with
 * the version code. The debug entry needs two long presses on the logo, the second coming before
 * the task that the first one posts on mHandler runs.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_about)
public class AboutActivity extends SlideBaseActivity {
    final static String TAG = AboutActivity.class.getSimpleName();
    @ViewById
    TextView websiteView;
    @ViewById
    TextView infoView;
    @ViewById
    TextView versionText;
    @ViewById
    TextView linkView;
    @ViewById
    ImageView logoView;

    /**
     * Flipped on each tap of the version text; false means the next tap shows the plain title.
     */
    private boolean versionToggled = false;
    /**
     * The app name followed directly by versionName, with no separator; set in init.
     */
    private String appTitle = "";
    /**
     * Stays 0 when the package lookup in init fails.
     */
    private int versionCode = 0;
    /**
     * Set by the first long press on the logo and cleared by the second one.
     */
    boolean debugArmed = false;
    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * activity, and debugResetTask runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted 10000 ms after the first long press; its body is in AboutDebugTask.
     */
    private Runnable debugResetTask = new AboutDebugTask(this);

    private void openWebPage(String title, String url) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("title", title);
        // An empty path is passed on as ""; any other path is resolved through
        // LocationRequest.getCtmsH5Url.
        intent.putExtra("url",
                !"".equals(url) ? LocationRequest.getCtmsH5Url(mContext, url) : "");
        startActivity(intent);
    }

    private void init() {
        setCustomTitle("关于我们");
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appTitle = getResources().getString(R.string.app_name) + versionName;
        versionText.setText(appTitle);
        // ORs in the underline flag so the paint keeps its existing flags.
        linkView.getPaint().setFlags(linkView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Click
    void openWebsite() {
        String url = "http://" + websiteView.getText().toString();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Toast.makeText(this, "暂无此链接信息", Toast.LENGTH_SHORT).show();
        }
    }

    // A second long press while armed opens the debug screen; otherwise arm and schedule the reset
    @LongClick(R.id.logo)
    void toggleDebugMode() {
        if (debugArmed) {
            DebugLog.debug(TAG, "debug OK");
            debugArmed = false;
            // Removes the pending reset task so it cannot run after the debug screen has been
            // opened.
            mHandler.removeCallbacks(debugResetTask);
            ToastUtil.show(mContext, "进入debug模式");
            Intent intent = new Intent(this, DebugActivity_.class);
            startActivity(intent);
        } else {
            DebugLog.debug(TAG, "debug 1");
            debugArmed = true;
            // The branch above removes this task if a second long press comes within the 10000 ms.
            mHandler.postDelayed(debugResetTask, 10000);
        }
    }

    @Click(R.id.link)
    void openQualification() {
        // A relative path, passed to openWebPage before WebActivity2_ is started.
        openWebPage("公司资质", "user/aptitude.html");
    }

    @Click
    void toggleVersionDisplay() {
        // Example with appTitle "X1.2" and versionCode 5: the first tap sets "X1.2", the second
        // "X1.2.5", the third "X1.2" again.
        if (versionToggled) {
            versionText.setText(appTitle + "." + versionCode);
        } else {
            versionText.setText(appTitle);
        }
        versionToggled = !versionToggled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // init runs after setContentView because it reads versionText and linkView from the
        // layout.
        init();
    }

}
