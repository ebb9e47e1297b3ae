/*
 * Stand-in for the analytics service's tracker (see GoogleAnalytics): it keeps the three switches
 * that FomenuActivity sets and sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

	final String trackingId;
	boolean a;
	boolean b;
	boolean c;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(boolean on) {
		a = on;
	}

	public void b(boolean on) {
		b = on;
	}

	public void c(boolean on) {
		c = on;
	}
}
