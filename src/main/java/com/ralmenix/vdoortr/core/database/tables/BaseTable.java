package com.ralmenix.vdoortr.core.database.tables;

/**
 * 各数据表存储类的基类
 */
public abstract class BaseTable {
}
