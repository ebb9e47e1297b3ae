package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.evlevo.theophrastkeyboards.preferences.PrefFragment_aprogramrol;
import com.evlevo.theophrastkeyboards.preferences.PrefFragment_makrok;
import com.evlevo.theophrastkeyboards.preferences.PrefFragment_megjelenes;
import com.evlevo.theophrastkeyboards.preferences.PrefFragment_nyelvesterulet;
import com.evlevo.theophrastkeyboards.preferences.PrefFragment_viselkedes;

import java.util.List;

/**
 * Settings screen. The headers come from preference_headers.xml, and while the screen lives every
 * preference change reloads the keyboards.
 */
public class ImePreferences extends PreferenceActivity {

	// SharedPreferences holds its listeners weakly, so the field keeps this one alive.
	private PreferenceChangeListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = new PreferenceChangeListener(this);
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(listener);
		super.onDestroy();
	}

	@Override
	public void onBuildHeaders(List<Header> target) {
		loadHeadersFromResource(R.xml.preference_headers, target);
	}

	/**
	 * Only the fragments named in the headers may be shown.
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		return PrefFragment_megjelenes.class.getName().equals(fragmentName)
				|| PrefFragment_viselkedes.class.getName().equals(fragmentName)
				|| PrefFragment_nyelvesterulet.class.getName().equals(fragmentName)
				|| PrefFragment_makrok.class.getName().equals(fragmentName)
				|| PrefFragment_aprogramrol.class.getName().equals(fragmentName);
	}
}
