/*
 * Binds a home-page row of up to three activity panels from an MIndexActivityItem. Each present
 * activity fills a panel with its photo, title and, for category "1", a styled price. Missing
 * slots two and three are hidden. Taps on a panel open that activity through onClick, using data
 * stored on the panel's tag. The "more" link opens the full list.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MIndexActivityItem;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class IndexActivityJustBinder implements ItemBinder, View.OnClickListener {
    /**
     * These span objects are shared by every price this binder formats; each call puts them on a
     * fresh builder.
     */
    private ForegroundColorSpan priceSpan = new ForegroundColorSpan(Color.parseColor("#fc955a"));
    /**
     * The boolean argument makes the sizes dip values, so the digits scale with screen density.
     */
    private AbsoluteSizeSpan titleSpan = new AbsoluteSizeSpan(17, true);
    private AbsoluteSizeSpan priceUnitSpan = new AbsoluteSizeSpan(11, true);

    @Override
    public boolean matches(Object data) {
        // Exact class comparison, so a subclass of MIndexActivityItem does not match.
        return data.getClass() == MIndexActivityItem.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_activity_just;
    }

    @Override
    public void onClick(View v) {
        MActivity activity = (MActivity) v.getTag(R.id.tag_activity_data);

        SpecialJumpHelper.openActivity(v.getContext(), activity);
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder binderViewHolder) {

        MIndexActivityItem activityItem = (MIndexActivityItem) data;

        TextView more = (TextView) binderViewHolder.findView(R.id.item_index_activity_more);
        // A new listener is created on every bind, replacing the previous one.
        more.setOnClickListener(new MoreClickListener(this, context));

        List<MActivity> datas = activityItem.datas;
        // A null list counts as zero activities, so none of the three panels is bound.
        int dataCount = datas == null ? 0 : datas.size();

        // The first panel is never hidden here, so with zero activities it keeps whatever
        // visibility and content it already had.
        if (dataCount >= 1) {
            bindActivity(context, activityItem.datas.get(0),
                    binderViewHolder.findView(R.id.item_just_index_activity_panel1),
                    (ImageView) binderViewHolder.findView(R.id.item_just_index_activity_photo1),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_title1),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_price1));
        }

        if (dataCount >= 2) {
            bindActivity(context, activityItem.datas.get(1),
                    binderViewHolder.findView(R.id.item_just_index_activity_panel2),
                    (ImageView) binderViewHolder.findView(R.id.item_just_index_activity_photo2),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_title2),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_price2));
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining panels
            // keep their width and position.
            binderViewHolder.findView(R.id.item_just_index_activity_panel2).setVisibility(View.INVISIBLE);
        }

        if (dataCount >= 3) {
            bindActivity(context, activityItem.datas.get(2),
                    binderViewHolder.findView(R.id.item_just_index_activity_panel3),
                    (ImageView) binderViewHolder.findView(R.id.item_just_index_activity_photo3),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_title3),
                    (TextView) binderViewHolder.findView(R.id.item_just_index_activity_price3));
        } else {
            binderViewHolder.findView(R.id.item_just_index_activity_panel3).setVisibility(View.INVISIBLE);
        }

    }

    private void bindActivity(Context context, MActivity activity,
                              View panel,
                              ImageView ivActivityPhoto, TextView tvActivityTitle, TextView tvPrice) {
        // Recycled rows may have hidden this panel on an earlier bind, so it is made visible again
        // before filling.
        panel.setVisibility(View.VISIBLE);

        // The last loaded picture URL is cached on the panel, so rebinding the same activity does
        // not reload the image.
        Object oldPhoto = panel.getTag(R.id.tag_activity_photo);
        if (activity.indexPic != null && !activity.indexPic.equals(oldPhoto)) {
            ImageUtils.loadImage(ivActivityPhoto, activity.indexPic, R.drawable.pictures_no_big, context);
            panel.setTag(R.id.tag_activity_photo, activity.indexPic);
        }

        tvActivityTitle.setText(activity.activityTitle);

        // This checks the unkeyed tag, which is separate from the keyed tags set on this panel.
        // When it is null, the activity is stored for onClick and this binder becomes the click
        // listener.
        if (panel.getTag() == null) {
            panel.setTag(R.id.tag_activity_data, activity);
            panel.setOnClickListener(this);
        }

        // Only category "1" shows a price. Other categories collapse the price view with GONE.
        if ("1".equals(activity.category)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(formatPrice(activity.price));
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the label prefix followed by the price rounded to two decimals. A null or unparseable
     * string becomes 0.00. For "429" the text ends in "￥429.00": everything from "￥" on is orange,
     * "429" is 17dp and ".00" is 11dp.
     */
    private Spannable formatPrice(String priceString) {
        double price = 0;
        if (priceString != null) {
            try {
                price = Double.parseDouble(priceString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //参团价    ￥429.00
        String priceTitle = "参团价    ￥";
        // String.format uses the default locale. If that locale writes a comma instead of '.',
        // idx2 is -1, and the 17dp span runs to the end with no 11dp span.
        String priceValue = String.format(priceTitle + "%.2f", price);
        int idx1 = priceValue.indexOf("￥");
        int idx2 = priceValue.indexOf('.');
        SpannableStringBuilder builder = new SpannableStringBuilder(priceValue);

        builder.setSpan(priceSpan, idx1, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(titleSpan, idx1 + 1, idx2 == -1 ? priceValue.length() : idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (idx2 != -1) {
            builder.setSpan(priceUnitSpan, idx2, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
