/*
 * A 3x3 grid drawn to fill the padded area of the view, where touch events build an ordered list
 * of cells. Each cell joins at most once; pattern keeps the order and selected allows direct
 * lookup, and clearPattern resets both together. Listener calls follow the gesture: cleared on
 * down and cancel, start when the first cell is reached, cell-added for each new cell, and
 * detected with a copy on release. onDraw reads the same state to paint circles, segments between
 * cells, and a trailing line to the finger.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势密码九宫格：手指划过的点连成图案，抬起时交给 PatternListener。
 */
public class LockPatternView extends View {

    /**
     * 九宫格中的一个点。每个位置只有一个实例，所以图案可以直接用 equals 比较。
     */
    public static final class PatternCell {
        /**
         * Built once in the static block. of returns these shared instances and throws for a row
         * or column outside 0 to 2.
         */
        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new PatternCell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Capacity 9, because no cell can appear twice.
     */
    private final List<PatternCell> pattern = new ArrayList<>(9);
    private final boolean[][] selected = new boolean[3][3];
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean feedbackEnabled = true;
    private boolean inProgress = false;
    /**
     * -1 means there is no finger position to draw the trailing line to.
     */
    private float lastX = -1;
    private float lastY = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setFeedbackEnabled(boolean enabled) {
        this.feedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
        // Any display mode set by the host is reset to Correct, including at the start of each new
        // touch.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellWidth() {
        // The padded area is split into thirds. Width and height are computed separately, so cells
        // can be non-square.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    /**
     * 落在某个点的半径内时返回该点，否则返回 null。
     */
    private PatternCell hitCell(float x, float y) {
        // The hit radius is 35% of the smaller cell side, a little larger than the 30% circles
        // drawn; 100x120 cells give 35 px. These radii cannot overlap, so at most one cell
        // matches.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j);
                float dy = y - centerY(i);
                if (dx * dx + dy * dy <= radius * radius) {
                    return PatternCell.of(i, j);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        // Null (a finger between cells) and cells already in the pattern are ignored, so crossing
        // a cell twice changes nothing. Cells swept past without a touch event inside their radius
        // are not added.
        if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
            return;
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (feedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            // The listener gets a copy, so later changes to pattern do not show up in a list it
            // keeps.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view consumes nothing and leaves the current pattern as it is.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty pattern, even if the last one was still on
                // screen.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                PatternCell first = hitCell(x, y);
                if (first != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                PatternCell cell = hitCell(x, y);
                // A touch that began between cells starts the pattern when the finger first
                // reaches one.
                if (cell != null && !inProgress) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                }
                addCell(cell);
                break;
            case MotionEvent.ACTION_UP:
                // The release point can add one last cell before the pattern is reported.
                addCell(hitCell(x, y));
                // Nothing is reported when no cell was hit. The pattern stays visible until the
                // next touch or clearPattern.
                if (inProgress && !pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                inProgress = false;
                // Resets the local copies so lastX and lastY below become -1, and no trailing line
                // is drawn after release.
                x = -1;
                y = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                // A cancel drops the pattern without reporting it.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        // Stored for every action so onDraw can draw the line from the last cell to the finger.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Wrong draws selected cells and lines in red; Correct and Animate both use the same blue.
        int lineColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x3F, 0x9B, 0xFF);
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Unselected cells are light gray outlines. The STROKE style set above also
                // applies to the connecting lines.
                paint.setColor(selected[i][j] ? lineColor : Color.LTGRAY);
                canvas.drawCircle(centerX(j), centerY(i), radius, paint);
            }
        }
        paint.setColor(lineColor);
        // One segment for each consecutive pair, so a single cell draws no line.
        for (int k = 1; k < pattern.size(); k++) {
            PatternCell a = pattern.get(k - 1);
            PatternCell b = pattern.get(k);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
        }
        // The trailing segment shows only while a gesture is in progress, a cell has been added,
        // and a finger position is known.
        if (inProgress && !pattern.isEmpty() && lastX >= 0) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), lastX, lastY, paint);
        }
    }
}
