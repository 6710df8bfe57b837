/*
 * Turns one page of fee bills into a grid of 4 rows by 3 columns of month cells and draws it.
 * setData runs the pipeline: buildFullFeeList pads the bills with fee -1 placeholders for
 * uncovered months, buildMergeBeans makes one MergeBean per entry whose count is the columns it
 * spans, assignColors alternates two background indexes, and buildRowList cuts the beans into
 * rows, splitting any that run past a row end. onMeasure sizes cells from the width and a row
 * height. scheduleShow later posts showLayout2, which rebuilds the child views from rowList.
 * Colors and direction carry over between setData calls.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FeeBean;
import com.ralmenix.smartcommunity.model.bean.MergeBean;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费明细，按年显示
 */
public class YearMergeLayout extends LinearLayout {

    public static final int STATE_FIRST = 0;
    public static final int STATE_SECOND = 1;

    public static final int COLOR_WHITE = 0;
    public static final int COLOR_PINK = 1;

    String TAG = "YearMergeLayout";

    private final int COLUMN_COUNT = 3;
    private final int ROW_COUNT = 4;
    private final int MIN_COUNT = 1;
    private final int DEFAULT_ROW_HEIGHT_DP = 70;

    /**
     * Output of buildRowList: four rows of cell pieces, or null when the merge list was empty;
     * onMeasure and showLayout2 both read it.
     */
    private List<List<MergeBean>> rowList;
    private Context context;
    private DisplayMetrics displayMetrics;
    private LayoutInflater inflater;
    private List<FeeBean> feeList;
    /**
     * One MergeBean per feeList entry, in order; countGaps reads its size while it is still being
     * filled.
     */
    List<MergeBean> mergeList;

    OnCellClickListener cellClickListener;

    private int measuredHeight;
    private int measuredWidth;
    private int cellWidth;
    /**
     * Pixel height of each row; an UNSPECIFIED height spec leaves it as it was, which is 0 before
     * any AT_MOST or EXACTLY pass.
     */
    private int rowHeight;
    private int cellGap;

    private int colorIndex;
    /**
     * Color of the first bean of the previous page when that bean was a wrapped bill, else
     * COLOR_WHITE; used when the next monthBase is smaller.
     */
    private int startAcrossColor;
    /**
     * Color of the last bean of the previous page when it was a wrapped bill, else COLOR_WHITE;
     * the next page starts from it when monthBase does not drop.
     */
    private int endAcrossColor;
    private int viewIdCounter;
    /**
     * Holds the monthBase of the previous setData call, starting at 0, for updateScrollDirection
     * to compare against.
     */
    private int lastRowCount;
    private int scrollDirection;
    /**
     * False from scheduleShow until showLayout2 has added the rows.
     */
    boolean laidOut;

    /**
     * Posted by scheduleShow; View.postDelayed runs it on the UI thread after the delay.
     */
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            showLayout2();
        }
    };

    public interface OnCellClickListener {
        void onCellClick(View v, MergeBean mergeBean);
    }

    public YearMergeLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public YearMergeLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context, attr);

    }

    /**
     * Puts every field in its empty starting state; both constructors call it, and the attribute
     * set is not read.
     */
    private void initViews(Context context, AttributeSet attr) {
        this.context = context;
        laidOut = false;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowList = new ArrayList<>();
        measuredWidth = 0;
        measuredHeight = 0;
        feeList = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        mergeList = new ArrayList<>();
        endAcrossColor = COLOR_WHITE;
        startAcrossColor = COLOR_WHITE;
        lastRowCount = 0;
        viewIdCounter = 0;
        colorIndex = 0;
    }

    public void scheduleShow() {
        // Call after setData: the posted task draws whatever rowList holds 500 ms later.
        laidOut = false;
        postDelayed(autoHideTask, 500);
    }

    public void setOnCellClickListener(OnCellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DebugLog.verbose(TAG, "onMeasure");

        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The gap between cells is 1 dp. Example at density 3 and width 1080 px: gap 3, cell (1080 -
        // 6) / 3 = 358, and 3 cells plus 2 gaps give 1074 + 6 = 1080.
        cellGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        cellWidth = (measuredWidth - cellGap * 2) / 3;

        // Without a four-row list the height uses rowHeight as it stands, which before any data is
        // 0 and leaves only the three gaps.
        if (rowList == null || rowList.size() != 4) {
            measuredHeight = rowHeight * 4 + cellGap * 3;
        } else {//测量高度
            // AT_MOST uses a fixed 70 dp row: at density 3 that is 210 px, so the height is 4 *
            // 210 + 3 * 3 = 849 px.
            if (heightMode == MeasureSpec.AT_MOST) {
                DebugLog.verbose(TAG, "---AT_MOST---");
                rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ROW_HEIGHT_DP, displayMetrics);
            }
            // EXACTLY splits the given height into four rows: 800 px gives 200 px rows and, at
            // density 3, a measured height of 809.
            if (heightMode == MeasureSpec.EXACTLY) {
                DebugLog.verbose(TAG, "---EXACTLY---");
                rowHeight = measuredHeight / 4;
            }
            // UNSPECIFIED keeps the row height from the previous pass.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                DebugLog.verbose(TAG, "---UNSPECIFIED---");
            }
            measuredHeight = rowList.size() * rowHeight + cellGap * 3;
        }

        DebugLog.verbose(TAG, "OnMeasure = " + measuredWidth + " x " + measuredHeight + "  mRowHeight=" + rowHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 输入未合并的fee数据
     * 输出1~12月用于显示的月表
     *
     * @param inputList 输入未合并的fee数据
     * @param monthBase 与缴费年月范围中"-"前的部分比较，用于判断单条数据在月表中的位置
     */
    private List<FeeBean> buildFullFeeList(List<FeeBean> inputList, int monthBase) {
        // Lays bills out in month order and fills months before, between and after them with
        // placeholder FeeBeans of fee -1, payState 1 and the month number as month text.
        List<FeeBean> fullFeeBeans = new ArrayList<>();
        // No bills gives twelve single-month placeholders, months 1 to 12.
        if (inputList == null || inputList.size() == 0) {
            DebugLog.verbose(TAG, "输入列表为null 或 size==0");
            for (int i = 1; i < 13; i++) {
                fullFeeBeans.add(new FeeBean(-1.0, "", "", String.valueOf(i), 1));
            }
        } else {
            // Bills must be in ascending month order for the gap checks to line up. Example with
            // bills "3,4" and "7": placeholders 1 and 2, "3,4", placeholders 5 and 6, "7", then
            // placeholders 8 to 12.
            if (inputList.size() > 1) {
                String[] array = null;
                FeeBean feeBean = inputList.get(0);
                array = feeBean.getMonthRangeText().split(",");
                boolean hasGap = hasMonthGap(array);
                array = feeBean.getMonthRangeText().split(",");
                int[] monthNumArray = parseMonths(array);
                // Leading placeholders come only when the first bill's months are consecutive and
                // don't start at 1; a wrapped first bill gets none.
                if (!hasGap && monthNumArray[0] != 1) {
                    fullFeeBeans.addAll(buildLeadingPlaceholders(feeBean));
                }

                for (int i = 0; i < inputList.size() - 1; i++) {
                    FeeBean feeBean0 = inputList.get(i);
                    FeeBean feeBean1 = inputList.get(i + 1);
                    String[] array0 = feeBean0.getMonthRangeText().split(",");
                    String[] array1 = feeBean1.getMonthRangeText().split(",");
                    int[] monthNumArray0 = parseMonths(array0);
                    int[] monthNumArray1 = parseMonths(array1);

                    if (monthNumArray0[monthNumArray0.length - 1] + 1 != monthNumArray1[0]) {
                        fullFeeBeans.add(feeBean0);
                        fullFeeBeans.addAll(buildGapBetween(feeBean0, feeBean1));
                        // Only on the last pair is the second bill added, followed by placeholders
                        // up to 12 unless it wraps or already ends at 12.
                        if (i + 1 == inputList.size() - 1) {
                            array = feeBean1.getMonthRangeText().split(",");
                            hasGap = hasMonthGap(array);
                            if (!hasGap && monthNumArray1[monthNumArray1.length - 1] != 12) {
                                fullFeeBeans.add(feeBean1);
                                fullFeeBeans.addAll(buildTrailingPlaceholders(feeBean1));
                            } else {
                                fullFeeBeans.add(feeBean1);
                            }
                        }
                    } else {
                        fullFeeBeans.add(feeBean0);
                        // Same last-pair handling as the gap branch, so each bill is added once:
                        // as the first of its pair, or at the end for the final bill.
                        if (i + 1 == inputList.size() - 1) {
                            array = feeBean1.getMonthRangeText().split(",");
                            hasGap = hasMonthGap(array);
                            if (!hasGap && monthNumArray1[monthNumArray1.length - 1] != 12) {
                                fullFeeBeans.add(feeBean1);
                                fullFeeBeans.addAll(buildTrailingPlaceholders(feeBean1));
                            } else {
                                fullFeeBeans.add(feeBean1);
                            }
                        }
                    }
                }
            } else if (inputList.size() == 1) {

                FeeBean feeBean = inputList.get(0);

                String[] array = feeBean.getMonthRangeText().split(",");
                boolean hasGap = hasMonthGap(array);
                // A single bill that wraps the year. If the first monthRange entry's part before
                // "-" equals monthBase, the bill starts on this page and goes last, after
                // placeholders. If only a later entry matches, it runs on from before and goes
                // first, with placeholders after it. If none matches, the list stays empty.
                if (hasGap) {
                    int type = 0;//用于标示当前feeBean在月表中是头部还是尾部
                    // Uses monthRange, not the month text, comparing each entry's part before "-"
                    // with monthBase.
                    array = feeBean.getMonthRange().split(",");
                    if (array.length < 1) {
                        return null;
                    }
                    for (int i = 0; i < array.length; i++) {
                        String[] yearMonth = array[i].split("-");
                        if (String.valueOf(monthBase).equals(yearMonth[0]) && i == 0) {
                            type = 1;
                        } else if (String.valueOf(monthBase).equals(yearMonth[0]) && type == 0) {
                            type = 2;
                        }
                    }

                    // Example with month text "11,12,1,2": type 1 gives placeholders 1 to 10, then
                    // the bill; type 2 gives the bill, then placeholders 3 to 12.
                    if (type == 1) {
                        fullFeeBeans.addAll(buildLeadingPlaceholders(feeBean));
                        fullFeeBeans.add(feeBean);
                    } else if (type == 2) {
                        fullFeeBeans.add(feeBean);
                        fullFeeBeans.addAll(buildTrailingPlaceholders(feeBean));
                    }
                } else {
                    // A consecutive single bill such as "5,6" sits between placeholders 1 to 4 and
                    // 7 to 12.
                    fullFeeBeans.addAll(buildLeadingPlaceholders(feeBean));
                    fullFeeBeans.add(feeBean);
                    fullFeeBeans.addAll(buildTrailingPlaceholders(feeBean));
                }
            }
        }
        return fullFeeBeans;
    }

    private void updateScrollDirection(int monthBase) {
        // Equal monthBase counts as 2, as does the first call against the starting 0, so colors
        // then start from endAcrossColor.
        scrollDirection = 0;
        if (lastRowCount > monthBase) {
            scrollDirection = 1;
        } else {
            scrollDirection = 2;
        }
        lastRowCount = monthBase;
    }

    private void addSingleMonth(FeeBean feeBean) {
        // A single month spans one column and never wraps, so the across flag is false.
        MergeBean mergeBean = new MergeBean(feeBean, 1, false);
        mergeList.add(mergeBean);
    }

    /**
     * @param array
     * @return 相邻月份间是否有空档
     */
    private boolean hasMonthGap(String[] array) {
        // True when any neighbour pair is not consecutive, as in "11,12,1" where 12 + 1 != 1; a
        // single month has no pairs and gives false.
        int[] monthNumArray = parseMonths(array);
        boolean hasGap = false;
        for (int j = 0; j < monthNumArray.length - 1; j++) {
            if (monthNumArray[j] + 1 != monthNumArray[j + 1]) {
                hasGap = true;
            }
        }
        return hasGap;
    }

    /**
     * 为feeBean首月之前的月份按月生成FeeBean(-1,..)占位
     * 目标：将1~12月的日期填满
     */
    private List<FeeBean> buildLeadingPlaceholders(FeeBean feeBean) {
        List<FeeBean> list = new ArrayList<>();
        String[] array0 = feeBean.getMonthRangeText().split(",");
        int[] monthNumArray = parseMonths(array0);

        // Both counters move together, so the list holds months 1 up to one before the bill's
        // first month: first month 4 gives 1, 2, 3, and first month 1 gives none.
        for (int i = 1, monthAcc = 1; i < monthNumArray[0]; i++, monthAcc++) {
            list.add(new FeeBean(-1.0, "", "", String.valueOf(monthAcc), 1));
        }

        return list;
    }

    /**
     * 为feeBean末月之后到12月的月份按月生成FeeBean(-1,..)占位
     * 目标：将1~12月的日期填满
     */
    private List<FeeBean> buildTrailingPlaceholders(FeeBean feeBean) {
        List<FeeBean> list = new ArrayList<>();
        String[] array0 = feeBean.getMonthRangeText().split(",");
        int[] monthNumArray = parseMonths(array0);
        // Runs 12 - last times from last + 1: last month 9 gives 10, 11, 12, and 12 gives none;
        // only the last listed month counts, so "11,12,1,2" gives 3 to 12.
        for (int i = 1, monthAcc = monthNumArray[monthNumArray.length - 1] + 1; i < 13 - monthNumArray[monthNumArray.length - 1]; i++, monthAcc++) {
            list.add(new FeeBean(-1.0, "", "", String.valueOf(monthAcc), 1));
        }
        return list;
    }

    /**
     * ---x---y---
     * 根据已有月表，获取两个相邻FeeBean间的空档
     */
    private List<FeeBean> buildGapBetween(FeeBean feeBean, FeeBean feeBean1) {
        List<FeeBean> list = new ArrayList<>();
        String[] array0 = feeBean.getMonthRangeText().split(",");
        String[] array1 = feeBean1.getMonthRangeText().split(",");
        int[] monthNumArray0 = parseMonths(array0);
        int[] monthNumArray1 = parseMonths(array1);
        // Adds distance - 1 months after the first bill's last month: last 4 and next first 7 give
        // distance 3 and months 5, 6; adjacent bills give none.
        int distance = monthNumArray1[0] - monthNumArray0[monthNumArray0.length - 1];
        for (int i = 1, monthAcc = monthNumArray0[monthNumArray0.length - 1] + 1; i < distance; i++, monthAcc++) {
            list.add(new FeeBean(-1.0, "", "", String.valueOf(monthAcc), 1));
        }
        return list;
    }

    /**
     * 从startMonth开始，将count个连续月份以逗号拼接
     */
    private String joinMonths(int startMonth, int count) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, month = startMonth; i < count; i++, month++) {
            buffer.append(month);
            if (i + 1 < count) {
                buffer.append(',');
            }
        }
        return buffer.toString();
    }

    /**
     * 输入按月拼接的fee表，生成合并显示的数据
     *
     * @param inputList
     */
    private void buildMergeBeans(List<FeeBean> inputList) {
        // mergeList must start empty and be filled in list order, because countGaps uses how many
        // beans are already added to pick which run of a wrapped bill to count.
        for (int i = 0; i < inputList.size(); i++) {
            FeeBean feeBean = inputList.get(i);
            String[] monthAcc = feeBean.getMonthRangeText().split(",");
            if (monthAcc.length == 1) {
                addSingleMonth(feeBean);
            } else {
                // A multi-month bill spans countGaps columns, and its across flag is set when its
                // months wrap.
                MergeBean mergeBean = new MergeBean(feeBean, countGaps(monthAcc), hasMonthGap(monthAcc));
                mergeList.add(mergeBean);
            }
        }
    }

    // 统计连续月份的个数，遇到空档时按已有数据决定取头部还是尾部
    private int countGaps(String[] inputAry) {
        int gap = 0;
        int[] monthArray = parseMonths(inputAry);
        // Example "11,12,1,2": with beans already added, the 11-12 pair counts 1 and the gap
        // breaks, giving columns for 11 and 12; with none added, the gap resets and the 1-2 pair
        // counts 1, giving columns for 1 and 2.
        for (int i = 0; i < monthArray.length - 1; i++) {
            if (monthArray[i] + 1 == monthArray[i + 1]) {
                gap++;
            } else {
                if (mergeList.size() != 0) {
                    DebugLog.verbose(TAG, "取头部");
                    break;
                } else {
                    DebugLog.verbose(TAG, "取尾部");
                    gap = 0;
                }
            }
        }

        if (gap != 0 || mergeList.size() >= 0) {
            // Turns the count of consecutive pairs into a count of months: "3,4,5" has 2 pairs and
            // spans 3 columns.
            gap += 1;
        }
        return gap;
    }

    private int[] parseMonths(String[] inputAry) {
        // Returns null as soon as any entry is not an integer.
        int[] monthArray = new int[inputAry.length];
        for (int i = 0; i < inputAry.length; i++) {
            try {
                monthArray[i] = Integer.parseInt(inputAry[i]);
            } catch (NumberFormatException e) {
                DebugLog.verbose(TAG, "数组含有非法字符，处理终止……");
                return null;
            }
        }
        return monthArray;
    }

    private void logFees(List<FeeBean> list) {
        for (FeeBean e : list) {
            DebugLog.verbose(TAG, "====");
            DebugLog.verbose(TAG, "    价钱：" + e.getFee());
            DebugLog.verbose(TAG, "    缴费月份范围：" + e.getMonthRangeText());
            DebugLog.verbose(TAG, "    账单ID：" + e.getId());
            DebugLog.verbose(TAG, "    月缴费状态：" + e.getPayState());
            DebugLog.verbose(TAG, "    缴费年月具体范围：" + e.getMonthRange());
            DebugLog.verbose(TAG, "----");
        }
    }

    private void logRows(List<List<MergeBean>> rows) {
        for (int i = 0; i < rows.size(); i++) {
            DebugLog.verbose(TAG, "第" + (i + 1) + "行数据：");
            List<MergeBean> row = rows.get(i);
            logRow(row);
        }
    }

    private void logRow(List<MergeBean> list) {
        for (int j = 0; j < list.size(); j++) {
            MergeBean bb = list.get(j);
            FeeBean bb1 = bb.getFeeBean();
            DebugLog.verbose(TAG, "  第" + (j + 1) + "列数据");

            DebugLog.verbose(TAG, "    数量：" + bb.getCount());
            DebugLog.verbose(TAG, "    颜色：" + bb.getColor());
            DebugLog.verbose(TAG, "    ViewId：" + bb.getViewId());
            DebugLog.verbose(TAG, "    价钱：" + bb1.getFee());
            DebugLog.verbose(TAG, "    缴费月份范围：" + bb1.getMonthRangeText());
            DebugLog.verbose(TAG, "    账单ID：" + bb1.getId());
            DebugLog.verbose(TAG, "    月缴费状态：" + bb1.getPayState());
            DebugLog.verbose(TAG, "    缴费年月具体范围：" + bb1.getMonthRange());
            DebugLog.verbose(TAG, "----");
        }
    }

    public void setData(List<FeeBean> inputList, int monthBase) {
        DebugLog.verbose(TAG, "setList()");
        // Clearing mergeList first matters because countGaps reads its size; colors need the
        // finished merge list, and buildRowList copies them into the row pieces.
        mergeList.clear();
        rowList.clear();
        feeList.clear();
        feeList = buildFullFeeList(inputList, monthBase);
        // Must run before assignColors, which reads the direction set here.
        updateScrollDirection(monthBase);
        buildMergeBeans(feeList);
        assignColors(mergeList);
        rowList = buildRowList(mergeList);
    }

    /**
     * 将合并后的数据按每行3列分成4行，跨行的数据拆分到下一行
     *
     * @param input
     */
    private List<List<MergeBean>> buildRowList(List<MergeBean> input) {
        // Empty input gives null rather than four empty rows.
        if (input.size() <= 0) {
            DebugLog.verbose(TAG, "getRowList input Error");
            return null;
        }
        // View ids restart at 0 on every build; both pieces of a split bean share one id.
        viewIdCounter = 0;
        colorIndex = 0;
        List<List<MergeBean>> list = new ArrayList<List<MergeBean>>();

        MergeBean lastMergeBean = null;
        int cursorITR = 0;
        int rowITR = 0;
        int colITR;
        int lastCount = 0;
        // After the empty check exactly four rows are built; once the input runs out, remaining
        // rows stay short or empty.
        while (rowITR < ROW_COUNT) {
            List<MergeBean> tmp = new ArrayList<>();
            for (colITR = 0; colITR < COLUMN_COUNT; colITR++) {
                // A remainder carried from the previous row goes first. Example: a 4-month bean at
                // column 1 puts 2 columns in this row and carries 2; the next row starts with that
                // 2-column piece, and column 2 takes the next bean.
                if (lastCount != 0) {
                    // A remainder wider than a row fills the whole row as a 3-column piece and
                    // keeps carrying the rest to the following row.
                    if (lastCount > COLUMN_COUNT) {
                        tmp.add(new MergeBean(lastMergeBean.getViewId(), lastMergeBean.getFeeBean(), COLUMN_COUNT, lastMergeBean.getColor()));
                        lastCount -= COLUMN_COUNT;
                        lastMergeBean.setCount(COLUMN_COUNT);
                        colITR = colITR + COLUMN_COUNT - 1;
                        break;
                    }

                    lastMergeBean.setCount(lastCount);
                    tmp.add(lastMergeBean);
                    // colITR jumps past the columns the piece covers; the loop increment then
                    // lands on the next free column.
                    colITR = colITR + lastCount - 1;
                    lastCount = 0;
                    continue;
                }

                if (cursorITR >= input.size()) {
                    break;
                }

                MergeBean curMergeBean = input.get(cursorITR++);
                MergeBean tmpMergeBean = new MergeBean();

                // colITR counts occupied columns, so COLUMN_COUNT - colITR is the space left in
                // this row.
                if (curMergeBean.getCount() > COLUMN_COUNT - colITR) {
                    int count0 = curMergeBean.getCount();
                    int viewId1 = viewIdCounter++;
                    int fillCount = COLUMN_COUNT - colITR;
                    lastCount = count0 - fillCount;
                    lastMergeBean = new MergeBean(viewId1, curMergeBean.getFeeBean(), lastCount, curMergeBean.getColor());
                    // Both pieces share the original FeeBean and color; only the first goes into
                    // this row, and lastMergeBean waits for the next.
                    tmpMergeBean = new MergeBean(viewId1, curMergeBean.getFeeBean(), count0 - lastCount, curMergeBean.getColor());
                    // 本行已填满，剩余部分放到下一行
                    colITR = COLUMN_COUNT - 1;
                } else {
                    tmpMergeBean.setViewId(viewIdCounter++);
                    tmpMergeBean.setCount(curMergeBean.getCount());
                    tmpMergeBean.setColor(curMergeBean.getColor());
                    // An unsplit bean gets a new FeeBean built from the original's fields.
                    tmpMergeBean.setFeeBean(new FeeBean(curMergeBean.getFeeBean().getFee(), curMergeBean.getFeeBean().getId(),
                            curMergeBean.getFeeBean().getMonthRange(), curMergeBean.getFeeBean().getMonthRangeText(), curMergeBean.getFeeBean().getPayState()));
                    // A 2-column bean at column 0 sets colITR to 1, so after the increment the
                    // next bean lands in column 2.
                    colITR = colITR + curMergeBean.getCount() - 1;
                }
                tmp.add(tmpMergeBean);
            }
            rowITR++;
            list.add(tmp);
        }
        return list;
    }

    private void assignColors(List<MergeBean> list) {
        switch (scrollDirection) {
            case 0:
                colorIndex = 0;
                break;
            // Starts so the last bean ends on startAcrossColor: size 11 and start color 1 give 11
            // % 2 = 1 for the first bean and (1 + 10) % 2 = 1 for the last.
            case 1:
                colorIndex = Math.abs(startAcrossColor + list.size() - 1) % 2;
                break;
            // Starts on the previous page's tail color, so a wrapped bill keeps one color across
            // both pages.
            case 2:
                colorIndex = endAcrossColor;
                break;

        }
        for (MergeBean e : list) {
            // Beans alternate between index 0 and 1 in list order.
            e.setColor(colorIndex++ % 2);
        }
        // Reads the first and last beans, so the list must be non-empty; a wrapped bill at either
        // end passes its color to the next setData call, others reset it to COLOR_WHITE.
        endAcrossColor = COLOR_WHITE;
        startAcrossColor = COLOR_WHITE;
        MergeBean head = list.get(0);
        if (head.getAcrossFlag()) {
            startAcrossColor = head.getColor();
        }
        MergeBean tail = list.get(list.size() - 1);
        if (tail.getAcrossFlag()) {
            endAcrossColor = tail.getColor();
        }
    }

    // final：表示该方法不可被重写
    final void showLayout2() {

        DebugLog.verbose(TAG, "showLayout()");
        // Dropping every previous child first makes a repeated call replace the rows instead of
        // adding to them.
        removeAllViews();

        DebugLog.verbose(TAG, "mRowList size=" + rowList.size());
        if (rowList == null || rowList.size() <= 0) {
            DebugLog.verbose(TAG, "mRowList 无数据");
            return;
        }

        // Each row becomes a horizontal LinearLayout with a cellGap bottom margin, and each piece
        // its own container holding one inflated cell.
        for (int i = 0; i < rowList.size(); i++) {
            LinearLayout lineLayout = new LinearLayout(context);
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp0.bottomMargin = cellGap;
            lineLayout.setLayoutParams(lp0);
            List<MergeBean> list = rowList.get(i);
            for (int j = 0; j < list.size(); j++) {
                LinearLayout rightItem = new LinearLayout(context);
                MergeBean bb = list.get(j);
                // A piece spanning n columns is n cells plus the n - 1 gaps inside it: with 358 px
                // cells and 3 px gaps, n = 2 gives 719 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bb.getCount() * cellWidth + (bb.getCount() - 1) * cellGap, rowHeight);
                // No right margin on the last piece, so a full row is 3 cells and 2 gaps wide.
                if (j < list.size() - 1) {
                    lp.rightMargin = cellGap;
                }
                rightItem.setLayoutParams(lp);

                View contentView = inflater.inflate(R.layout.item_gridview_bill_service, null);

                TextView tv = (TextView) contentView.findViewById(R.id.tv_month);
                // A comma in the month text marks a multi-month bill, which gets a merged suffix.
                if (bb.getFeeBean().getMonthRangeText().contains(",")) {
                    tv.setText(bb.getFeeBean().getMonthRangeText() + "月" + " (合并)");
                } else {
                    tv.setText(bb.getFeeBean().getMonthRangeText() + "月");
                }
                TextView tv1 = (TextView) contentView.findViewById(R.id.tv_price);
                // Placeholders, with fee -1, show a no-fee label instead of a price.
                if (bb.getFeeBean().getFee() == -1) {
                    tv1.setText("无");
                } else {
                    tv1.setText("￥ " + String.valueOf(bb.getFeeBean().getFee()));
                }
                ImageView iv = (ImageView) contentView.findViewById(R.id.iv);
                // Hidden for payState 1 or a fee of 0 or less, which covers every placeholder.
                if (1 == bb.getFeeBean().getPayState() || 0 >= bb.getFeeBean().getFee()) {
                    iv.setVisibility(View.INVISIBLE);
                }
                // Color index 0, 1 or 2 picks one of three fixed backgrounds; any other value
                // keeps the inflated background.
                switch (bb.getColor()) {
                    case 0:
                        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 1:
                        contentView.setBackgroundColor(Color.parseColor("#ffefe4"));
                        break;
                    case 2:
                        contentView.setBackgroundColor(Color.parseColor("#ddffff"));
                }
                // Takes the piece's view id, so both halves of a split bill carry the same id.
                contentView.setId(bb.getViewId());
                rightItem.setOnClickListener(new MergeCellClickListener(this, contentView, bb));

                rightItem.addView(contentView);
                lineLayout.addView(rightItem);
            }
            addView(lineLayout);
        }
        // Set only after rows were drawn; the early return for no data leaves it false.
        laidOut = true;
    }


}
