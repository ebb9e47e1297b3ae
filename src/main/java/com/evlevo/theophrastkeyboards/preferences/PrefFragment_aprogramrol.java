/*
 * Preference screen fragment whose entries are built from the preference_fragment_aprogramrol XML
 * resource when the fragment is created.
 */
package com.evlevo.theophrastkeyboards.preferences;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

public class PrefFragment_aprogramrol extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.preference_fragment_aprogramrol);
	}
}
