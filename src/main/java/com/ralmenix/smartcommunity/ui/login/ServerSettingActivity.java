package com.ralmenix.smartcommunity.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.ProgressStep;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.server_setting_activity_layout)
public class ServerSettingActivity extends SlideBaseActivity implements View.OnClickListener {
    private static final String TAG = "ServerSettingActivity";

    @ViewById(R.id.server_address_EditText)
    EditText addressEditText;
    @ViewById(R.id.server_port_EditText)
    EditText portEditText;
    @ViewById(R.id.progress_step)
    ProgressStep progressStep;

    /**
     * These title bar buttons are looked up in onCreate rather than injected, because they live in
     * the layout inflated into titleCustom.
     */
    Button defaultButton;
    Button saveButton;

    /**
     * Filled in by init from preferences, with the scheme included; saveServerConfig compares
     * against them to decide whether to clear stored configs.
     */
    private String savedAddress;
    private int savedPort;

    @Click(R.id.btn_test)
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                final String tt = "http://" + "test.server.example";
                // The test asks whether the typed text is a substring of the test URL, so an empty
                // field or a partial host such as "test" also counts as the test host and switches
                // to the gateway preset.
                if (tt.contains(addressEditText.getText().toString())) {
                    addressEditText.setText(stripScheme("http://gateway.server.example"));
                    portEditText.setText(String.valueOf(80));
                    ((Button) view).setText(stripScheme("http://gateway.server.example" + ":" + String.valueOf(80)));
                } else {
                    addressEditText.setText(stripScheme("http://test.server.example"));
                    portEditText.setText(String.valueOf(8090));
                    ((Button) view).setText(stripScheme("http://test.server.example" + ":" + String.valueOf(8090)));
                }
                break;
        }

    }

    private String stripScheme(String addr) {
        try {
            if (!addr.startsWith("http://"))
                addr = "http://" + addr;
            addr = addr.split("//")[1];
        } catch (Exception e) {
            DebugLog.verbose(TAG, e.getMessage());
        }
        return addr;
    }

    public void setDefaultServer() {
        addressEditText.setText(stripScheme("http://main.server.example"));
        portEditText.setText(String.valueOf(80));
    }

    public void saveServerConfig() {
        String addr = "";
        int port = 0;
        addr += "http://" + addressEditText.getText().toString();
        final String portStr = portEditText.getText().toString();

        if (TextUtils.isEmpty(addressEditText.getText().toString())) {
            DebugLog.verbose(TAG, "单个为空");
            Toast.makeText(ServerSettingActivity.this, "请填写服务器地址！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(portStr)) {
            DebugLog.verbose(TAG, "单个为空");
            Toast.makeText(ServerSettingActivity.this, "请填写端口号！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both validators report a problem by throwing; the first message becomes the toast and
        // nothing is saved.
        String errMsg = null;
        DebugLog.verbose(TAG, "没有空");
        try {
            InputValidator.checkUrl(addr);
            InputValidator.checkDigits("端口号 ", portStr);
        } catch (Exception e) {
            errMsg = e.getMessage();
        }

        if (null != errMsg) {
            Toast.makeText(ServerSettingActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        addr += "";
        port = Integer.parseInt(portStr);
        Toast.makeText(ServerSettingActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
        // The stored address keeps its scheme, which matches what init reads back and strips for
        // display.
        PreferenceUtil.putString(this, "pref_server_address", addr);
        PreferenceUtil.putInt(this, "pref_server_port", port);
        MerchantApp.getInstance().getUums().setBaseURL(addr, port);

        // The comparison is against the values loaded in init. For example, changing only the port
        // from 80 to 8090 still clears the cached configs.
        if (!addr.equals(savedAddress) || port != savedPort) {
            ServerConfigDAO.getInstance(mContext).clearAll();
        }

        DebugLog.verbose(TAG, "IP地址：" + PreferenceUtil.getString(this, "pref_server_address", ""));
        DebugLog.verbose(TAG, "端口：" + PreferenceUtil.getInt(this, "pref_server_port", 80));
        // Hides the keyboard from both fields before the screen finishes.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(portEditText.getWindowToken(), 0);
        // Fetches configs from the server that was just set, before this screen closes.
        ServerConfigManager.getInstance(this).downloadConfigs();
        this.finish();
    }

    @AfterViews
    public void init() {
        // With nothing stored, the main host on port 80 is shown and remembered as the saved pair.
        String addr = PreferenceUtil.getString(this, "pref_server_address", "http://main.server.example");
        int port = PreferenceUtil.getInt(this, "pref_server_port", 80);

        addressEditText.addTextChangedListener(new RepairComplaintHelper.ValidCharWatcher(addressEditText));

        addressEditText.setText(stripScheme(addr));
        portEditText.setText(String.valueOf(port));
        savedAddress = addr;
        savedPort = port;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one:
                setDefaultServer();
                break;
            case R.id.btn_two:
                saveServerConfig();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setLoginCheck(false);
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.server_setting_title);

        // The default and save buttons come from an extra layout added to the custom title area.
        View rightBtns = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(rightBtns);

        defaultButton = (Button) titleCustom.findViewById(R.id.btn_one);
        defaultButton.setText("默认");
        defaultButton.setOnClickListener(this);

        saveButton = (Button) titleCustom.findViewById(R.id.btn_two);
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
    }

    /**
     * 描述：恢复状态
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after init has filled the fields from preferences, so text typed but not yet saved
        // before the activity was recreated replaces the stored values.
        addressEditText.setText(savedInstanceState.getString(addressHistoryKey));
        portEditText.setText(savedInstanceState.getString(portHistoryKey));
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 描述：保存当前状态
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 当前地址备份
        outState.putString(addressHistoryKey, addressEditText.getText().toString());
        // 端口号备份
        outState.putString(portHistoryKey, portEditText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Bundle keys used only by onSaveInstanceState and onRestoreInstanceState.
     */
    private final String addressHistoryKey = "address_history_key";
    private final String portHistoryKey = "port_history_key";
}
