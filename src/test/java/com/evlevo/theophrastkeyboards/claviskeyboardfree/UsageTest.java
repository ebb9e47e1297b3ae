package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.FomenuActivity;
import com.evlevo.theophrastkeyboards.usage.UsageCounters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage counts: a session's while the keyboard is shown, running totals in a file of their own. */
@RunWith(RobolectricTestRunner.class)
public class UsageTest {

	@Test
	public void sessionCountsAndRunningTotals() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences totals = app.getSharedPreferences("usage", Context.MODE_PRIVATE);
		KeyboardHarness h = new KeyboardHarness();
		h.type('a');
		// no session before the window is shown, but the running total counts every key
		assertEquals(0, UsageCounters.keyPresses);
		h.ime.onWindowShown();
		h.type('b', 'c');
		h.editor.selectAll();
		h.chord(-92, 'c');
		assertEquals(3, UsageCounters.keyPresses);
		assertEquals(1, UsageCounters.copyUses);
		assertEquals(1, UsageCounters.commandUses);
		h.ime.onWindowHidden();
		assertEquals(0, UsageCounters.keyPresses);
		assertEquals(0, UsageCounters.copyUses);
		assertEquals(4, totals.getLong("keypresses", 0));

		Robolectric.buildActivity(FomenuActivity.class).create();
		assertEquals(1, totals.getLong("appstarts", 0));
		// the settings, which restore and the transfer act on, hold none of it
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().keySet().stream()
				.noneMatch(k -> k.equals("keypresses") || k.equals("appstarts")));
	}
}
