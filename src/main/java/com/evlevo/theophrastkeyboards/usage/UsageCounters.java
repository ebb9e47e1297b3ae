package com.evlevo.theophrastkeyboards.usage;

import android.util.Log;

/**
 * Counts the use of the keyboard's features in one session, from the keyboard being shown until
 * it is hidden.
 */
public class UsageCounters {

	public static int keyPresses = 0;
	public static int commandUses = 0;
	public static int copyUses = 0;
	public static int cutUses = 0;
	public static int pasteUses = 0;
	public static int selectAllUses = 0;
	public static int caseToggles = 0;
	public static int webSearches = 0;
	public static int emailUses = 0;
	public static int browserOpens = 0;

	static long sessionStart = 0;

	/** starts a new session */
	public UsageCounters() {
		sessionStart = System.currentTimeMillis();
	}

	/** logs the counts of the session, then zeroes them */
	public static void endSession() {
		Log.i("UsageCounters", "session " + (System.currentTimeMillis() - sessionStart) + " ms, keys "
				+ keyPresses + ", commands " + commandUses + " (copy " + copyUses + ", cut " + cutUses
				+ ", paste " + pasteUses + ", select all " + selectAllUses + ", case " + caseToggles
				+ ", search " + webSearches + ", email " + emailUses + ", browser " + browserOpens + ")");
		keyPresses = 0;
		commandUses = 0;
		copyUses = 0;
		cutUses = 0;
		pasteUses = 0;
		selectAllUses = 0;
		caseToggles = 0;
		webSearches = 0;
		emailUses = 0;
		browserOpens = 0;
	}
}
