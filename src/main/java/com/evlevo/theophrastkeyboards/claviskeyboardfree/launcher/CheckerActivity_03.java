/*
 * Shows the last setup screen and leaves setup in one of two ways: tovabb, which takes a View as a
 * click handler does, opens FomenuActivity with a slide animation and closes this screen, while
 * Back opens a confirmation dialog whose buttons go to Checker03FinishListener and
 * Checker03CancelListener.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

/**
 * Last setup step: the keyboard is enabled and default, and the user goes on to the main menu.
 */
public class CheckerActivity_03 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setupwizard_03);
	}

	public void tovabb(View v) {
		startActivity(new Intent(this, FomenuActivity.class));
		// overridePendingTransition has to follow startActivity directly, or the slide animation
		// does not apply to this change of screen.
		overridePendingTransition(R.anim.fastslide_balrolbe, R.anim.fastslide_jobbraki);
		// Finishing here takes the last setup screen off the back stack.
		finish();
	}

	/**
	 * Back asks for confirmation before leaving setup.
	 */
	@Override
	public void onBackPressed() {

		// super.onBackPressed is never called, so Back alone never closes the screen; it only
		// opens this dialog, and a second Back dismisses it because the dialog is cancelable.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(
				getResources().getString(R.string.telepitomegszakitascim));
		builder.setMessage(getResources().getString(R.string.telepitomegszakitasszoveg)).setCancelable(true)
				.setIcon(R.drawable.icon_title_clavis).setPositiveButton(
						getResources().getString(R.string.kilepes), new Checker03FinishListener(this))
				.setNegativeButton(getString(android.R.string.cancel), new Checker03CancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
