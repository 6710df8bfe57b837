package com.ralmenix.vdoortr.util;

/**
 * Single global switch; ToastUtil shows nothing while it is false, which is its default.
 */
public class DebugFlags {

	public static boolean enabled;
}
