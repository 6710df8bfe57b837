/*
 * Animates the key image in three stages. playKeyAnimation runs a grow-and-fade-in set,
 * startKeyShakeAnimation runs a shake with a delayed fade-out, and listener objects that receive
 * this fragment link the stages together. keyAnimationRunning is the state this fragment shares
 * with those listeners. Both methods stop early when keyView is null.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;

/**
 * The door-opened key: it grows in, shakes, then fades out. playKeyAnimation does nothing while
 * one run is still going; keyAnimationRunning is set when the show starts and cleared when the
 * hide ends.
 */
public class AccessControlFragment extends Fragment {

    /**
     * Full run is SHOW_MS + SHAKE_MS + HIDE_MS = 300 + 600 + 300 = 1200 ms, because the hide is
     * offset to start when the shake ends.
     */
    private static final long SHOW_MS = 300L;
    private static final long SHAKE_MS = 600L;
    private static final long HIDE_MS = 300L;

    /**
     * Read by playKeyAnimation as its guard; startKeyShakeAnimation clears it itself when the view
     * is gone, so a later play is not blocked forever.
     */
    boolean keyAnimationRunning;
    /**
     * Null until onCreateView runs, which is why both animation methods check it before use.
     */
    ImageView keyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_access_control, container, false);
        keyView = (ImageView) root.findViewById(R.id.iv_key);
        // Kept hidden until the first play, so the key is not on screen before it is animated.
        keyView.setVisibility(View.INVISIBLE);
        return root;
    }

    public void playKeyAnimation() {
        if (keyView == null || keyAnimationRunning) {
            return;
        }
        // true makes scale and alpha share one interpolator so they grow and fade in step.
        AnimationSet show = new AnimationSet(true);
        // Scales from 20% to full size around the view's own centre (pivot 0.5 of its width and
        // height).
        show.addAnimation(new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        show.addAnimation(new AlphaAnimation(0f, 1f));
        show.setDuration(SHOW_MS);
        show.setAnimationListener(new AccessControlShowAnimationListener(this));
        // Made visible before the start; otherwise the show would run on an invisible view.
        keyView.setVisibility(View.VISIBLE);
        keyView.startAnimation(show);
    }

    /**
     * Runs after the show ends: three small turns around the key's centre, then the hide.
     */
    final void startKeyShakeAnimation() {
        // With no view there is no hide to end, so the flag is reset here instead of by the hide
        // listener.
        if (keyView == null) {
            keyAnimationRunning = false;
            return;
        }
        RotateAnimation shake = new RotateAnimation(-15f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(SHAKE_MS);
        // CycleInterpolator(3) runs three sine cycles within SHAKE_MS; at t = 0 and t = 1 the sine
        // is 0, so the turn starts and ends at -15 degrees.
        shake.setInterpolator(new CycleInterpolator(3f));
        AlphaAnimation hide = new AlphaAnimation(1f, 0f);
        // Both children of the set run on one clock, so this offset delays the fade until the 600
        // ms shake is done.
        hide.setStartOffset(SHAKE_MS);
        hide.setDuration(HIDE_MS);
        hide.setFillAfter(true);
        hide.setAnimationListener(new AccessControlHideAnimationListener(this));
        // false lets each child keep its own interpolator, so the cycle applies to the shake only
        // and the fade stays linear.
        AnimationSet shakeThenHide = new AnimationSet(false);
        shakeThenHide.addAnimation(shake);
        shakeThenHide.addAnimation(hide);
        keyView.startAnimation(shakeThenHide);
    }
}
