package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

/**
 * 提示条
 */
public class TipsToast extends Toast {
    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.  Usually your {@link Application}
     *                or {@link Activity} object.
     */
    public TipsToast(Context context) {
        super(context);
    }

    /**
     * Make a standard TextToast that just contains a text view.
     *
     * @param context  The context to use.  Usually your {@link Application}
     *                 or {@link Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     */
    public static TipsToast makeText(Context context, CharSequence text, int duration) {
        // The inflated view replaces the default toast layout, so setText and setIcon later look
        // up their ids inside this view.
        TipsToast result = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.view_tips, null);

        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(text);

        result.setView(v);
        // Vertically centered with zero x and y offsets, replacing the toast's default bottom
        // position.
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);

        return result;
    }

    /**
     * Same as makeText but inflates view_simple_tips. The text still goes into tips_msg, so
     * setText works on the result.
     */
    public static TipsToast makeSimpleTips(Context context, CharSequence text, int duration) {
        TipsToast result = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.view_simple_tips, null);

        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(text);

        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * Make a standard TextToast that contains a text view.
     *
     * @param context  The context to use.  Usually your {@link Application}
     *                 or {@link Activity} object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     * @throws Resources.NotFoundException if the resource can't be found.
     */
    public static TipsToast makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // The resource is resolved before any view is built. A missing id throws NotFoundException
        // and no toast is created.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    /**
     * Make a long TipsToast from the given layout that shows the stored account.
     *
     * @param context    The context to use.  Usually your {@link Application}
     *                   or {@link Activity} object.
     * @param tipsViewId The layout resource to inflate.
     */
    public static TipsToast makeAccountTips(Context context, int tipsViewId) {
        TipsToast result = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(tipsViewId, null);

        TextView tvPhone = (TextView) v.findViewById(R.id.tv_phone);
        // Reads the account stored under the key ACCOUNT and shows an empty string when nothing is
        // stored. The layout passed in must contain tv_phone, or findViewById returns null and
        // setText throws.
        String account = PreferenceUtil.getString(context, "ACCOUNT", "");
        tvPhone.setText(account);

        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // Always long, whatever layout is passed.
        result.setDuration(Toast.LENGTH_LONG);
        return result;
    }

    /**
     * Make a TipsToast that contains a text view and a score view.
     *
     * @param context  The context to use.  Usually your {@link Application}
     *                 or {@link Activity} object.
     * @param text     The text to show.
     * @param score    The score to show.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     * @param gravity  The gravity to use, or 0 to keep the default.
     */
    public static TipsToast makePointsTips(Context context, CharSequence text, CharSequence score, int duration, int gravity) {
        TipsToast result = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.view_pointstips, null);

        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(text);

        TextView tv1 = (TextView) v.findViewById(R.id.tips_score);
        tv1.setText(score);

        result.setView(v);
        // Zero means no gravity was requested, so the toast keeps its default position instead of
        // the centered one the other factories use.
        if (gravity != 0) {
            result.setGravity(gravity, 0, 0);
        }
        result.setDuration(duration);

        return result;
    }

    /**
     * Update the text in a TextToast that was previously created using one of the makeXXX methods.
     *
     * @param s The new text for the Toast.
     */
    @Override
    public void setText(CharSequence s) {
        // Both checks cover a toast whose view was not built by these factories or has no
        // tips_msg. Either case throws instead of silently dropping the text.
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }


    public TipsToast setIcon(int resId) {
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        // Requires tips_icon in the view. A layout without it throws here, so only call this on
        // toasts whose view includes the icon.
        ImageView imageView = (ImageView) getView().findViewById(R.id.tips_icon);
        if (imageView == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        imageView.setImageResource(resId);
        return this;
    }

    public static void showSimpleShort(Context context, String text, int gravity) {
        TipsToast tipsToast = TipsToast.makeSimpleTips(context, text, Toast.LENGTH_SHORT);
        tipsToast.show();
    }

    public static void showSimpleLong(Context context, String text, int gravity) {
        TipsToast tipsToast = TipsToast.makeSimpleTips(context, text, Toast.LENGTH_LONG);
        tipsToast.show();
    }

    public static void showIconShort(Context context, String text, int iconResId) {
        // setIcon returns this toast, so the icon is set before show(). The call throws if the
        // view has no tips_icon.
        TipsToast tipsToast = TipsToast.makeText(context, text, Toast.LENGTH_SHORT).setIcon(iconResId);
        tipsToast.show();
    }

    public static void showIconLong(Context context, String text, int iconResId) {
        TipsToast.makeText(context, text, Toast.LENGTH_LONG).setIcon(iconResId).show();
    }

    /** A short toast with an icon; the name the controllers use for showIconShort. */
    public static void showTips(Context context, String text, int iconResId) {
        showIconShort(context, text, iconResId);
    }

    /** A long toast with an icon; the name the controllers use for showIconLong. */
    public static void showLong(Context context, String text, int iconResId) {
        showIconLong(context, text, iconResId);
    }

    /**
     * resId is a layout to inflate, not a string resource.
     */
    public static void showAccountTips(Context context, int resId) {
        TipsToast.makeAccountTips(context, resId).show();
    }

    public static void showPointsTips(Context context, CharSequence text, CharSequence score, int duration, int gravity) {
        TipsToast.makePointsTips(context, text, score, duration, gravity).show();
    }
}
