/*
 * Click handler for a dialog button on the about screen that keeps the activity reference but
 * takes no action when pressed.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class AboutDismissListener implements DialogInterface.OnClickListener {

	final AboutActivity activity;
	
	AboutDismissListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
