/*
 * Lists the stores of the parent LocationsFragment, which must be its parent because both
 * callbacks cast to that type. When the list starts it calls requestLocations on the parent, and
 * the parent calls back populateList with the last result. Each row shows city and state, store
 * number and distance in miles. A tap passes the store number back to the parent to open the info
 * screen.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class LocationsListFragment extends ListFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		((LocationsFragment) getParentFragment()).requestLocations(this);
	}
	
	/**
	 * A new adapter replaces the old one on each call, so the list always shows the latest result.
	 */
	public void populateList(List<JohnstoneLocation> locations) {
		LocationsListAdapter adapter = new LocationsListAdapter(getActivity(), R.layout.jt_location_list_item, locations);
		setListAdapter(adapter);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		LocationsListAdapter adapter = (LocationsListAdapter) getListAdapter();
		// Reads the store from the list the adapter was built with, at the tapped position.
		int locationNumber = adapter.items.get(position).getLocationNumber();
		
		((LocationsFragment) getParentFragment()).launchInfoActivity(locationNumber);
	}
		
	private class LocationsListAdapter extends ArrayAdapter<JohnstoneLocation> {
		
		public int resId;
		public List<JohnstoneLocation> items;
		
		public LocationsListAdapter(Context context, int textViewResourceId, List<JohnstoneLocation> objects) {
			super(context, textViewResourceId, objects);
			
			resId = textViewResourceId;
			items = objects;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when given one, and inflates the row layout only when none
			// exists.
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				v = inflater.inflate(resId, null);
			}
			
			// Locale-aware formatting with exactly two decimals: a stored distance of 3218.68
			// meters divided by 1609.34 shows as "2.00 miles", with a comma as the decimal mark in
			// locales that use one.
			DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
			formatter.setMinimumFractionDigits(2);
			formatter.setMaximumFractionDigits(2);
			
			JohnstoneLocation hit = items.get(position);
			
			TextView locationListCityStateLabel = (TextView) v.findViewById(R.id.locationListCityStateLabel);
			locationListCityStateLabel.setText(hit.getCity() + ", " + hit.getState());
			TextView locationListLocationNumberLabel = (TextView) v.findViewById(R.id.locationListLocationNumberLabel);
			locationListLocationNumberLabel.setText("Store #" + hit.getLocationNumber());
			TextView locationListDistanceLabel = (TextView) v.findViewById(R.id.locationListDistanceLabel);
			locationListDistanceLabel.setText(formatter.format((hit.getDistanceFromUser() / LocationsFragment.METERS_PER_MILE)) + " miles");
			
			return v;
		}
	}
}
