/*
 * Dialog button handler for the third checker screen that only cancels the dialog it belongs to,
 * leaving the activity open.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class Checker03CancelListener implements DialogInterface.OnClickListener {

	final CheckerActivity_03 activity;
	
	Checker03CancelListener(CheckerActivity_03 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
