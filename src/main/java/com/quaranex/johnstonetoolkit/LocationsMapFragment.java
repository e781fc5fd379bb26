/*
 * Shows store locations as markers on a map nested inside a LocationsFragment, which supplies the
 * map type and a shared camera bounds field. On start it applies the map type, asks the parent for
 * locations (delivered through populateMap) and restores the camera to the region saved on the
 * last stop. Each marker is linked to its location so an info-window click can pass the store
 * number back to the parent. Camera moves that fail because the map has no size yet are retried
 * once on the first camera change.
 */
package com.quaranex.johnstonetoolkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

public class LocationsMapFragment extends SupportMapFragment {

	/**
	 * Edge padding in pixels used only by animateToBounds; moveToBounds passes 0.
	 */
	private final int BOUNDS_PADDING = 50;

	private LocationsFragment locationsFragment;

	/**
	 * Rebuilt on every populateMap, so it holds exactly the markers currently on the map.
	 */
	private HashMap<Marker, JohnstoneLocation> markerHashMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		// The cast requires this fragment to be nested in a LocationsFragment, or it throws
		// ClassCastException.
		locationsFragment = (LocationsFragment) getParentFragment();

		markerHashMap = new HashMap<Marker, JohnstoneLocation>();

		getMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker m) {
				int locationNumber = markerHashMap.get(m).getLocationNumber();
				((LocationsFragment) getParentFragment()).launchInfoActivity(locationNumber);
			}
		});

		// Default view; a saved region from moveToBounds in onStart replaces it later.
		final CameraUpdate americaCamera =  CameraUpdateFactory.newLatLngZoom(new LatLng(38.0, -97.3), 2);
		try {
			getMap().moveCamera(americaCamera);
		} catch (IllegalStateException e) {
			// Map not laid out yet; move once the first camera change arrives
			getMap().setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition position) {
					getMap().moveCamera(americaCamera);
					// Removing the listener makes the retry run once instead of on every later
					// camera change.
					getMap().setOnCameraChangeListener(null);
				}
			});
		}

		return v;
	}

	@Override
	public void onStart() {
		super.onStart();

		getMap().setMapType(locationsFragment.getMapType());
		locationsFragment.requestLocations(this);
		// Runs after onCreateView's default move, so a region saved earlier wins.
		moveToBounds();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Stored in the parent so the region outlives this fragment's view and can be restored on
		// the next start.
		locationsFragment.bounds = getMap().getProjection().getVisibleRegion().latLngBounds;
		
	}

	/**
	 * newLatLngBounds fails before the map has a size. In that case the move is retried on the
	 * first camera change. No padding: a region saved in onStop comes back as it was, not wider.
	 */
	public void moveToBounds() {
		if (locationsFragment.bounds != null) {
			try {
				getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(locationsFragment.bounds, 0));
			} catch (IllegalStateException e) {
				getMap().setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
					@Override
					public void onCameraChange(CameraPosition position) {
						getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(locationsFragment.bounds, 0));
						getMap().setOnCameraChangeListener(null);
					}
				});
			}
		}
	}

	public void animateToBounds() {
		if (locationsFragment.bounds != null) {
			getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(locationsFragment.bounds, BOUNDS_PADDING));
		}
	}

	public void populateMap(List<JohnstoneLocation> locations) {
		if (locations != null) {

			// Old markers are removed together with their map entries; a null list leaves both
			// untouched.
			getMap().clear();

			markerHashMap.clear();

			for (JohnstoneLocation location : locations) {
				LatLng point = new LatLng(location.getLat(), location.getLon());
				Marker marker = getMap().addMarker(new MarkerOptions()
				.position(point)
				.title(location.getCity() + ", " + location.getState())
				.snippet("Store #" + location.getLocationNumber()));
				markerHashMap.put(marker, location);
			}
		}
	}

}
