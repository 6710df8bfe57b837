/*
 * Debug screen that lets the user switch three log flags and edit three audio gain values, keeping
 * each in PreferenceUtil and announcing changes by broadcast. onResume fills the check boxes and
 * fields from stored preferences, with flags defaulting to false and gains to "1". Each check box
 * change is saved and broadcast at once with action "action.vdoor.setlogflag". saveDebugSettings
 * checks the three gain fields, stores them and sends each one with action
 * "action.vdoor.set_param". afterViews adds a save button to the title bar with a
 * DebugSaveClickListener built with this activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_debug)
public class DebugActivity extends SlideBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Simple name of the runtime class, used as the log tag; for a subclass instance it is the
     * subclass's name.
     */
    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.cb_sip)
    CheckBox cbSip;

    @ViewById(R.id.cb_media)
    CheckBox cbMedia;

    @ViewById(R.id.cb_logic)
    CheckBox cbLogic;

    @ViewById(R.id.micGain)
    EditText micGainEditText;

    @ViewById(R.id.micGainEar)
    EditText micGainEarEditText;

    @ViewById(R.id.spkGain)
    EditText spkGainEditText;

    Button saveButton;

    @AfterViews
    public void afterViews() {
        setCustomTitle("调 试");
        // The bar is inflated with no parent, so btn_one can only be found through the activity
        // after addView attaches it to titleCustom.
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        saveButton = (Button) findViewById(R.id.btn_one);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new DebugSaveClickListener(this));
    }

    public void saveDebugSettings() {
        String micGain = micGainEditText.getText().toString();
        String micGainEar = micGainEarEditText.getText().toString();
        String spkGain = spkGainEditText.getText().toString();
        // Only emptiness is checked; if any field is blank, nothing is stored or broadcast.
        // Otherwise the text is kept and sent as typed, without parsing.
        if (TextUtils.isEmpty(micGain) || TextUtils.isEmpty(micGainEar) || TextUtils.isEmpty(spkGain)) {
            ToastUtil.show(this, "请输入正确的数值");
            return;
        }
        // Values are stored before broadcasting, so onResume shows them again next time whether or
        // not any receiver handles the broadcasts.
        PreferenceUtil.putString(this, "vdoor_service_debug_mic_gain", micGain);
        PreferenceUtil.putString(this, "vdoor_service_debug_mic_gain_ear", micGainEar);
        PreferenceUtil.putString(this, "vdoor_service_debug_spk_gain", spkGain);
        //修改麦克风增益
        Intent intentMic = new Intent("action.vdoor.set_param");
        // Each gain goes out as its own broadcast on the same action, told apart by the "param"
        // extra naming the gain and the "value" extra holding the raw string.
        intentMic.putExtra("param", "micGain");
        intentMic.putExtra("value", micGain);
        sendBroadcast(intentMic);
        //修改耳麦增益
        Intent intentMicEar = new Intent("action.vdoor.set_param");
        intentMicEar.putExtra("param", "micGainEar");
        intentMicEar.putExtra("value", micGainEar);
        sendBroadcast(intentMicEar);
        //修改扬声器增益
        Intent intentSpk = new Intent("action.vdoor.set_param");
        intentSpk.putExtra("param", "spkGain");
        intentSpk.putExtra("value", spkGain);
        sendBroadcast(intentSpk);
        ToastUtil.show(this, "保存成功");
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id of the changed box picks the preference key and broadcast extra. The new state is
        // saved and then read back, so the extra and the box both match what PreferenceUtil holds.
        Intent intent = new Intent("action.vdoor.setlogflag");
        switch (buttonView.getId()) {
            case R.id.cb_sip:
                DebugLog.verbose(TAG, "cb_sip");
                PreferenceUtil.putBoolean(this, "vdoor_service_debug_sip_log", isChecked);
                intent.putExtra("vdoorsip", PreferenceUtil.getBoolean(this, "vdoor_service_debug_sip_log", false));
                // When the stored value equals the box's current state, setChecked leaves the box
                // alone and does not call this listener again.
                cbSip.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_sip_log", false));
                break;
            case R.id.cb_media:
                DebugLog.verbose(TAG, "cb_media");
                PreferenceUtil.putBoolean(this, "vdoor_service_debug_media_log", isChecked);
                intent.putExtra("vdoormedia", PreferenceUtil.getBoolean(this, "vdoor_service_debug_media_log", false));
                cbMedia.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_media_log", false));
                break;
            case R.id.cb_logic:
                DebugLog.verbose(TAG, "cb_logic");
                PreferenceUtil.putBoolean(this, "vdoor_service_debug_logic_log", isChecked);
                intent.putExtra("vdoorlogic", PreferenceUtil.getBoolean(this, "vdoor_service_debug_logic_log", false));
                cbLogic.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_logic_log", false));
                break;
            default:
                break;
        }
        // One broadcast per change, carrying only the extra for the box that changed; ticking the
        // SIP box, for example, sends vdoorsip=true and nothing else.
        sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        // Boxes are set from preferences before the listeners are attached, so the first resume
        // sends no broadcasts. On later resumes the listeners are still attached, so a stored
        // value that differs from a box goes through onCheckedChanged.
        super.onResume();
        cbSip.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_sip_log", false));
        cbMedia.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_media_log", false));
        cbLogic.setChecked(PreferenceUtil.getBoolean(this, "vdoor_service_debug_logic_log", false));
        cbSip.setOnCheckedChangeListener(this);
        cbMedia.setOnCheckedChangeListener(this);
        cbLogic.setOnCheckedChangeListener(this);
        // Gains fall back to "1" when nothing is stored; unsaved edits are replaced on every
        // resume.
        micGainEditText.setText(PreferenceUtil.getString(this, "vdoor_service_debug_mic_gain", "1"));
        micGainEarEditText.setText(PreferenceUtil.getString(this, "vdoor_service_debug_mic_gain_ear", "1"));
        spkGainEditText.setText(PreferenceUtil.getString(this, "vdoor_service_debug_spk_gain", "1"));
    }
}
