package com.ralmenix.smartcommunity.widget.brick;

import android.content.Context;

/**
 * 
 * {@link android.support.v7.widget.RecyclerView.Adapter}及{@link android.widget.BaseAdapter}的
 * item view的绑定者。<br>
 * 使用binder的模式，每个adapter的item只存在当前的binder一种实例。
 * 输出view的参数，直接与adapter中的item Object的子类型有关系。
 * <p>
 * {@link #bind(Context, ItemHolder, int, Object)}同时传入position和data。
 * 在占位数据（如：list头尾加广告）的情况下，使用position及子类型data，
 * 会导致position与数据没有对应，需要注意。
 *
 */
public interface ItemBinder {

	/**
	 * data是否匹配当前binder
	 * @param position
	 * @param data
	 * @return 匹配返回true，否则返回false
	 */
	boolean matches(int position, Object data);

	/**
	 * @return 当前需要显示的 列表item的布局id
	 */
	int getLayoutId();

	/**
	 * 将data绑定于view中的某个元素
	 * @param context
	 * @param holder 绑定的view
	 * @param position 所显示的位置
	 * @param data 所绑定的数据
	 */
	void bind(Context context, ItemHolder holder, int position, Object data);
}
