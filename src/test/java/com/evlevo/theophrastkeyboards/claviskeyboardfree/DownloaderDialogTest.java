/*
 * Robolectric tests of DownloaderDialogActivity, each started by a text share intent. One saves a
 * page served by a local HttpServer and checks the result toast, the SavedFilesDatabase row and
 * the file under the files directory. One points at a port where nothing listens and expects the
 * failure toast and no row. One checks that invalid names are put back to the default. The
 * download runs on a real thread, so result() polls for the toast.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.SavedFile;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.SavedFilesDatabase;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloaderDialogTest {
	HttpServer server;

	@After
	public void stop() {
		// Only the first test starts a server. stop(0) closes it without waiting.
		if (server != null) server.stop(0);
	}

	DownloaderDialogActivity share(String address, String subject) {
		Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address);
		if (subject != null) i.putExtra(Intent.EXTRA_SUBJECT, subject);
		// setup() runs create, start and resume, so onCreate has already read the extras and
		// filled the name field.
		return Robolectric.buildActivity(DownloaderDialogActivity.class, i).setup().get();
	}

	static Button save(DownloaderDialogActivity a) {
		// The save button is found by position, as the third child of the name field's parent. A
		// change to the order of the layout breaks this helper.
		return (Button) ((android.view.ViewGroup) a.nameField.getParent()).getChildAt(2);
	}

	/** waits for the task's result toast: the download runs on a real thread */
	static String result() throws InterruptedException {
		// This loops up to 500 times with 20 ms sleeps, about 10 s in all, while the latest toast
		// is still the one whose text starts with "Saving". Idling the main looper lets the result
		// toast posted by the task appear.
		for (int n = 0; n < 500 && ShadowToast.getTextOfLatestToast().startsWith("Saving"); n++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sharedPageIsSavedUnderItsName() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets status 200 and the same 12-byte body, which the saved file must later
		// match exactly.
		server.createContext("/", x -> {
			byte[] b = "<p>hello</p>".getBytes();
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p";
		DownloaderDialogActivity a = share(url, "Subject");
		assertEquals("Subject", a.nameField.getText().toString());
		a.nameField.setText("My page");
		// The test types its own name over the subject, so the row's title must come from the
		// field and not from the intent.
		save(a).performClick();
		assertEquals("Page saved for offline reading", result());
		assertTrue(a.isFinishing());
		List<SavedFile> rows = new SavedFilesDatabase(a).getAllFiles();
		assertEquals(1, rows.size());
		assertEquals("My page", rows.get(0).getTitle());
		assertEquals(url, rows.get(0).getLink());
		File f = new File(a.getFilesDir(), "clavis/" + rows.get(0).getFilename());
		assertEquals("<p>hello</p>", new String(Files.readAllBytes(f.toPath())));
	}

	@Test
	public void pageWhereNothingAnswersIsNotSaved() throws Exception {
		// Binding port 0 and closing the socket at once gives a port with no listener, so the
		// connection fails.
		ServerSocket s = new ServerSocket(0);
		s.close();
		DownloaderDialogActivity a = share("http://127.0.0.1:" + s.getLocalPort() + "/", "x");
		// The DONE action reaches gotoSave through the editor action listener, with the subject
		// "x" as the name.
		a.nameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("The page could not be saved", result());
		assertTrue(new SavedFilesDatabase(a).getAllFiles().isEmpty());
	}

	@Test
	public void invalidNameIsPutBackToTheDefault() {
		// No subject is given, so the address becomes the default name.
		DownloaderDialogActivity a = share("http://127.0.0.1:9/", null);
		a.nameField.setText("");
		save(a).performClick();
		assertEquals("http://127.0.0.1:9/", a.nameField.getText().toString());
		a.nameField.setText(" x");
		// NEXT leaves " x" as typed, so only DONE saves. DONE then finds " x" invalid and restores
		// the address.
		a.nameField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertEquals(" x", a.nameField.getText().toString());
		a.nameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("http://127.0.0.1:9/", a.nameField.getText().toString());
		assertFalse(a.isFinishing());
		// There is no toast at all, so showDownloading never ran: every name was rejected before
		// any download.
		assertNull(ShadowToast.getLatestToast());
	}
}
