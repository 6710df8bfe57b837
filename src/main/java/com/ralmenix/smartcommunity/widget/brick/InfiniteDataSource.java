package com.ralmenix.smartcommunity.widget.brick;

/**
 * 无限的数据源
 */
public interface InfiniteDataSource {

	/**
	 * 是否是无限
     */
	boolean isItemInfinite();

	/**
	 * 数据源(实际)数量
     */
	int getDataCount();
}
