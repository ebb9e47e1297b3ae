package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel rather than dismiss, so any cancel listener also fires.
		dialog.cancel();
	}
}
