/*
 * Shows a tips screen whose text is the layout's existing tips text followed by an icon and a
 * fixed message. After the views are bound, the title is set and buildTipsSpan reads the current
 * text. It appends a seven-character placeholder and the message, then covers the placeholder with
 * an image span of the icon drawn at its intrinsic size.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.dialog_opt_tips)
public class OptionTipsActivity extends SlideBaseActivity
{
    @ViewById
    TextView tipsText;

    private final String tipsMessage = "里的\"关联住房 \"，选择身份。";

    private void setTipsText(SpannableString span)
    {
        tipsText.setText(span);
    }

    private String getTipsText()
    {
        return (String) tipsText.getText();
    }

    private void buildTipsSpan()
    {
        Drawable d = getResources().getDrawable(R.drawable.ic_mine);
        // ImageSpan draws nothing without bounds, so the drawable is given its natural width and
        // height first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        String message = getTipsText() + "[smile]" + tipsMessage;
        SpannableString span = new SpannableString(message);
        // 用图标替换 "[smile]" 占位符
        span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), getTipsText().length(), getTipsText().length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setTipsText(span);
    }

    @AfterViews
    void initTitleAndTips()
    {
        setCustomTitle("操作秘籍");
        buildTipsSpan();
    }
}
