/*
 * Drives the launcher activities under Robolectric. device() fakes which input methods are enabled
 * and which one is the default. The tests start FomenuActivity, the setup wizard steps and the
 * about, shortcut and reader screens, following each started intent by hand with next() and
 * start(). The wizard tests change the device state between steps and re-enter an activity so it
 * checks again. The polling tests wait in real time while draining the main looper. A shadow
 * records the input method picker call in a static flag that tests reset before use. Store links
 * are checked with activity checking on, so the scheme that has an answering activity decides the
 * address.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.ImePreferences;
import com.evlevo.theophrastkeyboards.claviskeyboardfree.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherTest.PickerShadow.class)
public class LauncherTest {

	static final String PKG = "com.evlevo.theophrastkeyboards.claviskeyboardfree";
	/**
	 * Matches the id of ime("com.example.other"), so it can serve as the default input method
	 * setting.
	 */
	static final String OTHER = "com.example.other/.Ime";
	final Application app = RuntimeEnvironment.getApplication();

	/** this Robolectric's shadow has no record of the input method picker: it is kept here */
	@Implements(InputMethodManager.class)
	public static class PickerShadow extends ShadowInputMethodManager {
		/**
		 * Static, so it outlives a single test; set it to false before the click it is meant to
		 * detect.
		 */
		static boolean shown;

		@Implementation
		protected void showInputMethodPicker() {
			shown = true;
		}
	}

	/**
	 * getId() flattens the component short form, so this gives "pkg/.Ime".
	 */
	static InputMethodInfo ime(String pkg) {
		return new InputMethodInfo(pkg, pkg + ".Ime", "Keyboard", null);
	}

	/** the device's part: the enabled input methods and the default one */
	void device(String defaultIme, String... enabled) {
		ShadowInputMethodManager imm = shadowOf(app.getSystemService(InputMethodManager.class));
		// Both keyboards are always installed; only the enabled list and the default change.
		// Calling this again mid-test changes the device under a running activity.
		imm.setInputMethodInfoList(Arrays.asList(ime(PKG), ime("com.example.other")));
		imm.setEnabledInputMethodInfoList(Arrays.stream(enabled).map(LauncherTest::ime).toList());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				defaultIme);
	}

	static void idle() {
		// Runs every task posted to the main looper so far.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity a) {
		// Pops the activity's queue of started intents, so each call consumes one; it returns null
		// when none is left.
		return shadowOf(a).getNextStartedActivity();
	}

	static String nextClass(Activity a) {
		return next(a).getComponent().getClassName();
	}

	/** the i-th view of the activity's layout */
	static View child(Activity a, int i) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// Child index follows the layout order, which is the order the tests press buttons in.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		// Fails here if the hand-over targets a different activity, before anything is built from
		// the intent.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** waits on the polling timer's thread, whose checks reach the main looper */
	static void poll(Activity a, int ms) throws InterruptedException {
		// Waits in 20 ms steps until ms has passed or the activity is finishing, idling each step
		// so the work the timer posts runs; 800 ms allows at most 40 rounds.
		for (int t = 0; t < ms && !a.isFinishing(); t += 20) {
			Thread.sleep(20);
			idle();
		}
	}

	/**
	 * Registers a made-up viewer for the scheme, so an ACTION_VIEW intent with that scheme
	 * resolves.
	 */
	void handler(String scheme) throws Exception {
		ComponentName c = new ComponentName("com.example." + scheme, "Viewer");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataScheme(scheme);
		pm.addIntentFilterForActivity(c, f);
	}

	/** the web address where no store app answers, market: where one does */
	void opensStore(Activity a, View button, String pkg) throws Exception {
		// Activity checking is on, so the button picks the address that resolves. With only https
		// answered it opens the web page; once a market handler exists it opens the market URI
		// instead.
		shadowOf(app).checkActivities(true);
		handler("https");
		button.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + pkg, next(a).getDataString());
		handler("market");
		button.performClick();
		assertEquals("market://details?id=" + pkg, next(a).getDataString());
	}

	@Test
	public void newPhoneGoesThroughTheWizardToTheMenu() throws Exception {
		// A new phone: only the other keyboard is enabled, and it is the default.
		device(OTHER, "com.example.other");
		FomenuActivity menu = Robolectric.buildActivity(FomenuActivity.class).setup().get();
		// The menu finishes at once and hands over to the wizard.
		assertTrue(menu.isFinishing());
		CheckerActivity_base base = start(CheckerActivity_base.class, next(menu));
		ActivityController<CheckerActivity_01> c1 = Robolectric.buildActivity(CheckerActivity_01.class,
				next(base));
		CheckerActivity_01 step1 = c1.setup().get();
		child(step1, 1).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(step1).getAction());
		// Step 1 opens the system input method settings and stays open until the keyboard is
		// enabled.
		assertFalse(step1.isFinishing());

		device(OTHER, "com.example.other", PKG);
		// Pausing and resuming makes step 1 check again, now seeing the keyboard enabled, and move
		// on to step 2.
		c1.pause().resume();
		CheckerActivity_02 step2 = start(CheckerActivity_02.class, next(step1));
		PickerShadow.shown = false;
		child(step2, 1).performClick();
		assertTrue(PickerShadow.shown);

		device(PKG + "/.SoftKeyboard", "com.example.other", PKG);
		// Step 2 polls the default input method and hands over within 10 s once it changes.
		poll(step2, 10000);
		CheckerActivity_03 step3 = start(CheckerActivity_03.class, next(step2));
		child(step3, 1).performClick();
		assertEquals(FomenuActivity.class.getName(), nextClass(step3));
		// Step 3 returns to the menu and closes itself.
		assertTrue(step3.isFinishing());
	}

	@Test
	public void backOnEachStepAsksFirst() {
		for (Class<? extends Activity> c : List.of(CheckerActivity_01.class, CheckerActivity_03.class)) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			a.onBackPressed();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			// The negative button closes the dialog and leaves the step open; only the positive
			// one finishes it.
			assertFalse(d.isShowing() || a.isFinishing());
			a.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(c.getName(), a.isFinishing());
		}
	}

	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		// Enabled and the default, so the menu stays instead of starting the wizard.
		device(PKG + "/.SoftKeyboard", PKG);
		FomenuActivity menu = Robolectric.buildActivity(FomenuActivity.class).setup().get();
		assertFalse(menu.isFinishing());
		// Buttons 0 to 3 open these screens in this order; button 4 opens the store page of the
		// other app's package.
		Class<?>[] to = {ImePreferences.class, GyorsbillentyuActivity.class,
				OfflineReaderActivity.class, AboutActivity.class};
		for (int i = 0; i < to.length; i++) {
			child(menu, i).performClick();
			assertEquals(to[i].getName(), nextClass(menu));
		}
		opensStore(menu, child(menu, 4), AboutActivity.proPackageName);
	}

	@Test
	public void aboutOpensLinksSharesAndRates() throws Exception {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		a.findViewById(R.id.about_tv_latogasdmegahonlapot).performClick();
		assertEquals(AboutActivity.websiteUrl, next(a).getDataString());
		a.findViewById(R.id.about_tv_kovessfacebookon).performClick();
		assertEquals(AboutActivity.facebookUrl, next(a).getDataString());
		a.findViewById(R.id.about_tv_megosztas).performClick();
		// Sharing goes through a chooser that wraps a plain-text send.
		Intent chooser = next(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				a.getString(R.string.about_selector_megosztasszovegamiutanlinkkovetkezik)
						+ "\n\nhttps://play.google.com/store/apps/details?id=com.evlevo."));
		// The update button opens this app's own store page.
		opensStore(a, a.findViewById(R.id.about_tv_frissites), PKG);
	}

	@Test
	public void aboutRestoresDefaultsOnlyWhenConfirmed() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Any stored key will do: cancel must leave it, and confirming must clear every
		// preference.
		prefs.edit().putString("layout", "x").commit();
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		View restore = a.findViewById(R.id.about_tv_visszaallitas);
		restore.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("x", prefs.getString("layout", null));
		// Cancelling shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		restore.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(prefs.getAll().isEmpty());
		assertEquals(a.getString(R.string.about_restoredialog_toastmessage),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortcutListLeavesWithTheBackSlide() {
		// Pass 0 presses back and pass 1 selects home; both must finish with the same enter
		// animation.
		for (int up = 0; up < 2; up++) {
			GyorsbillentyuActivity a = Robolectric.buildActivity(GyorsbillentyuActivity.class).setup().get();
			if (up == 1) {
				assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
			} else {
				a.onBackPressed();
			}
			assertTrue(a.isFinishing());
			assertEquals(R.anim.fastslide_back_balrolbe,
					shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		}
	}

	@Test
	public void enabledNeedsTheExactPackageDefaultASubstring() {
		// A package that only starts with PKG does not count as enabled; the check needs the exact
		// package.
		device(OTHER, PKG + ".beta", "com.example.other");
		assertFalse(CheckerActivity_base.isImeEnabled(app));
		device(OTHER, PKG);
		assertTrue(CheckerActivity_base.isImeEnabled(app));
		// With another keyboard as the default, both default checks must agree on false.
		assertFalse(CheckerActivity_base.isDefaultIme(app) || CheckerActivity_02.isImeDefault(app));
		device(PKG + "/.SoftKeyboard", PKG);
		// The default id only has to contain the package, as "PKG/.SoftKeyboard" does, and both
		// checks must agree.
		assertTrue(CheckerActivity_base.isDefaultIme(app) && CheckerActivity_02.isImeDefault(app));
	}

	@Test
	public void wizardStartsAtTheStepTheDeviceNeeds() {
		// Enabled but not the default, so the wizard skips step 1 and starts at step 2.
		device(OTHER, PKG);
		FomenuActivity menu = Robolectric.buildActivity(FomenuActivity.class).setup().get();
		CheckerActivity_base base = start(CheckerActivity_base.class, next(menu));
		assertEquals(CheckerActivity_02.class.getName(), nextClass(base));
		device(PKG + "/.SoftKeyboard", PKG);
		base = Robolectric.buildActivity(CheckerActivity_base.class).setup().get();
		assertNull(next(base));
		// With nothing left to set up, the wizard starts nothing and finishes.
		assertTrue(base.isFinishing());
	}

	@Test
	public void pollingWaitsForTheDefaultAndMovesOnOnce() throws Exception {
		device(OTHER, PKG);
		CheckerActivity_02 step2 = Robolectric.buildActivity(CheckerActivity_02.class).setup().get();
		// For 800 ms without a default change, step 2 must stay open and start nothing.
		poll(step2, 800);
		assertFalse(step2.isFinishing());
		assertNull(next(step2));
		device(PKG + "/.SoftKeyboard", PKG);
		poll(step2, 10000);
		assertEquals(CheckerActivity_03.class.getName(), nextClass(step2));
		// Another 700 ms with no second intent shows that the polling moves on only once.
		Thread.sleep(700);
		idle();
		assertNull(next(step2));
	}
}
