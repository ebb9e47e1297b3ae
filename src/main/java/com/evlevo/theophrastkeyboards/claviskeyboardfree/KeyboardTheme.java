/*
 * Holds the active keyboard colours, gradient points, shadow width, corner radii and key scales in
 * static fields, with built-in defaults until applyTheme overwrites them from one
 * underscore-separated string. Two layouts are read: a short one of exactly seven colours, and a
 * tagged one whose first part is CLVsh1 followed by 23 values. A string of eight or more parts
 * that does not start with that tag leaves every field unchanged.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.graphics.Color;

public class KeyboardTheme {

	static int labelColor = Color.BLACK;
	static int backgroundStartColor = Color.parseColor("#969696");
	static int backgroundEndColor = Color.parseColor("#969696");
	static float backgroundStartX = 0f;
	static float backgroundStartY = 0f;
	static float backgroundEndX = 0f;
	static float backgroundEndY = 0f;
	static int keyStartColor = Color.WHITE;
	static int keyEndColor = Color.WHITE;
	static int shadowColor = Color.BLACK;
	static float shadowWidth = 0.050f;
	static int pressedKeyStartColor = Color.LTGRAY;
	static int pressedKeyEndColor = Color.LTGRAY;
	static float keyGradientStartX = 0f;
	static float keyGradientStartY = 0f;
	static float keyGradientEndX = 0f;
	static float keyGradientEndY = 0f;
	static int capsLockOnColor = Color.YELLOW;
	static int capsLockOffColor = Color.LTGRAY;
	static float cornerRadiusX = 0.05f;
	static float cornerRadiusY = 0.05f;
	static float keyScaleX = 0.8f;
	static float keyScaleY = 0.5f;

	public static void applyTheme(String packed) {

		// A bad colour throws IllegalArgumentException from Color.parseColor and a bad number
		// throws NumberFormatException, so any fields assigned before that point stay changed. For
		// example, a string of seven #RRGGBB parts takes the short branch.
		String[] parts = packed.split("_");
		// Short form: parts 0..6 are colors, and fewer than 7 parts throws
		// ArrayIndexOutOfBoundsException. Each gradient's end color copies its start color, and the
		// gradient positions, shadow width, corner radii and key scales are reset to fixed numbers.
		if (parts.length < 8) {
			//string legacy split

			labelColor = Color.parseColor(parts[0]);
			backgroundStartColor = Color.parseColor(parts[1]);
			backgroundEndColor = Color.parseColor(parts[1]);
			backgroundStartX = 0f;
			backgroundStartY = 0f;
			backgroundEndX = 0f;
			backgroundEndY = 0f;
			keyStartColor = Color.parseColor(parts[2]);
			keyEndColor = Color.parseColor(parts[2]);
			shadowColor = Color.parseColor(parts[3]);
			// These fixed values differ from the field defaults: shadow 0.02 instead of 0.05,
			// corners 0.1 instead of 0.05, and scales 0.92 instead of 0.8 and 0.5.
			shadowWidth = 0.02f;
			pressedKeyStartColor = Color.parseColor(parts[4]);
			pressedKeyEndColor = Color.parseColor(parts[4]);
			capsLockOnColor = Color.parseColor(parts[5]);
			capsLockOffColor = Color.parseColor(parts[6]);
			keyGradientStartX = 0f;
			keyGradientEndY = 0f;
			keyGradientStartY = 0f;
			keyGradientEndX = 0f;
			cornerRadiusX = 0.1f;
			cornerRadiusY = 0.1f;
			keyScaleX = 0.92f;
			keyScaleY = 0.92f;

		} else if (parts[0].equals("CLVsh1")) {
			//fresh string split

			labelColor = Color.parseColor(parts[1]);
			// The tagged form needs at least 24 parts. Colours sit at indices 1-3, 8-10, 12-13 and
			// 18-19, and floats at 4-7, 11, 14-17 and 20-23. A shorter string throws
			// ArrayIndexOutOfBoundsException after the earlier fields are already set.
			backgroundStartColor = Color.parseColor(parts[2]);
			backgroundEndColor = Color.parseColor(parts[3]);
			backgroundStartX = Float.parseFloat(parts[4]);
			backgroundStartY = Float.parseFloat(parts[5]);
			backgroundEndX = Float.parseFloat(parts[6]);
			backgroundEndY = Float.parseFloat(parts[7]);
			keyStartColor = Color.parseColor(parts[8]);
			keyEndColor = Color.parseColor(parts[9]);
			shadowColor = Color.parseColor(parts[10]);
			shadowWidth = Float.parseFloat(parts[11]);
			pressedKeyStartColor = Color.parseColor(parts[12]);
			pressedKeyEndColor = Color.parseColor(parts[13]);
			keyGradientStartX = Float.parseFloat(parts[14]);
			keyGradientStartY = Float.parseFloat(parts[15]);
			keyGradientEndX = Float.parseFloat(parts[16]);
			keyGradientEndY = Float.parseFloat(parts[17]);
			capsLockOnColor = Color.parseColor(parts[18]);
			capsLockOffColor = Color.parseColor(parts[19]);
			cornerRadiusX = Float.parseFloat(parts[20]);
			cornerRadiusY = Float.parseFloat(parts[21]);
			keyScaleX = Float.parseFloat(parts[22]);
			keyScaleY = Float.parseFloat(parts[23]);

		}
	}
}
