package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.homepage.property.MessageHFragment_;

import org.androidannotations.annotations.EActivity;

/**
 * Hosts the message fragment and, on finish, returns its counts to the caller.
 */
@EActivity(R.layout.activity_message_home)
public class MessageHomeActivity extends BaseInjectActivity {
    /**
     * Request code used by startForResult2; callers compare against it in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;
    public static final String UNREAD = "unread";
    public static final String CHAT = "chat";
    public static final String FRIEND_APPLY = "friendApply";
    public static final String SYSTEM = "system";
    public static final String PROPERTY = "property";
    public static final String COMMUNITY = "community";
    public static final String LOGISTICS = "logistics";
    public static final String CALL_RECORD = "call_record";

    MessageHFragment_ messageFragment;

    /**
     * Starts MessageHomeActivity_, the subclass that sets the layout; no result comes back this
     * way.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageHomeActivity_.class));
    }

    /**
     * Builds the result on every finish, including the back key. setResult must run before
     * super.finish for the caller to receive it.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // messageFragment is set in onCreate, so finish must not run before it.
        intent.putExtra(UNREAD, messageFragment.getTotalCount());
        intent.putExtra(CHAT, messageFragment.getPendingCount());
        intent.putExtra(FRIEND_APPLY, messageFragment.getHiddenCount());
        intent.putExtra(SYSTEM, messageFragment.getPropertyCount());
        intent.putExtra(PROPERTY, messageFragment.getServiceCount());
        intent.putExtra(COMMUNITY, messageFragment.getUnreadCount());
        intent.putExtra(LOGISTICS, messageFragment.getOtherCount());
        intent.putExtra(CALL_RECORD, messageFragment.getCommunityCount());
        setResult(RESULT_OK,intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("消息");
        // A new fragment is added on every onCreate into fl_message_home.
        messageFragment = new MessageHFragment_();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message_home, messageFragment).commit();
    }

    public static void startForResult2(Activity activity) {
        Intent intent = new Intent(activity,MessageHomeActivity_.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

}
