/*
 * Stand-in for the analytics service's client, which is neither rebuilt nor served here. It has
 * only the members that FomenuActivity calls, keeps what it is given and sends nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	final Context context;
	int localDispatchPeriod;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/** The shared instance for the application. */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	/** Keeps the dispatch period in seconds; nothing is ever dispatched. */
	public void setLocalDispatchPeriod(int seconds) {
		localDispatchPeriod = seconds;
	}

	/** A tracker for the given property id. */
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
