/*
 * Builds and drives a banner ad view: bind copies fields out of an AdData, then lays out child
 * views for the given QyBannerStyle as ConstraintLayout constraints keyed to fixed resource ids.
 * The core image (R.id.qy_banner_core) is the anchor most other children attach to. Both download
 * variants share the id R.id.qy_banner_download_btn, so constraints on that id resolve to
 * whichever one was built. Touches record the press position in touchDownX/Y, and onClick packs it
 * with a click area into a ClickBean for the weakly held AdEventListener. Image load results
 * (onCallback) and feedback-menu results (onNegative) are sent to the same listener.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Constraints;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButton;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.download.DownloadHelper;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Banner container that is its own click, touch, image-load and feedback listener, so every child
 * reports back through the methods below.
 */
class BannerView extends ConstraintLayout
        implements View.OnClickListener, View.OnTouchListener, Callback<Integer>, FeedbackMenu.Listener {

    private static final String TAG = "ssp_BannerView";

    /**
     * Ad and style from the last bind; the protected string fields below are copied from it at the
     * start of each bind so subclasses can read them.
     */
    protected AdData adData;
    protected QyBannerStyle style;
    protected String imageUrl;
    protected String materialType;
    protected String buttonText;
    protected String title;
    protected String advertiserName;
    protected String iconUrl;
    protected String downloadUrl;
    protected DownloadType clickMode;
    protected String apkName;
    /**
     * Held weakly, so the banner does not keep the host listener alive; once it is collected,
     * events are silently dropped.
     */
    protected WeakReference<AdEventListener> listenerRef;

    private TextView titleView = null;
    private ImageView badgeView = null;
    private TextView nameView = null;
    private QYNiceImageView iconView = null;
    private Guideline guideline = null;
    private DownloadButton downloadButton = null;
    private ImageView closeButton = null;
    /**
     * Only read inside bind, so setShowClose must be called before bind for a change to affect the
     * layout.
     */
    private boolean showClose = true;

    /**
     * Layout params are kept as fields and overwritten by each bind; each one belongs to the child
     * view it was last added with.
     */
    private LayoutParams coreParams;
    private LayoutParams titleParams;
    private LayoutParams nameParams;
    private LayoutParams badgeParams;
    private LayoutParams iconParams;
    private LayoutParams buttonParams;
    private LayoutParams guidelineParams;
    private LayoutParams closeParams;

    /**
     * Main creative view; created by initCoreView and positioned by bind according to the style.
     */
    protected View coreView = null;
    /**
     * Non-null only when the click mode is neither DIRECT_DOWNLOAD nor UNKNOWN; onClick compares
     * against it to report BUTTON clicks.
     */
    protected TextView downloadText = null;

    /**
     * Raw screen coordinates of the latest ACTION_DOWN seen by onTouch; onClick copies them into
     * the ClickBean.
     */
    protected float touchDownX = 0f;
    protected float touchDownY = 0f;

    @SuppressWarnings("unused")
    public BannerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Subclasses may override to supply a different core view, but it must keep the id
     * R.id.qy_banner_core because every style's constraints reference that id. Registering this as
     * the image listener is what routes load results into onCallback.
     */
    protected void initCoreView() {
        coreView = new QYNiceImageView(getContext());
        coreView.setId(R.id.qy_banner_core);
        ((QYNiceImageView) coreView).setListener(this);
        ((QYNiceImageView) coreView).setImageUrl(imageUrl);
        ((QYNiceImageView) coreView).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Used as the ConstraintLayout dimensionRatio of the core view, so with both sides
     * MATCH_CONSTRAINT the image height follows from its width.
     */
    protected String getImageRatio() {
        return style.getImageRadio();
    }

    /**
     * Called first in bind so that rebinding replaces the old children instead of stacking new
     * ones on top of them.
     */
    protected void clearViews() {
        removeAllViews();
    }

    /**
     * Does nothing when no badge has been created, which happens when bind saw an unsupported
     * material type.
     */
    public void hideBadge() {
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts for the QYBANNER_TITLEIN style, where the title is drawn over the image; other
     * styles keep their title.
     */
    protected final void hideTitle() {
        if (titleView != null && style == QyBannerStyle.QYBANNER_TITLEIN) {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Central click handler for the container, the close icon and both download variants.
     */
    @Override
    public void onClick(View v) {
        // The close icon opens a feedback menu anchored to itself instead of reporting a click;
        // the menu's result later arrives in onNegative.
        if (v == closeButton) {
            new FeedbackMenu(getContext()).setListener(this).show(closeButton);
            return;
        }

        // The download button and the text button count as BUTTON; any other view is classified by
        // resolveClickArea, which subclasses can override.
        ClickArea area;
        if (v == downloadButton || v == downloadText) {
            area = ClickArea.BUTTON;
        } else {
            area = resolveClickArea(v);
        }

        // The ClickBean carries the area, a value taken from the view, and the press position
        // recorded by onTouch.
        ClickBean bean = new ClickBean.ClickBeanBuilder()
                .area(area)
                .value(AdUtils.getViewValue(v))
                .position(touchDownX, touchDownY)
                .build();
        // State 5 marks the click with clickTime 1 and the button's own click URL. Any other
        // non-zero state marks it with clickTime 2. State 0 leaves both unset. This only applies
        // when a DownloadButton exists, that is, in DIRECT_DOWNLOAD mode.
        if (downloadButton != null) {
            if (downloadButton.getState() == 5) {
                bean.setClickTime(1);
                bean.setClickUrl(downloadButton.getClickUrl());
            } else if (downloadButton.getState() != 0) {
                bean.setClickTime(2);
            }
        }
        dispatchEvent(bean);
    }

    /**
     * Returning false lets the view's normal click handling go on, so onClick still fires after a
     * press is recorded here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event. With no listener set, presses are therefore swallowed
        // and no click is dispatched. Move events are consumed in every case and never reach the
        // view.
        if (listenerRef == null || event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        // remember where the touch started, it is reported with the click
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-relative rather than view-relative, so the reported
            // position does not depend on which child was touched.
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
        }
        return false;
    }

    /**
     * Rebuilds the whole banner for one ad. Only an empty, image or video material type gets
     * children; for any other type, nothing is added after clearViews, but the container still
     * gets its touch and click listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bind(AdData adData, QyBannerStyle theme) {
        // The container's own id is used as the constraint target for parent edges in most styles
        // below.
        setId(R.id.qy_banner_view);
        clearViews();
        // Reset so that onClick and the layout code never see a download view left over from a
        // previous bind when the new click mode creates none.
        downloadButton = null;
        downloadText = null;

        this.adData = adData;
        this.style = theme;
        this.imageUrl = adData.getImageUrl();
        this.materialType = adData.getMaterialType();
        this.buttonText = adData.getButtonText();
        // optString returns an empty string, not null, when the key is missing, so title is never
        // null here.
        this.title = adData.getAdJson().optString("title");
        this.advertiserName = adData.getAdvertiserName();
        this.iconUrl = adData.getIconUrl();
        this.downloadUrl = adData.getDownloadUrl();
        this.clickMode = adData.getClickMode();
        this.apkName = adData.getAdJson().optString("apkName");

        // The close icon is always created, but a style adds it only when showClose is true;
        // otherwise it stays detached.
        closeButton = new ImageView(getContext());
        closeButton.setId(R.id.qy_banner_close_icon);
        closeButton.setImageResource(R.drawable.qy_close_black);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setOnClickListener(this);

        // An empty or missing material type is treated like image and video.
        if (TextUtils.isEmpty(materialType) || materialType.equals("image")
                || materialType.equals("video")) {
            initCoreView();

            badgeView = new ImageView(getContext());
            badgeView.setId(R.id.qy_ad_badge);
            badgeView.setImageResource(R.drawable.qy_ad_icon);
            badgeView.setScaleType(ImageView.ScaleType.FIT_XY);

            // DIRECT_DOWNLOAD gets a stateful DownloadButton wired to a DownloadHelper for the URL
            // and apk name. Other known modes get a plain text button showing buttonText. UNKNOWN
            // gets neither. Both variants are 85 by 30 dp and take the same id, so later
            // constraints need no branching.
            if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                downloadButton = new DownloadButton(getContext());
                downloadButton.setId(R.id.qy_banner_download_btn);
                downloadButton.setWidth(DisplayUtils.dpToPx(getContext(), 85f));
                downloadButton.setHeight(DisplayUtils.dpToPx(getContext(), 30f));
                downloadButton.setButtonTextSize(12f);
                downloadButton.setup();

                // The helper is given the button and the button is given the helper, so each can
                // reach the other during a download.
                DownloadHelper helper = new DownloadHelper(downloadButton);
                helper.bind(downloadUrl, apkName);
                downloadButton.setDownloadHelper(helper);
                downloadButton.setOnClickListener(this);
                downloadButton.setOnTouchListener(this);
            } else if (!DownloadType.UNKNOWN.equals(clickMode)) {
                downloadText = new TextView(getContext());
                downloadText.setId(R.id.qy_banner_download_btn);
                // setBackground needs API 16; older devices fall back to a flat background color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    downloadText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qy_player_button_corners_bg));
                } else {
                    downloadText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.qy_button_bg));
                }
                downloadText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_player_btn_text_color));
                downloadText.setText(buttonText);
                downloadText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DisplayUtils.spToPx(getContext(), 12f));
                downloadText.setGravity(Gravity.CENTER);
                downloadText.setWidth(DisplayUtils.dpToPx(getContext(), 85f));
                downloadText.setHeight(DisplayUtils.dpToPx(getContext(), 30f));
                downloadText.setOnClickListener(this);
                downloadText.setOnTouchListener(this);
            } else {
                (new Object[1])[0] = "initBottomButton: click through is unknown";
            }

            Logger.log(TAG, "wrapper banner,click through:", clickMode, ",style:", style);
            // Each style lays out the same kinds of children with different constraints; styles
            // without a case use the default layout, a full-size image.
            switch (style) {
                case QYBANNER_TITLEIN: {
                    coreParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
                    coreParams.topToTop = coreParams.leftToLeft
                            = coreParams.rightToRight = coreParams.bottomToBottom = R.id.qy_banner_view;
                    // The image fills the whole banner, so the badge, title and close icon below
                    // are overlaid on it.
                    coreParams.dimensionRatio = getImageRatio();
                    addView(coreView, coreParams);

                    badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    badgeParams.topToTop = badgeParams.leftToLeft = R.id.qy_banner_core;
                    badgeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                    badgeParams.leftMargin = DisplayUtils.dpToPx(getContext(), 5f);
                    addView(badgeView, badgeParams);

                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.WHITE);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 16f));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    titleParams.leftToLeft = titleParams.rightToRight
                            = titleParams.bottomToBottom = R.id.qy_banner_core;
                    titleParams.leftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    // The 60 dp right margin stops the single-line title before it reaches the
                    // right edge of the image.
                    titleParams.rightMargin = DisplayUtils.dpToPx(getContext(), 60f);
                    titleParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 7f);
                    addView(titleView, titleParams);

                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f), DisplayUtils.dpToPx(getContext(), 15f));
                        closeParams.topToTop = closeParams.rightToRight = R.id.qy_banner_core;
                        closeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        closeParams.rightMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        addView(closeButton, closeParams);
                    }

                    // In overlay layouts the DownloadButton is still added, but as GONE, so it
                    // takes no space. A text button, if one was created, is not added at all.
                    if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                        downloadButton.setVisibility(GONE);
                        addView(downloadButton);
                    }
                }
                break;

                case QYBANNER_TITLEBELOW: {
                    coreParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
                    // The image is inset 12 dp on top, left and right; its bottom is free so the
                    // text row can sit below it.
                    coreParams.leftToLeft = coreParams.rightToRight = coreParams.topToTop = R.id.qy_banner_view;
                    coreParams.topMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    coreParams.leftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    coreParams.rightMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    coreParams.dimensionRatio = getImageRatio();
                    addView(coreView, coreParams);

                    guideline = new Guideline(getContext());
                    guideline.setId(R.id.qy_banner_title_btn_guideline_v);
                    guidelineParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    guidelineParams.rightToRight = guidelineParams.leftToLeft = R.id.parent;
                    // A vertical guideline at 60% of the width splits the text row: for a 360 dp
                    // wide banner it sits at 216 dp, and the title and name must end before it.
                    guidelineParams.guidePercent = 0.6f;
                    guidelineParams.orientation = LayoutParams.VERTICAL;
                    addView(guideline, guidelineParams);

                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 14f));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    // An empty title is GONE, and the name below then uses its goneTopMargin
                    // instead of stacking under an empty line.
                    titleView.setVisibility(!StringUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
                    titleParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    titleParams.startToStart = titleParams.topToBottom = R.id.qy_banner_core;
                    titleParams.endToStart = R.id.qy_banner_title_btn_guideline_v;
                    titleParams.topMargin = DisplayUtils.dpToPx(getContext(), 7f);
                    addView(titleView, titleParams);

                    nameView = new TextView(getContext());
                    nameView.setId(R.id.qy_banner_name);
                    // The name shown, and the advertiserName field itself, get a fixed text
                    // prefix; the field is read again from adData on the next bind, so the prefix
                    // does not pile up.
                    advertiserName = "广告  " + advertiserName;
                    nameView.setText(advertiserName);
                    nameView.setTextColor(Color.GRAY);
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 12f));
                    nameView.getPaint().setFakeBoldText(true);
                    nameView.setSingleLine();
                    nameView.setEllipsize(TextUtils.TruncateAt.END);
                    nameParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    nameParams.startToStart = R.id.qy_banner_core;
                    nameParams.topToBottom = R.id.qy_banner_title;
                    nameParams.bottomToBottom = R.id.qy_banner_view;
                    nameParams.rightToLeft = R.id.qy_banner_title_btn_guideline_v;
                    // When the title is GONE, the name sits 7 dp below the image instead of 2 dp
                    // below the title.
                    nameParams.goneTopMargin = DisplayUtils.dpToPx(getContext(), 7f);
                    nameParams.topMargin = DisplayUtils.dpToPx(getContext(), 2f);
                    nameParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 7f);
                    addView(nameView, nameParams);

                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f), DisplayUtils.dpToPx(getContext(), 15f));
                        closeParams.topToBottom = R.id.qy_banner_core;
                        closeParams.bottomToBottom = closeParams.rightToRight = R.id.qy_banner_view;
                        closeParams.rightMargin = DisplayUtils.dpToPx(getContext(), 10f);
                        addView(closeButton, closeParams);
                    }

                    buttonParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    buttonParams.topToBottom = R.id.qy_banner_core;
                    buttonParams.bottomToBottom = R.id.qy_banner_view;
                    // The button sits just left of the close icon when that icon is shown, and
                    // against the right edge otherwise, so the two never overlap.
                    if (showClose) {
                        buttonParams.rightToLeft = R.id.qy_banner_close_icon;
                    } else {
                        buttonParams.rightToRight = R.id.qy_banner_view;
                    }
                    buttonParams.rightMargin = DisplayUtils.dpToPx(getContext(), 10f);

                    // With UNKNOWN click mode, neither view is added and the bottom row holds only
                    // the text and the close icon.
                    if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                        addView(downloadButton, buttonParams);
                    } else if (!DownloadType.UNKNOWN.equals(clickMode)) {
                        addView(downloadText, buttonParams);
                    }
                }
                break;

                case QYBANNER_TITLEABOVE: {
                    iconView = new QYNiceImageView(getContext());
                    iconView.setId(R.id.qy_banner_icon);
                    iconView.setImageUrl(iconUrl);
                    iconView.load();
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iconView.setVisibility(StringUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
                    // The 36 dp icon plus its 10 dp top and bottom margins makes a 56 dp header
                    // band, which is the top margin the image gets below.
                    final int IMAGE_WIDTH = DisplayUtils.dpToPx(getContext(), 36f);
                    iconParams = new Constraints.LayoutParams(IMAGE_WIDTH, IMAGE_WIDTH);
                    iconParams.topToTop = R.id.qy_banner_view;
                    iconParams.bottomToTop = R.id.qy_banner_core;
                    iconParams.leftToLeft = R.id.qy_banner_view;
                    iconParams.leftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    iconParams.topMargin = DisplayUtils.dpToPx(getContext(), 10f);
                    iconParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 10f);
                    addView(iconView, iconParams);

                    titleView = new TextView(getContext());
                    titleView.setId(R.id.qy_banner_title);
                    titleView.setText(title);
                    titleView.setTextColor(Color.BLACK);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 14f));
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                    titleParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    titleParams.topToTop = R.id.qy_banner_view;
                    titleParams.bottomToTop = R.id.qy_banner_core;
                    titleParams.startToEnd = R.id.qy_banner_icon;
                    titleParams.endToEnd = R.id.qy_banner_view;
                    titleParams.leftMargin = DisplayUtils.dpToPx(getContext(), 8f);
                    titleParams.rightMargin = DisplayUtils.dpToPx(getContext(), 74f);
                    // If the icon is GONE, the title starts 12 dp from the left edge, in the
                    // icon's place.
                    titleParams.goneLeftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    addView(titleView, titleParams);

                    coreParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
                    coreParams.dimensionRatio = getImageRatio();
                    coreParams.leftToLeft = coreParams.rightToRight = coreParams.topToTop = R.id.qy_banner_view;
                    // The image moves up to the top (margin 0) only when both icon and title are
                    // GONE; if either is shown, it starts below the 56 dp header.
                    coreParams.topMargin = DisplayUtils.dpToPx(getContext(),
                            iconView.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE ? 0f : 56f);
                    addView(coreView, coreParams);

                    // A fixed label is drawn left of the advertiser name in the row below the
                    // image; the name is constrained to start right after it.
                    TextView advertiserText = new TextView(getContext());
                    advertiserText.setText("广告");
                    advertiserText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 12f));
                    advertiserText.setId(R.id.qy_ad_badge_text);
                    advertiserText.setTextColor(0xFF6D7380);
                    advertiserText.getPaint().setFakeBoldText(true);
                    Constraints.LayoutParams advertiserParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    advertiserParams.topToBottom = R.id.qy_banner_core;
                    advertiserParams.leftToLeft = advertiserParams.bottomToBottom = R.id.qy_banner_view;
                    advertiserParams.leftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    addView(advertiserText, advertiserParams);

                    nameView = new TextView(getContext());
                    nameView.setId(R.id.qy_banner_name);
                    nameView.setText(advertiserName);
                    nameView.setTextColor(0xFF6D7380);
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 12f));
                    nameView.getPaint().setFakeBoldText(true);
                    nameView.setSingleLine();
                    nameView.setEllipsize(TextUtils.TruncateAt.END);
                    nameView.setVisibility(StringUtils.isEmpty(advertiserName) ? View.GONE : View.VISIBLE);
                    nameParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                    // The name runs from the label to the download button's id, so its width
                    // depends on which download variant exists.
                    nameParams.leftToRight = R.id.qy_ad_badge_text;
                    nameParams.rightToLeft = R.id.qy_banner_download_btn;
                    nameParams.topToBottom = R.id.qy_banner_core;
                    nameParams.bottomToBottom = R.id.qy_banner_view;
                    nameParams.leftMargin = DisplayUtils.dpToPx(getContext(), 9f);
                    nameParams.goneLeftMargin = DisplayUtils.dpToPx(getContext(), 12f);
                    addView(nameView, nameParams);

                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f), DisplayUtils.dpToPx(getContext(), 15f));
                        closeParams.topToBottom = R.id.qy_banner_core;
                        closeParams.bottomToBottom = closeParams.rightToRight = R.id.qy_banner_view;
                        closeParams.rightMargin = DisplayUtils.dpToPx(getContext(), 10f);
                        addView(closeButton, closeParams);
                    }

                    buttonParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    buttonParams.topToBottom = R.id.qy_banner_core;
                    buttonParams.bottomToBottom = R.id.qy_banner_view;
                    if (showClose) {
                        buttonParams.rightToLeft = R.id.qy_banner_close_icon;
                    } else {
                        buttonParams.rightToRight = R.id.qy_banner_view;
                    }
                    buttonParams.topMargin = DisplayUtils.dpToPx(getContext(), 8f);
                    buttonParams.bottomMargin = DisplayUtils.dpToPx(getContext(), 8f);
                    buttonParams.rightMargin = DisplayUtils.dpToPx(getContext(), 10f);
                    if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                        addView(downloadButton, buttonParams);
                    } else if (!DownloadType.UNKNOWN.equals(clickMode)) {
                        addView(downloadText, buttonParams);
                    }
                }
                break;

                case QYBANNER_STRIP: {
                    // The strip style has two forms: the banner_pic template is a full-size image
                    // with overlays like the default; any other template is a short row of image,
                    // text and button.
                    if (TextUtils.equals("banner_pic", adData.getTemplateType())) {
                        coreParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
                        coreParams.topToTop = coreParams.leftToLeft = coreParams.rightToRight
                                = coreParams.bottomToBottom = R.id.qy_banner_view;
                        coreParams.dimensionRatio = getImageRatio();
                        addView(coreView, coreParams);

                        badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        badgeParams.topToTop = badgeParams.leftToLeft = R.id.qy_banner_core;
                        badgeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        badgeParams.leftMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        addView(badgeView, badgeParams);

                        if (showClose) {
                            closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f),
                                    DisplayUtils.dpToPx(getContext(), 15f));
                            closeParams.rightToRight = closeParams.topToTop = R.id.qy_banner_core;
                            closeParams.rightMargin = DisplayUtils.dpToPx(getContext(), 5f);
                            closeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                            addView(closeButton, closeParams);
                        }

                        if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                            downloadButton.setVisibility(GONE);
                            addView(downloadButton);
                        }
                    } else {
                        final int padding = DisplayUtils.dpToPx(getContext(), 5f);
                        titleView = new TextView(getContext());
                        titleView.setId(R.id.qy_banner_title);
                        titleView.setText(title);
                        titleView.setTextColor(Color.BLACK);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(getContext(), 14f));
                        titleView.getPaint().setFakeBoldText(true);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        titleView.setLines(2);
                        // An empty title is INVISIBLE rather than GONE, so it keeps its measured
                        // space between the image and the button.
                        titleView.setVisibility(!TextUtils.isEmpty(title) ? VISIBLE : INVISIBLE);

                        coreParams = new Constraints.LayoutParams(
                                DisplayUtils.dpToPx(getContext(), 100f), DisplayUtils.dpToPx(getContext(), 50f));
                        coreParams.bottomToBottom = coreParams.topToTop = coreParams.startToStart = R.id.qy_banner_view;
                        coreParams.leftMargin = coreParams.bottomMargin = coreParams.topMargin = padding;
                        addView(coreView, coreParams);

                        // The 70 by 36 dp button and the title are constrained to each other
                        // (button start to title end, title end to button start), forming a
                        // horizontal chain between the 100 by 50 dp image and the right edge.
                        buttonParams = new Constraints.LayoutParams(
                                DisplayUtils.dpToPx(getContext(), 70f), DisplayUtils.dpToPx(getContext(), 36f));
                        buttonParams.topToTop = buttonParams.bottomToBottom = buttonParams.endToEnd = R.id.qy_banner_view;
                        buttonParams.startToEnd = R.id.qy_banner_title;
                        buttonParams.topMargin = buttonParams.bottomMargin = padding;
                        buttonParams.leftMargin = padding;
                        buttonParams.rightMargin = DisplayUtils.dpToPx(getContext(), 18f);
                        if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                            addView(downloadButton, buttonParams);
                        } else if (!DownloadType.UNKNOWN.equals(clickMode)) {
                            addView(downloadText, buttonParams);
                        }

                        titleParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
                        titleParams.topToTop = titleParams.bottomToBottom = R.id.qy_banner_view;
                        titleParams.startToEnd = R.id.qy_banner_core;
                        // Constrained to the shared download id; with UNKNOWN click mode no view
                        // has that id.
                        titleParams.endToStart = R.id.qy_banner_download_btn;
                        titleParams.leftMargin = titleParams.rightMargin = titleParams.topMargin = titleParams.bottomMargin = padding;
                        addView(titleView, titleParams);

                        badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // In this row form the badge is pinned to the banner's bottom-left corner
                        // instead of the image's top-left.
                        badgeParams.bottomToBottom = badgeParams.startToStart = R.id.qy_banner_view;
                        addView(badgeView, badgeParams);

                        if (showClose) {
                            closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f),
                                    DisplayUtils.dpToPx(getContext(), 15f));
                            closeParams.rightToRight = closeParams.topToTop = R.id.qy_banner_view;
                            closeParams.rightMargin = padding;
                            closeParams.topMargin = padding;
                            addView(closeButton, closeParams);
                        }
                    }
                }
                break;

                // The default layout matches the overlay form: the image fills the banner, with
                // the badge top-left and the close icon top-right, both 5 dp inside the image.
                default: {
                    coreParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
                    coreParams.topToTop = coreParams.leftToLeft = coreParams.rightToRight
                            = coreParams.bottomToBottom = R.id.qy_banner_view;
                    coreParams.dimensionRatio = getImageRatio();
                    addView(coreView, coreParams);

                    badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    badgeParams.leftToLeft = badgeParams.topToTop = R.id.qy_banner_core;
                    badgeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                    badgeParams.leftMargin = DisplayUtils.dpToPx(getContext(), 5f);
                    addView(badgeView, badgeParams);

                    if (showClose) {
                        closeParams = new Constraints.LayoutParams(DisplayUtils.dpToPx(getContext(), 15f),
                                DisplayUtils.dpToPx(getContext(), 15f));
                        closeParams.rightToRight = closeParams.topToTop = R.id.qy_banner_core;
                        closeParams.topMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        closeParams.rightMargin = DisplayUtils.dpToPx(getContext(), 5f);
                        addView(closeButton, closeParams);
                    }

                    if (DownloadType.DIRECT_DOWNLOAD.equals(clickMode)) {
                        downloadButton.setVisibility(GONE);
                        addView(downloadButton);
                    }
                }
                break;
            }
        }
        // The container records presses and reports clicks itself; any tap that no child handles
        // is reported with the area from resolveClickArea.
        setOnTouchListener(this);
        setOnClickListener(this);
    }

    /**
     * Takes effect only at the next bind, because the layout reads showClose when it is built.
     */
    @SuppressWarnings("unused")
    public void setShowClose(boolean value) {
        this.showClose = value;
    }

    /**
     * Only a weak reference is stored, so the caller must keep the listener alive for as long as
     * it wants events.
     */
    public void setListener(@NonNull AdEventListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Default area for every non-button click; subclasses can override it to tell their own child
     * views apart.
     */
    protected ClickArea resolveClickArea(View v) {
        return ClickArea.GRAPHIC;
    }

    /**
     * Drops the event when no listener was set or the listener has been collected.
     */
    private void dispatchEvent(@NonNull ClickBean bean) {
        if (listenerRef == null) {
            return;
        }

        AdEventListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }

        listener.onClick(bean);
    }

    /**
     * Receives load results from the core image view, which initCoreView registered, and forwards
     * them to the listener's onLoad.
     */
    @Override
    public void onCallback(Integer event) {
        // Unboxing means a null event throws NullPointerException, so callers must always pass a
        // value.
        int value = event;
        if (listenerRef != null) {
            AdEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onLoad(value);
            }
        }
    }

    /**
     * Any result from the feedback menu is reported as a NEGATIVE-area click with no position or
     * value.
     */
    @Override
    public void onNegative(int resultCode, String feedback) {
        dispatchEvent(
                new ClickBean.ClickBeanBuilder().area(ClickArea.NEGATIVE).build()
        );
    }

}
