/*
 * Cancel button handler for the reader's delete dialog that only cancels the dialog, leaving the
 * list unchanged.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class ReaderCancelListener implements DialogInterface.OnClickListener {

	final OfflineReaderActivity activity;
	
	ReaderCancelListener(OfflineReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
