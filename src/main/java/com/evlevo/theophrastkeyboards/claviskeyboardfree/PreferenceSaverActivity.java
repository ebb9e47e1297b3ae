package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Map;

public class PreferenceSaverActivity extends Activity { //collects the preferences then sends them to the keyboard pro..

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.preferencesaverlayout);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Map<String,?> keys = sharedPref.getAll();
		
		String prefstring = "";		
		
		// Each entry becomes a type name, the separator, the key, the separator, the value and the
		// line-end marker. Types other than String, Integer and Boolean get no type name. With no
		// preferences, an empty string is sent.
		for(Map.Entry<String,?> entry : keys.entrySet()){
		  
		  if(entry.getValue().getClass().equals(String.class)) prefstring+="string";
		  else if(entry.getValue().getClass().equals(Integer.class)) prefstring+="integer";
		  else if(entry.getValue().getClass().equals(Boolean.class)) prefstring+="boolean";
		  
		  prefstring+="<claviskeyboard_freetopro_adatelvalaszto>"+entry.getKey()+"<claviskeyboard_freetopro_adatelvalaszto>"+entry.getValue()+"<claviskeyboard_freetopro_sorvege>";
		 
		  }
		
		
  		// An implicit intent by action name; when no installed app handles it, nothing is sent and
  		// the activity still closes.
  		Intent intent = new Intent("com.evlevo.theophrastkeyboards.claviskeyboardpro.Preference_SaverActivity");
		intent.putExtra("CLAVISFREEPREF", prefstring);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// the other app is not installed
		}
		
		this.finish();
		
			
	}
	
}
