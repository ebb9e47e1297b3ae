/*
 * Static helpers for saved pages: start a download, delete a page's file together with its store
 * record, and check a proposed name.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.Context;

import java.io.File;

public class LauncherUtils {
	public static void downloadPage(Context context, String url, String name) {
		(new PageDownloadTask(context, name, url)).execute();
	}

	public static boolean deletePage(Context context, SavedFile page) {
		boolean deleted = false;
		File file = new File(context.getFilesDir() + "/clavis/" + page.getFilename());
		// The store record is removed only if the file deletion succeeds.
		if (file.delete()) {
			SavedFilesDatabase store = new SavedFilesDatabase(context);
			store.deleteFile(page);
			deleted = true;
		}

		return deleted;
	}

	public static boolean isValidName(String name) {
		// Rejects null, empty and leading-space names; " a" fails, "a " passes.
		return name != null && !name.equals("") && !name.startsWith(" ");
	}
}
