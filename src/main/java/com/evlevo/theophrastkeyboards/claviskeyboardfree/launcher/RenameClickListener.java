/*
 * Button listener for the rename dialog over the offline reader list. A valid name is saved to the
 * store entry at the given position, the dialog is closed and the activity's list is reloaded. An
 * invalid name is replaced by the stored title.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class RenameClickListener implements View.OnClickListener {
	final OfflineReaderActivity activity;
	private final EditText editText;
	private final SavedFilesDatabase store;
	private final int position;
	private final AlertDialog dialog;

	RenameClickListener(OfflineReaderActivity activity, EditText editText, SavedFilesDatabase store,
			int position, AlertDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.store = store;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (LauncherUtils.isValidName(this.editText.getText().toString())) {
			// The position indexes the store's getAllFiles() list, so it must match the order the
			// list view shows.
			SavedFile page = this.store.getAllFiles().get(this.position);
			page.setTitle(this.editText.getText().toString());
			this.store.updateFile(page);
			this.dialog.cancel();
			// The list is refreshed only when the activity has a list view.
			if (this.activity.listView != null) {
				this.activity.loadList();
				this.activity.listView.invalidateViews();
			}
		} else {
			// Invalid name: restore the previous one
			this.editText
					.setText(this.store.getAllFiles().get(this.position).getTitle());
			// Focus and select the restored title so typing replaces it.
			this.editText.requestFocus();
			this.editText.selectAll();
		}

	}
}
