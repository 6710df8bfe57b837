package com.ralmenix.smartcommunity.ui.adapter.special;

/**
 * The article search list's one-large-picture rows: the same row as the Zaker lists' OneBigPicBinder.
 */
public class LargeImageArticleBinder extends OneBigPicBinder {
}
