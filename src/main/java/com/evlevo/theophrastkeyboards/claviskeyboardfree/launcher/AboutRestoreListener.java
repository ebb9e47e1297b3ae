/*
 * Confirms a restore from the about screen: on click it asks the activity to clear stored
 * preferences, and shows a long toast with the restore message only when that call reports
 * success; on failure nothing is shown.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

class AboutRestoreListener implements DialogInterface.OnClickListener {

	final AboutActivity activity;
	private final Context context;
	
	AboutRestoreListener(AboutActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.clearPreferences(context)) {
			Toast toast = Toast.makeText(context, context.getResources().getString(R.string.about_restoredialog_toastmessage), Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
