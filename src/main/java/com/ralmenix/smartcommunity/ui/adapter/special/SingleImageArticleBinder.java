package com.ralmenix.smartcommunity.ui.adapter.special;

/**
 * The article search list's one-small-picture rows: the same row as the Zaker lists' OneSmallPicBinder.
 */
public class SingleImageArticleBinder extends OneSmallPicBinder {
}
