/*
 * A compound input box built from an inflated layout holding an EditText and a trailing ImageView.
 * Text, hint, colours, size, start icon, input type, IME action and length limit are all forwarded
 * to the EditText. XML attributes are read once in initAttributes and applied through the same
 * public setters callers can use later. setFocusCallback attaches an ImageEditFocusListener to the
 * EditText and stores the callback.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

public class ImageEditText extends LinearLayout {

	/**
	 * 左边的图片
	 */
	private Drawable startDrawable;
	/**
	 * 右边的图片
	 */
	private Drawable arrowDrawable;
	/**
	 * 输入的注释
	 */
	private CharSequence hint;
	/**
	 * 输入的文本
	 */
	private CharSequence text;
	/**
	 * 输入文本的起始位置离图标的距离
	 */
	private float drawablePadding;
	/**
	 * 输入的类型
	 */
	private int inputType;
	/**
	 * 键盘的Action类型
	 */
	private int imeOptions;
	/**
	 * 输入文本的字符的最大数
	 */
	private int maxLength;
	/**
	 * 输入文本的颜色
	 */
	private int textColor;
	/**
	 * 注释的颜色
	 */
	private int hintColor;
	/**
	 * 默认的文字大小
	 */
	private final int defaultTextSize = 15;
	/**
	 * Held in pixels; setTextSize passes it as COMPLEX_UNIT_PX, so the sp default is converted
	 * first, for example 15 sp at a scaled density of 2 becomes 30 px.
	 */
	private float textSize;
	/**
	 * Default gap in dp between the start icon and the text.
	 */
	private final int defaultPadding = 11;

	/**
	 * Field initialisers run after super() and before the constructor body, so getResources is
	 * already usable here.
	 */
	private final int defaultTextColor = getResources().getColor(R.color.textColor_A1);
	private final int defaultHintColor = getResources().getColor(R.color.textColor_A5);

	protected Context context = null;
	protected EditText editText;
	protected ImageView arrowView;

	/**
	 * Package-visible and null until setFocusCallback is called.
	 */
	FocusCallback focusCallback;

	public ImageEditText(Context context) {
		this(context, null);
	}

	public ImageEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
		// which is why findViewById below finds them.
		inflater.inflate(R.layout.image_edit_text, this, true);

		editText = (EditText) findViewById(R.id.et_name);
		arrowView = (ImageView) findViewById(R.id.imgView_arrow);
		// When built from code there are no attributes, so nothing else is applied and the
		// EditText keeps the layout's own settings.
		if (attrs == null) {
			return;
		}
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ImageEditText);

		// Attributes are fetched by their position in the ImageEditText styleable array, so
		// changing that declaration changes which attribute each index reads.
		text = typedArray.getString(8);
		hint = typedArray.getString(3);

		textColor = typedArray.getColor(9, defaultTextColor);
		hintColor = typedArray.getColor(4, defaultHintColor);

		textSize = typedArray.getDimension(10,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
						defaultTextSize, context.getResources()
								.getDisplayMetrics()));

		drawablePadding = typedArray.getDimension(2,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						defaultPadding, context.getResources()
								.getDisplayMetrics()));

		startDrawable = typedArray.getDrawable(1);
		arrowDrawable = typedArray.getDrawable(0);
		inputType = typedArray.getInt(6, InputType.TYPE_CLASS_TEXT);
		imeOptions = typedArray.getInt(5, EditorInfo.IME_NULL);
		// With no maxLength given the limit is Integer.MAX_VALUE, which in effect sets no limit
		// while still installing a LengthFilter.
		maxLength = typedArray.getInt(7, Integer.MAX_VALUE);

		// Every value has been copied out before recycle, since the TypedArray may not be used
		// after it.
		typedArray.recycle();
		//设置EditText的相关属性
		setText(text);
		setHint(hint);
		setTextColor(textColor);
		setHintTextColor(hintColor);
		setTextSize(textSize);
		// A missing start icon leaves the EditText's compound drawables untouched, because
		// setStartDrawable dereferences its argument.
		if (startDrawable != null) {
			setStartDrawable(startDrawable);
		}
		// getDimension already returned pixels, and the cast truncates them to a whole number.
		setDrawablePadding((int) drawablePadding);
		setArrowDrawable(arrowDrawable);

		setInputType(inputType);
		setImeOptions(imeOptions);
		setMaxLength(maxLength);
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public Editable getText(){
		return editText.getText();
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setTextSize(float textSize) {
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void setDrawablePadding(int paddingDp) {
		editText.setCompoundDrawablePadding(paddingDp);
	}

	public void setStartDrawable(Drawable drawable) {
		// setCompoundDrawables does not size the drawable, so bounds are set here from its minimum
		// width and height.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		editText.setCompoundDrawables(drawable, null, null, null);
	}
	/**
	 * 设置右边的图片
	 */
	public void setArrowDrawable(Drawable arrowDrawable) {
		// A null drawable is ignored rather than hiding the image, so this method can only make
		// the image visible.
		if(arrowDrawable == null){
			return;
		}
		arrowView.setVisibility(VISIBLE);
		arrowView.setImageDrawable(arrowDrawable);
	}


	public void setInputType(int inputType) {
		editText.setInputType(inputType);
	}

	public void setImeOptions(int imeOptions) {
		editText.setImeOptions(imeOptions);
	}

	public void setMaxLength(int maxLength) {
		// Replaces every existing input filter on the EditText with this single length filter.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	public void setTextColor(@ColorInt int color){
		editText.setTextColor(color);
	}

	public void setHintTextColor(@ColorInt int color){
		editText.setHintTextColor(color);
	}

	public void setSelection(int start){
		editText.setSelection(start);
	}

	View.OnFocusChangeListener focusChangeListener = new ImageEditFocusListener(this);

	public void setFocusCallback(FocusCallback callback){
		editText.setOnFocusChangeListener(focusChangeListener);
		editText.setOnFocusChangeListener(focusChangeListener);
		this.focusCallback = callback;
	}

	public interface FocusCallback{
		void onFocusChanged(View view, boolean hasFocus);
	}

	/**
	 * Watchers are added, not replaced, so several can run on the same EditText.
	 */
	public void addTextWatcher(TextWatcher watcher){
		editText.addTextChangedListener(watcher);
	}


}
