/*
 * Sets up the duct sizer's main screen in three steps. It seeds the slider limits in the shared
 * MPreferences on a first run. It then builds two tabs whose fragments are placed in
 * realtabcontent. Finally it wires the preferences and options buttons to their activities.
 * Because the seeding runs before the tabs are added, the settings hold nonzero limits by the time
 * any tab is created.
 */
package com.rendanex.hvacductsizer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

/**
 * Start screen of the duct sizer: an Airflow and a Dimensions tab, with buttons to the
 * preferences and the options.
 */
public class ActivityHVACDuctSizer extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ds_main);

		// The slider limits start at 0, which would clamp every input to 0: give a new user
		// working ones, once, in English units.
		MPreferences settings = MPreferences.getInstance();
		// A zero airflow maximum marks settings that were never seeded; once it is set, later
		// starts skip this block, so the user's own limits are kept.
		if (settings.getiAirflowMax() == 0) {
			settings.setiAirflowMax(5000);
			settings.setiAirflowStep(10);
			settings.setiFrictionMax(0.5f);
			settings.setiFrictionStep(0.01f);
			settings.setiAspectRatioMax(8);
			settings.setiAspectRatioStep(0.25f);
			settings.setiVelocityMax(3000);
			settings.setiVelocityStep(10);
			settings.setiDimMax(60);
			settings.setiDimStep(1);
		}

		FragmentTabHost tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab; the host creates each tab's fragment class inside
		// realtabcontent when that tab is shown.
		tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabhost.addTab(tabhost.newTabSpec("airflow").setIndicator("Airflow",
				getResources().getDrawable(R.drawable.ic_tab_airflow)), SizebyAirflowFragment.class, null);
		tabhost.addTab(tabhost.newTabSpec("dimensions").setIndicator("Dimensions",
				getResources().getDrawable(R.drawable.ic_tab_dimension)), SizebyDimensionsFragment.class, null);

		// Each button only starts its activity, and the Intent carries no extras.
		findViewById(R.id.preferencesButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityHVACDuctSizer.this, ActivityPreferences.class));
			}
		});
		findViewById(R.id.optionsButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityHVACDuctSizer.this, OptionsListActivity.class));
			}
		});
	}
}
