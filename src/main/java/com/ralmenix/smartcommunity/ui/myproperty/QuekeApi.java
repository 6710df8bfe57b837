/*
 * Exposes two methods to JavaScript in an H5 page hosted by the given activity.
 * initQuekeLoginOptions returns a JSON string with a fixed channelCode and the stored USER_ACCOUNT
 * preference as userId. quekeCallTaobao passes the URL it receives to AlibcPageOpener to open.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;

/**
 * h5页面调用时使用
 */
 class QuekeApi {
  private Activity mActivity;

  public QuekeApi( Activity activity) {
      this.mActivity = activity;
  }

  // 初始化登录使用的渠道参数 和在渠道用户在快客中的唯一标识
  @JavascriptInterface
  public String initQuekeLoginOptions() {

      // The string is built by concatenation. userId is empty when no account is stored.
      return "{\"channelCode\":\"YOUR_CHANNEL_CODE\" , \"userId\":\""
              + PreferenceUtil.getString(mActivity.getBaseContext(),
              "USER_ACCOUNT", "") + "\"}";

  }

  @JavascriptInterface
  public void quekeCallTaobao(String quekebackURL) {
      // Every argument except the final URL is an empty string.
      AlibcPageOpener.getInstance().openUrlPage(mActivity,"","","","",quekebackURL);
  }

}
