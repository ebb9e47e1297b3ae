/*
 * Dialog button handler for screens built on CheckerActivity_base that closes the whole activity
 * by calling finish, whatever button index arrives.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class CheckerBaseFinishListener implements DialogInterface.OnClickListener {

	final CheckerActivity_base activity;
	
	CheckerBaseFinishListener(CheckerActivity_base activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
