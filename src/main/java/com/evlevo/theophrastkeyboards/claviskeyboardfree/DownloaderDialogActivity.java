package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.LauncherUtils;

/**
 * Saves a shared page for offline reading. The shared text is the address; the subject, if any,
 * is the default name, otherwise the address itself.
 */
public class DownloaderDialogActivity extends Activity {

	EditText nameField;
	String defaultName;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.downloaderdialoglayout);

		Intent intent = getIntent();
		address = intent.getStringExtra(Intent.EXTRA_TEXT);
		defaultName = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		if (defaultName == null) {
			defaultName = address;
		}

		nameField = (EditText) findViewById(R.id.et_downloadername);
		nameField.setText(defaultName);
		nameField.setOnEditorActionListener(new DownloaderEditorActionListener(this));
	}

	/**
	 * Called by the save button and by DownloaderEditorActionListener (with a null view).
	 */
	public void gotoSave(View view) {
		String name = nameField.getText().toString();
		if (!LauncherUtils.isValidName(name)) {
			// name is invalid, resetting field, staying in app
			nameField.setText(defaultName);
			return;
		}

		LauncherUtils.downloadPage(this, address, name);
		finish();
	}

	public static void showDownloading(Context context) {
		Toast.makeText(context, context.getResources().getString(R.string.oldalmentese), Toast.LENGTH_SHORT).show();
	}

	public static void showResult(Context context, boolean success) {
		int message = success ? R.string.oldalmentve : R.string.oldalmentesehiba;
		Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
	}
}
