package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * Keyboard built from OffsetKey keys. It records the enter and space keys while the layout XML is
 * parsed.
 */
public class ClavisKeyboard extends Keyboard {

	private Key enterKey;
	private Key spaceKey;

	public ClavisKeyboard(Context context, int xmlLayoutResId, int modeId,
			int width, int height) {
		super(context, xmlLayoutResId, modeId, width, height);
	}

	void applyLayout(Resources res, int keyHeight) {
		if (enterKey == null) {
		}
	}

	// *** XML PARSER-OVERRIDER HACKZ **********************************************************************************************************************************************************************

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
			XmlResourceParser parser) {
		Key key = new OffsetKey(res, parent, x, y, parser);
		// Code 10 is the newline character, used here to identify the enter key.
		if (key.codes[0] == 10) {
			enterKey = key;
		} else if (key.codes[0] == ' ') {
			spaceKey = key;
		}
		return key;
	}

	@Override
	public int[] getNearestKeys(int x, int y) {

		// Offers every key index as a candidate, so each key's own isInside decides the hit,
		// including the shifted cancel-key zone. An empty array is returned when there are no
		// keys.
		if (getKeys() != null) {
			int numberOfKeys = getKeys().size();
			int[] indices = new int[numberOfKeys];
			for (int i = 0; i < numberOfKeys; ++i) {
				indices[i] = i;
			}
			return indices;
		} else {
			return new int[0];
		}
	}

}
