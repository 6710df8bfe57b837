/*
 * Draws a horizontal indicator of one to six steps: an icon per step on a shared line, line
 * segments joining neighbouring steps, and a wrapped label under each icon. The constructor reads
 * the icon pair, step names, sizes and colours from R.styleable.ProgressStep. onMeasure fixes the
 * height from text size, text gap and icon size, derives the centre point and calls layoutItems to
 * compute each step's x position and icon offset from centerX. onDraw then colours steps up to
 * currentStep as reached and later ones as pending. setStep and setStepNames only change state;
 * refresh posts a ProgressStepUpdater task.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.DebugLog;

public class ProgressStep extends View
{

	private final String tag = ProgressStep.class.getSimpleName();
	private Context context = null;


	private int viewHeight;
	private int viewWidth;
	/**
	 * Y of the label tops, set in onMeasure as centerY plus textHeight.
	 */
	private float textTop;
	private int centerX;
	private int centerY;
	/**
	 * Number of step names last laid out; while it is 0, onDraw draws nothing.
	 */
	private int itemCount;



	/**默认文字大小**/
	private final int defaultTextSize = 16;


	/**默认行间文字间距**/
	private final int defaultTextGap = 15;

	/**默认Icon大小**/
	private final int defaultIconSize = 35;

	/**默认行间距**/
	private final int defaultLineOffset = 10;

	/**默认行宽**/
	private final int defaultLineWidth = 5;



	/**文字大小**/
    private float textSize;

	/**行间文字间距**/
    private float textHeight;

	/**Icon大小**/
    private float iconSize;

	/**行间距,默认值见上面的常量**/
    private float lineOffset;

	/**行宽**/
    private float lineWidth;

    /**未到的颜色**/
    private int pendingColor;

    /**到达的颜色**/
    private int reachedColor;

    /**已完成部分行颜色**/
    private int completedLineColor;

    /**未完成部分行颜色**/
    private int lineColor;

	/**行画笔**/
    private Paint linePaint = null;

    /**两种ProgressBar[0]未到，[1]到达**/
	private Drawable[] stepIcons = null;

	/**每行文字**/
    private String[] stepNames = null;

	/**icon中心偏移量**/
    private int[] iconOffsets = null;

	/**每个文字的位置**/
    private int[] stepPositions = null;


    /**当前进度**/
    private int currentStep = 0;


	BitmapDrawable activeIcon;
	BitmapDrawable inactiveIcon;





    /**
     * 从资源文件中读取默认配置
     */
    public ProgressStep(Context context, AttributeSet attrs) {
        super(context, attrs);
		DebugLog.verbose(tag, "-- ProgressStep init--");

		// Stores the context that onDraw later uses for display metrics.
		init(context);

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressStep);

		// 以下数字为 R.styleable.ProgressStep 中的属性下标
		int id = a.getResourceId(3, -1);

		// The attribute names an array resource; onDraw uses entry 0 for pending steps and entry 1
		// for reached ones, so it needs at least two entries, each a BitmapDrawable because
		// drawIcon casts to it.
		if(id != -1 ){
			TypedArray taa = getResources().obtainTypedArray(id);

			Drawable[] drawables = new Drawable[taa.length()];

			for (int i = 0; i < taa.length(); i++) {
				drawables[i] = taa.getDrawable(i);
			}

			taa.recycle();
			stepIcons = drawables;


		}

		// A value of -1 means the attribute is absent; stepNames then stays null and nothing is
		// drawn until setStepNames supplies names.
		int nameId = a.getResourceId(7, -1);

		if(nameId != -1) {
			TypedArray taa = getResources().obtainTypedArray(nameId);
			String[] names = new String[taa.length()];

			for (int i = 0; i < taa.length(); i++) {
				names[i] = taa.getString(i);
			}
			taa.recycle();
			stepNames = names;
		}

		// Defaults are dp values converted to pixels: on a density-2 screen the 16 dp default
		// gives 32 px.
		textSize = a.getDimension(11,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.defaultTextSize ,context.getResources().getDisplayMetrics() ));



		textHeight = a.getDimension(10,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.defaultTextGap ,context.getResources().getDisplayMetrics() ));




		iconSize = a.getDimension(2,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.defaultIconSize ,context.getResources().getDisplayMetrics() ));




		lineOffset = a.getDimension(0,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.defaultLineOffset ,context.getResources().getDisplayMetrics()));



		lineWidth = a.getDimension(4,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.defaultLineWidth ,context.getResources().getDisplayMetrics() ));

		// Pending and reached colours share the same grey default, so without these attributes
		// both states look alike.
		pendingColor = a.getColor(8, 0xFF888888);

		reachedColor = a.getColor(9, 0xFF888888);

		completedLineColor = a.getColor(6, 0xFF888888);

		lineColor = a.getColor(5, 0xFFFF0000);


		a.recycle();

       //行画笔初始化
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE);
		// The stroke colour is reset for every segment in onDraw, so lineColor here is only a
		// starting value.
		linePaint.setStrokeWidth(lineWidth);

		refresh();


    }

	public int getStep()
	{
		return this.currentStep;
	}

	public void refresh()
	{
		// Queues refreshTask on the view's message queue instead of running it inline.
		post(refreshTask);
	}

	/**
	 * Field initialisers run right after the super constructor call, so this task already exists
	 * when the constructor calls refresh().
	 */
	Runnable refreshTask = new ProgressStepUpdater(this);


	@Override
	protected void onDraw(Canvas canvas)
	{
		// The label wrap width is viewWidth / 6, integer-divided and then read as dp: a 1080 px
		// view on a density-3 screen gives 180 dp, or 540 px.
		super.onDraw(canvas);
		//文字换行最大宽度
		int maxTextWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewWidth / 6 ,
				context.getResources().getDisplayMetrics());
		if(stepPositions == null){
			return ;
		}
		if( this.itemCount == 0){
			return ;
		}

		for (int index=0; index<stepNames.length; index++)
		{
			Drawable drawable;
			int textColor;

			// Steps up to and including currentStep count as reached: with currentStep 2, steps 0,
			// 1 and 2 use icon 1 and reachedColor.
			if (index <= currentStep){
					drawable = stepIcons[1];
				textColor = reachedColor;
			}
			else{
				drawable = stepIcons[0];
				textColor = pendingColor;
			}

			// Every step but the last draws the segment to its right neighbour; with currentStep
			// 2, segments 0→1 and 1→2 use completedLineColor and 2→3 uses lineColor.
			if(index < stepNames.length-1){
				linePaint.setColor(lineColor);
				if(index < currentStep){
					linePaint.setColor(completedLineColor);
				}
				canvas.drawLine(stepPositions[index], centerY, stepPositions[index+1], centerY,linePaint);
			}

		  // Each icon is centred on the view centre and then shifted by its offset, which lands it
		  // over stepPositions[index].
		  drawIcon( canvas, drawable, iconOffsets[index], 0, iconSize,iconSize, centerX, centerY);

		  drawLabel( canvas, stepNames[index], textColor, stepPositions[index], textTop, maxTextWidth, textSize);

		}


    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Height ignores heightMeasureSpec: with the defaults it is 16 + 15 + 35 = 66 dp in
		// pixels.
		viewHeight = (int) (textSize + textHeight + iconSize);

		centerX = viewWidth / 2;
		// The line and icons sit lineOffset above the vertical middle, leaving room below for
		// labels.
		centerY = viewHeight /2 - (int)lineOffset;
		textTop = centerY + textHeight;

		// Positions are rebuilt on every measure so that they follow the current width.
		layoutItems(stepNames);

		setMeasuredDimension(viewWidth, viewHeight);
	}

	private void init(Context context)
	{
		viewHeight = 0;
		viewWidth = 0;



		this.context = context;

		itemCount = 0;





	}


	/**
	 * Positions are fixed fractions of the width, and each icon offset equals its position minus
	 * centerX, up to integer rounding. For a 1000 px view, centerX is 500, and four steps sit at
	 * 125, 375, 625 and 875, with offsets -375, -125, 125 and 375.
	 */
	private void layoutItems(String... names)
	{
		if(names == null){
			return;
		}

		itemCount = names.length;
		// Counts outside 1 to 6 match no case and leave the earlier arrays in place.
		switch (itemCount)
		{
			case 1:
			{
				DebugLog.verbose(tag,  "mItemNumber==1");
				iconOffsets = new int[]{0};
				stepPositions = new int[]{centerX};
				break;
			}
			case 2:
			{
				DebugLog.verbose(tag, "mItemNumber==2");
				iconOffsets = new int[]{(-centerX + centerX / 4) / 2, (centerX - centerX / 4) / 2};
				stepPositions = new int[]{5 * centerX / 8, 11 * centerX / 8};
				break;
			}
			case 3:
			{
				DebugLog.verbose(tag,  "mItemNumber==3");
				iconOffsets = new int[]{-centerX + centerX / 4, 0, centerX- centerX / 4};
				stepPositions = new int[]{centerX / 4, centerX, 7 * centerX / 4};
				break;
			}
			case 4:
			{
				DebugLog.verbose(tag,  "mItemNumber==4");
				iconOffsets = new int[]{-centerX + centerX / 4, -centerX / 4, centerX / 4, centerX - centerX / 4};
				stepPositions = new int[]{centerX / 4, 3 * centerX / 4, 5 * centerX / 4, 7 * centerX / 4};
				break;
			}
			case 5:
			{
				DebugLog.verbose(tag,  "mItemNumber==5");
				iconOffsets = new int[]{-centerX + centerX / 4, (-centerX + centerX / 4) / 2, 0, (centerX - centerX / 4) / 2, centerX - centerX / 4};
				stepPositions = new int[]{centerX / 4, 5 * centerX / 8, centerX, 11 * centerX / 8, 7 * centerX / 4};
				break;
			}
			case 6:
			{
				DebugLog.verbose(tag,  "mItemNumber==6");
				iconOffsets = new int[]{-(centerX / 3 * 2 + centerX / 6), -(centerX / 3 + centerX / 6), -centerX/6, centerX/6, centerX / 3 + centerX / 6, centerX / 3 * 2 + centerX / 6};
				stepPositions = new int[]{centerX/6, 3*centerX/6, 5*centerX/6, 7*centerX/6, 9*centerX/6, 11*centerX/6 };
				break;
			}
		}
	}


	/**
	 * 绘制ICON
	 */
	private void drawIcon(Canvas canvas, Drawable drawable, int offsetX, int offsetY,
							float targetWidth, float targetHeight,
							int centerX, int centerY)
	{
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
		int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();

		canvas.save();
		canvas.translate(offsetX, offsetY);

		// When the bitmap is smaller than the target box in either direction, the canvas is scaled
		// about the centre by the smaller intrinsic-to-target ratio: a 48 px bitmap in a 96 px box
		// gives 0.5.
		if (intrinsicWidth < targetWidth || intrinsicHeight < targetHeight)
		{
			float scaleX = intrinsicWidth / targetWidth;
			float scaleY = intrinsicHeight / targetHeight;
			float scale = Math.min(scaleX, scaleY);

			canvas.scale(scale, scale, centerX, centerY);
		}
		int halfWidth = (int) targetWidth / 2;
		int halfHeight = (int) targetHeight / 2;
		// The bounds are a square of the target size around the view centre, in the translated and
		// scaled coordinates.
		bitmapDrawable.setBounds(centerX - halfWidth, centerY - halfHeight,centerX + halfWidth, centerY + halfHeight);
		bitmapDrawable.draw(canvas);



		// Restoring undoes the translate and scale, so the next icon starts from untouched
		// coordinates.
		canvas.restore();
	}

	/**
	 * 绘制文字
	 */
	private void drawLabel(Canvas canvas, String labelText, int textColor,
						   int positionX, float positionY, int maxWidth, float textSize)
	{
		// Null or empty names are skipped, leaving a gap under that icon.
		if (TextUtils.isEmpty(labelText))
		{
			return;
		}

		canvas.save();

		TextPaint textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);

		float w = textPaint.measureText(labelText);
		// Shifting left by half the single-line width centres the text on positionX: a 200 px
		// label at x 500 starts at 400. Wrapped lines stay left-aligned from that start.
		canvas.translate(positionX - w / 2, positionY);

		StaticLayout staticLayout = new StaticLayout(labelText, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		staticLayout.draw(canvas);

		canvas.restore();
	}

	public void setStep(int step)
	{
		if(stepNames == null){
			return ;
		}
		// Accepted values run from 0 to stepNames.length inclusive; with four names, 4 marks every
		// step and segment as reached. Nothing is redrawn here.
		if (step < 0 || step > stepNames.length)
		{
			DebugLog.verbose(tag, "设置进度超过范围");
			return;
		}
		this.currentStep = step;

		DebugLog.verbose(tag, "setStep mStep = " + this.currentStep);
	}
	public int getItemCount()
	{
		return itemCount;
	}
	public void setStepNames(String... names)
	{
		DebugLog.verbose(tag, "names length = " + names.length);
		// Only 1 to 6 names are accepted, the counts that layoutItems has cases for.
		if (names.length < 1 || names.length > 6)
		{
			DebugLog.verbose(tag, "超出处理范围");
			return;
		}
		stepNames = names;

		// Before the first measure centerX is still 0, so layout is left for onMeasure.
		if (centerX == 0)
		{
			DebugLog.verbose(tag, "0 == mCenterX");
			return;
		}
		layoutItems(stepNames);
	}
}
