/*
 * Keyboard counterpart of the rename button. On search, done or Enter, it saves a valid name to
 * the store entry at the given position, closes the dialog and reloads the activity's list. An
 * invalid name is replaced by the stored title.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class RenameEditorActionListener implements TextView.OnEditorActionListener {
	final OfflineReaderActivity activity;
	private final EditText editText;
	private final SavedFilesDatabase store;
	private final int position;
	private final AlertDialog dialog;

	RenameEditorActionListener(OfflineReaderActivity activity, EditText editText,
			SavedFilesDatabase store, int position, AlertDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.store = store;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The event is null when the action comes from the soft keyboard, so the key code is read
		// only from a non-null event.
		boolean handled = false;
		// Search, done or an Enter key press
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			this.editText.setSelection(0, 0);
			if (LauncherUtils.isValidName(this.editText.getText().toString())) {
				// The position indexes getAllFiles(), in the same order the list shows.
				SavedFile page = this.store.getAllFiles().get(this.position);
				page.setTitle(this.editText.getText().toString());
				this.store.updateFile(page);
				this.dialog.cancel();
				// Reloading then invalidating makes the list redraw with the new title.
				if (this.activity.listView != null) {
					this.activity.loadList();
					this.activity.listView.invalidateViews();
				}
			} else {
				// Invalid name: put the stored title back, selected for retyping.
				this.editText.setText(this.store.getAllFiles().get(
						this.position).getTitle());
				this.editText.selectAll();
			}

			// The action is consumed whether the name was valid or not, so the editor does no
			// further handling of it.
			handled = true;
		}

		return handled;
	}
}
