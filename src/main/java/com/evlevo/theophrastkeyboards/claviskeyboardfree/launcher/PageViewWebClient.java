/*
 * Web client that drives PageViewActivity's shared static progress bar. The bar is shown and reset
 * when a page starts and hidden when the page finishes, and link navigation stays in the same
 * WebView.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageViewWebClient extends WebViewClient {
	final PageViewActivity activity;

	PageViewWebClient(PageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// GONE, so the finished bar takes no layout space.
		PageViewActivity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		PageViewActivity.progressBar.setVisibility(View.VISIBLE);
		// Reset so a new load does not start from the previous page's value.
		PageViewActivity.progressBar.setProgress(0);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here keeps the system from handling the link
		// another way.
		view.loadUrl(url);
		return true;
	}
}
