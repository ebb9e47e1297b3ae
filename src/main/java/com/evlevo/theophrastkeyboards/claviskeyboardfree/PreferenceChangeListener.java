/*
 * Reloads the keyboards through SoftKeyboard.loadKeyboards whenever any shared preference changes,
 * whatever its key.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.SharedPreferences;

class PreferenceChangeListener implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	final ImePreferences preferences;

	PreferenceChangeListener(ImePreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {

		// reload the keyboards on any preference change
		SoftKeyboard.loadKeyboards();
	}
}
