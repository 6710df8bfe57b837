package com.ralmenix.smartcommunity.ui.mall;

/**
 * Declares no fields or methods, so nothing in it runs.
 */
public class YouzanX5WebviewActivity {
}
