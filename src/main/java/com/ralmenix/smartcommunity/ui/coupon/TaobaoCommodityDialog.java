/*
 * Shows one commodity from a search in a centered dialog: cover image, title, two prices with the
 * reference price struck through, sold count and an optional coupon. setData must run before the
 * dialog is first shown, because onCreate reads commodity, type and keyword once to fill the
 * views. The package listeners read the same fields to open the detail page or a new search. Taps
 * outside the dialog do not close it.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.coupon.bean.SearchCommodityListBean;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.UiUtils;

public class TaobaoCommodityDialog extends Dialog {

    private ImageView closeView;
    private TextView searchMoreView, showDetailView;
    private TextView lxjPriceView, zkFinalPriceView, hasSoldView, couponView, platformView, titleView;
    private LinearLayout couponContainer;
    private ImageView coverView, platformIconView;

    private Activity activity;

    public TaobaoCommodityDialog(@NonNull Activity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
    }

    /**
     * Null until setData runs; onCreate then leaves the content views unfilled, and
     * ShowDetailClickListener opens nothing.
     */
    SearchCommodityListBean.SearchCommodityBean commodity;
    String keyword;

    // type 1是淘宝，否则是京东
    int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_taobaocommand);
        setCanceledOnTouchOutside(false);
        couponContainer = findViewById(R.id.couponcontainer);
        searchMoreView = findViewById(R.id.searchmore);
        showDetailView = findViewById(R.id.showdetail);
        lxjPriceView = findViewById(R.id.lxjprice);
        zkFinalPriceView = findViewById(R.id.zkFinalPrice);
        // Adds the strike-through flag to the paint's existing flags instead of replacing them.
        zkFinalPriceView.getPaint().setFlags(zkFinalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        hasSoldView = findViewById(R.id.hassold);
        couponView = findViewById(R.id.coupon);
        platformView = findViewById(R.id.platform);
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close);
        coverView = findViewById(R.id.cover);


        platformIconView = findViewById(R.id.platformicon);
        // The label and icon are chosen only here, so a later setData does not change them.
        if (type == 1) {
            platformView.setText("淘宝参考价");
            platformIconView.setBackgroundResource(R.drawable.ic_taobao);
        } else {
            platformView.setText("京东参考价");
            platformIconView.setBackgroundResource(R.drawable.ic_jindong);
        }
        if (commodity != null) {
            ImageLoaderUtil.getInstance(getContext()).loadRoundedPhoto(coverView, commodity.pictUrl, 10, UiUtils.dpToPx(getContext(), 220f), UiUtils.dpToPx(getContext(), 220f));
            titleView.setText(commodity.title);
            lxjPriceView.setText("¥" + commodity.lxjPrice);
            zkFinalPriceView.setText("¥" + commodity.zkFinalPrice);
            hasSoldView.setText("已售" + formatSales(commodity.volume));
            // A missing or "0" coupon hides the coupon row; any other value, such as "5", is shown
            // as given.
            if (TextUtils.isEmpty(commodity.couponAmount) || commodity.couponAmount.equals("0")) {
                couponContainer.setVisibility(View.GONE);
            } else {
                couponContainer.setVisibility(View.VISIBLE);
                couponView.setText(commodity.couponAmount);
            }
        }

        searchMoreView.setOnClickListener(new SearchMoreClickListener(this));

        showDetailView.setOnClickListener(new ShowDetailClickListener(this));
        closeView.setOnClickListener(new DismissClickListener(this));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.6f;
        window.setAttributes(params);
    }

    /**
     * Returns this so calls can chain, as in new TaobaoCommodityDialog(activity).setData(bean, 1,
     * kw).show().
     */
    public TaobaoCommodityDialog setData(SearchCommodityListBean.SearchCommodityBean commodityBean, int type, String keyword) {
        this.commodity = commodityBean;
        this.type = type;
        this.keyword = keyword;
        return this;
    }


    public TaobaoCommodityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Shortens counts of ten thousand or more to one decimal with a w suffix using integer
     * division: "123456" gives a = 12 and (123456 - 120000) / 1000 = 3, so "12.3w"; "15000" gives
     * "1.5w". Counts under 10000 are returned as given.
     */
    private String formatSales(String sales) {
        try {
            int sl = Integer.parseInt(sales);
            if (sl >= 10000) {
                int a = sl / 10000;
                // Above 1000 ten-thousands, that is from 10010000 up, only the bare quotient is
                // returned, e.g. "20000000" gives "2000". Otherwise the remainder digit is 0 to 9
                // and is not rounded, so "12999" gives "1.2w".
                if (a > 1000) {
                    return String.valueOf(a);
                } else {
                    // one decimal place of the ten-thousands
                    return a + "." + String.valueOf((sl - a * 10000) / 1000).substring(0, 1) + "w";
                }
            } else {
                return sales;
            }
        } catch (Exception e) {
            // Non-numeric or null text lands here and is returned unchanged, so the sold label
            // shows it raw.
            e.printStackTrace();
            return sales;
        }
    }

    protected TaobaoCommodityDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
