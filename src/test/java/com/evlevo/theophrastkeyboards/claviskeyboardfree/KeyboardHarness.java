package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the keyboard: an editor in a focused window, the input method service
 * created, bound to the editor's connection and started, its input view created and started, and
 * touches sent to that view.
 */
class KeyboardHarness {

	final Activity activity;
	final LinearLayout root;
	final EditText editor;
	final EditorInfo editorInfo = new EditorInfo();
	final SoftKeyboard ime;
	LatinKeyboardView view;

	/** the editor gets the input type, when not 0, before input starts */
	KeyboardHarness(int imeOptions, int inputType) {
		// the keyboard's state is static: start every run from the defaults
		SoftKeyboard.shiftActive = false;
		SoftKeyboard.capsLock = false;
		SoftKeyboard.ctrlActive = false;
		SoftKeyboard.previewVersion = false;
		SoftKeyboard.dayMode = true;
		SoftKeyboard.autoCapitalize = false;
		ReflectionHelpers.setStaticField(SoftKeyboard.class, "deadKeyPending", false);
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		editor = new EditText(activity);
		if (inputType != 0) {
			editor.setInputType(inputType);
		}
		root.addView(editor);
		activity.setContentView(root);
		editor.requestFocus();
		controller.windowFocusChanged(true);

		ime = Robolectric.buildService(SoftKeyboard.class).create().get();
		ime.onInitializeInterface();
		InputConnection connection = editor.onCreateInputConnection(editorInfo);
		// the EditText fills in an action of its own: the editor under test asks for this one
		editorInfo.imeOptions = imeOptions;
		InputMethod inputMethod = (InputMethod) ime.onCreateInputMethodInterface();
		inputMethod.bindInput(new InputBinding(connection, null, 0, 0));
		inputMethod.startInput(connection, editorInfo);
		startInputView();
	}

	KeyboardHarness(int imeOptions) {
		this(imeOptions, 0);
	}

	KeyboardHarness() {
		this(EditorInfo.IME_ACTION_NONE);
	}

	/** creates the input view, shows it in the window and starts it, as the system does */
	void startInputView() {
		if (view != null) {
			root.removeView(view);
		}
		view = (LatinKeyboardView) ime.onCreateInputView();
		root.addView(view);
		idle();
		ime.onStartInputView(editorInfo, false);
		ReflectionHelpers.setField(ime, "mDecorViewVisible", true);
		idle();
	}

	String text() {
		return editor.getText().toString();
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	Keyboard.Key key(int code) {
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				return key;
			}
		}
		throw new AssertionError("no key " + code);
	}

	/** taps the key with one finger */
	void tap(int code) {
		Keyboard.Key key = key(code);
		long t = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, t, key);
		send(MotionEvent.ACTION_UP, t, key);
		idle();
	}

	/** taps the keys of the given codes one by one */
	void type(int... codes) {
		for (int code : codes) {
			tap(code);
		}
	}

	/** holds the modifier with one finger and taps the key with a second, as a person does */
	void chord(int modifier, int code) {
		Keyboard.Key held = key(modifier);
		Keyboard.Key key = key(code);
		long t = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, t, held);
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, held, key);
		send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, held, key);
		send(MotionEvent.ACTION_UP, t, held);
		idle();
	}

	/** presses the key and keeps it down past the long-press time */
	void longPress(int code) {
		Keyboard.Key key = key(code);
		long t = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, t, key);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		send(MotionEvent.ACTION_UP, t, key);
		idle();
	}

	private void send(int action, long downTime, Keyboard.Key... keys) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[keys.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[keys.length];
		for (int i = 0; i < keys.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = keys[i].x + keys[i].width / 2;
			coords[i].y = keys[i].y + keys[i].height / 2;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, keys.length,
				properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.onTouchEvent(event);
		event.recycle();
	}
}
