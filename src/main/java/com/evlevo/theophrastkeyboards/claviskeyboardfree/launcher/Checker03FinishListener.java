/*
 * Dialog button handler for the third checker screen that closes the whole activity by calling
 * finish, whatever button index arrives.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class Checker03FinishListener implements DialogInterface.OnClickListener {

	final CheckerActivity_03 activity;
	
	Checker03FinishListener(CheckerActivity_03 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
