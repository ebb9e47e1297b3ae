/*
 * Shows one saved page in a WebView with a progress bar that the static updateProgress sets and
 * hides, and an options menu that applies OfflineReaderActivity's static helpers to the list index
 * passed in the intent.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

public class PageViewActivity extends FragmentActivity {

	/**
	 * Static so updateProgress can reach it; it points at the bar of the most recently created
	 * viewer.
	 */
	static ProgressBar progressBar;
	private WebView webView;

	/**
	 * Index into getAllFiles for the shown page, from the hanyadikelem extra, 0 when the extra is
	 * missing.
	 */
	static int currentIndex;

	/**
	 * Sets the bar, whose range is 0 to 100, and hides it once progress exceeds 95: 96 hides it,
	 * 95 does not; nothing here shows it again.
	 */
	static void updateProgress(int progress) {

		progressBar.setProgress(progress);

		if ((progress > 95) && (progressBar.getVisibility() == View.VISIBLE)) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.offlinepageview);

		Intent myIntent = getIntent();

		// Extras must be present, since getExtras is dereferenced without a check; the link is the
		// file URL built by OfflineReaderActivity.
		String link = myIntent.getExtras().getString("link");
		Log.d("link", link);

		currentIndex = myIntent.getExtras().getInt("hanyadikelem");

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setMax(100);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PageViewChromeClient(this));
		webView.setWebViewClient(new PageViewWebClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setTextZoom(100);

		webView.loadUrl(link);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.itemclickmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
			return true;

		case R.id.openlinkwith:
			OfflineReaderActivity.openLinkInBrowser(currentIndex, this ,this);
			return true;

		case R.id.delete:
			// This activity is passed as host, so a successful delete finishes the viewer.
			OfflineReaderActivity.deleteLink(currentIndex, this, this);
			return true;

		case R.id.rename:
			// Passing this activity satisfies renameLink's need for an Activity context.
			OfflineReaderActivity.renameLink(currentIndex, this);
			return true;

		case R.id.copylink:
			OfflineReaderActivity.copyLink(currentIndex, this);
			return true;

		case R.id.sendlinkasemail:
			OfflineReaderActivity.sendLinkByEmail(currentIndex, this);
			return true;

		}
		return super.onContextItemSelected(item);
	}

}
