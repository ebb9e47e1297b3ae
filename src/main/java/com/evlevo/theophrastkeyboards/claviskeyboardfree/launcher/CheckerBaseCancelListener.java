/*
 * Dialog button handler for screens built on CheckerActivity_base that only cancels the clicked
 * dialog, leaving the activity open.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class CheckerBaseCancelListener implements DialogInterface.OnClickListener {

	final CheckerActivity_base activity;
	
	CheckerBaseCancelListener(CheckerActivity_base activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
