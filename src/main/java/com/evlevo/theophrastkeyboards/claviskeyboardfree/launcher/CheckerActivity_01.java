/*
 * First setup step: asks the user to enable the keyboard in the system input-method settings. It
 * moves on to CheckerActivity_02 as soon as the keyboard is enabled. Back asks for confirmation
 * instead of leaving at once.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

public class CheckerActivity_01 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setupwizard_01);
	}

	public void engedelyez(View v) {
		startActivityForResult(
				new Intent(
						android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS),
				0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume also runs on return from the settings screen, so enabling the keyboard there
		// moves the wizard on without another tap. finish keeps this step off the back stack.
		if (CheckerActivity_base.isImeEnabled(this)) {
			startActivity(new Intent(this, CheckerActivity_02.class));
			overridePendingTransition(R.anim.fastslide_balrolbe, R.anim.fastslide_jobbraki);
			finish();

		}
		
	}
	
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(
				getResources().getString(R.string.telepitomegszakitascim));
		builder.setMessage(getResources().getString(R.string.telepitomegszakitasszoveg)).setCancelable(true)
				.setIcon(R.drawable.icon_title_clavis).setPositiveButton(
						getResources().getString(R.string.kilepes), new Checker01FinishListener(this))
				.setNegativeButton(getString(android.R.string.cancel), new Checker01CancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
