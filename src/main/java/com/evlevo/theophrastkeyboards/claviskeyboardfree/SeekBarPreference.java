/*
 * Dialog preference that edits an integer with a seek bar whose progress is offset by a minimum
 * value. Progress p stores and shows minValue + p, and the bar's maximum is the XML max minus that
 * minimum. The value is loaded from the persisted int when the dialog view is built. Every change
 * persists the new value and refreshes the summary, which is shown as a percentage.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	private SeekBar seekBar;
	private TextView valueLabel;
	private Context context;
	private String unitSuffix;

	private String dialogMessage;
	private int currentValue=0;
	private int defaultValue;
	private int maxValue;
	private int minValue=20;

	public SeekBarPreference(Context context, AttributeSet attrib) {
		super(context, attrib);
		this.context=context;

		// minvalue: ha a magassagallohelyzetben kulcs, akkor 20, kulonben 35
		if (getKey().equals("magassagallohelyzetben")) {
			minValue=20;
		} else {
			minValue=35;
		}

		String xmlns="http://schemas.android.com/apk/res/android";
		dialogMessage=attrib.getAttributeValue(xmlns, "dialogMessage");
		// The android text attribute gives an optional suffix added after the shown number.
		// Without it, only the number is shown.
		unitSuffix=attrib.getAttributeValue(xmlns, "text");
		defaultValue=attrib.getAttributeIntValue(xmlns, "defaultValue",0);
		// Needs minValue chosen above. For example, key magassagallohelyzetben with max 100 gives
		// minValue 20 and a bar from 0 to 80, while other keys give 35 and 0 to 65.
		maxValue=attrib.getAttributeIntValue(xmlns, "max",100) - minValue;
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		seekBar.setMax(maxValue);
		// Uses the currentValue loaded by onCreateDialogView, which the framework calls just
		// before binding.
		seekBar.setProgress(currentValue - minValue);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6,6,6,6);

		// beallitunk egy seekBar-t

		seekBar=new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar,new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		seekBar.setPadding(30,30,30,30);

		// beallitunk egy text viewt

		valueLabel=new TextView(context);
		valueLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		valueLabel.setTextSize(28);
		params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		

		// layoutot ossze rakjuk a ket view-val

		layout.addView(valueLabel,params);

		if (shouldPersist()) {
			currentValue=getPersistedInt(defaultValue);
		}

		// valueLabel is created before this because setProgress can call onProgressChanged, which
		// writes to the label. A stored 50 with minValue 20 puts the bar at 30, and a negative
		// result such as 0 - 35 is clamped to 0.
		seekBar.setMax(maxValue);
		seekBar.setProgress(currentValue - minValue);

		return layout;
	}

	@Override
	protected View onCreateView(final ViewGroup parent) {
		setSummary(Integer.toString(this.getPersistedInt(this.defaultValue)) + "%");
		return super.onCreateView(parent);
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value,
			boolean fromTouch) {
		// Also fires for setProgress calls, not only drags, so building the dialog can persist the
		// value it shows.
		String t=String.valueOf(minValue+value);
		valueLabel.setText(unitSuffix == null ? t : t.concat(unitSuffix));	
		if (shouldPersist())
			persistInt(minValue+value);
		callChangeListener(value);
		setSummary(Integer.toString(this.getPersistedInt(40)) + "%");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore,defaultValue);
		this.setNegativeButtonText("");
		this.setPositiveButtonText("");
		if (restore) {
			// When restoring, reads the persisted int, falling back to the XML default. Otherwise
			// it takes the default object the framework passes in.
			currentValue=shouldPersist() ? getPersistedInt(this.defaultValue) : 0;
		}
		else {
			currentValue=(Integer) defaultValue;
		}
	}
}
