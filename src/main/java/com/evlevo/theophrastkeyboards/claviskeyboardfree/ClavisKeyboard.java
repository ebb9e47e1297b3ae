/*
 * Keyboard built from an XML layout that makes every key an OffsetKey and remembers the key with
 * code 10 as the enter key and the space key, both found while the superclass parses the layout.
 * applyLayout later relabels that enter key from the editor's IME options, so it does nothing if
 * parsing found no such key. getNearestKeys offers every key as a candidate for any touch point.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

public class ClavisKeyboard extends Keyboard {

	private Key enterKey;
	private Key spaceKey;

	public ClavisKeyboard(Context context, int xmlLayoutResId, int modeId,
			int width, int height) {
		super(context, xmlLayoutResId, modeId, width, height);
	}

	/**
	 * Sets the enter key's label from the editor's action.
	 */
	void applyLayout(Resources res, int imeOptions) {
		if (enterKey == null) {
			return;
		}
		// The no-enter-action flag is kept in the mask, so a flagged action matches no case. For
		// example, IME_ACTION_SEARCH plus that flag is no longer equal to IME_ACTION_SEARCH, so
		// the plain enter label is used.
		switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			enterKey.label = res.getText(R.string.label_go_key);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			enterKey.label = res.getText(R.string.label_next_key);
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			enterKey.label = res.getText(R.string.label_search_key);
			break;
		case EditorInfo.IME_ACTION_SEND:
			enterKey.label = res.getText(R.string.label_send_key);
			break;
		case EditorInfo.IME_ACTION_DONE:
			enterKey.label = res.getText(R.string.label_done_key);
			break;
		default:
			enterKey.label = res.getText(R.string.label_enter_key);
			break;
		}
	}

	// *** XML PARSER-OVERRIDER HACKZ **********************************************************************************************************************************************************************

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
			XmlResourceParser parser) {
		Key key = new OffsetKey(res, parent, x, y, parser);
		// Called once per key during parsing. If several keys share a code, the last one parsed is
		// kept.
		if (key.codes[0] == 10) {
			enterKey = key;
		} else if (key.codes[0] == ' ') {
			spaceKey = key;
		}
		return key;
	}

	@Override
	public int[] getNearestKeys(int x, int y) {

		// Returns indices 0 to n-1 whatever x and y are, for example [0, 1, 2] for three keys, so
		// every key is checked instead of only nearby ones.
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
