/*
 * Rename button listener that works with a plain context rather than the list activity. A valid
 * name is saved to the store entry at the given position and confirmed with a short toast. An
 * invalid name is replaced by the stored title, selected for retyping.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

class RenameToastClickListener implements View.OnClickListener {
	private final EditText editText;
	private final SavedFilesDatabase store;
	private final int position;
	private final AlertDialog dialog;
	private final Context context;

	RenameToastClickListener(EditText editText, SavedFilesDatabase store, int position,
			AlertDialog dialog, Context context) {
		this.editText = editText;
		this.store = store;
		this.position = position;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (LauncherUtils.isValidName(this.editText.getText().toString())) {
			// The position indexes the store's getAllFiles() list.
			SavedFile page = this.store.getAllFiles().get(this.position);
			page.setTitle(this.editText.getText().toString());
			this.store.updateFile(page);
			this.dialog.cancel();
			// The confirmation text comes from the atnevezve string resource; no list is refreshed
			// here.
			Toast.makeText(
					this.context,
					this.context.getResources().getString(R.string.atnevezve),
					Toast.LENGTH_SHORT).show();
		} else {
			// The title is read back from the store rather than keeping the rejected text.
			this.editText.setText(this.store.getAllFiles().get(this.position)
					.getTitle());
			this.editText.requestFocus();
			this.editText.selectAll();
		}

	}
}
