/*
 * Second setup step: lets the user pick the keyboard as the current input method through the
 * system picker. Meanwhile a Timer runs CheckerFocusTask every 500 ms after a 100 ms delay. The
 * timer starts in onCreate and is cancelled in onDestroy.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

import java.util.Timer;
import java.util.TimerTask;

public class CheckerActivity_02 extends Activity {

	TimerTask pollTask;
	Timer timer;
	LinearLayout rootLayout;
	Context hostActivity;
	InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setupwizard_02);

		rootLayout = (LinearLayout) findViewById(R.id.rootLinLay);

		inputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		hostActivity = this;
		startPolling();
	}

	public static boolean isImeDefault(Context context) {
		// DEFAULT_INPUT_METHOD holds the selected component id, package name then class name, so a
		// substring match on the package name finds this keyboard.
		return Settings.Secure
				.getString(context.getContentResolver(),
						Settings.Secure.DEFAULT_INPUT_METHOD)
				.contains("com.evlevo.theophrastkeyboards.claviskeyboardfree");
	}

	public void startPolling() {
		pollTask = new CheckerFocusTask(this);

		timer = new Timer();
		// Timer runs the task on its own background thread, not on the UI thread.
		timer.schedule(pollTask, 100, 500);

	}

	public void kivalaszt(View v) {
		InputMethodManager systemService = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		if (systemService != null) {
			systemService.showInputMethodPicker();
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
