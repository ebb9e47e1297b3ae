/*
 * Enter, done or search handler for a rename field that has no list to refresh. A valid title is
 * saved to the store entry at the given position and the dialog is closed. An invalid name is
 * replaced by the stored title.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class SimpleRenameEditorActionListener implements TextView.OnEditorActionListener {
	private final EditText editText;
	private final SavedFilesDatabase store;
	private final int position;
	private final AlertDialog dialog;

	SimpleRenameEditorActionListener(EditText editText, SavedFilesDatabase store, int position,
			AlertDialog dialog) {
		this.editText = editText;
		this.store = store;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The event is null for plain IME actions, so only a non-null event is checked for an
		// Enter key-down.
		boolean handled = false;
		// Search, done or an Enter key press
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// The cursor is collapsed to the start before the text is checked.
			this.editText.setSelection(0, 0);
			if (LauncherUtils.isValidName(this.editText.getText().toString())) {
				SavedFile page = this.store.getAllFiles().get(this.position);
				page.setTitle(this.editText.getText().toString());
				this.store.updateFile(page);
				// Unlike the activity-bound variant, nothing is reloaded after closing.
				this.dialog.cancel();
			} else {
				this.editText.setText(this.store.getAllFiles().get(
						this.position).getTitle());
				this.editText.selectAll();
			}

			// Returns true for any matching action, valid name or not, so the action is consumed.
			handled = true;
		}

		return handled;
	}
}
