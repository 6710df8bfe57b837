/*
 * Button that can swap in progress text and draw a spinner just to the right of its centered text.
 * showProgress saves the current text, places and starts the spinner, and disables clicks.
 * hideProgress restores the saved text, stops the spinner and enables clicks again. onDraw paints
 * the spinner over the button on every draw.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.ralmenix.smartcommunity.R;

/**
 * Adds the ability to show an overlaid progress spinner.
 */
public class ProgressButton extends Button {
    private RotatingDrawable spinner;
    private String progressText;
    private String originalText;

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        progressText = attributes.getString(0);
        // Falls back to spinner_16_inner_holo when attribute index 1 is not set.
        int spinnerId = attributes.getResourceId(1,
                R.drawable.spinner_16_inner_holo);

        spinner = new RotatingDrawable(this, context.getResources().getDrawable(spinnerId));
        spinner.configure(0.5f, 0.5f, 60);
        attributes.recycle();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ProgressButton(Context context) {
        this(context, null);
    }

    /**
     * Shows the progress UI for the button, e.g., progress spinner and progress text.
     */
    public void showProgress() {
        this.originalText = getText().toString();
        if (progressText != null) {
            setText(progressText);
        }
        // The bounds come from the current width, height and text, so call this after layout.
        // Example: width 200, text 80 wide, height 48 and a 16x16 spinner give left 140, top 16,
        // right 156 and bottom 32, which puts the spinner just right of the centered text.
        int textWidth = (int) getPaint().measureText(getText().toString());
        int l = (getWidth() + textWidth) / 2;
        int t = (getHeight() - spinner.getDrawableHeight()) / 2;
        int r = l + spinner.getDrawableWidth();
        int b = t + spinner.getDrawableHeight();
        spinner.setBounds(new Rect(l, t, r, b));
        spinner.start();
        setClickable(false);
    }

    /**
     * Hide the previously shown progress UI.
     */
    public void hideProgress() {
        setText(originalText);
        spinner.stop();
        setClickable(true);
    }

    /**
     * Stops the spinner when the button is detached from its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spinner.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the spinner after super places it on top of the button's background and text.
        super.onDraw(canvas);
        spinner.drawRotated(canvas);
    }
}
