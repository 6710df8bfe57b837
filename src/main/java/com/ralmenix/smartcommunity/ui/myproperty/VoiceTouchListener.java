/*
 * Drives press-and-hold voice recording on a GetAudioActivity's record button. On a press, when
 * the activity's hasPermission flag is false, it sets the tip text and the button's pressed state,
 * shows and animates both side texts, and starts recording. When the flag is true, it shows a
 * dialog built from three string resources instead. Releasing stops both animations and the
 * recording, then returns the result.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.smartcommunity.R;

class VoiceTouchListener implements View.OnTouchListener
{
    final GetAudioActivity activity;

    VoiceTouchListener(GetAudioActivity activity)
    {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The flag is tested negated: recording starts only while hasPermission is false.
                if (!activity.hasPermission)
                {
                    activity.tipsText.setText("松开结束");
                    activity.recordButton.setPressed(true);

                    activity.rightText.setVisibility(View.VISIBLE);
                    activity.leftText.setVisibility(View.VISIBLE);
                    activity.startViewAnimation(activity.rightText);
                    activity.startTextAnimation(activity.leftText);
                    activity.startRecording();
                }
                else
                {
                    activity.showAlertDialogWithDismiss(activity.getString(R.string.voice_forbidden_tips), activity.getString(R.string.voice_forbidden_content), activity.getString(R.string.voice_forbidden_btntxt));
                }
            }
            break;
            // Release runs in this order: both animations stop, recording stops, then returnResult
            // is called only after stopRecording has returned.
            case MotionEvent.ACTION_UP:
            {
                activity.stopViewAnimation(activity.rightText);
                activity.stopTextAnimation(activity.leftText);
                activity.stopRecording();
                activity.returnResult();
            }
            break;
            // Other actions, such as moves, are left unconsumed by returning false; only down and
            // up reach the final return true.
            default:
            {
                return false;
            }
        }

        return true;
    }
}
