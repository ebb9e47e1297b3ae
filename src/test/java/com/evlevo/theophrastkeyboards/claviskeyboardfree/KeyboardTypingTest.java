/*
 * Robolectric tests of typing through KeyboardHarness on a screen large enough for the arrow keys.
 * Taps and two-finger chords go to the view, and the results are read from the editor's text, its
 * selection, the key events it receives, the clipboard and the intents the application records.
 * Most tests choose the Hungarian QWERTZ layout through hungarian(), and several switch settings
 * on during a test to show they apply at once.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;

import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The typing jobs, driven through the keyboard view as a person and the host drive them. */
@RunWith(RobolectricTestRunner.class)
// a 720 px wide phone: on the default 320x470 screen the arrow keys are lower than twice the view's
// 10 dp touch correction, so a tap in their middle misses them
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeyboardTypingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * The layout is stored before the harness is built, because the keyboard is chosen when input
	 * starts.
	 */
	private KeyboardHarness hungarian(int inputType) {
		prefs.edit().putString("nyelvesbillentyuzet", "hun_tabl_qwertz").commit();
		return new KeyboardHarness(EditorInfo.IME_ACTION_NONE, inputType);
	}

	private Intent started() {
		// Pops the next activity started through the application, or null when none was started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void typesAndEditsText() {
		KeyboardHarness h = hungarian(0);
		StringBuilder keys = new StringBuilder();
		h.editor.setOnKeyListener((v, code, e) -> {
			// Only down events are recorded (action 0). Returning false lets the editor still
			// handle each key.
			if (e.getAction() == 0) keys.append(code).append(' ');
			return false;
		});
		h.type('z', 'ö', '1', ',', ' ', 'a', 10, 'b', 'c');
		assertEquals("zö1, a\nbc", h.text());
		// Offset 8 lies between b and c. Backspace then removes b and forward delete removes c,
		// and the arrows leave the text as it is.
		h.editor.setSelection(8);
		h.type(-5, -22, -42, -41, -43, -44);
		assertEquals("zö1, a\n", h.text());
		// enter, backspace, forward delete, left, up, down, right reach the editor as keys (the
		// cursor moves are the editor's, and Robolectric's text layout does not do them)
		assertEquals("66 67 112 21 19 20 22 ", keys.toString());
	}

	@Test
	public void closeKeyHidesTheKeyboard() {
		KeyboardHarness h = new KeyboardHarness();
		boolean[] hidden = {false};
		((InputMethodPrivilegedOperations) ReflectionHelpers.getField(h.ime, "mPrivOps")).set(
				(IInputMethodPrivilegedOperations) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] {IInputMethodPrivilegedOperations.class}, (p, m, a) -> {
							hidden[0] |= m.getName().equals("hideMySoftInput");
							for (Object o : a == null ? new Object[0] : a) {
								if (o instanceof CompletableFuture) ((CompletableFuture<?>) o).complete(null);
							}
							return null;
						}));
		h.tap('a');
		assertFalse(hidden[0]);
		h.tap(-3);
		assertTrue(hidden[0]);
	}

	@Test
	public void shiftAltGrCapsLockAndDeadKeys() {
		KeyboardHarness h = hungarian(0);
		h.chord(-90, '3');
		h.chord(-93, 'e');
		h.tap(-200);
		assertTrue(SoftKeyboard.capsLock);
		h.tap('a');
		h.chord(-91, 'a');
		h.tap(-200);
		assertFalse(SoftKeyboard.capsLock);
		h.tap('a');
		h.chord(-93, '3');
		h.tap('a');
		// Tracing the text: shift with 3 gives "+", AltGr with e gives "Ä", a under caps lock
		// gives "A", shift with a under caps lock gives "a", a after caps lock is off gives "a",
		// and the AltGr 3 dead key then a gives "â".
		assertEquals("+ÄAaaâ", h.text());
	}

	@Test
	public void ctrlCopiesCutsPastesAndSelectsAll() {
		KeyboardHarness h = hungarian(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Pasting from an empty clipboard writes nothing, and copying with no selection leaves the
		// clipboard empty.
		h.chord(-92, 'v');
		h.type('a', 'b');
		h.chord(-92, 'c');
		assertFalse(clipboard.hasPrimaryClip());
		h.chord(-92, 'a');
		assertEquals(2, h.editor.getSelectionEnd() - h.editor.getSelectionStart());
		h.chord(-92, 'c');
		assertEquals("ab", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("ab", h.text());
		h.chord(-92, 'x');
		assertEquals("", h.text());
		h.chord(-92, 'v');
		h.tap('c');
		assertEquals("abc", h.text());
	}

	@Test
	public void ctrlMacrosCaseToggleAndJumps() {
		// The ctrl1 setting holds the text that Ctrl with 1 inserts.
		prefs.edit().putString("ctrl1", "my pal").commit();
		KeyboardHarness h = hungarian(0);
		h.chord(-92, '1');
		h.chord(-92, 'i');
		// Case toggle acts on the last word only, so "pal" becomes "Pal"; a second toggle turns it
		// back.
		assertEquals("my Pal", h.text());
		h.chord(-92, 'i');
		h.type(10, 'x');
		assertEquals("my pal\nx", h.text());
		h.chord(-92, -42);
		// From the end of "my pal\nx", offset 8, the four Ctrl jumps land at 7, the start of the
		// second line, then at 0, then at 6, the end of the first line, then at 8.
		assertEquals(7, h.editor.getSelectionStart());
		h.chord(-92, -41);
		assertEquals(0, h.editor.getSelectionStart());
		h.chord(-92, -44);
		assertEquals(6, h.editor.getSelectionStart());
		h.chord(-92, -43);
		assertEquals(8, h.editor.getSelectionStart());
	}

	@Test
	public void ctrlSearchesMailsAndBrowses() {
		KeyboardHarness h = hungarian(0);
		h.type('c', 'a', 't');
		h.chord(-92, 'g');
		// With nothing selected, the search chord starts nothing.
		assertNull(started());
		h.chord(-92, 'a');
		h.chord(-92, 'g');
		Intent search = started();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("cat", search.getStringExtra(SearchManager.QUERY));
		h.chord(-92, 'm');
		String mail = Uri.decode(started().getDataString());
		// Without the setting, the body is the text framed by blank lines and ends with the
		// claviskeyboarddalkuldtek string. With "emailaljaszovegkelle" on, the body is the bare
		// text.
		assertTrue(mail, mail.startsWith("mailto:?subject=&body=\n\ncat\n\n"));
		assertTrue(mail.endsWith(app.getString(R.string.claviskeyboarddalkuldtek)));
		prefs.edit().putBoolean("emailaljaszovegkelle", true).commit();
		h.chord(-92, 'm');
		assertEquals("mailto:?subject=&body=cat", started().getDataString());
		h.chord(-92, 'w');
		Intent browser = started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://google.com", browser.getDataString());
	}

	@Test
	public void doubleSpaceWritesAPeriodOnlyWhenSetOn() {
		KeyboardHarness h = hungarian(0);
		h.type('a', ' ', ' ');
		prefs.edit().putBoolean("duplaspacerepontotir", true).commit();
		h.type('b', ' ', ' ');
		// The first double space, with the setting off, stays as two spaces. After the setting is
		// switched on, "b" with two spaces becomes "b. ".
		assertEquals("a  b. ", h.text());
	}

	@Test
	public void autoCapitalsFollowTheEditorOnHungarianQwertz() {
		prefs.edit().putBoolean("nagybetuvelkezdjee", true).commit();
		KeyboardHarness h = hungarian(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		h.type('a', 'b', '.', ' ', 'c', 'd');
		// With the setting on and an editor that asks for sentence capitals, both sentence starts
		// are capitalised.
		assertEquals("Ab. Cd", h.text());
	}

	@Test
	public void deadAndPreviewOnlyKeysAndCtrlSeparators() {
		KeyboardHarness h = hungarian(0);
		h.chord(-93, '3');
		h.tap('1');
		h.chord(-93, '0');
		h.chord(-93, '3');
		h.tap(' ');
		h.chord(-92, ' ');
		h.chord(-92, 10);
		h.chord(-93, '3');
		h.tap(-22);
		h.tap('a');
		// Tracing the text: the dead key then 1 gives "^1". AltGr with 0 adds nothing. The dead
		// key then space gives "^" alone. Ctrl with space and Ctrl with enter add nothing. The
		// dead key then forward delete leaves the next a unaccented.
		assertEquals("^1^a", h.text());
	}

	@Test
	public void caseToggleTakesTheLastWord() {
		KeyboardHarness h = hungarian(0);
		h.type('a', 'b', ' ', 'a', 'b');
		h.chord(-92, 'i');
		// Only the last word "ab" is toggled. After "-c." the toggle reaches "c" behind the hyphen
		// and leaves the full stop, while "|x", written with AltGr w, is left unchanged.
		assertEquals("ab Ab", h.text());
		h.type('-', 'c', '.');
		h.chord(-92, 'i');
		assertEquals("ab Ab-C.", h.text());
		h.tap(' ');
		h.chord(-93, 'w');
		h.tap('x');
		h.chord(-92, 'i');
		assertEquals("ab Ab-C. |x", h.text());
	}

	@Test
	public void doubleSpaceRules() throws InterruptedException {
		prefs.edit().putBoolean("duplaspacerepontotir", true).commit();
		KeyboardHarness h = hungarian(0);
		// A double space at the start of the text and one after a full stop add no period.
		h.type(' ', ' ', 'a', '.', ' ', ' ', 'b', ' ');
		// The second space after "b" comes after the 400 ms wait, too late to count as a double
		// space, so no period is written.
		Thread.sleep(400); // the window is wall-clock time
		h.tap(' ');
		assertEquals("  a.  b  ", h.text());
	}

	@Test
	public void autoCapitalRules() {
		int caps = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		KeyboardHarness h = hungarian(caps);
		h.tap('a');
		prefs.edit().putBoolean("nagybetuvelkezdjee", true).putString("nyelvesbillentyuzet", "en_us_tabl_qwerty").commit();
		KeyboardHarness us = new KeyboardHarness(EditorInfo.IME_ACTION_NONE, caps);
		us.tap('a');
		KeyboardHarness hu = hungarian(caps);
		hu.chord(-90, 'a');
		KeyboardHarness switched = hungarian(caps);
		prefs.edit().putString("nyelvesbillentyuzet", "en_us_tabl_qwerty").commit();
		switched.ime.onStartInputView(switched.editorInfo, false);
		switched.tap('a');
		// Each harness writes a lowercase a. For h the setting is still off. For us the layout is
		// US. For hu, shift is held on the first letter. For switched, the layout changed before
		// the input view restarted.
		assertEquals("aaaa", h.text() + us.text() + hu.text() + switched.text());
	}

	@Test
	public void shiftCommaWritesASemicolonOnTheSpanishLayouts() {
		for (String layout : new String[] {"esp_int_tabl_qwerty", "esp_lat_tabl_qwerty"}) {
			prefs.edit().putString("nyelvesbillentyuzet", layout).commit();
			KeyboardHarness h = new KeyboardHarness();
			h.chord(-91, ',');
			h.chord(-91, '\'');
			// On both Spanish layouts, shift with comma gives ";" and shift with the apostrophe
			// key gives "?". The layout id is the failure message.
			assertEquals(layout, ";?", h.text());
		}
	}

	@Test
	public void keysWithNoAltGrOrShiftCharacterWriteNothing() {
		prefs.edit().putString("nyelvesbillentyuzet", "ita_tabl_qwerty").commit();
		KeyboardHarness ita = new KeyboardHarness();
		ita.chord(-93, '1');
		ita.chord(-93, '5');
		prefs.edit().putString("nyelvesbillentyuzet", "fr_tabl_azerty").commit();
		KeyboardHarness fr = new KeyboardHarness();
		fr.chord(-91, '²');
		fr.tap(-200);
		fr.chord(-91, '²');
		fr.tap('²');
		// Across the Italian AltGr chords and the French shift chords, made with caps lock off and
		// then on, and the plain tap of ², the two editors hold only two characters in all, "€"
		// and "²".
		assertEquals("€²", ita.text() + fr.text());
	}

	@Test
	public void ctrlMacroOnAzertyTakesTheShiftedDigit() {
		prefs.edit().putString("ctrl1", "x").putString("nyelvesbillentyuzet", "fr_tabl_azerty").commit();
		KeyboardHarness h = new KeyboardHarness();
		// On AZERTY the key typed here is "&", yet Ctrl with it inserts the ctrl1 text.
		h.chord(-92, '&');
		assertEquals("x", h.text());
	}
}
