/*
 * Timer task for the second checker screen: each run logs whether its root layout has window
 * focus, then posts CheckerFocusRunnable to the UI thread.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import java.util.TimerTask;

class CheckerFocusTask extends TimerTask {

	final CheckerActivity_02 checker;
	
	CheckerFocusTask(CheckerActivity_02 checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		System.out.println("has window focus..." + checker.rootLayout.hasWindowFocus());
		checker.runOnUiThread(new CheckerFocusRunnable(this));
	}
}
