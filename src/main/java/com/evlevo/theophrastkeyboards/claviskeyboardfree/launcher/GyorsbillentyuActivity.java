/*
 * Shows the gyorsbillentyulayout screen and closes with the reverse slide animation on the home
 * button or back.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.os.Bundle;
import android.view.MenuItem;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

public class GyorsbillentyuActivity extends android.support.v4.app.FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gyorsbillentyulayout);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home returns true so the event is handled here. Other items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish(); //back

			overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
	}

}
