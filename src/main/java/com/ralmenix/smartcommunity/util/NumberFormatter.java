/*
 * Groups digits in threes with no decimals, so 1234567.8 becomes 1,234,568 under half-even
 * rounding.
 */
package com.ralmenix.smartcommunity.util;

import java.text.DecimalFormat;

public class NumberFormatter {
    /**
     * 按千分位分组格式化，不保留小数
     */
    public static String format2(Double number){
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String value=decimalFormat.format(number);
        return value;
    }

}
