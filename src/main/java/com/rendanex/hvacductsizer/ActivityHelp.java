/*
 * Shows fixed help text about the duct sizer's two tabs, its preferences and its options, in a
 * padded TextView that serves as the whole layout.
 */
package com.rendanex.hvacductsizer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Help screen opened from the options list.
 */
public class ActivityHelp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView helpText = new TextView(this);
		// setPadding takes pixels, not density-independent units, so the margin looks smaller on
		// denser screens.
		helpText.setPadding(24, 24, 24, 24);
		helpText.setText("HVAC Duct Sizer\n\n"
				+ "Airflow: type the airflow and the friction rate, or tap Friction to type a velocity instead; "
				+ "the duct's size, equivalent diameter and velocity follow.\n\n"
				+ "Dimensions: type the duct's height, width and airflow, or tap Airflow to type a velocity; "
				+ "velocity and friction follow.\n\n"
				+ "Preferences sets the units, rounding, duct shape and material, air conditions and slider limits. "
				+ "Options emails the results.");
		setContentView(helpText);
	}
}
