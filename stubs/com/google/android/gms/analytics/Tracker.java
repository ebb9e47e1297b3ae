/*
 * Stand-in for the analytics service's tracker (see GoogleAnalytics): it keeps the three switches
 * that FomenuActivity sets and sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

	final String trackingId;
	boolean exceptionReporting;
	boolean advertisingIdCollection;
	boolean autoActivityTracking;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableExceptionReporting(boolean enabled) {
		exceptionReporting = enabled;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void enableAutoActivityTracking(boolean enabled) {
		autoActivityTracking = enabled;
	}
}
