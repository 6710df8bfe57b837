/*
 * Static wrapper over one private SharedPreferences file. init must run before any other call,
 * since every getter reads the preferences opened there and every setter goes through the single
 * Editor created with them. Each setter and remove commits at once, so the write is stored before
 * the call returns.
 */
package com.ralmenix.vdoortr.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	private static final String prefsName = "com.ralmenix.vdoortr";

	public static void init(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// One Editor is kept and reused for every write rather than created per call.
		editor = prefs.edit();
	}
	
	public static long getLong(String key, long defaultValue){
		return prefs.getLong(key, defaultValue);
	}
	
	public static void setInt(String key, int value){
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(String key, int defaultValue){
		return prefs.getInt(key, defaultValue);
	}
	
	public static void setLong(String key, long value){
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public static void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}
	
	public static boolean remove(String key){
		// Passes on commit's result, which is false when the write could not be stored.
		return editor.remove(key).commit();
	}

	public static void setBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
}
