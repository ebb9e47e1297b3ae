/*
 * Robolectric tests of how the keyboard follows the default SharedPreferences, through
 * KeyboardHarness. Most tests write preferences, build a harness and then tap, long-press or draw
 * the view, reading the results from SoftKeyboard's static fields, the started intents, rendered
 * pixels or key geometry. Several tests change a preference after the harness exists, to show that
 * the change takes effect without a restart. The last two tests call KeyboardTheme.applyTheme,
 * selectKeyboardLayout and KeyboardLayout.detectDefaultLayout directly.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The keyboard's jobs that follow the settings, driven through the harness as the host does. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

	/**
	 * commit(), used after every edit here, writes the change at once, so the next line already
	 * sees it.
	 */
	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/**
	 * Returns null when the key was never stored.
	 */
	private static String stored(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	/**
	 * This renders the view at its laid-out size, so the harness must already have idled the
	 * looper. ARGB_8888 keeps exact colours for getPixel.
	 */
	private static Bitmap draw(KeyboardHarness h) {
		Bitmap bitmap = Bitmap.createBitmap(h.view.getWidth(), h.view.getHeight(), Bitmap.Config.ARGB_8888);
		h.view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void settingsKeyOpensSettings() {
		KeyboardHarness h = new KeyboardHarness();
		// The key with this code opens ImePreferences. A service has no task of its own, so the
		// intent has to carry FLAG_ACTIVITY_NEW_TASK.
		h.tap(-212);
		Intent intent = shadowOf(h.ime).getNextStartedActivity();
		assertEquals(ImePreferences.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void modeKeySwitchesDayAndNightTheme() {
		KeyboardHarness h = new KeyboardHarness();
		Keyboard.Key space = h.key(' ');
		// the background above the space key: the key colour of the built-in day, then night theme
		assertEquals(0xffafafaf, draw(h).getPixel(space.x + space.width / 2, space.y));
		// Each tap of this key flips SoftKeyboard.dayMode, and the redraw right after it already
		// uses the night colours.
		h.tap(-1200);
		assertFalse(SoftKeyboard.dayMode);
		assertEquals(0xff232323, draw(h).getPixel(space.x + space.width / 2, space.y));
		h.tap(-1200);
		assertTrue(SoftKeyboard.dayMode);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void keysDrawnWithLabelsInChosenTheme() {
		// labels red, background green, key faces blue
		prefs().putString("nappalitemabeallitas", "CLVsh1_#ff0000_#00ff00_#00ff00_0f_0f_1f_1f_#0000ff_#0000ff_#ffffff_0f_#ff00ff_#ff00ff_0f_0f_0f_1f_#ffff00_#00ffff_0.1f_0.1f_0.8f_0.8f").commit();
		KeyboardHarness h = new KeyboardHarness();
		Keyboard.Key q = h.key('q');
		Bitmap bitmap = draw(h);
		// The top middle of q is outside the key face, so it shows the green background. At three
		// quarters of the width and half the height it is off the centred label, so it shows the
		// blue face.
		assertEquals(0xff00ff00, bitmap.getPixel(q.x + q.width / 2, q.y));
		assertEquals(0xff0000ff, bitmap.getPixel(q.x + q.width * 3 / 4, q.y + q.height / 2));
		int red = 0;
		// This counts the pixels in q's rectangle whose red channel is over 0x80. More than 3
		// means a red label was drawn.
		for (int x = q.x; x < q.x + q.width; x++) {
			for (int y = q.y; y < q.y + q.height; y++) {
				red += Color.red(bitmap.getPixel(x, y)) > 0x80 ? 1 : 0;
			}
		}
		assertTrue("label drawn", red > 3);
	}

	private static int[] drawKey(KeyboardHarness h, int code) {
		Keyboard.Key key = h.key(code);
		int[] pixels = new int[key.width * key.height];
		// The stride is key.width and the rectangle is the key's own, so two calls give arrays
		// that compare pixel for pixel.
		draw(h).getPixels(pixels, 0, key.width, key.x, key.y, key.width, key.height);
		return pixels;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void keyLabelSettingChangesDrawnLetters() {
		KeyboardHarness h = new KeyboardHarness();
		int[] asTheyAre = drawKey(h, 'q');
		prefs().putString("shiftbeallitas", "K").commit();
		// The setting is changed after the harness exists and the view is only redrawn, so the
		// drawing reads the setting at draw time.
		assertFalse(Arrays.equals(asTheyAre, drawKey(h, 'q')));
		// follow shift and caps lock, in the night theme
		prefs().putString("shiftbeallitas", "V").commit();
		h.tap(-1200);
		int[] small = drawKey(h, 'q');
		// This tap turns caps lock on, as longPressSettingsMoveKeysToLongPress shows, and with "V"
		// the drawn q changes with it.
		h.tap(-200);
		assertFalse(Arrays.equals(small, drawKey(h, 'q')));
	}

	@Test
	public void longPressSettingsMoveKeysToLongPress() {
		prefs().putBoolean("capslockhosszan", true).putBoolean("modvaltohosszan", true)
				.putBoolean("beallitasokhosszan", true).commit();
		KeyboardHarness h = new KeyboardHarness();
		// With the three settings on, plain taps of these keys do nothing: caps lock stays off,
		// the theme stays day and no activity starts.
		h.type(-200, -1200, -212);
		assertFalse(SoftKeyboard.capsLock);
		assertTrue(SoftKeyboard.dayMode);
		assertNull(shadowOf(h.ime).getNextStartedActivity());
		// Each long press holds its key for one second of looper time before release, which is
		// past the long-press time.
		h.longPress(-200);
		h.longPress(-1200);
		h.longPress(-212);
		assertTrue(SoftKeyboard.capsLock);
		assertFalse(SoftKeyboard.dayMode);
		assertEquals(ImePreferences.class.getName(), shadowOf(h.ime).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stickyShiftShiftsTheNextLetter() {
		KeyboardHarness h = new KeyboardHarness();
		// The preference is still unset here, so this shift and letter write a plain "a".
		h.type(-90, 'a');
		prefs().putBoolean("shifberagadjone", true).commit();
		// With the setting on, the shift applies to the next letter only: the "A" is capital and
		// the "b" after it is not.
		h.type(-90, 'a', 'b');
		assertEquals("aAb", h.text());
	}

	@Test
	public void soundAndVibrationSettingsGiveFeedback() {
		KeyboardHarness h = new KeyboardHarness();
		final int[] sounds = {0};
		// This swaps the static AudioManager for one that counts playSoundEffect calls, so sound
		// is seen without real audio.
		LatinKeyboardView.audioManager = new AudioManager(h.ime) {
			@Override
			public void playSoundEffect(int effect, float volume) {
				sounds[0]++;
			}
		};
		h.tap('a');
		// Both settings are off by default, so the first tap gives no sound and no vibration.
		assertEquals(0, sounds[0]);
		assertFalse(shadowOf(LatinKeyboardView.vibrator).isVibrating());
		prefs().putBoolean("hang", true).putBoolean("rezges", true).commit();
		h.tap('a');
		assertEquals(1, sounds[0]);
		// After the preference change, without a restart, one tap gives one sound effect and an 80
		// ms vibration.
		assertEquals(80, shadowOf(LatinKeyboardView.vibrator).getMilliseconds());
	}

	@Test
	public void layoutSettingChangesTheKeys() {
		prefs().putString("nyelvesbillentyuzet", "hun_tabl_qwertz").commit();
		KeyboardHarness h = new KeyboardHarness();
		assertSame(SoftKeyboard.hungarianQwertz, h.view.getKeyboard());
		// On this layout ö shares the digit row with 1 and z shares the top letter row with q.
		assertEquals(h.key('1').y, h.key('ö').y);
		assertEquals(h.key('q').y, h.key('z').y);
		h.tap('ö');
		assertEquals("ö", h.text());
		prefs().putString("nyelvesbillentyuzet", "fr_tabl_azerty").commit();
		// The keyboard is chosen again only when the input view is started again.
		h.startInputView();
		assertSame(SoftKeyboard.frenchAzerty, h.view.getKeyboard());
		assertEquals(h.key('a').y, h.key('z').y);
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void layoutFromLocaleWhenNoneSaved() {
		KeyboardHarness h = new KeyboardHarness();
		assertSame(SoftKeyboard.germanQwertz, h.view.getKeyboard());
		// With no saved choice, the layout is taken from the de-DE locale and stored, so later
		// starts find it saved.
		assertEquals("de_tabl_qwertz", stored("nyelvesbillentyuzet"));
		// key() throws AssertionError when no key has this code, so this line checks that ß is on
		// the layout.
		h.key('ß');
	}

	@Test
	public void heightSettingsScaleKeys() {
		// keys are 8% of the keyboard's height, by default the screen's: a stored 50 doubles it
		prefs().putInt("magassagallohelyzetben", 50).putInt("magassagfekvohelyzetben", 26).commit();
		// The tolerance is 1 px. As a worked number, on a 1000 px tall screen q would be 160 px.
		assertEquals(screenHeight() * 0.16, new KeyboardHarness().key('q').height, 1);
		// in landscape 52 fills the screen, so 26 gives half of it; the portrait setting is not used
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(screenHeight() * 0.04, new KeyboardHarness().key('q').height, 1);
	}

	private static int screenHeight() {
		Point size = new Point();
		((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getSize(size);
		return size.y;
	}

	@Test
	public void fullscreenFollowsViewSetting() {
		RuntimeEnvironment.setQualifiers("+land");
		KeyboardHarness h = new KeyboardHarness();
		// Landscape is not fullscreen by default. Each later check runs without a restart, so the
		// value is read when onEvaluateFullscreenMode is called.
		assertFalse(h.ime.onEvaluateFullscreenMode());
		prefs().putString("nezetbeallitas", "A").commit();
		assertTrue(h.ime.onEvaluateFullscreenMode());
		prefs().putString("nezetbeallitas", "B").commit();
		assertFalse(h.ime.onEvaluateFullscreenMode());
		RuntimeEnvironment.setQualifiers("+port");
		prefs().putString("nezetbeallitas", "F").commit();
		assertTrue(new KeyboardHarness().ime.onEvaluateFullscreenMode());
	}

	@Test
	public void enterLabelFollowsEditorAction() {
		int[] actions = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH,
				EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NONE,
				EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_ENTER_ACTION};
		String[] labels = {"Go", "Next", "Search", "Send", "Done", "Enter", "Enter"};
		for (int i = 0; i < actions.length; i++) {
			// Each action gets a fresh harness, since imeOptions are set only when input starts.
			// IME_FLAG_NO_ENTER_ACTION gives the plain Enter label even with GO.
			assertEquals(labels[i], new KeyboardHarness(actions[i]).key('\n').label.toString());
		}
	}

	// rules the jobs rest on

	@Test
	public void themeForms() {
		// This seven-colour form fills the fields from its parts in order, each with full alpha:
		// the second part goes to backgroundEndColor, the third to keyEndColor and the seventh to
		// capsLockOffColor. keyScaleY takes 0.92 for this form.
		KeyboardTheme.applyTheme("#000001_#000002_#000003_#000004_#000005_#000006_#000007");
		assertEquals(0xff000002, KeyboardTheme.backgroundEndColor);
		assertEquals(0xff000003, KeyboardTheme.keyEndColor);
		assertEquals(0xff000007, KeyboardTheme.capsLockOffColor);
		assertEquals(0.92f, KeyboardTheme.keyScaleY, 0);
		KeyboardTheme.applyTheme(RuntimeEnvironment.getApplication().getString(R.string.tema_kek));
		assertEquals(0xff0d1b2a, KeyboardTheme.labelColor);
		assertEquals(0xff2c5d8f, KeyboardTheme.backgroundEndColor);
		assertEquals(0xff1b3a5c, KeyboardTheme.capsLockOffColor);
		assertEquals(0.89f, KeyboardTheme.keyScaleY, 0);
		// a long string of another kind leaves the theme as it was
		KeyboardTheme.applyTheme("XX_#ffffff_#ffffff_#ffffff_0f_0f_0f_0f");
		// KeyboardTheme's fields are static, so what the previous applyTheme set is still there to
		// compare against.
		assertEquals(0xff0d1b2a, KeyboardTheme.labelColor);
	}

	@Test
	public void layoutIds() {
		// Creating the harness starts the service before the static selectKeyboardLayout calls
		// below.
		new KeyboardHarness();
		Set<Keyboard> keyboards = new HashSet<>();
		for (String id : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.kiosztasok_ertekei)) {
			prefs().putString("nyelvesbillentyuzet", id).commit();
			keyboards.add(SoftKeyboard.selectKeyboardLayout());
		}
		// Every id in kiosztasok_ertekei gives a keyboard, and together they give 13 distinct
		// ones.
		assertEquals(13, keyboards.size());
		assertFalse(keyboards.contains(null));
		prefs().putString("nyelvesbillentyuzet", "xx").commit();
		// An unknown id falls back to englishGbQwerty.
		assertSame(SoftKeyboard.englishGbQwerty, SoftKeyboard.selectKeyboardLayout());
		// a saved choice stays, whatever the locale
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("hu", "HU"));
			assertEquals("hun_tabl_qwertz", KeyboardLayout.detectDefaultLayout());
			assertEquals("xx", stored("nyelvesbillentyuzet"));
			Locale.setDefault(new Locale("hu", "AT"));
			// For hu-AT the country decides over the language, so the German layout is chosen.
			// en-IE gives the US layout.
			assertEquals("de_tabl_qwertz", KeyboardLayout.detectDefaultLayout());
			Locale.setDefault(new Locale("en", "IE"));
			assertEquals("en_us_tabl_qwerty", KeyboardLayout.detectDefaultLayout());
		} finally {
			// The default Locale is shared across the whole JVM, so it is restored even when an
			// assertion fails.
			Locale.setDefault(locale);
		}
	}
}
