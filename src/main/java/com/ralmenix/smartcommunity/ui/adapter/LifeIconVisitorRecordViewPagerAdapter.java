/*
 * Builds one ViewPager page for each NavigationLogoUnit. Each page inflates a two-row icon grid.
 * The first four entries of the unit's Android parameter list go in the top row and the rest go in
 * the bottom row. Short pages are padded with invisible copies of the first entry so the real
 * icons keep their slots. Each icon's click handler dispatches on its link type: an in-app web
 * page, the system browser, or a package and class launch through RepairAndComplaintController.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from
 * mDataList. The page-change callbacks do nothing.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.NavigationLogoUnit;

import java.util.List;

/**
 * Description: 生活服务Pager Adapter<br>
 */
public class LifeIconVisitorRecordViewPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener {
    /**
     * Log tag used by the click handlers below; it resolves to the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    // ViewPagerAdapter设置数据变化刷新ViewPager中的View的数据
    private int mChildCount = 0;

    // 数据源
    private List<NavigationLogoUnit> mDataList;

    // 单独图标的大小
    private int mIconImageSize = 0;
    // 图标文字的上边距
    private int mTextMagin = 0;

    /**
     * 构造方法
     *
     * @param mContext  上下文环境
     * @param data      图标数据List
     */
    public LifeIconVisitorRecordViewPagerAdapter(final Context mContext,
                                				List<NavigationLogoUnit> data) {
        this.mContext = mContext;
        this.mDataList = data;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Width and height in pixels of every icon, real or filler; getDimension returns a float
        // that the cast truncates.
        this.mIconImageSize = (int)mContext.getResources().getDimension(R.dimen.BigerIconSize);
        // Top margin in pixels between an icon and its label, applied only to real items.
        this.mTextMagin = (int)mContext.getResources().getDimension(R.dimen.BasicPaddingSize);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object tells ViewPager that no existing page is still
        // valid. After notifyDataSetChanged all instantiated pages are destroyed and recreated
        // through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so instantiateItem is never asked for a position
        // in that case.
        return mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // 装载数据的布局
        View convertView
                = mLayoutInflater.inflate(R.layout.layout_main_icons, null);

        // 上下两排图标列表
        LinearLayout topLL
                = (LinearLayout)convertView.findViewById(R.id.ll_top);
        // Both rows come from layout_main_icons; items are added to them in code rather than
        // declared in XML.
        LinearLayout bottomLL
                = (LinearLayout)convertView.findViewById(R.id.ll_bottom);

        // 取得每一页的数据
        final List<NavigationLogoUnit.AndroidParamBean> data =
                mDataList.get(position).getAndroidParametersList();

        // 循环添加Item
        final int LENGTH_LIST = data.size();
        // The loop has no upper cap: every entry from index 4 onward, including a ninth or tenth,
        // goes into the bottom row.
        for (int i = 0; i < LENGTH_LIST; i++) {
            // 单独图标的数据
            final NavigationLogoUnit.AndroidParamBean bean = data.get(i);

            // 单独图标和文字外包装的LinearLayout
            LinearLayout itemLayout = new LinearLayout(mContext);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER);
            // Zero-free width with weight 1.0 shares each row's spare width equally among its
            // items, fillers included.
            LinearLayout.LayoutParams layoutLp
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

            // 单独图标本身
            ImageView iconImageView = new ImageView(mContext);
            LinearLayout.LayoutParams imageViewLp
                    = new LinearLayout.LayoutParams(mIconImageSize, mIconImageSize);
            iconImageView.setLayoutParams(imageViewLp);
            // FIT_XY stretches any logo to the square mIconImageSize box regardless of its aspect
            // ratio.
            iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // 加载图标
            String url = bean.getAndroidLogoUrl();
            // A null or empty logo URL shows the bundled ic_property drawable. Otherwise
            // ImageUtils loads the URL and is given pictures_no_big as its drawable argument.
            if (TextUtils.isEmpty(url)) {
                iconImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.ic_property));
            } else {
                ImageUtils.loadImage(iconImageView,
                        bean.getAndroidLogoUrl(), R.drawable.pictures_no_big, mContext);
            }
            itemLayout.addView(iconImageView);

            // 单独图标文字
            TextView label = new TextView(mContext);
            LinearLayout.LayoutParams labelLp
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the top margin is set, putting mTextMagin pixels between icon and label.
            labelLp.setMargins(0, mTextMagin, 0 ,0);
            label.setLayoutParams(labelLp);
            label.setText(bean.getName());
            label.setTextSize(14);
            label.setTextColor(Color.parseColor("#FF666666"));
            label.setGravity(Gravity.CENTER);
            itemLayout.addView(label);

            // 设置View的事件
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link type 0 opens an in-app web page, 1 opens the system browser, and 2
                    // launches a package and class. Any other value only logs.
                    switch (bean.getAndroidLinkType()) {
                        case 0: // 内链
                            // A type 0 item without a jump URL logs and does nothing.
                            if (TextUtils.isEmpty(bean.getAndroidJumpUrl())) {
                                DebugLog.verbose(TAG, "内链 Jump URL 缺省无法跳转");
                                break;
                            }
                            DebugLog.verbose(TAG, "内联 - 跳转到 WebActivity2_.class\n"
                                    + "  name:" + bean.getName() + "\n"
                                    + "  jumpUrl:" + bean.getAndroidJumpUrl());
                            Intent webIntent
                                    = new Intent(mContext, WebActivity2_.class);
                            // The item's name is passed under "title" and its jump URL under
                            // "url".
                            webIntent.putExtra("title", bean.getName());
                            webIntent.putExtra("url", bean.getAndroidJumpUrl());
                            mContext.startActivity(webIntent);
                            break;
                        case 1: // 外链
                            DebugLog.verbose(TAG, "外联 - 跳转到系统浏览器\n"
                                    + "  name:" + bean.getName() + "\n"
                                    + "  jumpUrl:" + bean.getAndroidJumpUrl());
                            // startActivity throws when no installed activity handles ACTION_VIEW
                            // for the URI. Any exception from parsing or starting is caught,
                            // logged and shown as a long toast.
                            try {  //有可能存在无浏览器问题
                                Uri uri = Uri.parse(bean.getAndroidJumpUrl());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugLog.error(TAG, "没找到浏览器！");
                                Toast.makeText(mContext,
                                        "没找到浏览器,请安装再试…", Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 2: // 跳转Activity
                            DebugLog.verbose(TAG, "跳转Activity\n"
                                    + "  class:" + bean.getAndroidClass() + "\n"
                                    + "  package:" + bean.getAndroidPackage() + "\n"
                                    + "  download:" + bean.getAndroidDownLoad());
                            // Both package and class are trimmed before use. Each must be non-null
                            // for a type 2 item, because trim is called on them outside any try.
                            RepairAndComplaintController.showPackage(
                                    mContext,
                                    bean.getAndroidPackage().trim(),
                                    bean.getAndroidClass().trim(),
                                    bean.getAndroidDownLoad());
                            break;
                        default:
                            DebugLog.verbose(TAG, "什么都跳不了 \n"
                                    + "  name:" + bean.getName() + "\n"
                                    + "  jumpUrl:" + bean.getAndroidJumpUrl() + "\n"
                                    + "  class:" + bean.getAndroidClass() + "\n"
                                    + "  package:" + bean.getAndroidPackage() + "\n"
                                    + "  AndroidLinkType:" + bean.getAndroidLinkType());
                            break;
                    }
                }
            });

            // 设置是图标放在上面一排还是下面一排
            if (i >= 0 && i < 4) {
                topLL.addView(itemLayout, layoutLp);
            } else {
                bottomLL.addView(itemLayout, layoutLp);
            }
        }

        // 如果不满8个空白，则填充透明的图标和文字
        if (LENGTH_LIST > 0 && LENGTH_LIST < 8) {
            // Inside the outer check LENGTH_LIST is already at least 1, so the branch depends only
            // on whether all items fit in the top row.
            if (LENGTH_LIST >= 0 && LENGTH_LIST < 4) {
                for (int i = 0; i < 4 - LENGTH_LIST; i++) {
                    addEmptyLayout(topLL,data.get(0));
                }
                // GONE removes the empty bottom row from layout, so a page of one to three items
                // is a single row.
                bottomLL.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < 8 - LENGTH_LIST; i++) {
                    addEmptyLayout(bottomLL,data.get(0));
                }
            }
        }

        ((ViewPager) container).addView(convertView);
        return convertView;
    }

    /**
     * 填充透明的空白
     *
     * @param emptyView             空白填充的布局
     * @param android_logo_url      空白填充所用的图标数据
     */
    private void addEmptyLayout(LinearLayout emptyView,NavigationLogoUnit.AndroidParamBean android_logo_url) {
        // 单独图标和文字外包装的LinearLayout
        LinearLayout itemLayout = new LinearLayout(mContext);
        // Each filler copies a real item's wrapper, orientation, gravity and weighted layout
        // params, so it takes an equal share of the row.
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutLp
                = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        // 单独图标本身
        ImageView iconImageView = new ImageView(mContext);
        LinearLayout.LayoutParams imageViewLp
                = new LinearLayout.LayoutParams(mIconImageSize, mIconImageSize);
        iconImageView.setLayoutParams(imageViewLp);
        // INVISIBLE, unlike GONE, keeps the view's measured space, which is what lets the filler
        // hold a slot.
        iconImageView.setVisibility(View.INVISIBLE);
        // The first entry's logo is still loaded into the hidden view, with test_advert given as
        // the drawable argument.
        ImageUtils.loadImage(iconImageView,
                android_logo_url.getAndroidLogoUrl(), R.drawable.test_advert, mContext);
        itemLayout.addView(iconImageView);

        // 单独图标文字
        TextView label = new TextView(mContext);
        LinearLayout.LayoutParams labelLp
                = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(labelLp);
        label.setText(android_logo_url.getName());
        label.setGravity(Gravity.CENTER);
        // The label is also invisible, so only empty space shows where the filler sits.
        label.setVisibility(View.INVISIBLE);
        itemLayout.addView(label);

        // emptyView 添加 透明的填充
        emptyView.addView(itemLayout, layoutLp);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, which is also the key object it
        // returned.
        container.removeView((View) object);
    }

    /**
     * The adapter implements OnPageChangeListener, but all three callbacks are empty, so page
     * changes have no effect here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 该方法是在刷新的时候调用
     */
    @Override
    public void notifyDataSetChanged() {
        // The page count is recorded before the superclass notifies the ViewPager, which then
        // queries getItemPosition for each page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
}
