package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.LauncherUtils;

/**
 * Ends name entry on search, done or the Enter key. An invalid name puts the default name back in
 * the field; a valid one goes on to saving.
 */
class DownloaderEditorActionListener implements TextView.OnEditorActionListener {
	final DownloaderDialogActivity activity;

	DownloaderEditorActionListener(DownloaderDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;

		// Search and done are checked first, so the key event is only read for other actions. Soft
		// actions such as next come with no key event.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

			// concludes input by proceeding to saving

			if (!LauncherUtils.isValidName(activity.nameField.getText().toString())) {

				// name is invalid, resetting field, staying in app
				activity.nameField.setText(activity.defaultName);

			} else {

				// trying to save
				activity.gotoSave(null);
			}

			// The action is consumed even when the name was reset.
			handled = true;
		}
		return handled;
	}
}
