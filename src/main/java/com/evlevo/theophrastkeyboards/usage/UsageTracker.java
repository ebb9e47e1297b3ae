package com.evlevo.theophrastkeyboards.usage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps running totals of app starts and key presses in a preferences file of its own, apart from
 * the settings.
 */
public class UsageTracker {

	static final String PREFS_NAME = "usage";
	static final String APP_STARTS = "appstarts";
	static final String KEY_PRESSES = "keypresses";

	/** counts one start of the app */
	public static void init(Context context) {
		increment(context, APP_STARTS);
	}

	/** counts one key press */
	public static void registerKeyPress(Context context) {
		increment(context, KEY_PRESSES);
	}

	private static void increment(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefs.edit().putLong(key, prefs.getLong(key, 0) + 1).apply();
	}
}
