/*
 * Chrome client that passes each WebView load-progress value, 0 to 100, to the static
 * PageViewActivity.updateProgress.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageViewChromeClient extends WebChromeClient {
	final PageViewActivity activity;

	PageViewChromeClient(PageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		PageViewActivity.updateProgress(progress);
	}
}
