/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
