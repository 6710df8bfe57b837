package com.ralmenix.smartcommunity.ui.adapter;

/**
 * Supplies the item count and the section number for any list position.
 */
public interface SectionProvider {
    int getCount();

    /**
     * 获取指定索引的分组编号
     *
     * @param position ListView滑动过程中的实时索引
     * @return 分组编号
     */
    int getSectionForPosition(int position);
}
