/*
 * Runs on the UI thread for each CheckerFocusTask tick; once the input method is the default, it
 * stops the timer and swaps the second checker screen for the third with a slide.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.Intent;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

class CheckerFocusRunnable implements Runnable {

	final CheckerFocusTask task;

	CheckerFocusRunnable(CheckerFocusTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		if (CheckerActivity_02.isImeDefault(task.checker.hostActivity)) {
			// Cancel first so later ticks cannot launch the third screen again.
			task.checker.timer.cancel();

			Intent intent = new Intent(task.checker.hostActivity, CheckerActivity_03.class);
			task.checker.hostActivity.startActivity(intent);
			task.checker.overridePendingTransition(R.anim.fastslide_balrolbe, R.anim.fastslide_jobbraki);
			task.checker.finish();
		}
	}
}
