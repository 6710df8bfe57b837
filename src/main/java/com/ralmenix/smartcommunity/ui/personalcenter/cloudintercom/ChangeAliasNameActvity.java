/*
 * Edits the remark of one backup phone number. The INFO extra from the list screen carries the
 * number, current remark, household serial and type joined by commas; it is split once and used
 * both to fill the editor and to build the update request. A "完成" text view is added to the custom
 * title bar, and tapping it sends the edited remark through UUMS.updateAliasName. A successful
 * reply closes the screen, and the list screen reloads on resume.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_nickname)
public class ChangeAliasNameActvity extends BaseActivity {

    @ViewById
    NoEmojiEditText editor;
    /**
     * Taken from the application singleton when the activity is constructed.
     */
    UUMS mUUMS = MerchantApp.getInstance().getUums();

    @AfterViews
    void initView() {
        setCustomTitle("修改备注");
        // The done button is built in code and appended to titleCustom from BaseActivity rather
        // than declared in the layout.
        TextView rightTxt = new TextView(this);
        rightTxt.setTextColor(Color.WHITE);
        rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        rightTxt.setText("完成");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, which the cast truncates for the margin.
        lp.rightMargin = (int) getResources().getDimension(R.dimen.NormalPadding);
        titleCustom.addView(rightTxt, lp);
        // Index 0 is the number, 1 the remark, 2 the household serial and 3 the type; the array is
        // final so the click listener can read it.
        final String[] info = getIntent().getStringExtra("INFO").split(",");
        // The literal "null" comes from the list screen joining a null remark into the string, and
        // it is shown as an empty field.
        editor.setText(info[1].equals("null") ? "" : info[1]);
        editor.setHint("请输入备注名");
        // Puts the cursor after the existing text; for a remark "home" the selection index is 4,
        // and for "null" it is 0.
        editor.setSelection(info[1].equals("null") ? 0 : info[1].length());
        editor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String txt = s.toString();
                    // Warning only: the text is not trimmed, and each edit at 20 or more
                    // characters repeats the message.
                    if (txt.length() >= 20) {
                        showMsg("您输入的字符长度已达上限（20字），不能再输入");
                    }
                }

            }
        });

        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current editor text, which may be empty, with the number, serial and
                // type passed unchanged from INFO.
                mUUMS.updateAliasName(info[0], editor.getText().toString(), info[2], info[3])
                        .onSuccess(new Continuation<ResponseJson, Void>() {
                            @Override
                            public Void then(Task<ResponseJson> task) throws Exception {
                                ResponseJson result = task.getResult();
                                // On success the screen finishes; on failure the server's reason
                                // is shown and the editor stays open.
                                if (result.ok()) {
                                    showMsg("修改成功！");
                                    finish();
                                } else {
                                    showMsg(result.getReason());
                                }
                                return null;
                            }
                        }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
            }
        });
    }

}
