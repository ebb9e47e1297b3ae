/*
 * Exercises the keyboard's settings activity under Robolectric. Each test wipes the default shared
 * preferences, then opens ImePreferences either on its header list or directly on one preference
 * fragment. It taps rows through the fragment's ListView the way a user would, then checks what
 * lands in SharedPreferences, in summaries and in started intents. The helpers stack: screen
 * prefixes a fragment name, fragment opens the activity and takes its first fragment, and click
 * finds the row by identity and then lets KeyboardHarness drain pending work. Two tests reach past
 * the screens: one runs a KeyboardHarness to see a stored change rebuild the keyboard, and one
 * follows the transfer through PreferenceSaverActivity to the packed intent.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.preference.*;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher.FomenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Builds the InputMethodInfo and the default input method id in the main menu test, so the
	 * keyboard counts as installed, enabled and the default.
	 */
	static final String PKG = "com.evlevo.theophrastkeyboards.claviskeyboardfree";
	/**
	 * The packed transfer string is made of records laid out as type SEP key SEP value, each
	 * ending in END; the transfer test splits on END and compares the records as a set.
	 */
	static final String SEP = "<claviskeyboard_freetopro_adatelvalaszto>", END = "<claviskeyboard_freetopro_sorvege>";
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * These are the same default preferences that the settings screens write and the keyboard
	 * reads, so a test can assert on them directly after a tap.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Before
	public void clear() {
		// commit() is synchronous, so every test starts from empty preferences and sees the
		// defaults; "hang", for example, reads false until the first tap turns it on.
		prefs.edit().clear().commit();
	}

	/**
	 * With no fragment the activity shows its header list; with one, PreferenceActivity shows that
	 * fragment alone. setup() runs create, start and resume, so fragments are attached when this
	 * returns.
	 */
	static ImePreferences open(String fragment) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ImePreferences.class);
		if (fragment != null) i.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment);
		return Robolectric.buildActivity(ImePreferences.class, i).setup().get();
	}

	static PreferenceFragment fragment(String className) {
		// Assumes the requested fragment is the only one in the fragment manager and takes it at
		// index 0.
		return (PreferenceFragment) open(className).getFragmentManager().getFragments().get(0);
	}

	static PreferenceFragment screen(String name) {
		// For example, "viselkedes" opens
		// com.evlevo.theophrastkeyboards.preferences.PrefFragment_viselkedes.
		return fragment("com.evlevo.theophrastkeyboards.preferences.PrefFragment_" + name);
	}

	/** taps the preference's row in the screen's list, as a finger does */
	static Preference click(PreferenceFragment f, Preference p) {
		// Rows are matched by identity with the adapter item. A preference that is not in the list
		// gets no click but is still returned, so a later assertion fails instead of this helper.
		ListView list = f.getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) == p) list.performItemClick(null, i, i);
		}
		// Lets posted work, such as showing a dialog or writing a value, run before the caller
		// asserts.
		KeyboardHarness.idle();
		return p;
	}

	/**
	 * Depth-first search that checks v itself first, then its children in index order; it returns
	 * the first match, or null if none.
	 */
	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void mainMenuOpensSettingsWithFiveHeaders() {
		InputMethodInfo info = new InputMethodInfo(PKG, PKG + ".SoftKeyboard", "Keyboard", null);
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		shadowOf(imm).setInputMethodInfoList(Collections.singletonList(info));
		shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
		// Installed, enabled and the default: the device state in which the main menu opens its
		// buttons.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, PKG + "/.SoftKeyboard");
		FomenuActivity menu = Robolectric.buildActivity(FomenuActivity.class).setup().get();
		// The content frame's first child is the menu layout, and its first child is the button
		// that starts the settings.
		ViewGroup layout = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(0).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(ImePreferences.class.getName(), started.getComponent().getClassName());
		ImePreferences settings = Robolectric.buildActivity(ImePreferences.class, started).setup().get();
		// Five headers, one for each key list checked in the next test.
		assertEquals(5, settings.getListAdapter().getCount());
	}

	@Test
	public void eachScreenOpensWithItsEntries() {
		ImePreferences settings = open(null);
		// Each string is one screen's keys joined by spaces, in order. StringBuilder writes "null"
		// for a null key, so the last screen holds a single entry without a key.
		String[] keys = {
				"magassagallohelyzetben magassagfekvohelyzetben nappalitemabeallitas ejszakaitemabeallitas shiftbeallitas nezetbeallitas",
				"hang rezges duplaspacerepontotir nagybetuvelkezdjee capslockhosszan modvaltohosszan beallitasokhosszan shifberagadjone emailaljaszovegkelle",
				"nyelvesbillentyuzet", "ctrl0 ctrl1 ctrl2 ctrl3 ctrl4 ctrl5 ctrl6 ctrl7 ctrl8 ctrl9", "null" };
		for (int h = 0; h < 5; h++) {
			// Each header's fragment field names its class, and that class is opened in a new
			// activity.
			PreferenceScreen s = fragment(((PreferenceActivity.Header) settings.getListAdapter().getItem(h)).fragment)
					.getPreferenceScreen();
			StringBuilder seen = new StringBuilder();
			for (int i = 0; i < s.getPreferenceCount(); i++) seen.append(i > 0 ? " " : "").append(s.getPreference(i).getKey());
			assertEquals(keys[h], seen.toString());
		}
	}

	@Test
	public void changesAreStoredAsTheKeyboardReadsThem() {
		PreferenceFragment f = screen("viselkedes");
		// The default is false, so one tap stores true.
		click(f, f.findPreference("hang"));
		assertTrue(prefs.getBoolean("hang", false));

		f = screen("nyelvesterulet");
		Preference list = click(f, f.findPreference("nyelvesbillentyuzet"));
		// Picking the first entry of the list dialog stores its value and turns it into the
		// preference's summary.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		KeyboardHarness.idle();
		assertEquals("hun_tabl_qwertz", prefs.getString("nyelvesbillentyuzet", null));
		assertEquals("Hungarian QWERTZ", list.getSummary());

		f = screen("makrok");
		EditTextPreference macro = (EditTextPreference) click(f, f.findPreference("ctrl1"));
		macro.getEditText().setText("Regards");
		// The EditTextPreference saves the typed text only when the positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		KeyboardHarness.idle();
		assertEquals("Regards", prefs.getString("ctrl1", ""));
	}

	@Test
	public void heightDialogStoresMinimumPlusProgress() {
		PreferenceFragment f = screen("megjelenes");
		Preference height = click(f, f.findPreference("magassagallohelyzetben"));
		// Progress counts from the minimum: portrait minimum 20 plus progress 30 stores 50. The
		// value is written as the bar moves, with the dialog still open.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(30);
		assertEquals(50, prefs.getInt("magassagallohelyzetben", 0));
		assertEquals("50%", height.getSummary());
	}

	@Test
	public void heightMinimumIs20InPortraitAnd35InLandscapeAndBarOpensAtStoredValue() {
		PreferenceFragment f = screen("megjelenes");
		String[] keys = { "magassagallohelyzetben", "magassagfekvohelyzetben" };
		// The bar opens at the stored default minus the minimum (25 − 20 = 5, 52 − 35 = 17), and
		// its max is 100 − min (80, 65), so stored heights range from the minimum to 100.
		int[] min = { 20, 35 }, defaults = { 25, 52 };
		for (int k = 0; k < 2; k++) {
			click(f, f.findPreference(keys[k]));
			SeekBar bar = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
			assertEquals(defaults[k] - min[k], bar.getProgress());
			bar.setProgress(0);
			assertEquals(min[k], prefs.getInt(keys[k], 0));
			assertEquals(100 - min[k], bar.getMax());
			// Closes this dialog before the other orientation's one is opened.
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void changeWhileKeyboardRunsReloadsKeyboards() {
		// Both values are stored before the harness builds its keyboard, so the first keyboard
		// uses height 25.
		prefs.edit().putString("nyelvesbillentyuzet", "hun_tabl_qwertz").putInt("magassagallohelyzetben", 25).commit();
		KeyboardHarness h = new KeyboardHarness();
		Keyboard before = h.view.getKeyboard();
		assertSame(SoftKeyboard.hungarianQwertz, before);
		open(null);
		prefs.edit().putInt("magassagallohelyzetben", 50).commit();
		// Restarting the input view is where the changed height is read. The same static field
		// then holds a new Keyboard object.
		h.ime.onStartInputView(h.editorInfo, false);
		Keyboard after = h.view.getKeyboard();
		assertSame(SoftKeyboard.hungarianQwertz, after);
		assertNotSame(before, after);
		// Height 25 doubled to 50 doubles the first key's height, within 1 pixel for rounding.
		assertEquals(2 * before.getKeys().get(0).height, after.getKeys().get(0).height, 1);
	}

	@Test
	public void transferPacksEveryPreferenceForTheOtherAppAndCloses() {
		// One value of each type, so the test checks every type tag that appears in the packed
		// string.
		prefs.edit().putString("ctrl1", "hi").putInt("magassagallohelyzetben", 50).putBoolean("hang", true).commit();
		PreferenceFragment f = screen("aprogramrol");
		click(f, f.getPreferenceScreen().getPreference(0));
		Intent toSaver = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(PreferenceSaverActivity.class.getName(), toSaver.getComponent().getClassName());
		Activity saver = Robolectric.buildActivity(PreferenceSaverActivity.class, toSaver).setup().get();
		Intent toPro = shadowOf(saver).getNextStartedActivity();
		// Without checkActivities, Robolectric records the start even though nothing answers this
		// action.
		assertEquals("com.evlevo.theophrastkeyboards.claviskeyboardpro.Preference_SaverActivity", toPro.getAction());
		String packed = toPro.getStringExtra("CLAVISFREEPREF");
		assertTrue(packed.endsWith(END));
		// After clear(), only these three entries exist, so the set equality shows that every
		// stored preference is packed and nothing else.
		assertEquals(new HashSet<>(Arrays.asList("string" + SEP + "ctrl1" + SEP + "hi",
				"integer" + SEP + "magassagallohelyzetben" + SEP + "50", "boolean" + SEP + "hang" + SEP + "true")),
				new HashSet<>(Arrays.asList(packed.split(END))));
		assertTrue(saver.isFinishing());
	}

	@Test
	public void transferWithoutTheOtherAppCloses() {
		// With activity checking on, starting an intent that no activity answers throws. This is
		// the state in which the other app is absent, and the saver must still finish.
		shadowOf((android.app.Application) app).checkActivities(true);
		assertTrue(Robolectric.buildActivity(PreferenceSaverActivity.class).setup().get().isFinishing());
	}

	@Test
	public void otherFragmentsAreRefused() {
		// PreferenceActivity throws IllegalArgumentException when isValidFragment rejects the
		// requested fragment class.
		assertThrows(IllegalArgumentException.class, () -> open(PreferenceFragment.class.getName()));
	}
}
