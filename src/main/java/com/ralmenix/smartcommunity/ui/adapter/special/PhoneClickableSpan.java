/*
 * A text span that opens the phone dialer for its number and draws in a fixed link colour. It also
 * serves as a View.OnClickListener, so the same onClick can be set on a view directly.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.DebugLog;

public class PhoneClickableSpan extends ClickableSpan implements View.OnClickListener {
    String phoneNumber;

    Context context;

    public PhoneClickableSpan(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }


    @Override
    public void onClick(View widget) {
        DebugLog.error("jdoe", "onclick");
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides the default drawing without calling super, so only the colour is set and the
        // text is not underlined.
        ds.setColor(ContextCompat.getColor(context, R.color.textColor_51aefc));
    }
}
