/*
 * Five constants whose ordinals run from PADDING at 0 to TITLE at 4.
 */
package com.ralmenix.smartcommunity.model.bean;

public enum FillUiData {

    PADDING, EMPTY, MORE, ADD, TITLE;

}
