/*
 * Renders the keyboard and turns raw touches into modifier state plus ordinary key events.
 * layoutKeys must run first: it records the six modifier keys and moves four keys vertically.
 * onTouchEvent reads and rewrites the static SoftKeyboard flags. It then sends KeyboardView either
 * the original event, a rebuilt single-pointer DOWN or UP, or nothing at all. onDraw reads the
 * same flags on every redraw to paint active modifiers as pressed, after reapplying the day or
 * night theme from preferences. giveFeedback uses the static audio and vibrator handles that
 * loadResources stores.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodSubtype;

/**
 * Draws every key itself in onDraw and filters touches on the AltGr, Ctrl and Shift keys before
 * KeyboardView sees them. Modifier state lives in SoftKeyboard's static flags: previewVersion
 * (AltGr), ctrlActive (Ctrl) and shiftActive (Shift).
 */
public class LatinKeyboardView extends KeyboardView {

	/**
	 * These handles are shared by every instance and are overwritten by each loadResources call.
	 * giveFeedback dereferences both, so some view must have been constructed before it runs.
	 */
	static Vibrator vibrator = null;
	static AudioManager audioManager = null;

	/**
	 * Only layoutKeys sets these. onDraw and onTouchEvent compare keys against them by reference,
	 * and onTouchEvent hit-tests against them.
	 */
	Key leftAltGrKey;
	Key rightAltGrKey;
	Key rightShiftKey;
	Key leftShiftKey;
	Key leftCtrlKey;
	Key rightCtrlKey;
	
	/**
	 * Loaded from the asset font through TypefaceCache in loadResources. onDraw reloads it while
	 * it is still null.
	 */
	Typeface typeface = null;
	
	/**
	 * Both stay 0 until layoutKeys reaches the matching modifier key. A key coded -41 to -44 that
	 * comes earlier in key order is placed from 0.
	 */
	int bottomRowY = 0;
	int shiftRowY = 0;

	/**
	 * Both constructors load the audio, vibrator and typeface handles before any draw or touch can
	 * happen.
	 */
	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadResources();
	}

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadResources();
	}

	/**
	 * Preferences are read from SoftKeyboard.appContext on every call. "hang" plays the spacebar
	 * click at full volume, and "rezges" vibrates for 80 ms. Both default to off, so an unset
	 * preference gives no feedback.
	 */
	public static void giveFeedback() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(SoftKeyboard.appContext);

		if (sharedPref.getBoolean("hang", false))
			audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, 1.0f);

		if (sharedPref.getBoolean("rezges", false))
			vibrator.vibrate(80);
	}

	void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
		invalidateAllKeys();
	}

	/**
	 * Must run before any touch, because onTouchEvent dereferences the six modifier key fields.
	 * Keys -41 to -44 are placed from shiftRowY and bottomRowY. Those values come from keys seen
	 * earlier in the list, so those keys must come first in key order.
	 */
	public void layoutKeys() {

		// Key 0's height is the reference height, and padding is 1/80 of it. For example, a 160 px
		// key gives 2 px of padding.
		float baseKeyHeight = getKeyboard().getKeys().get(0).height;
		float padding = baseKeyHeight / 80.0f;

		// modifier keys are looked up by their key codes, the remaining ones are moved vertically
		for (Key key : getKeyboard().getKeys()) {

			// Only the primary code codes[0] is matched, so a key's other codes never place it
			// here.
			if (key.codes[0] == -90) {
				leftShiftKey = key;
				shiftRowY = key.y;
			} else if (key.codes[0] == -91) {
				rightShiftKey = key;
				shiftRowY = key.y;
			} else if (key.codes[0] == -92) {
				leftCtrlKey = key;
				bottomRowY = key.y;
			} else if (key.codes[0] == -93) {
				leftAltGrKey = key;
				// AltGr shares its row value with Ctrl; whichever of -92 or -93 comes later sets
				// bottomRowY.
				bottomRowY = key.y;
			} else if (key.codes[0] == -94) {
				rightAltGrKey = key;
			} else if (key.codes[0] == -95) {
				rightCtrlKey = key;
			} else if (key.codes[0] == -41) {
				// With shiftRowY 400, base 160, height 120 and padding 2: 400 + 80 - 6 = 474.
				key.y = (int) (shiftRowY + 2 * (baseKeyHeight - key.height) - 3 * padding);
			} else if (key.codes[0] == -42) {
				// Aligns the key's bottom with the bottom row's bottom. With bottomRowY 300, base 160
				// and height 120: y = 340, so the bottom is at 460.
				key.y = (int) (bottomRowY + baseKeyHeight - key.height);
			} else if (key.codes[0] == -43) {
				// Same bottom alignment as -42: the key's bottom lines up with the bottom of the
				// Ctrl/AltGr row.
				key.y = (int) (bottomRowY + baseKeyHeight - key.height);
			} else if (key.codes[0] == -44) {
				key.y = (int) (bottomRowY + baseKeyHeight - key.height);
			}

		}

	}

	/**
	 * Each call replaces the static handles with ones from this view's context and fetches the
	 * typeface again.
	 */
	public void loadResources()
    {
		audioManager = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		typeface = TypefaceCache.getTypeface(getContext(), "fonts/arial.ttf");
    }
	
	@Override
	public void onDraw(Canvas canvas)
	{

		//theme settings
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
		// The theme is re-read and reapplied on every frame, so a changed theme preference or a
		// day/night switch shows on the next redraw. Every KeyboardTheme value used below comes
		// from this call.
		if(SoftKeyboard.dayMode)
		{
			KeyboardTheme.applyTheme(sharedPref.getString("nappalitemabeallitas", "CLVsh1_#1a1a1a_#afafaf_#e1e1e1_0.5f_0.2f_0.5f_0f_#e5e5e5_#c9c9c9_#68676b_0.02f_#c7c7c7_#a1a1a1_0.5f_0f_0.5f_1f_#fafafa_#a1a1a1_0.17f_0.17f_0.89f_0.89f"));
		}
		else
		{
			KeyboardTheme.applyTheme(sharedPref.getString("ejszakaitemabeallitas", "CLVsh1_#e6e6e6_#232323_#232323_0f_0f_1f_1f_#191919_#323232_#abc8b7_0.015f_#010101_#191919_0.5f_0f_0.5f_1f_#e6e6e6_#1c1c1c_0.16f_0.16f_0.89f_0.89f"));
		}
		
		float scale;
		int shadowDistance;
		
		// Scale follows the first key's smaller dimension. With a width of 80 and keyScaleX 1,
		// scale is 1 and the base text size is 20 px.
		if(getKeyboard().getKeys().get(0).height>getKeyboard().getKeys().get(0).width)
		{
			scale = getKeyboard().getKeys().get(0).width*KeyboardTheme.keyScaleX/80.0f;
			// shadowDistance is how far the face is inset inside the shadow on each side. For
			// example, width 80, keyScaleX 1 and shadowWidth 0.02 give 1.6, which truncates to 1
			// px.
			shadowDistance = (int) (getKeyboard().getKeys().get(0).width*KeyboardTheme.keyScaleX*KeyboardTheme.shadowWidth);
		}
		else
		{
			scale = getKeyboard().getKeys().get(0).height*KeyboardTheme.keyScaleY/80.0f;
			shadowDistance = (int) (getKeyboard().getKeys().get(0).height*KeyboardTheme.keyScaleY*KeyboardTheme.shadowWidth);
		}

		final Paint paint = new Paint();

		// When the typeface is still null, it is loaded here and this frame draws with the default
		// font. Later frames then use the loaded typeface.
		if (this.typeface == null) loadResources();
		else paint.setTypeface(typeface);
		
		// Base text size. Labels below override it, for example 30 * scale for modifier labels and
		// single-character labels.
		paint.setTextSize(20 * scale);
		paint.setAntiAlias(true);

		//draw keyboard background
		LinearGradient gradShader = new LinearGradient(getWidth()*KeyboardTheme.backgroundStartX, getHeight()*KeyboardTheme.backgroundStartY, getWidth()*KeyboardTheme.backgroundEndX, getHeight()*KeyboardTheme.backgroundEndY, KeyboardTheme.backgroundStartColor, KeyboardTheme.backgroundEndColor, TileMode.CLAMP);
		paint.setShader(gradShader);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setShader(null);
		paint.setStrokeWidth(1);
		paint.setColor(KeyboardTheme.shadowColor);
		paint.setStyle(Style.STROKE);
		// One-pixel line in the shadow color along the top edge of the keyboard.
		canvas.drawLine(0, 0, getWidth(), 0, paint);
		
		for (Key key : getKeyboard().getKeys()) {
			int keyCode = key.codes[0];
			// Secondary character drawn at the lower right of the key. -100 and -1 both mean there
			// is none.
			int altLabel = KeyboardLayout.getAltChar(keyCode);
			
			//draw keys (button shadow)
			paint.setColor(KeyboardTheme.shadowColor);
			paint.setStyle(Style.FILL_AND_STROKE);


			// Both corner radii scale with key height times keyScaleY, so the horizontal radius
			// also follows height, not width.
			int keyRadiusY = (int) (KeyboardTheme.cornerRadiusY*key.height*KeyboardTheme.keyScaleY);
			int keyRadiusX = (int) (KeyboardTheme.cornerRadiusX*key.height*KeyboardTheme.keyScaleY);
			
			
			// Both margins derive from height. A height of 100 with a key scale of 0.9 gives a
			// margin of 5.
			int margintop = (int) (key.height*(1-KeyboardTheme.keyScaleY)*0.5f);
			int marginleft = (int) (key.height*(1-KeyboardTheme.keyScaleX)*0.5f);

			Log.i("MARGINS",Float.toString(marginleft)+"__"+Integer.toString(margintop));
						
			// The shadow is the key bounds inset by the margins. The face drawn next is inset a
			// further shadowDistance on each side, so the shadow shows as a rim around it.
			canvas.drawRoundRect(new RectF(key.x + marginleft, key.y + margintop, key.x + key.width-marginleft, key.y + key.height-margintop), keyRadiusX, keyRadiusY, paint);

			Shader shader;

			//if the key is pressed or its modifier is active
			if (((key == leftAltGrKey || key == rightAltGrKey) && SoftKeyboard.previewVersion)
					|| ((key == rightCtrlKey || key == leftCtrlKey) && SoftKeyboard.ctrlActive)
					|| ((key == leftShiftKey || key == rightShiftKey) && SoftKeyboard.shiftActive)
					|| key.pressed)
			{
				// Active modifiers are drawn with the pressed colors even when no finger is on
				// them, because their state is held in the SoftKeyboard flags rather than in
				// key.pressed.
				shader = new LinearGradient(key.x + key.width*KeyboardTheme.keyGradientStartX, key.y + key.height*KeyboardTheme.keyGradientStartY, key.x + key.width*KeyboardTheme.keyGradientEndX, key.y + key.height*KeyboardTheme.keyGradientEndY, KeyboardTheme.pressedKeyStartColor, KeyboardTheme.pressedKeyEndColor, TileMode.CLAMP);
			}
			else
			{
				//draw keys (button face)
				shader = new LinearGradient(key.x + key.width*KeyboardTheme.keyGradientStartX, key.y + key.height*KeyboardTheme.keyGradientStartY, key.x + key.width*KeyboardTheme.keyGradientEndX, key.y + key.height*KeyboardTheme.keyGradientEndY, KeyboardTheme.keyStartColor, KeyboardTheme.keyEndColor, TileMode.REPEAT);
			}
			// The pressed gradient clamps beyond its endpoints, while the normal face gradient
			// repeats.
			paint.setShader(shader);
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setAntiAlias(true);
			
			// The face is drawn over the shadow, so the shadow must be drawn first.
			canvas.drawRoundRect(new RectF(key.x + marginleft+shadowDistance, key.y + margintop+shadowDistance, key.x + key.width-marginleft-shadowDistance, key.y + key.height-margintop-shadowDistance), keyRadiusX, keyRadiusY, paint);
			
			paint.setShader(null);
			paint.setStyle(Style.FILL);
			
			paint.setColor(KeyboardTheme.labelColor);
			// Modifier-coded keys get up to three texts: the main label at the lower left at 30 *
			// scale, the shift character at the upper left at 20 * scale, and the alternate
			// character at the lower right at 22 * scale.
			if (KeyboardLayout.isModifierKey(keyCode)) {
				paint.setTextSize(30 * scale);
				if (key.label != null) {
					canvas.drawText(KeyboardLayout.getKeyLabel(key),
							key.x + 15 * scale, key.y + key.height - 15 * scale,
							paint);
				}
				// Each drawText uses the size set just before it, so every size change must stay
				// ahead of its call.
				paint.setTextSize(20 * scale);
				// -100 marks a missing character
				if (KeyboardLayout.getShiftChar(keyCode) != -100) {
					canvas.drawText(
							Character.toString((char) KeyboardLayout
									.getShiftChar(keyCode)), key.x + 18 * scale,
							key.y + 30 * scale, paint);
				}
				
				paint.setTextSize(22 * scale);
				
				// Same none test as for ordinary keys below: both -100 and -1 skip the alternate
				// character.
				if (altLabel != -100 && altLabel != -1) {
					canvas.drawText(Character.toString((char) altLabel), key.x
							+ key.width * 0.65f, key.y + key.height * 0.80f,
							paint);
				}
			} else {
				if (key.label != null) {

					// For single-character labels, "shiftbeallitas" N draws the label as is and K
					// always lowercases it. V lowercases it unless exactly one of shiftActive and
					// capslock is set, or day mode is on. Any other value draws nothing.
					if(key.label.length()<2) //if the button has only one character
					{
						paint.setTextSize(30 * scale);
						
						if(sharedPref.getString("shiftbeallitas", "N").equals("N"))
							canvas.drawText(key.label.toString(), key.x + 20 * scale, key.y + 40 * scale, paint);
						
						else if(sharedPref.getString("shiftbeallitas", "N").equals("K"))
							canvas.drawText(Character.toString(Character.toLowerCase(key.label.charAt(0))), key.x + 20 * scale, key.y + 40 * scale, paint);
						else if(sharedPref.getString("shiftbeallitas", "N").equals("V"))
						{
							if(SoftKeyboard.shiftActive != SoftKeyboard.capsLock || SoftKeyboard.dayMode) // shift xor caps lock, or day mode: label as it is
								canvas.drawText(key.label.toString(), key.x + 20 * scale, key.y + 40 * scale, paint);
							else // otherwise lowercase
								canvas.drawText(Character.toString(Character.toLowerCase(key.label.charAt(0))), key.x + 20 * scale, key.y + 40 * scale, paint);
						}
						

					}
					else if(keyCode==-212) //drawn with its own offset
					{
						// -212 uses the large 37 * scale size, but with a 12 * scale left inset
						// instead of 15.
						paint.setTextSize(37 * scale);
						canvas.drawText(key.label.toString(), key.x + 12*scale, key.y + key.height - 15 * scale, paint);
					}
					else if(keyCode < -212)
					{
						// Every code below -212 gets the 37 * scale size, with the usual 15 *
						// scale inset and its baseline 15 * scale above the bottom.
						paint.setTextSize(37 * scale);
						canvas.drawText(key.label.toString(), key.x + 15*scale, key.y + key.height - 15 * scale, paint);
					}
					else
					{
						paint.setTextSize(25 * scale); //labels with more characters
						// Baseline 25 * scale above the bottom. For example, a 100 px key at scale
						// 1 puts it at y + 75.
						canvas.drawText(key.label.toString(), key.x + 15*scale, key.y + key.height - 25 * scale, paint);
					}
					// Resets color and size for the alternate character. The caps lock indicator
					// below changes the color again, and the next key's shadow step overwrites it.
					paint.setColor(KeyboardTheme.labelColor);
					paint.setTextSize(22 * scale);
				
					if (altLabel != -100 && altLabel != -1) {
						
						// On an 80 by 100 key at x, y, this draws at x + 52, y + 80.
						canvas.drawText(Character.toString((char) altLabel), key.x + key.width * 0.65f, key.y + key.height * 0.80f, paint);

					}
					
					// caps lock indicator
					if (keyCode == -200) {
						paint.setColor(KeyboardTheme.shadowColor);
						// The 6 * scale circle is drawn over the 7 * scale one, leaving a 1 *
						// scale ring in shadowColor.
						canvas.drawCircle(key.x + 20 * scale, key.y + 20 * scale, 7 * scale, paint);
							if (SoftKeyboard.capsLock)
								paint.setColor(KeyboardTheme.capsLockOnColor);
							else
								// turned off
								paint.setColor(KeyboardTheme.capsLockOffColor);

						canvas.drawCircle(key.x + 20 * scale, key.y + 20 * scale, 6 * scale, paint);
					}
					
				}
			}
		}
	}

	/**
	 * Codes -1200, -212 and -200 consume the long press whether or not their preference is on, so
	 * KeyboardView's own long-press handling never runs for them. Every other key falls through to
	 * the base class.
	 */
	@Override
	protected boolean onLongPress(Key key) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(SoftKeyboard.getAppContext());

		if (key.codes[0] == -1200) {
			if (sp.getBoolean("modvaltohosszan", false))
				SoftKeyboard.toggleDayMode();
			return true;
		} else if (key.codes[0] == -212) {
			if (sp.getBoolean("beallitasokhosszan", false))
				SoftKeyboard.openSettings();
			return true;
		} else if (key.codes[0] == -200) {
			if (sp.getBoolean("capslockhosszan", false))
				SoftKeyboard.toggleCapsLock();
			return true;
		} else
			return super.onLongPress(key);
	}

	/**
	 * Returns true on every path except a plain single-finger ACTION_DOWN on a non-modifier key,
	 * which returns KeyboardView's own result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		boolean temp;
		try {
			// Every touch redraws the view, so modifier highlighting follows the flags changed
			// below.
			invalidate();
			
			// Masking removes the pointer index, so POINTER_DOWN and POINTER_UP compare equal
			// whichever finger caused them.
			final int action = me.getAction() & MotionEvent.ACTION_MASK;
			final int x = (int) me.getX();
			final int y = (int) me.getY();
			// xOut and yOut are the position of the pointer that caused this event. x and y always
			// belong to pointer 0.
			final int xOut = (int) me.getX(me.getActionIndex());
			final int yOut = (int) me.getY(me.getActionIndex());

			MotionEvent motionEvent;

			// Only pointers 0 and 1 are tested for the AltGr plus Shift chord. A third finger
			// then types as a shifted single DOWN.
			if (me.getPointerCount() == 3){
				Log.d("0Clavis motion", "pointercount=3");
				final int x0 = (int) me.getX();
				final int y0 = (int) me.getY();
				final int x1 = (int) me.getX(1);
				final int y1 = (int) me.getY(1);
				final int x2 = (int) me.getX(2);
				final int y2 = (int) me.getY(2);

				if ((leftAltGrKey.isInside(x0, y0)
						|| rightAltGrKey.isInside(x0, y0)
						|| leftAltGrKey.isInside(x1, y1) || rightAltGrKey.isInside(x1, y1))
						&& (rightShiftKey.isInside(x0, y0)
								|| leftShiftKey.isInside(x0, y0)
								|| rightShiftKey.isInside(x1, y1) || leftShiftKey.isInside(x1, y1)))

				{

					if (action == MotionEvent.ACTION_POINTER_DOWN) {
						Log.d("0Clavis motion", "pointercount=3__down");
						// The rebuilt event holds only the acting pointer, with its down time set
						// to the event time. KeyboardView therefore sees it as a fresh one-finger
						// press.
						motionEvent = MotionEvent.obtain(me.getEventTime(),
								me.getEventTime(), MotionEvent.ACTION_DOWN,
								me.getX(me.getActionIndex()),
								me.getY(me.getActionIndex()), me.getMetaState());

						giveFeedback();
						SoftKeyboard.previewVersion = true;
						SoftKeyboard.shiftActive = true;
						SoftKeyboard.pressShiftKey();
						SoftKeyboard.ctrlActive = false;

						super.onTouchEvent(motionEvent);
						return true;
					} else if (action == MotionEvent.ACTION_POINTER_UP) {
						Log.d("0Clavis motion", "pointercount=3__up");
						// While three fingers are down, a lift is consumed when pointer index 2
						// lies on any modifier. Otherwise it falls through to the general handling
						// below.
						if (leftAltGrKey.isInside(x2, y2)
								|| rightAltGrKey.isInside(x2, y2)
								|| rightShiftKey.isInside(x2, y2) || leftShiftKey.isInside(x2, y2)
								|| leftCtrlKey.isInside(x2, y2) || rightCtrlKey.isInside(x2, y2))
							return true;
					}
				}

			}
			else if (me.getPointerCount() == 2) {
				Log.d("0Clavis motion", "pointercount=2");
				final int x0 = (int) me.getX();
				final int y0 = (int) me.getY();
				final int x1 = (int) me.getX(1);
				final int y1 = (int) me.getY(1);

				// The Shift chord tests pointers 0 and 1, while the Ctrl chord tests pointer 0 and
				// the acting pointer. Neither chord forwards anything to KeyboardView. When
				// neither matches, the event continues to the general ACTION_POINTER_DOWN branch.
				if (action == MotionEvent.ACTION_POINTER_DOWN) {
					Log.d("0Clavis motion", "pointercount=2__down");

					// AltGr together with Shift held by the two fingers holds shift down.
					if ((leftAltGrKey.isInside(x0, y0)
							|| rightAltGrKey.isInside(x0, y0)
							|| leftAltGrKey.isInside(x1, y1) || rightAltGrKey
								.isInside(x1, y1))
							&& (rightShiftKey.isInside(x0, y0)
									|| leftShiftKey.isInside(x0, y0)
									|| rightShiftKey.isInside(x1, y1) || leftShiftKey
										.isInside(x1, y1))) {

						// Unlike the three-finger chord, this gives no feedback and leaves
						// ctrlActive unchanged.
						SoftKeyboard.previewVersion = true;
						SoftKeyboard.shiftActive = true;
						SoftKeyboard.pressShiftKey();
						return true;
					}

					// AltGr together with Ctrl sets ctrl while keeping the AltGr flag set.
					if ((leftAltGrKey.isInside(x, y)
							|| rightAltGrKey.isInside(x, y)
							|| leftAltGrKey.isInside(xOut, yOut) || rightAltGrKey
								.isInside(xOut, yOut))
							&& (leftCtrlKey.isInside(x, y)
									|| rightCtrlKey.isInside(x, y)
									|| leftCtrlKey.isInside(xOut, yOut) || rightCtrlKey
										.isInside(xOut, yOut))) {

						giveFeedback();
						SoftKeyboard.previewVersion = true;
						SoftKeyboard.shiftActive = false;
						SoftKeyboard.releaseShiftKey();
						SoftKeyboard.ctrlActive = true;

						return true;
					}

				}

				else if (action == MotionEvent.ACTION_POINTER_UP) {
					Log.d("0Clavis motion", "pointercount=3__up");
					// When pointer index 1 lies on a modifier, the event is always consumed. A
					// rebuilt UP is forwarded only if pointer 0 lies on none of the six modifier
					// keys.
					if (leftAltGrKey.isInside(x1, y1)
							|| rightAltGrKey.isInside(x1, y1)
							|| rightShiftKey.isInside(x1, y1)
							|| leftShiftKey.isInside(x1, y1)
							|| leftCtrlKey.isInside(x1, y1)
							|| rightCtrlKey.isInside(x1, y1)) {

						motionEvent = MotionEvent.obtain(me.getEventTime(),
								me.getEventTime(), MotionEvent.ACTION_UP,
								me.getX(me.getActionIndex()),
								me.getY(me.getActionIndex()), me.getMetaState());

						if (!((leftAltGrKey.isInside(x0, y0)
								|| rightAltGrKey.isInside(x0, y0)
								|| rightShiftKey.isInside(x0, y0) || leftShiftKey
									.isInside(x0, y0))
								|| leftCtrlKey.isInside(x0, y0) || rightCtrlKey
								.isInside(x0, y0)))
							super.onTouchEvent(motionEvent);

						return true;
					}
				}
			}
			
			//begins normal event evaluation (multi touch with one finger is also normal)
			if (action == MotionEvent.ACTION_DOWN) {

				// A modifier touched by the first finger only gives feedback and sets flags, so
				// KeyboardView never sees its DOWN. Any other key clears AltGr and ctrl before the
				// original event is forwarded.
				Log.d("Clavis motion", "Action Down");
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(SoftKeyboard.appContext);

				if (leftAltGrKey.isInside(x, y)
						|| rightAltGrKey.isInside(x, y)) {
					giveFeedback();
					// AltGr down clears shift but leaves ctrlActive as it was.
					SoftKeyboard.previewVersion = true;
					SoftKeyboard.shiftActive = false;
					SoftKeyboard.releaseShiftKey();
					temp = true;
				} else if (leftCtrlKey.isInside(x, y)
						|| rightCtrlKey.isInside(x, y)) { //ctrl press
					giveFeedback();
					// Ctrl down clears AltGr and shift, so a single finger can hold only one of
					// these two modifiers.
					SoftKeyboard.previewVersion = false;
					SoftKeyboard.shiftActive = false;
					SoftKeyboard.releaseShiftKey();
					SoftKeyboard.ctrlActive = true;
					temp = true;
				} else if (rightShiftKey.isInside(x, y)
						|| leftShiftKey.isInside(x, y)) { // pressShift
					giveFeedback();
					// Shift down clears AltGr and ctrl, so the shift flag is the only one left
					// set.
					SoftKeyboard.shiftActive = true;
					SoftKeyboard.pressShiftKey();
					SoftKeyboard.previewVersion = false;
					SoftKeyboard.ctrlActive = false;
					temp = true;

				} else {
					SoftKeyboard.previewVersion = false;
					// With "shifberagadjone" on, shiftActive survives a plain key press, so shift
					// stays latched.
					if (!sp.getBoolean("shifberagadjone", false)) {
						SoftKeyboard.shiftActive = false;
						SoftKeyboard.releaseShiftKey();
					}
					SoftKeyboard.ctrlActive = false;

					temp = super.onTouchEvent(me);
				}

			}
			
			else if (action == MotionEvent.ACTION_UP) {

				Log.d("Clavis motion", "Action UP");
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(SoftKeyboard.appContext);

				if (leftAltGrKey.isInside(x, y)
						|| rightAltGrKey.isInside(x, y)) {

					// The base view receives the AltGr UP only when previewVersion is false at
					// release.
					if (!SoftKeyboard.previewVersion) {

						super.onTouchEvent(me);
					}

					SoftKeyboard.previewVersion = false;
					SoftKeyboard.shiftActive = false;
					SoftKeyboard.releaseShiftKey();
					SoftKeyboard.ctrlActive = false;
					temp = true;

				} else if (leftCtrlKey.isInside(x, y)
						|| rightCtrlKey.isInside(x, y)) {

					// As with AltGr, ctrl's UP reaches KeyboardView only if ctrlActive was cleared
					// after the DOWN set it.
					if (!SoftKeyboard.ctrlActive) {
						super.onTouchEvent(me);
					}

					SoftKeyboard.previewVersion = false;
					SoftKeyboard.shiftActive = false;
					SoftKeyboard.releaseShiftKey();
					SoftKeyboard.ctrlActive = false;
					temp = true;
				} else if (rightShiftKey.isInside(x, y)
						|| leftShiftKey.isInside(x, y)) {

					// Shift's UP reaches KeyboardView only if shiftActive was cleared after the
					// DOWN set it.
					if (!SoftKeyboard.shiftActive) {
						super.onTouchEvent(me);
					}

					// Shift stays latched after release when "shifberagadjone" is on.
					if (!sp.getBoolean("shifberagadjone", false)) {

						SoftKeyboard.shiftActive = false;
						SoftKeyboard.releaseShiftKey();
					}

					SoftKeyboard.previewVersion = false;
					SoftKeyboard.ctrlActive = false;
					temp = true;

				} else {

					// A key released while AltGr or ctrl is combined with shiftActive is swallowed.
					// Every flag is cleared afterwards.
					if ((SoftKeyboard.previewVersion && SoftKeyboard.shiftActive)
							|| (SoftKeyboard.ctrlActive && SoftKeyboard.shiftActive)) {
					} else
						super.onTouchEvent(me);
					// These resets run whether or not the release was forwarded, so modifiers
					// apply to one key at most.
					SoftKeyboard.previewVersion = false;
					SoftKeyboard.shiftActive = false;
					SoftKeyboard.releaseShiftKey();
					SoftKeyboard.ctrlActive = false;
					temp = true;
				}

			} 
			
			else if (action == MotionEvent.ACTION_POINTER_DOWN) {

				Log.d("Clavis motion", "Action Pointer Down");

				// The new finger's DOWN is rebuilt as a one-pointer ACTION_DOWN so KeyboardView
				// sees an ordinary press at that finger's position.
				motionEvent = MotionEvent.obtain(me.getEventTime(),
						me.getEventTime(), MotionEvent.ACTION_DOWN,
						me.getX(me.getActionIndex()),
						me.getY(me.getActionIndex()), me.getMetaState());

				// Key -1200 and the modifiers only give feedback here. Their flags come from the
				// two-finger chords above or from the first finger's DOWN.
				if (KeyboardLayout.findKey(-1200)
						.isInside(xOut, yOut)) {
					temp = true;
					giveFeedback();
				}

				else if (leftAltGrKey.isInside(xOut, yOut)
						|| rightAltGrKey.isInside(xOut, yOut)) {
					giveFeedback();
					temp = true;
				} else if (leftCtrlKey.isInside(xOut, yOut)
						|| rightCtrlKey.isInside(xOut, yOut)) {
					giveFeedback();
					temp = true;
				} else if (rightShiftKey.isInside(xOut, yOut)
						|| leftShiftKey.isInside(xOut, yOut)) {
					giveFeedback();
					temp = true;

				}

				else {
					Log.d("Clavis motion", "Action Pointer Down super");
					super.onTouchEvent(motionEvent);
					temp = true;
				}

			} else if (action == MotionEvent.ACTION_POINTER_UP) {
				
				Log.d("Clavis motion", "Action Pointer up");
				
				// With no modifier flag set, a lifted extra finger's UP is consumed without
				// reaching KeyboardView.
				if (SoftKeyboard.previewVersion || SoftKeyboard.shiftActive
						|| SoftKeyboard.ctrlActive) {

					motionEvent = MotionEvent.obtain(me.getEventTime(),
							me.getEventTime(), MotionEvent.ACTION_UP,
							me.getX(me.getActionIndex()),
							me.getY(me.getActionIndex()), me.getMetaState());

					// A lift from a modifier is consumed. Any other key gets the rebuilt
					// one-pointer ACTION_UP.
					if (leftAltGrKey.isInside(xOut, yOut)
							|| rightAltGrKey.isInside(xOut, yOut)
							|| rightShiftKey.isInside(xOut, yOut)
							|| leftShiftKey.isInside(xOut, yOut)
							|| leftCtrlKey.isInside(xOut, yOut)
							|| rightCtrlKey.isInside(xOut, yOut))
						temp = true;

					else {

						super.onTouchEvent(motionEvent);
						temp = true;
					}
				}

				else
					temp = true;

			
			} else {
				// MOVE, CANCEL and every other action are consumed without reaching KeyboardView.
				temp = true;
			}

			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}
}
