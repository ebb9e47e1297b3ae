/*
 * Loads each asset typeface once per path and returns the same object on later calls.
 * Synchronizing on the table makes the check and put one step across threads. A failed load is
 * logged, returns null and is not cached, so the next call tries again.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
	private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

	public static Typeface getTypeface(Context c, String assetPath) {
		synchronized (typefaceCache) {
			if (!typefaceCache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(c.getAssets(),
							assetPath);
					typefaceCache.put(assetPath, t);
				} catch (Exception e) {
					Log.e("Typefaces", "Could not get typeface '" + assetPath
							+ "' because " + e.getMessage());
					return null;
				}
			}
			return typefaceCache.get(assetPath);
		}
	}
}
