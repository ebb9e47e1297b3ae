/*
 * Yes handler of the delete dialog opened from the page viewer: when LauncherUtils deletes the
 * saved page at the position, it closes the viewer with a back slide and shows a short deleted
 * toast; if deletion fails the viewer stays open.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

class DeleteFinishListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final SavedFilesDatabase database;
	private final int position;
	private final Activity activity;
	
	DeleteFinishListener(Context context, SavedFilesDatabase database, int position, Activity activity) {
		this.context = context;
		this.database = database;
		this.position = position;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (LauncherUtils.deletePage(context, database.getAllFiles().get(position))) {
			activity.finish();
			// Set right after finish so this back slide replaces the default closing animation.
			activity.overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
			Toast.makeText(context, context.getResources().getString(R.string.torolve), Toast.LENGTH_SHORT).show();
		}
	}

}
