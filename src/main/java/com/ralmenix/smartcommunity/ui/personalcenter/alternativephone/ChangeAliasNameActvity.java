/*
 * Edit screen for a backup phone's remark. It prefills the alias taken from the INFO extra and
 * hands the split INFO fields to the save button's listener; the UUMS client is taken from the app
 * when the activity is constructed.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.Intent;
import android.widget.Button;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_nickname)
public class ChangeAliasNameActvity extends SlideBaseActivity {

    @ViewById
    NoEmojiEditText aliasEdit;
    @ViewById
    Button saveButton;

    @AfterViews
    void initView() {
        setCustomTitle("修改备注");

        Intent i = getIntent();
        String info = i.getStringExtra("INFO");
        // INFO must be present and hold at least two comma-separated fields, and the second is the
        // alias. For example, "x,Home" gives "Home" with the cursor at 4, while the literal "null"
        // gives empty text and cursor 0.
        final String infos[] = info.split(",");
        String aliasName = infos[1];
        aliasEdit.setText("null".equals(aliasName) ? "" : aliasName);
        aliasEdit.setHint("请输入备注名");
        aliasEdit.setSelection("null".equals(aliasName) ? 0 : aliasName.length());

        aliasEdit.addTextChangedListener(new ChangeAliasTextWatcher(this));

        saveButton.setOnClickListener(new ChangeAliasClickListener(this, infos));
    }

    UUMS uums = MerchantApp.getInstance().getUums();
}
