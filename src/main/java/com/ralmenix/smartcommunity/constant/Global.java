/*
 * Static holders for the location picked while opening door intercom or property service, from
 * cell and region down to building, unit, floor and room. Each level keeps a serial and a name,
 * and some also keep a phone or an image. The values stay until they are overwritten.
 */
package com.ralmenix.smartcommunity.constant;

/**
 * 开通门禁/物业时选中的位置信息
 */
public class Global {
    /** 0: 开通门禁对讲, 1: 开通物业服务 */
    public static int mOpenSelect;

    public static String mOpenCellImage;
    public static String mOpenCellSerial;
    public static String mOpenCellAddress;
    public static String mOpenCellName;

    public static String mOpenRegionSerial;
    public static String mOpenRegionName;

    public static String mOpenBuildPhone;
    public static String mOpenBuildType;
    public static String mOpenBuildSerial;
    public static String mOpenBuildName;

    public static String mOpenUnitSerial;
    public static String mOpenUnitName;

    public static String mOpenFloorSerial;
    public static String mOpenFloorName;

    public static String mOpenRoomPhone;
    public static String mOpenRoomSerial;
    public static String mOpenRoomName;
}
