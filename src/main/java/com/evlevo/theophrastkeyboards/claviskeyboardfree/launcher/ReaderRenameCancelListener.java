/*
 * Cancel button handler for the reader's rename dialog that only cancels the dialog, so the title
 * stays as it was.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class ReaderRenameCancelListener implements DialogInterface.OnClickListener {

	final OfflineReaderActivity activity;
	
	ReaderRenameCancelListener(OfflineReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
