/*
 * Completes a reader list deletion once the row's slide-out animation ends: it removes the item at
 * the stored position from the adapter, refreshes the list and lets updateEmptyView show the empty
 * panel if no rows remain.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.view.animation.Animation;

class DeleteAnimationListener implements Animation.AnimationListener {

	final OfflineReaderActivity activity;
	private final int position;

	DeleteAnimationListener(OfflineReaderActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.adapter.remove(activity.adapter.getItem(position));
		activity.adapter.notifyDataSetChanged();
		activity.updateEmptyView();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
