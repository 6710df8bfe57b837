// Stand-in for the Umeng share SDK (com.umeng.socialize.weixin.view): the base of the activity WeChat
// calls back into. WeChat is never installed here, so it only has the plain activity life.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
