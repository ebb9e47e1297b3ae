/*
 * Tracks the last pressed key and its press time in static fields shared by all callers. Two
 * presses of the same space key within 350 ms call SoftKeyboard.doubleSpacePeriod when the
 * matching preference is on.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.util.Log;

public class KeyPressMemory {

	private static Keyboard.Key lastKey = null;
	private static long lastKeyTime = 0;

	public static void remember(Keyboard.Key key) {

		Log.i("KeyMemory",
				key.label.toString()
						+ "  "
						+ Boolean.toString(isSameAsLast(key))
						+ "  "
						+ Boolean.toString(isWithinDoubleTapWindow()));

		// Runs before lastKey and lastKeyTime are overwritten, so it compares against the previous
		// press. For example, space at 1000 ms and again at 1200 ms is 200 < 350.
		handleDoubleSpace(key);

		lastKey = key;
		lastKeyTime = System.currentTimeMillis();
	}

	private static boolean isWithinDoubleTapWindow() {
		return System.currentTimeMillis() - lastKeyTime < 350;
	}

	private static void handleDoubleSpace(Keyboard.Key key) {

		if (isSameAsLast(key)) {
			if (isWithinDoubleTapWindow()) {
				if (key.codes[0] == 32) {
					Log.i("KeyMemory", "duplaspace");

					if (PreferenceManager.getDefaultSharedPreferences(
							SoftKeyboard.getAppContext()).getBoolean(
							"duplaspacerepontotir", false)) {

						SoftKeyboard.doubleSpacePeriod();
					}

				}
			}
		}
	}

	private static boolean isSameAsLast(Keyboard.Key key) {
		return lastKey == key;
	}
}
