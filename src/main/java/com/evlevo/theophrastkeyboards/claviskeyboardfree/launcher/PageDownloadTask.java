/*
 * Runs as an AsyncTask. onPreExecute shows the downloading dialog. doInBackground fetches the URL
 * on a worker thread and returns the new file name, or null on failure. onPostExecute, back on the
 * UI thread, stores a SavedFile built from the page name, that file name and the URL, then reports
 * the outcome.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.DownloaderDialogActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Downloads a page into filesDir/clavis and adds it to SavedFilesDatabase on success.
 */
class PageDownloadTask extends AsyncTask<Object, Void, String> {
	private final Context context;
	private final String pageName;
	private final String url;

	PageDownloadTask(Context context, String pageName, String url) {
		this.context = context;
		this.pageName = pageName;
		this.url = url;
	}

	protected String downloadToFile(Object... params) {
		try {
			// The name is System.currentTimeMillis() in decimal digits plus ".html". This name,
			// not the page title, is what the store keeps as the filename.
			String fileName = Long.toString(System.currentTimeMillis()) + ".html";
			File filesDir = this.context.getFilesDir();
			File directory = new File(filesDir.getAbsolutePath() + "/clavis");
			if (!directory.exists()) {
				directory.mkdirs();
			}

			URL pageUrl = new URL(this.url);
			File file = new File(directory, fileName);
			URLConnection connection = pageUrl.openConnection();
			// The streams are closed when the download ends, whether it succeeds or a read fails.
			try (InputStream inputStream = connection.getInputStream();
					BufferedInputStream bufferedStream = new BufferedInputStream(inputStream)) {
				ByteArrayBuffer buffer = new ByteArrayBuffer(5000);

				// Bytes are read one at a time into a growable buffer that starts with 5000 bytes
				// of capacity. The file is written only after end of stream (-1), so a read
				// failure leaves no file behind.
				while (true) {
					int read = bufferedStream.read();
					if (read == -1) {
						FileOutputStream outputStream = new FileOutputStream(file);
						outputStream.write(buffer.toByteArray());
						outputStream.flush();
						outputStream.close();
						return fileName;
					}

					buffer.append((byte) read);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a malformed URL or an I/O error, is logged and becomes null,
			// which onPostExecute treats as a failed download.
			Log.d("DownloadManager", "Error: " + e);
			return null;
		}
	}

	@Override
	protected String doInBackground(Object... params) {
		return this.downloadToFile(params);
	}

	@Override
	protected void onPostExecute(String result) {
		boolean success = false;
		// A null result means the download failed, so nothing is inserted into the store.
		if (result != null) {
			SavedFilesDatabase store = new SavedFilesDatabase(this.context);
			SavedFile page = new SavedFile(this.pageName, result, this.url);
			store.insertFile(page);
			success = true;
		}

		// The result dialog appears in both cases, after any insert.
		DownloaderDialogActivity.showResult(this.context, success);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		DownloaderDialogActivity.showDownloading(this.context);
		super.onPreExecute();
	}
}
