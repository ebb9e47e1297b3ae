package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.graphics.Color;

/**
 * Static theme values shared by all key drawing. applyTheme overwrites them from a packed string.
 */
public class KeyboardTheme {

	static int backgroundColor = Color.BLACK;
	static int keyColor = Color.parseColor("#969696");
	static int keyPressColor = Color.parseColor("#969696");
	static float offsetX = 0f;
	static float offsetY = 0f;
	static float blurRadius = 0f;
	static float spread = 0f;
	static int labelColor = Color.WHITE;
	static int labelShadowColor = Color.WHITE;
	static int iconColor = Color.BLACK;
	static float cornerRadius = 0.050f;
	static int specialKeyColor = Color.LTGRAY;
	static int specialKeyPressColor = Color.LTGRAY; // from specialkey
	static float paddingLeft = 0f;
	static float paddingTop = 0f;
	static float paddingRight = 0f;
	static float paddingBottom = 0f;
	static int accentColor = Color.YELLOW;
	static int popupColor = Color.LTGRAY;
	static float pressScaleX = 0.05f;
	static float pressScaleY = 0.05f;
	static float labelScaleX = 0.8f;
	static float labelScaleY = 0.5f;

	public static void applyTheme(String packed) {

		// Fields in the packed string are separated by underscores.
		String[] parts = packed.split("_");
		// Short form: parts 0..6 are colors, and fewer than 7 parts throws
		// ArrayIndexOutOfBoundsException. Press, shadow and special-press colors copy their base
		// colors, and the effect, radius, padding and scale values are reset to fixed numbers.
		if (parts.length < 8) {
			//string legacy split

			backgroundColor = Color.parseColor(parts[0]);
			keyColor = Color.parseColor(parts[1]);
			keyPressColor = Color.parseColor(parts[1]);
			offsetX = 0f;
			offsetY = 0f;
			blurRadius = 0f;
			spread = 0f;
			labelColor = Color.parseColor(parts[2]);
			labelShadowColor = Color.parseColor(parts[2]);
			iconColor = Color.parseColor(parts[3]);
			cornerRadius = 0.02f;
			specialKeyColor = Color.parseColor(parts[4]);
			specialKeyPressColor = Color.parseColor(parts[4]);
			accentColor = Color.parseColor(parts[5]);
			popupColor = Color.parseColor(parts[6]);
			paddingLeft = 0f;
			paddingBottom = 0f;
			paddingTop = 0f;
			paddingRight = 0f;
			pressScaleX = 0.1f;
			pressScaleY = 0.1f;
			labelScaleX = 0.92f;
			labelScaleY = 0.92f;

		} else if (parts[0].equals("CLVsh1")) {
			//fresh string split

			backgroundColor = Color.parseColor(parts[1]);
			keyColor = Color.parseColor(parts[2]);
			keyPressColor = Color.parseColor(parts[3]);
			offsetX = Float.parseFloat(parts[4]);
			offsetY = Float.parseFloat(parts[5]);
			blurRadius = Float.parseFloat(parts[6]);
			spread = Float.parseFloat(parts[7]);
			labelColor = Color.parseColor(parts[8]);
			labelShadowColor = Color.parseColor(parts[9]);
			iconColor = Color.parseColor(parts[10]);
			cornerRadius = Float.parseFloat(parts[11]);
			specialKeyColor = Color.parseColor(parts[12]);
			specialKeyPressColor = Color.parseColor(parts[13]);
			paddingLeft = Float.parseFloat(parts[14]);
			paddingTop = Float.parseFloat(parts[15]);
			paddingRight = Float.parseFloat(parts[16]);
			paddingBottom = Float.parseFloat(parts[17]);
			accentColor = Color.parseColor(parts[18]);
			popupColor = Color.parseColor(parts[19]);
			pressScaleX = Float.parseFloat(parts[20]);
			pressScaleY = Float.parseFloat(parts[21]);
			labelScaleX = Float.parseFloat(parts[22]);
			labelScaleY = Float.parseFloat(parts[23]);

		}
	}
}
