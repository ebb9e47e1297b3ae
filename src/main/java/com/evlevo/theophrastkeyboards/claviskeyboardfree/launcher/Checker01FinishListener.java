/*
 * Dialog button handler for the first checker screen that closes the whole activity by calling
 * finish, whatever button index arrives.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class Checker01FinishListener implements DialogInterface.OnClickListener {

	final CheckerActivity_01 activity;
	
	Checker01FinishListener(CheckerActivity_01 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
