/*
 * Setup entry point that routes by keyboard state. Not enabled and not default goes to
 * CheckerActivity_01, enabled but not default goes to CheckerActivity_02, and every other case
 * just closes. FomenuActivity and CheckerActivity_01 also use the static checks to decide whether
 * setup is needed.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

import java.util.List;

public class CheckerActivity_base extends Activity {

	public static boolean isImeEnabled(Context context) {

		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (inputMethodManager != null) {

			List<InputMethodInfo> inputMethodList = inputMethodManager
					.getEnabledInputMethodList();

			for (int i = 0; i < inputMethodList.size(); i++) {
				// Compares package names only, so any input method from this package counts. A
				// null manager gives false.
				if (inputMethodList.get(i).getPackageName()
						.equals("com.evlevo.theophrastkeyboards.claviskeyboardfree")) {

					return true;
				}
			}

		}

		return false;
	}

	public static boolean isDefaultIme(Context context) {
		// Substring test on the stored default id, which begins with the package name.
		return Settings.Secure
				.getString(context.getContentResolver(),
						Settings.Secure.DEFAULT_INPUT_METHOD)
				.contains("com.evlevo.theophrastkeyboards.claviskeyboardfree");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setupwizardstarter);

		boolean bekapcsolva = isImeEnabled(this);
		boolean defaultban = isDefaultIme(this);

		// Enabled and default starts nothing and falls through to finish. So does default but not
		// enabled.
		if ((!bekapcsolva && !defaultban)) {

			Intent i = new Intent(this, CheckerActivity_01.class);
			startActivity(i);

			finish();

		} else {

			if (bekapcsolva && !defaultban) {
				Intent i = new Intent(this, CheckerActivity_02.class);
				startActivity(i);
				finish();
			}

		}
		// Runs on every path, so this starter screen never stays open.
		finish();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(
				getResources().getString(R.string.telepitomegszakitascim));
		builder.setMessage(getResources().getString(R.string.telepitomegszakitasszoveg)).setCancelable(true)
				.setIcon(R.drawable.icon_title_clavis).setPositiveButton(
						getResources().getString(R.string.kilepes), new CheckerBaseFinishListener(this))
				.setNegativeButton(getString(android.R.string.cancel), new CheckerBaseCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
