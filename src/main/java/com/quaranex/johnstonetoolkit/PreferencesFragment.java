/*
 * Lets the user edit the search radius held by the shared Preferences instance and opens an online
 * resources page in a browser. Typed text is parsed with the locale's number format and written
 * straight into searchRadius, and onStart fills the field back from that value.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class PreferencesFragment extends Fragment {

	private Preferences preferences;
	private DecimalFormat formatter1;

	private Button onlineResourcesButton;
	private EditText searchRadiusEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.jt_preferences, container, false);
		
		preferences = Preferences.getInstance(getActivity().getApplicationContext(), getActivity().getPackageName());

		// The cast assumes the locale's NumberFormat is a DecimalFormat. One fixed fraction digit
		// makes 5 show as "5.0" in an English locale and "5,0" in a German one.
		formatter1 = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
		formatter1.setMinimumFractionDigits(1);
		formatter1.setMaximumFractionDigits(1);

		onlineResourcesButton = (Button) v.findViewById(R.id.onlineResourcesButton);
		onlineResourcesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.hvac-store.example/storefront/tools.ep")));
			}
		});

		searchRadiusEditText = (EditText) v.findViewById(R.id.searchRadiusEditText);
		searchRadiusEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Parses a leading number, so "7.5" and "7.5km" both give 7.5; empty or
					// non-numeric text throws and leaves the radius as it was.
					preferences.searchRadius = formatter1.parse(searchRadiusEditText.getText().toString()).doubleValue();
				} catch (ParseException e) {}
			}
		});
		
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// setText triggers afterTextChanged, which parses the shown text back, so a stored 5.25 is
		// formatted "5.2" and becomes 5.2.
		searchRadiusEditText.setText(formatter1.format(preferences.searchRadius));
	}

}
