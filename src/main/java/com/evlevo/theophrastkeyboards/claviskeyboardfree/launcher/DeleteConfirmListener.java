/*
 * Yes handler of the reader's delete dialog: it deletes the saved page at the given position
 * through LauncherUtils and, only on success, starts the slide-out animation on that row, whose
 * listener later removes it from the list.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.DialogInterface;
import android.view.animation.Animation;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final OfflineReaderActivity activity;
	private final SavedFilesDatabase database;
	private final int position;
	private final Animation animation;
	
	DeleteConfirmListener(OfflineReaderActivity activity, SavedFilesDatabase database, int position, Animation animation) {
		this.activity = activity;
		this.database = database;
		this.position = position;
		this.animation = animation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (LauncherUtils.deletePage(activity.getApplicationContext(), database.getAllFiles().get(position))) {
			if (activity.listView != null) {
				// getChildAt indexes visible rows only, so the first visible position is
				// subtracted, e.g. position 12 with 10 first visible gives child 2.
				activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition()).startAnimation(animation);
			}
		}
	}

}
