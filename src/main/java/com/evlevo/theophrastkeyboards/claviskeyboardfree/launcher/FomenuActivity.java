/*
 * Main menu: each goto method opens one screen with a forward slide, or opens the pro version's
 * store listing. onCreate sends the user to setup when the keyboard is not both enabled and
 * default. It then sets up usage tracking and a Google Analytics tracker kept in static fields.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.ImePreferences;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;
import com.evlevo.theophrastkeyboards.usage.UsageTracker;

public class FomenuActivity extends Activity {

	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	public void gotoClavissettings(View v) {
		startActivity(new Intent(this, ImePreferences.class));
		overridePendingTransition(R.anim.fastslide_balrolbe,
				R.anim.fastslide_jobbraki);
	}

	public void gotoAbout(View v) {
		startActivity(new Intent(this, AboutActivity.class));
		overridePendingTransition(R.anim.fastslide_balrolbe,
				R.anim.fastslide_jobbraki);
	}

	public void gotoOfflineReader(View v) {
		startActivity(new Intent(this, OfflineReaderActivity.class));
		overridePendingTransition(R.anim.fastslide_balrolbe,
				R.anim.fastslide_jobbraki);
	}

	public void gotoValtasProverziora(View v) {

		try {
			// Uses the market scheme first. If no store app handles it, the https listing page
			// opens instead.
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ AboutActivity.proPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ AboutActivity.proPackageName)));
		}

	}

	public void gotoGyorsBillentyuLista(View v) {
		startActivity(new Intent(this, GyorsbillentyuActivity.class));
		overridePendingTransition(R.anim.fastslide_balrolbe,
				R.anim.fastslide_jobbraki);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (!(CheckerActivity_base.isImeEnabled(this) && CheckerActivity_base
				.isDefaultIme(this))) {

			startActivity(new Intent(this, CheckerActivity_base.class));
			// finish only schedules closing, so the rest of onCreate, including layout and
			// tracking setup, still runs on this path.
			finish();
		}

		setContentView(R.layout.fomenu);

		//google analitika init
		UsageTracker.init(this);

		analytics = GoogleAnalytics.getInstance(this);
		// The local dispatch period is in seconds, so queued hits are sent about every 30 minutes.
		analytics.setLocalDispatchPeriod(1800);
		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);

	}

}
