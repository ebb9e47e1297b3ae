/*
 * Covers the saved-page reader. add() creates an empty HTML file under files/clavis and a matching
 * SavedFilesDatabase row with a loopback link, so the list, the database and the disk can be
 * checked against one another. Context menu actions are called directly with a RoboMenuItem whose
 * menu info carries a list position, and PageViewActivity's options are called the same way.
 * Dialogs are driven through the latest shown dialog. Idling the main looper after setup and after
 * OK lets posted list refreshes and toasts run before the asserts. The last test checks the name
 * rules and the database's update and delete results on their own.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineReaderTest {
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * A new database helper for each test instance, over the test's app data.
	 */
	final SavedFilesDatabase db = new SavedFilesDatabase(app);

	File add(String title) throws Exception {
		// The file name is the title plus ".html", created empty. The link is only compared as
		// text and never fetched.
		File f = new File(app.getFilesDir(), "clavis/" + title + ".html");
		f.getParentFile().mkdirs();
		f.createNewFile();
		// Rows come back in insertion order, so the first add() is position 0.
		db.insertFile(new SavedFile(title, title + ".html", "http://127.0.0.1/" + title));
		return f;
	}

	static RoboMenuItem item(int id, int position) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// The list position is used as both position and id; the view is left null.
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	static OfflineReaderActivity reader() {
		OfflineReaderActivity a = Robolectric.buildActivity(OfflineReaderActivity.class).setup().get();
		// Lets the list load posted during setup finish before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static AlertDialog dialog() {
		// The rename and delete confirmations are both AlertDialogs, so the latest dialog is cast
		// to one.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static EditText renameField() {
		return dialog().findViewById(R.id.et_rename);
	}

	String title(int i) {
		return ((SavedFile) db.getAllFiles().get(i)).getTitle();
	}

	static Intent started() {
		// Reads the next started intent from the application's record, which also sees starts made
		// through the reader.
		return shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void readerListsTitlesOrShowsInfo() throws Exception {
		ActivityController<OfflineReaderActivity> c = Robolectric.buildActivity(OfflineReaderActivity.class).setup();
		// With an empty database the info layout is visible.
		assertEquals(View.VISIBLE, c.get().infoLayout.getVisibility());
		add("A");
		add("B");
		// Pausing and resuming makes the reader reload the list, which now holds two rows and
		// hides the info.
		c.pause().resume();
		assertEquals(View.INVISIBLE, c.get().infoLayout.getVisibility());
		assertEquals(2, c.get().listView.getCount());
		// List items are the titles themselves.
		assertEquals("B", c.get().listView.getItemAtPosition(1));
	}

	@Test
	public void tapOpensPageViewWhichLoadsThePage() throws Exception {
		add("A");
		add("B");
		reader().listView.performItemClick(null, 1, 1);
		Intent i = started();
		String link = "file://" + app.getFilesDir() + "/clavis/B.html";
		assertEquals(link, i.getStringExtra("link"));
		// The tapped row's file becomes a file: URL in "link", and its position goes in
		// "hanyadikelem".
		assertEquals(1, i.getIntExtra("hanyadikelem", -1));
		PageViewActivity p = Robolectric.buildActivity(PageViewActivity.class, i).setup().get();
		WebView w = p.findViewById(R.id.webView1);
		assertEquals(link, shadowOf(w).getLastLoadedUrl());
		shadowOf(w).getWebViewClient().onPageStarted(w, link, null);
		// Progress 40 shows the bar; 96 hides it; a new page start resets it to 0 and shows it; a
		// finished page hides it again.
		shadowOf(w).getWebChromeClient().onProgressChanged(w, 40);
		assertEquals(40, PageViewActivity.progressBar.getProgress());
		assertEquals(View.VISIBLE, PageViewActivity.progressBar.getVisibility());
		shadowOf(w).getWebChromeClient().onProgressChanged(w, 96);
		assertEquals(View.GONE, PageViewActivity.progressBar.getVisibility());
		shadowOf(w).getWebViewClient().onPageStarted(w, link, null);
		assertEquals(0, PageViewActivity.progressBar.getProgress());
		assertEquals(View.VISIBLE, PageViewActivity.progressBar.getVisibility());
		shadowOf(w).getWebViewClient().onPageFinished(w, link);
		assertEquals(View.GONE, PageViewActivity.progressBar.getVisibility());
	}

	@Test
	public void contextMenuOpensCopiesAndMailsTheLink() throws Exception {
		add("A");
		OfflineReaderActivity a = reader();
		a.onContextItemSelected(item(R.id.openlinkwith, 0));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// Opening uses the row's stored link, not the local file.
		assertEquals("http://127.0.0.1/A", i.getDataString());
		a.onContextItemSelected(item(R.id.copylink, 0));
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://127.0.0.1/A", cm.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
		a.onContextItemSelected(item(R.id.sendlinkasemail, 0));
		String mail = Uri.decode(shadowOf(a).getNextStartedActivity().getDataString());
		// Decoded before comparing; the body has the link on a line of its own followed by a
		// footer.
		assertTrue(mail, mail.startsWith("mailto:?subject=&body=") && mail.contains("\nhttp://127.0.0.1/A\n") && mail.endsWith("Sent with Keyboard"));
		PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("emailaljaszovegkelle", true).commit();
		// With "emailaljaszovegkelle" stored true, the body is just the link.
		a.onContextItemSelected(item(R.id.sendlinkasemail, 0));
		assertEquals("mailto:?subject=&body=http://127.0.0.1/A", Uri.decode(shadowOf(a).getNextStartedActivity().getDataString()));
	}

	@Test
	public void contextMenuDeleteRemovesFileRowAndListEntry() throws Exception {
		File f = null;
		// Twelve rows; f ends as T11's file, which sits at position 11.
		for (int n = 0; n < 12; n++) f = add("T" + n);
		OfflineReaderActivity a = reader();
		a.listView.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		a.onContextItemSelected(item(R.id.delete, 11));
		// Cancelling the confirmation keeps the file.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(f.exists());
		a.onContextItemSelected(item(R.id.delete, 11));
		ok();
		assertFalse(f.exists());
		assertEquals(11, db.getAllFiles().size());
		// The list refresh runs later, so two seconds of looper time pass before the list is
		// checked: 11 rows, with T10 at position 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(11, a.listView.getCount());
		assertEquals("T10", a.listView.getItemAtPosition(10));
	}

	@Test
	public void contextMenuRenameKeepsOnlyValidNames() throws Exception {
		add("A");
		OfflineReaderActivity a = reader();
		a.onContextItemSelected(item(R.id.rename, 0));
		// A leading space is rejected: OK keeps the dialog open and the field shows "A" again.
		renameField().setText(" x");
		ok();
		assertEquals("A", renameField().getText().toString());
		renameField().setText("New");
		// The Done action on the field accepts a valid name and closes the dialog, updating both
		// the row and the list.
		renameField().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(dialog().isShowing());
		assertEquals("New", title(0));
		assertEquals("New", a.listView.getItemAtPosition(0));
	}

	@Test
	public void pageViewMenuActsOnItsPage() throws Exception {
		File f = add("A");
		// The link extra is not what the menu acts on; the actions use the row at index 0 named by
		// "hanyadikelem".
		Intent i = new Intent(app, PageViewActivity.class).putExtra("link", "file:///x").putExtra("hanyadikelem", 0);
		PageViewActivity p = Robolectric.buildActivity(PageViewActivity.class, i).setup().get();
		p.onOptionsItemSelected(new RoboMenuItem(R.id.openlinkwith));
		assertEquals("http://127.0.0.1/A", shadowOf(p).getNextStartedActivity().getDataString());
		p.onOptionsItemSelected(new RoboMenuItem(R.id.copylink));
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
		p.onOptionsItemSelected(new RoboMenuItem(R.id.sendlinkasemail));
		assertTrue(shadowOf(p).getNextStartedActivity().getDataString().startsWith("mailto:"));
		p.onOptionsItemSelected(new RoboMenuItem(R.id.rename));
		renameField().setText("");
		// An empty name is rejected through the Done action as well, and the field is reset to
		// "A".
		renameField().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("A", renameField().getText().toString());
		renameField().setText("N");
		ok();
		assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
		assertEquals("N", title(0));
		p.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
		ok();
		assertFalse(f.exists());
		// Deleting from the page view removes the file and closes the view.
		assertTrue(p.isFinishing());
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void namesAndRowsFollowTheRules() throws Exception {
		// Trailing and inner spaces are allowed; a leading space, an empty string or null is not.
		assertTrue(LauncherUtils.isValidName("a b") && LauncherUtils.isValidName("a "));
		assertFalse(LauncherUtils.isValidName(" a") || LauncherUtils.isValidName("") || LauncherUtils.isValidName(null));
		add("A");
		add("B");
		List<SavedFile> rows = db.getAllFiles();
		SavedFile gone = new SavedFile("C", "C.html", "l");
		gone.setId(999);
		// No row has id 999, so update reports 0 rows, and the delete after it changes nothing.
		assertEquals(0, db.updateFile(gone));
		db.deleteFile(gone);
		rows.get(1).setTitle("B2");
		// Only the edited row changes, and update reports 1 row.
		assertEquals(1, db.updateFile(rows.get(1)));
		assertEquals("A", title(0));
		assertEquals("B2", title(1));
		new File(app.getFilesDir(), "clavis/A.html").delete();
		// With its file already gone, deletePage returns false and leaves the row, so both rows
		// remain.
		assertFalse(LauncherUtils.deletePage(app, rows.get(0)));
		assertEquals(2, db.getAllFiles().size());
		// deleteFile removes the row by itself, leaving B2 first.
		db.deleteFile(rows.get(0));
		assertEquals("B2", title(0));
	}
}
