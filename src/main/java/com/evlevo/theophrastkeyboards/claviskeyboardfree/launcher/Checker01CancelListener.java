/*
 * Dialog button handler for the first checker screen that only cancels the dialog it belongs to,
 * leaving the activity open.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class Checker01CancelListener implements DialogInterface.OnClickListener {

	final CheckerActivity_01 activity;
	
	Checker01CancelListener(CheckerActivity_01 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
