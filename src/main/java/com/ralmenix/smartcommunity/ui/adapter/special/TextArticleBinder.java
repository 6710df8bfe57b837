package com.ralmenix.smartcommunity.ui.adapter.special;

/**
 * The article search list's text-only rows: the same row as the Zaker lists' ZakerArticleNoPicBinder.
 */
public class TextArticleBinder extends ZakerArticleNoPicBinder {
}
