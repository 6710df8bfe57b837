/*
 * Binds the home-page activity row: a horizontal list of activity cards followed by one trailing
 * end cell, plus a "more" link. bind reuses the horizontal list's adapter when one is already
 * attached, so the inner binder and the item click listener are set up only once per list view.
 * Each bind rebuilds the item list as the row's activities plus the FillUiData.PADDING marker. The
 * nested ActivityItemBinder renders each card by category, and the optional ActivityIndexListener
 * supplies the community id and name that the click listeners pass on.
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
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MIndexActivityItem;
import com.ralmenix.smartcommunity.ui.widget.list.HorizontalListView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityIndexBinder implements ItemBinder {
    /**
     * Supplies the community id and name to the click listeners; null when built with the
     * no-argument constructor, and both listeners check for that.
     */
    ActivityIndexListener listener;

    public ActivityIndexBinder() {
        this(null);
    }

    public ActivityIndexBinder(ActivityIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean matches(Object item) {
        // Exact class comparison, so subclasses of MIndexActivityItem do not match, and a null
        // item throws NullPointerException.
        return item.getClass() == MIndexActivityItem.class;
    }

    @Override
    public void bind(Context context, int position, Object item, BinderViewHolder viewHolder) {
        TextView moreView = (TextView) viewHolder.findView(R.id.item_index_activity_more);
        // A fresh listener is set on every bind and replaces the one from the row's previous use.
        moreView.setOnClickListener(new MoreActivitiesListener(this, context));

        HorizontalListView listView = (HorizontalListView) viewHolder.findView(R.id.item_index_activity_list);
        SuperCoreAdapter adapter = (SuperCoreAdapter) listView.getAdapter();
        // A recycled row's list view already holds the adapter built here, so registering the
        // binder and click listener again is skipped.
        if (adapter == null) {
            adapter = new SuperCoreAdapter(context);
            adapter.getBinders().register(new ActivityItemBinder());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ActivityItemClickListener(this, listView, context));
        }

        MIndexActivityItem indexItem = (MIndexActivityItem) item;
        // Copying into a new list keeps the appended padding marker out of indexItem.datas; datas
        // must be non-null or addAll throws.
        final List<Object> listModels = new ArrayList<>();
        listModels.addAll(indexItem.datas);
        // The marker is always the last cell, and ActivityItemBinder draws it as the end panel
        // rather than a card.
        listModels.add(FillUiData.PADDING);
        adapter.setItems(listModels);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_activity;
    }

    /**
     * Draws one card of the horizontal list; its matches accepts everything, so it handles both
     * MActivity items and the padding marker.
     */
    private static class ActivityItemBinder implements ItemBinder {
        private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");
        /**
         * Reused by every formatFee call; each call attaches it to its own new
         * SpannableStringBuilder.
         */
        private ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#fc955a"));
        private AbsoluteSizeSpan largeSpan = new AbsoluteSizeSpan(17, true);
        private AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(11, true);

        /**
         * Colours every run of digits, e.g. "共有3位邻居参选，12位邻居投票" gets spans over "3" and "12".
         */
        private Spannable highlightDigits(String text) {
            Matcher matcher = DIGITS_PATTERN.matcher(text);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            while (matcher.find()) {
                // A span object can sit at only one place in a Spannable, so each match needs its
                // own instance; reusing one would leave only the last match coloured.
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#fc955a"));
                ssb.setSpan(orangeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        }

        @Override
        public void bind(Context context, int position, Object item, BinderViewHolder viewHolder) {
            View contentPanel = viewHolder.findView(R.id.activity_content_panel);
            View endPanel = viewHolder.findView(R.id.activity_end_panel);
            // Identity comparison against the shared marker instance.
            if (item == FillUiData.PADDING) {
                endPanel.setVisibility(View.VISIBLE);
                contentPanel.setVisibility(View.GONE);
            } else {
                endPanel.setVisibility(View.GONE);
                contentPanel.setVisibility(View.VISIBLE);

                MActivity activity = (MActivity) item;
                TextView peopleView = (TextView) viewHolder.findView(R.id.item_activity_item_people);
                ImageView photoView = (ImageView) viewHolder.findView(R.id.item_activity_item_photo);
                TextView priceView = (TextView) viewHolder.findView(R.id.item_activity_item_price);
                TextView titleView = (TextView) viewHolder.findView(R.id.item_activity_item_title);

                ImageUtils.loadImage(photoView, activity.indexPic, R.drawable.pictures_no_big, context);
                titleView.setText(activity.activityTitle);
                // 活动类型: 1表示团购 2表示投票
                if ("3".equals(activity.category) || "4".equals(activity.category)) {
                    priceView.setVisibility(View.INVISIBLE);
                    peopleView.setVisibility(View.INVISIBLE);
                } else if ("2".equals(activity.category)) {
                    // 投票
                    priceView.setVisibility(View.INVISIBLE);
                    peopleView.setVisibility(View.VISIBLE);

                    // If the activity is neither a vote nor an election the builder stays empty
                    // and the people line shows no text.
                    StringBuilder builder = new StringBuilder("");
                    if (activity.isVote() && activity.isElection()) {
                        builder.append(String.format("共有%s位邻居参选，%s位邻居投票", activity.electionNum, activity.voteNum));
                    } else if (activity.isElection()) {
                        builder.append(String.format("共有%s位邻居参选", activity.electionNum));
                    } else if (activity.isVote()) {
                        builder.append(String.format("共有%s位邻居投票", activity.voteNum));
                    }
                    peopleView.setText(highlightDigits(builder.toString()));
                } else if ("1".equals(activity.category)) {
                    priceView.setVisibility(View.VISIBLE);
                    peopleView.setVisibility(View.VISIBLE);

                    // realAmount goes in through %s, so it shows as it is stored, and its digits
                    // are then highlighted.
                    String peopleText = String.format("已有%s位邻居参团", activity.realAmount);
                    peopleView.setText(highlightDigits(peopleText));
                    priceView.setText(formatFee(activity.price));
                }
            }
        }

        /**
         * Parses price leniently: null or unparsable text falls back to 0 and prints "￥0.00".
         */
        private Spannable formatFee(String price) {
            double fee = 0;
            try {
                if (price != null) {
                    fee = Double.parseDouble(price);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: price "12.5" gives "参团价    ￥12.50"; ￥ is at index 7, '.' at 10 and the
            // length is 13.
            String moneyText = String.format("参团价    ￥%.2f", fee);
            int yenPos = moneyText.indexOf("￥");
            int spotPos = moneyText.indexOf('.');

            SpannableStringBuilder ssb = new SpannableStringBuilder(moneyText);
            // Colours from ￥ to the end, indexes 7 to 13 in the example.
            ssb.setSpan(orangeSpan, yenPos, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Enlarges the integer part, "12" at indexes 8 to 10; if the default locale formats
            // without a '.', spotPos is -1 and the large span runs to the end.
            ssb.setSpan(largeSpan, yenPos + 1, spotPos == -1 ? moneyText.length() : spotPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spotPos != -1) {
                // Shrinks the decimal point and fraction, ".50" at indexes 10 to 13.
                ssb.setSpan(smallSpan, spotPos, moneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return ssb;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_activity_item;
        }

        @Override
        public boolean matches(Object item) {
            // Accepting every item means this must be the only binder registered on the inner
            // adapter.
            return true;
        }
    }

    /**
     * Optional host callback giving the community context used when opening activities.
     */
    public interface ActivityIndexListener {
        String getCommunityName();
        String getCommunityId();
    }
}
