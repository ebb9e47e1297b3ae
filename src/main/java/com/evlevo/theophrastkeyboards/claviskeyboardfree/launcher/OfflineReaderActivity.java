/*
 * Lists saved offline pages by title, opens a tapped one in PageViewActivity, and offers a
 * long-press menu to open the original link, delete, rename, copy or email it. Each lookup builds
 * a new SavedFilesDatabase and indexes its getAllFiles list with the list position, so adapter
 * rows must stay in database order. The static helpers take a position and a context, plus a host
 * activity where needed, so PageViewActivity reuses them for the page it shows. loadList rebuilds
 * the adapter, and updateEmptyView toggles the info panel from its row count.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

import java.util.ArrayList;
import java.util.List;

public class OfflineReaderActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

	/**
	 * Looked up in onCreate; methods that touch it check for null first.
	 */
	ListView listView;
	/**
	 * Holds titles only, row i mirroring getAllFiles().get(i); DeleteAnimationListener removes
	 * rows from it directly.
	 */
	ArrayAdapter<String> adapter;
	LinearLayout infoLayout;

	/**
	 * Rebuilds the adapter from a fresh database read, copying each title in database order so
	 * adapter positions match getAllFiles indices; the adapter is assigned before updateEmptyView
	 * runs, so that call always has one even when listView is null.
	 */
	final void loadList() {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(this);
		List<SavedFile> savedFilesList = savedFilesDatabase.getAllFiles();
		List<String> titlesList = new ArrayList<String>();
		for (int i = 0; i < savedFilesList.size(); i++) {
			titlesList.add(savedFilesList.get(i).getTitle());
		}
		adapter = new ArrayAdapter<String>(this, R.layout.rss_item, R.id.itemTitle, titlesList);
		if (listView != null) {
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			// Enables the long-press menu built in onCreateContextMenu and handled in
			// onContextItemSelected.
			registerForContextMenu(listView);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
		updateEmptyView();
	}

	/**
	 * Shows the info panel only when the adapter has zero rows; it needs the adapter set by
	 * loadList, and INVISIBLE keeps the panel's space when hidden.
	 */
	final void updateEmptyView() {
		if (adapter.getCount() != 0) {
			if (infoLayout != null) {
				infoLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			if (infoLayout != null) {
				infoLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == android.R.id.home) {
			// The up arrow closes the screen with the same back slide as the back key.
			finish();
			overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// The transition is set after finish so the back slide replaces the default animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.offlinereaderlayout);

		listView = (ListView) findViewById(R.id.listView1);
		infoLayout = (LinearLayout) findViewById(R.id.infoifemptylayout);

		// Runs after the views are looked up, otherwise it would skip wiring the list and the
		// empty panel.
		loadList();
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
	}

	@Override
	protected void onResume() {
		// Reloading on each resume picks up deletions and renames done in PageViewActivity;
		// invalidateViews redraws the rows already on screen.
		if (listView != null) {
			loadList();
			listView.invalidateViews();
		}
		super.onResume();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(this);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.itemclickmenu, menu);
		// The header shows the long-pressed row's title, read from the database at the same index
		// as the adapter row.
		menu.setHeaderTitle(savedFilesDatabase.getAllFiles().get(info.position).getTitle());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		// Delete and rename use instance dialogs that update this list; the other actions share
		// the static helpers used by PageViewActivity.
		switch (item.getItemId()) {

		case R.id.openlinkwith:
			openLinkInBrowser(position, this ,this);
			return true;

		case R.id.delete:
			showDeleteDialog(position);
			return true;

		case R.id.rename:
			showRenameDialog(position);
			return true;

		case R.id.copylink:
			copyLink(position, this);
			return true;

		case R.id.sendlinkasemail:
			sendLinkByEmail(position, this);
			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Opens the saved page's original link with ACTION_VIEW so the system picks an app, and
	 * applies the forward slide through hostActivity.
	 */
	public static void openLinkInBrowser(int position, Context context, Activity hostActivity) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(context);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(savedFilesDatabase.getAllFiles().get(position).getLink()));
		context.startActivity(browserIntent);
		hostActivity.overridePendingTransition(R.anim.fastslide_balrolbe, R.anim.fastslide_jobbraki);
	}

	/**
	 * Asks for confirmation with the page title under the message; Yes deletes and animates the
	 * row out, Cancel only cancels the dialog.
	 */
	private void showDeleteDialog(int position) {

		// Built before the dialog so DeleteConfirmListener can start it; the row leaves the
		// adapter only when the animation ends.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fastslide_jobbraki);
		animation.setAnimationListener(new DeleteAnimationListener(this, position));

		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(this);
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
		deleteDialog.setCancelable(true);
		deleteDialog.setTitle(getResources().getString(R.string.torlesmegerositesecim));
		deleteDialog.setMessage(getResources().getString(R.string.torlesmegerositeseszoveg) + "\n\n" + savedFilesDatabase.getAllFiles().get(position).getTitle())
				.setPositiveButton(getResources().getString(android.R.string.yes), new DeleteConfirmListener(this, savedFilesDatabase, position, animation))
				.setNegativeButton(getResources().getString(android.R.string.cancel), new ReaderCancelListener(this));
		AlertDialog deleteAlertDialog = deleteDialog.create();
		deleteAlertDialog.show();

	}

	/**
	 * Static variant used by PageViewActivity: same confirmation text, but a successful delete
	 * finishes hostActivity and shows a toast instead of animating a row.
	 */
	public static void deleteLink(int position, Context context, Activity hostActivity) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(context);
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
		deleteDialog.setCancelable(true);
		deleteDialog.setTitle(context.getResources().getString(R.string.torlesmegerositesecim));
		deleteDialog.setMessage(context.getResources().getString(R.string.torlesmegerositeseszoveg) + "\n\n" + savedFilesDatabase.getAllFiles().get(position).getTitle())
				.setPositiveButton(context.getResources().getString(android.R.string.yes), new DeleteFinishListener(context, savedFilesDatabase, position, hostActivity))
				.setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogCancelListener());
		AlertDialog deleteAlertDialog = deleteDialog.create();
		deleteAlertDialog.show();
	}

	/**
	 * Shows an edit box holding the current title, fully selected so typing replaces it.
	 */
	private void showRenameDialog(int position) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(this);
		AlertDialog.Builder renameDialog = new AlertDialog.Builder(this);
		renameDialog.setCancelable(true);
		renameDialog.setTitle(getResources().getString(R.string.atnevezesdialogcim));
		LinearLayout renameLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.renamelayout, null);
		renameDialog.setView(renameLayout);
		final EditText renameET = (EditText) renameLayout.findViewById(R.id.et_rename);
		renameET.setText(savedFilesDatabase.getAllFiles().get(position).getTitle());
		// OK gets a null listener here and a real one after show, because getButton returns the
		// button only once the dialog is shown; setting the button's own click listener also
		// bypasses the dialog's automatic dismiss on OK.
		renameDialog.setPositiveButton(getResources().getString(android.R.string.ok), null).setNegativeButton(getResources().getString(android.R.string.cancel), new ReaderRenameCancelListener(this));
		final AlertDialog renameAlertDialog = renameDialog.create();
		renameAlertDialog.show();
		renameET.selectAll();
		Button okButton = renameAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(new RenameClickListener(this, renameET, savedFilesDatabase, position, renameAlertDialog));
		// The keyboard's editor action goes to RenameEditorActionListener with the same inputs as
		// the OK button.
		renameET.setOnEditorActionListener(new RenameEditorActionListener(this, renameET, savedFilesDatabase, position, renameAlertDialog));
	}

	/**
	 * Static variant for PageViewActivity using RenameToastClickListener for OK; context must be
	 * an Activity, since it is cast to one to get a layout inflater, otherwise a
	 * ClassCastException is thrown.
	 */
	public static void renameLink(int position, Context context) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(context);
		AlertDialog.Builder renameDialog = new AlertDialog.Builder(context);
		renameDialog.setCancelable(true);
		renameDialog.setTitle(context.getResources().getString(R.string.atnevezesdialogcim));
		LinearLayout renameLayout = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.renamelayout, null);
		renameDialog.setView(renameLayout);
		final EditText renameET = (EditText) renameLayout.findViewById(R.id.et_rename);
		renameET.setText(savedFilesDatabase.getAllFiles().get(position).getTitle());
		renameDialog.setPositiveButton(context.getResources().getString(android.R.string.ok), null).setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogCancelListener());
		final AlertDialog renameAlertDialog = renameDialog.create();
		renameAlertDialog.show();
		renameET.selectAll();
		Button okButton = renameAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(new RenameToastClickListener(renameET, savedFilesDatabase, position, renameAlertDialog, context));
		renameET.setOnEditorActionListener(new SimpleRenameEditorActionListener(renameET, savedFilesDatabase, position, renameAlertDialog));
	}

	/**
	 * Puts the saved page's link on the clipboard as plain text under a fixed label, replacing the
	 * current clip, then confirms with a short toast.
	 */
	public static void copyLink(int position, Context context) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(context);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Clavis Keyboard link", savedFilesDatabase.getAllFiles().get(position).getLink());
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, context.getResources().getString(R.string.vagolapramasolva), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens a mailto URI with ACTION_VIEW, leaving the recipient and subject empty and putting the
	 * link in the body.
	 */
	public static void sendLinkByEmail(int position, Context context) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(context);

		String titleLine = "";

		// find out if people want to change or delete "sent by Clavis Keyboard" part of email text
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// With the preference off, the default, the body gets blank lines, the link, a divider and
		// a signature line; with it on, the body is just the link.
		boolean changeEmailText = sp.getBoolean("emailaljaszovegkelle", false);

		String mail_body;
		if (changeEmailText == false) {
			mail_body = "\n\n" + savedFilesDatabase.getAllFiles().get(position).getLink() + "\n\n-------------\n\n" + context.getResources().getString(R.string.claviskeyboarddalkuldtek);

		} else {
			mail_body = savedFilesDatabase.getAllFiles().get(position).getLink();
		}

		Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);

		// Needed because the context passed in need not be an Activity.
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only the body is URI-encoded, e.g. with the preference on and link x?y=1 the result is
		// mailto:?subject=&body=x%3Fy%3D1.
		String urlString = "mailto:" + titleLine + "?subject=" + "" + "&body=" + Uri.encode(mail_body);

		emailIntent.setData(Uri.parse(urlString));

		// If starting fails, for example with no app for mailto, the exception is caught and its
		// stack trace printed.
		try {
			context.startActivity(emailIntent);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SavedFilesDatabase savedFilesDatabase = new SavedFilesDatabase(this);

		String link = savedFilesDatabase.getAllFiles().get(position).getFilename();

		Intent openIntent = new Intent(getApplicationContext(), PageViewActivity.class);
		openIntent.putExtra("link", "file://" + getApplicationContext().getFilesDir() + "/clavis/" + link);
		openIntent.putExtra("hanyadikelem", position);

		// Started from the application context, which requires NEW_TASK; the slide is still
		// applied through this activity.
		openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(openIntent);
		overridePendingTransition(R.anim.fastslide_balrolbe, R.anim.fastslide_jobbraki);
	}

}
