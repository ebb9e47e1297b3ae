/*
 * About screen whose clickable views all go through kattintas, which picks an action by view id.
 * It can open the website or social page in a viewer, share a store link, open the store listing,
 * or confirm a settings restore. Links and package names are static strings, and proPackageName is
 * public because FomenuActivity reads it.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

public class AboutActivity extends android.support.v4.app.FragmentActivity {

	static String playStoreUrlFree = "https://play.google.com/store/apps/details?id=com.evlevo.theophrastkeyboards.claviskeyboardfree";
	static String playStoreUrlPro = "https://play.google.com/store/apps/details?id=com.evlevo.theophrastkeyboards.claviskeyboardpro";
	public static String proPackageName = "com.evlevo.theophrastkeyboards.claviskeyboardpro";
	static String freePackageName = "com.evlevo.theophrastkeyboards.claviskeyboardfree";
	static String facebookUrl = "https://www.facebook.com/examplekeyboard";
	static String websiteUrl = "http://keyboard.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
	}

	boolean clearPreferences(Context context) {

		// clear followed by commit empties every default shared preference at once and returns
		// whether the write succeeded.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.edit().clear().commit();
	}

	private void openFacebook() {
		// Any failure to start the viewer is caught and ignored, so the screen just stays as it
		// is.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
		} catch (Exception e) {

		}
	}

	private void openWebsite() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
		} catch (Exception e) {

		}
	}

	private void shareApp() {

		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(
				Intent.EXTRA_TEXT,
				getResources()
						.getString(
								R.string.about_selector_megosztasszovegamiutanlinkkovetkezik)
						+ "\n\n" + AboutActivity.playStoreUrlPro);

		// The shared text is the localized message, a blank line, then the pro store link. It goes
		// through a chooser so the user picks the target app.
		startActivity(Intent.createChooser(i, getResources().getString(
				R.string.about_selectortitle_megosztasezzel)));

	}

	private void rateApp() {
		// Tries the store app's market scheme first. When no app handles it, the same listing
		// opens as an https page.
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ AboutActivity.freePackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ AboutActivity.freePackageName)));
		}
	}

	private void showRestoreDialog() {
		// Yes runs AboutRestoreListener and No runs AboutDismissListener.
		new AlertDialog.Builder(this)
				.setTitle(
						getResources()
								.getString(R.string.about_restoredialog_title))
				.setMessage(
						getResources().getString(
								R.string.about_restoredialog_message))
				.setPositiveButton(android.R.string.yes,
						new AboutRestoreListener(this, this))
				.setNegativeButton(android.R.string.no,
						new AboutDismissListener(this))
				.setIcon(R.drawable.ic_launcher)
				.show();

	}

	public void kattintas(View view) {
		switch (view.getId()) {
		case R.id.about_tv_latogasdmegahonlapot:
			openWebsite();
			break;
		case R.id.about_tv_kovessfacebookon:
			openFacebook();
			break;
		case R.id.about_tv_megosztas:
			shareApp();
			break;
		case R.id.about_tv_frissites:
			rateApp();
			break;
		case R.id.about_tv_visszaallitas:
			showRestoreDialog();
			break;

		// Ids not listed here are ignored.
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Plays the back-slide animations after finishing.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fastslide_back_balrolbe, R.anim.fastslide_back_jobbraki);
	}
}
