/*
 * Outgoing-call screen shown while the callee is rung. onViewCreated reads the handle, number and
 * name from arguments set by SipCallActivity.report, shows the name, wires the cancel button to
 * DialingCancelListener and starts the ringback tone. onDestroy stops that tone.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.session.RingtonePlayer;
import com.ralmenix.vdoor.util.VdoorLog;

public class DialingFragment extends Fragment {
    private View mView;

    private String callNumber;
    private String callName;
    /**
     * Package-visible so DialingCancelListener can hang up the matching call.
     */
    int handle;

    public DialingFragment() {
        VdoorLog.debug("构建 dialing 视图");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_callout, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // report() removes this fragment when the call changes state, which destroys it and ends
        // the ringback started in onViewCreated.
        RingtonePlayer.getInstance().stopRingtone();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The literal "handle" equals EXTRA_HANDLE; -1 when absent, and that value is passed to
        // hangUp unchanged.
        handle = getArguments().getInt("handle", -1);
        callNumber = getArguments().getString(SipCallActivity.EXTRA_CALL_NUM);
        callName = getArguments().getString(SipCallActivity.EXTRA_CALL_NAME);

        ((TextView) mView.findViewById(R.id.tv_call_name)).setText(callName);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new DialingCancelListener(this));
        // 主动呼叫，播放回铃音
        RingtonePlayer.getInstance().playRingtoneWithVibrate("callback", false);
    }
}
