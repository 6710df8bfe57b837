package com.ralmenix.smartcommunity.ui.adapter.special;

/**
 * The article search list's three-picture rows: the same row as the Zaker lists' ThreePicBinder.
 */
public class MultiImageArticleBinder extends ThreePicBinder {
}
