/*
 * Lays out child views left to right and wraps them onto a new row when the next child would pass
 * the available width. onMeasure measures every child, settles the width from the measure spec,
 * groups the children into Line objects whose width and height grow as views are added, and sizes
 * the height from those rows; onLayout then walks the stored lines and places each row either
 * stretched to fill the width or shifted by the alignment. Spacing, alignment and justification
 * are kept in a LayoutAttributes object read from XML. The lines list is built only in onMeasure,
 * so onLayout depends on a measure pass having run first.
 */
package com.ralmenix.smartcommunity.ui.widget.cusviewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的可变linearLayout
 */
public class WarpLinearLayout extends ViewGroup {

    /**
     * 按行分组的子视图
     */
    private List<Line> lines;

    /**
     * 布局属性
     */
    private LayoutAttributes attributes;

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        // The style resource is passed on as defStyleAttr.
        this(context, attrs, R.style.WarpLinearLayoutDefault);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attrs null the attributes keep their Java defaults: alignment 0, which equals
        // ALIGN_END, zero spacing, and justified false.
        attributes = new LayoutAttributes(context, attrs);
    }

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 定义的对齐方式
     */
    public static final class Alignment {
        /**
         * 向左对齐
         */
        public static final int ALIGN_START = 1;

        /**
         * 居中对齐
         */
        public static final int ALIGN_CENTER = 2;

        /**
         * 向右对齐
         */
        public static final int ALIGN_END = 0;
    }

    /**
     * 设置水平间距
     */
    public void setHorizontalSpacing(float pixel) {
        // The setters only store values and do not request a new layout, so a change appears on
        // the next measure and layout pass.
        attributes.horizontalSpacing = pixel;
    }

    /**
     * 某一行是否等距对齐
     */
    public void setJustified(boolean justified) {
        attributes.justified = justified;
    }

    // 获取对齐方式
    public int getAlignment() {
        return attributes.alignment;
    }

    public float getHorizontalSpacing() {
        return attributes.horizontalSpacing;
    }

    public float getVerticalSpacing() {
        return attributes.verticalSpacing;
    }

    public boolean isJustified() {
        return attributes.justified;
    }

    public void setAlignment(int alignment) {
        attributes.alignment = alignment;
    }

    public void setVerticalSpacing(float pixel) {
        attributes.verticalSpacing = pixel;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 该child视图的位置布局
        int top = getPaddingTop();
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            // 按行遍历
            l = getPaddingLeft();
            // Each row starts again at the left padding.
            Line line = lines.get(lineIndex);
            // Spare room in the row, since line.width already includes both paddings and the inner
            // spacing; for example, a measured width of 400 and a line width of 310 leave 90.
            int averageWidth = getMeasuredWidth() - line.width;
            for (int lineViewIndex = 0; lineViewIndex < line.views.size(); lineViewIndex++) {
                View view = line.views.get(lineViewIndex);
                // Justified rows widen each view by an integer share of the spare room: 90 over 4
                // views gives 22 each.
                if (isJustified()) {
                    // 如果是等距排列  一行中平均 设置长度
                    view.layout(l, top, l + view.getMeasuredWidth() + averageWidth / line.views.size(),
                            top + view.getMeasuredHeight());
                    // The float spacing makes the sum a float, and += truncates it back to int.
                    l += view.getMeasuredWidth() + getHorizontalSpacing() + averageWidth / line.views.size();
                } else {

                    switch (getAlignment()) {
                        // Centered rows shift by half the spare room, 45 for 90.
                        case Alignment.ALIGN_CENTER:
                            // 居中对齐
                            view.layout(l + averageWidth / 2, top,
                                    l + view.getMeasuredWidth() + averageWidth / 2, top + view.getMeasuredHeight());
                            break;
                        // End alignment shifts by all of the spare room.
                        case Alignment.ALIGN_END:
                            // 尾端对齐
                            view.layout(l + averageWidth, top,
                                    l + view.getMeasuredWidth() + averageWidth, top + view.getMeasuredHeight());
                            break;
                        // ALIGN_START and any other value place views with no shift.
                        default:
                            view.layout(l, top, l + view.getMeasuredWidth(),
                                    top + view.getMeasuredHeight());
                    }
                    l += view.getMeasuredWidth() + getHorizontalSpacing();
                }
            }
            // The next row starts below the tallest view of this row plus the vertical spacing.
            top += line.height + getVerticalSpacing();
        }
    }

    /**
     * 测量每个视图
     *
     * @param substanceWidthMeasureSpec  宽度的信息
     * @param substanceHeightMeasureSpec 高度的信息
     */
    @Override
    protected void onMeasure(int substanceWidthMeasureSpec, int substanceHeightMeasureSpec) {
        // 总的宽度
        int totalWidth;
        // 测量宽度的模式 和大小
        int widthMode = MeasureSpec.getMode(substanceWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(substanceWidthMeasureSpec);
        // 测量高度模式和大小
        int heightMode = MeasureSpec.getMode(substanceHeightMeasureSpec);
        int heightSize = MeasureSpec.getSize(substanceHeightMeasureSpec);
        // view 的数量
        int numOfViews = getChildCount();
        // 测量宽高
        measureChildren(substanceWidthMeasureSpec, substanceHeightMeasureSpec);
        // 计算总宽的尺寸
        switch (widthMode) {
            // AT_MOST sums the child widths, the spacing between them and the padding, capped at
            // the spec size: widths 100 and 120 with spacing 10 and padding 20 give 250, capped to
            // 200 by a 200 spec. EXACTLY has no case and keeps the spec size.
            case MeasureSpec.AT_MOST:
                // 宽度不超过父布局给定的宽度
                totalWidth = 0;
                for (int i = 0; i < numOfViews; i++) {
                    if (i != 0)
                        totalWidth += getHorizontalSpacing();
                    totalWidth += getChildAt(i).getMeasuredWidth();
                }
                totalWidth += getPaddingLeft() + getPaddingRight();
                // 如果小于了parent的宽度 取 width 反之取parent的宽度
                widthSize = totalWidth <= widthSize ? totalWidth : widthSize;
                break;
            // UNSPECIFIED uses the full single-row width with no cap.
            case MeasureSpec.UNSPECIFIED:
                // 无限大的宽度   所有的宽度 + View 之间的间隔 + padding
                totalWidth = 0;
                for (int i = 0; i < numOfViews; i++) {
                    if (i != 0)
                        totalWidth += getHorizontalSpacing();
                    totalWidth += getChildAt(i).getMeasuredWidth();
                }
                widthSize = totalWidth + getPaddingLeft() + getPaddingRight();
                break;
        }
        // 按行分配子视图
        Line line = new Line();
        // Rows are rebuilt on every measure pass and read later by onLayout.
        lines = new ArrayList<>();
        // 过载溢出的情况下 换行
        for (int i = 0; i < numOfViews; i++) {
            // 该行的宽度 + view的宽度 +间隔宽度 > 父布局的宽度 就另起一行
            if (line.width + getChildAt(i).getMeasuredWidth() + getHorizontalSpacing() > widthSize) {
                // line.width already holds both paddings, and spacing is counted even for a row's
                // first view: a width of 300, a line of 220, a child of 70 and spacing of 10 give
                // 300, which is not over, so the child joins. A child too wide for an empty row
                // gets a row of its own, which is closed at once.
                if (line.views.size() == 0) {
                    // 行为空时 该视图单独占一行
                    line.addView(getChildAt(i));
                    lines.add(line);
                    line = new Line();
                } else {
                    // 当前行已满 放到新的一行
                    lines.add(line);
                    // Otherwise the full row is closed and the child opens a new row that later
                    // children can join.
                    line = new Line();
                    line.addView(getChildAt(i));
                }
            } else {
                line.addView(getChildAt(i));
            }
        }
        // Adds the last open row only if it holds a view, so no children means no rows.
        if (line.views.size() > 0 && !lines.contains(line)) {
            lines.add(line);
        }
        // 计算总高
        int totalHeight;
        // AT_MOST and any other unmatched mode sum the row heights, the vertical spacing between
        // rows and the padding, capped at the spec size.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            default:
                totalHeight = getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < lines.size(); i++) {
                    if (i != 0)
                        totalHeight += getVerticalSpacing();
                    totalHeight += lines.get(i).height;
                }
                heightSize = totalHeight <= heightSize ? totalHeight : heightSize;
                break;
            // EXACTLY keeps the spec height even when the rows need more or less.
            case MeasureSpec.EXACTLY:
                // 精确模式使用给定的高度
                break;
            // UNSPECIFIED uses the summed height with no cap.
            case MeasureSpec.UNSPECIFIED:
                totalHeight = getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < lines.size(); i++) {
                    if (i != 0)
                        totalHeight += getVerticalSpacing();
                    totalHeight += lines.get(i).height;
                }
                heightSize = totalHeight;
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    // 自定义的属性 获取
    private static final class LayoutAttributes {
        private int alignment;
        private float horizontalSpacing;
        private float verticalSpacing;
        private boolean justified;

        /**
         * @param ctx   上下文
         * @param attrs xml的属性声明
         */
        LayoutAttributes(Context ctx, AttributeSet attrs) {
            if (attrs == null)
                // 没有定义属性的
                return;
            // Values are read by position, so these indices must follow the attribute order of
            // R.styleable.WarpLinearLayout; each read falls back to the current field value.
            TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout);
            // 属性下标: 0 对齐方式, 1 水平间距, 3 垂直间距, 2 是否等距
            alignment = array.getInt(0, alignment);
            horizontalSpacing = array.getDimension(1, horizontalSpacing);
            verticalSpacing = array.getDimension(3, verticalSpacing);
            justified = array.getBoolean(2, justified);
            // Recycled only after all reads, since the array must not be used afterwards.
            array.recycle();
        }
    }

    // 分配的线条  内部类
    private final class Line {
        // views
        private List<View> views = new ArrayList<>();
        /**
         * Starting with both paddings lets a row's width be compared directly against the whole
         * view's width.
         */
        private int width = getPaddingLeft() + getPaddingRight();
        private int height = 0;

        private void addView(View view) {
            // 新增Child
            if (views.size() != 0)
                // view 不为空 增加间隔
                width += getHorizontalSpacing();
            // Row height is the tallest view added so far.
            height = height > view.getMeasuredHeight() ? height : view.getMeasuredHeight();
            width += view.getMeasuredWidth();
            views.add(view);
        }
    }
}
