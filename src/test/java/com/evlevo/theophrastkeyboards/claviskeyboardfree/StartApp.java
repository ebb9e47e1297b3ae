package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app in its host, not a test of a job: on a device like a new phone (this
 * keyboard installed but not enabled, another keyboard the default) it starts the launcher
 * activity that the manifest names, follows the screens it hands over to, then starts the input
 * method bound to an editor with its keyboard shown, and writes a screenshot of each to
 * target/screenshots/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Keyboard", null);
		InputMethodInfo other = new InputMethodInfo("com.example.other", "com.example.other.Ime", "Other", null);
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		shadowOf(imm).setInputMethodInfoList(Arrays.asList(keyboard, other));
		shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(other));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, other.getId());

		// as a launcher does: the activity that answers MAIN/LAUNCHER in this package
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		Intent intent = launch.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
		Activity shown = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("started " + shown.getLocalClassName());
		// follow the screens it hands over to until one stays
		while (shown.isFinishing()) {
			Intent next = shadowOf(shown).getNextStartedActivity();
			if (next == null) {
				break;
			}
			shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("handed over to " + shown.getLocalClassName());
		}
		write(shown.getWindow().getDecorView(), "app.png");

		KeyboardHarness harness = new KeyboardHarness();
		System.out.println("keyboard shown: " + harness.ime.isInputViewShown() + ", "
				+ harness.view.getKeyboard().getKeys().size() + " keys");
		write(harness.view, "keyboard.png");
	}

	private static void write(View view, String name) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + new File(dir, name).getAbsolutePath());
	}
}
