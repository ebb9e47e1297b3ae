package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * Modifies the hotzone of clavis keys from the built-in behaviour.
 */
class OffsetKey extends Keyboard.Key {

	public OffsetKey(Resources res, Keyboard.Row parent, int x, int y,
			XmlResourceParser parser) {
		super(res, parent, x, y, parser);
	}

	// adjust the hotzone of the key
	@Override
	public boolean isInside(int x, int y) {

		// The touch is tested 10 px higher, so the cancel key's hit area sits 10 px below its
		// drawn bounds.
		if (this.codes[0] == Keyboard.KEYCODE_CANCEL) {
			y -= 10;
		}
		return super.isInside(x, y);
	}
}
