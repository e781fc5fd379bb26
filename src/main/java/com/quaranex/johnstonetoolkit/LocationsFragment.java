/*
 * Shows Johnstone store locations near either the device's position or a typed ZIP code, in a map
 * or a list child fragment that the user can switch between. A device fix from LocationManager, or
 * a ZIP geocoded by ZipTask, goes to updateToNewLocation. It queries LocationsDatabase within the
 * preferred radius, then either fills the visible child view and fits the map bounds, or
 * reverse-geocodes the point to explain an empty result. The isUpdatingLocation flag, set by
 * startedUpdating and cleared by stoppedUpdating, is shared by both searches. While it is set, the
 * ZIP field is disabled and a new ZIP search cannot start.
 */
package com.quaranex.johnstonetoolkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.List;

public class LocationsFragment extends Fragment {
	
	private static final String TAG = "JS_LOCATION";
	
	private static final boolean D = false;
	
	/**
	 * Child fragment tags: isShowingMap and isShowingList detect the current view only by finding
	 * a fragment with one of these tags.
	 */
	private final String TAG_MAP = "locationsMap";
	private final String TAG_LIST = "locationsList";
	
	private Preferences preferences;
	private LocationsDatabase locationsDatabase;
	
	/**
	 * Last non-empty search result, kept so a child fragment that starts later can be refilled
	 * through requestLocations.
	 */
	private List<JohnstoneLocation> mStoreLocations;
	
	private LocationManager locationManager;
	/**
	 * Each fix is handled as a new search; updateToNewLocation removes this listener, so a request
	 * yields a single result.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override public void onLocationChanged(Location location) { updateToNewLocation(location); }
		@Override public void onProviderDisabled(String provider) {}
		@Override public void onProviderEnabled(String provider) {}
		@Override public void onStatusChanged(String provider, int status, Bundle extras) {}
	};
	
	private ProgressBar updatingProgressBar;
	private EditText zipEditText;
	private ImageButton myLocationButton;
	private ImageButton contentButton;
	private ImageButton userLocationButton;
	
	/**
	 * Kept so stopUpdatingLocation can cancel the running ZIP geocode.
	 */
	private ZipTask mZipTask;
	private AsyncTask<Location, Void, Address> mAddressTask;
	private Geocoder mGeocoder;
	
	/**
	 * Upper bound on geocoder calls per lookup; only an unparsable server response uses up more
	 * than one attempt.
	 */
	private final int mMaxAttempts = 7;
	
	/**
	 * Computed by makeBounds from the latest non-empty result, just before the map is asked to
	 * animate to its bounds.
	 */
	public LatLngBounds bounds;
	
	/**
	 * Converts the radius preference in miles to meters for the database query, and stored
	 * distances back to miles for display.
	 */
	public static final double METERS_PER_MILE = 1609.34;
	
	private boolean isUpdatingLocation;
	
	/**
	 * Map type comes from Preferences, so it carries over whenever a new map child is created.
	 */
	public int getMapType() { return preferences.mapType; }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View v = inflater.inflate(R.layout.jt_locations, container, false);
		
		preferences = Preferences.getInstance(getActivity().getApplicationContext(), getActivity().getPackageName());
		locationsDatabase = new LocationsDatabase(getActivity().getApplicationContext(), getActivity().getPackageName());
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		mGeocoder = new Geocoder(getActivity());
		
		myLocationButton = (ImageButton) v.findViewById(R.id.myLocationButton);
		// Toggles the map's own my-location layer and swaps the icon to match; this does not start
		// a store search. It does nothing in list view.
		myLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (isShowingMap()) {
					if (getMapFragment().getMap().isMyLocationEnabled()) {
						myLocationButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_mylocation_off));
						getMapFragment().getMap().setMyLocationEnabled(false);
					}
					else {
						// Turning the layer on needs at least one provider; with both off, the
						// settings dialog is offered instead.
						if (isGpsProviderEnabled() || isNetworkProviderEnabled()) {
							myLocationButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_mylocation_on));
							getMapFragment().getMap().setMyLocationEnabled(true);
						}
						else {
							checkLocationServices();	
						}
					}
				}
			}
		});
		
		contentButton = (ImageButton) v.findViewById(R.id.contentButton);
		contentButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (isShowingMap()) {
					showList();
				}
				else {
					showMap();
				}
			}
		});
		
		userLocationButton = (ImageButton) v.findViewById(R.id.userLocationButton);
		// The same button starts a device-location search or cancels the one in progress.
		userLocationButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (!isUpdatingLocation) {
					startUpdatingLocation();
				}
				else {
					stopUpdatingLocation();
				}
			}
		});
		
		updatingProgressBar = (ProgressBar) v.findViewById(R.id.updatingProgressBar);
		
		zipEditText = (EditText) v.findViewById(R.id.zipEditText);
		// Only the keyboard's Go action submits. The keyboard is hidden even when the query is
		// ignored because a search is running or the field is empty.
		zipEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(zipEditText.getWindowToken(), 0);
				    if (!isUpdatingLocation) {
						String zipQuery = zipEditText.getText().toString();
						if (!zipQuery.equals("")) {
							startedUpdating();
							// startedUpdating runs before the task so a second Go cannot launch a
							// parallel search.
							mZipTask = (ZipTask) new ZipTask().execute(zipQuery);
							handled = true;
						}
				    }
				}
				
				return handled;
			}
		});
		
		// Panel of four map-type buttons; the open button toggles it, and picking a type closes
		// it.
		final LinearLayout mapTypeLayout = (LinearLayout) v.findViewById(R.id.mapTypeLayout);
		
		ImageButton mapTypeOpenButton = (ImageButton) v.findViewById(R.id.mapTypeOpenButton);
		mapTypeOpenButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (mapTypeLayout.getVisibility() == View.GONE) {
					mapTypeLayout.setVisibility(View.VISIBLE);
				}
				else {
					mapTypeLayout.setVisibility(View.GONE);
				}
			}
		});
		
		Button mapTypeMapButton = (Button) v.findViewById(R.id.mapTypeMapButton);
		Button mapTypeTerrainButton = (Button) v.findViewById(R.id.mapTypeTerrainButton);
		Button mapTypeSatelliteButton = (Button) v.findViewById(R.id.mapTypeSatelliteButton);
		Button mapTypeHybridButton = (Button) v.findViewById(R.id.mapTypeHybridButton);
		
		View.OnClickListener mapTypeListener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				switch (v.getId()) {
				case R.id.mapTypeMapButton:
					setMapType(GoogleMap.MAP_TYPE_NORMAL);
					break;
				case R.id.mapTypeTerrainButton:
					setMapType(GoogleMap.MAP_TYPE_TERRAIN);
					break;
				case R.id.mapTypeSatelliteButton:
					setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					break;
				case R.id.mapTypeHybridButton:
					setMapType(GoogleMap.MAP_TYPE_HYBRID);
					break;
				}
				
				mapTypeLayout.setVisibility(View.GONE);
			}
		};
		
		mapTypeMapButton.setOnClickListener(mapTypeListener);
		mapTypeTerrainButton.setOnClickListener(mapTypeListener);
		mapTypeSatelliteButton.setOnClickListener(mapTypeListener);
		mapTypeHybridButton.setOnClickListener(mapTypeListener);
		
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// On the first start neither child exists, so the map is created. On later starts the
		// existing child is kept and only the controls are brought back in line with it.
		if (!isShowingMap() && !isShowingList()) {
			showMap();
		}
		else if (isShowingMap()) {
			showMapControls();
		}
		else if (isShowingList()) {
			showListControls();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Leaving the screen removes the listener and cancels any ZIP task or reverse geocode, so
		// no result arrives while stopped.
		stopUpdatingLocation();
	}
	
	private void checkLocationServices() {
		// The dialog appears only when both GPS and network providers are off; otherwise this does
		// nothing.
		if (!isGpsProviderEnabled() && !isNetworkProviderEnabled()) {
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
			.setTitle("Location Services are off")
			.setMessage(
					"Make sure your device can access Location Services and that "
					+ "either GPS or Network Locations is turned on."
			)
			.setPositiveButton("Enable Now", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			})
			.setNegativeButton("Cancel", null)
			.create();
			alertDialog.show();
		}
	}
	
	private boolean isGpsProviderEnabled() { return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); }
	private boolean isNetworkProviderEnabled() { return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); }
	
	/**
	 * Prefers the network provider over GPS when both are enabled. A minimum time and distance of
	 * 0 deliver the first fix as soon as the provider has one.
	 */
	private void startUpdatingLocation() {
		String provider;
		
		if (isNetworkProviderEnabled()) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		else if (isGpsProviderEnabled()) {
			provider = LocationManager.GPS_PROVIDER;
		}
		else {
			checkLocationServices();
			return;
		}
		
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
		startedUpdating();
	}
	
	/**
	 * Marks a search as running: shows the spinner, locks the ZIP field and blocks new ZIP or
	 * location searches.
	 */
	private void startedUpdating() {
		updatingProgressBar.setVisibility(View.VISIBLE);
		zipEditText.setEnabled(false);
		isUpdatingLocation = true;
	}
	
	/**
	 * Safe to call with nothing running: removeUpdates and the null-checked cancels have no work
	 * to do, and the UI is reset in every case.
	 */
	private void stopUpdatingLocation() {
		locationManager.removeUpdates(locationListener);
		// A cancelled AsyncTask skips onPostExecute, so stoppedUpdating below has to reset the UI
		// itself. The reverse geocode of a search that found no stores is cancelled with it.
		if (mZipTask != null)
			mZipTask.cancel(true);
		if (mAddressTask != null)
			mAddressTask.cancel(true);
		stoppedUpdating();
	}
	
	private void stoppedUpdating() {
		updatingProgressBar.setVisibility(View.INVISIBLE);
		zipEditText.setEnabled(true);
		isUpdatingLocation = false;
	}
	
	/**
	 * Shared end point of both search paths. With a 25-mile radius preference the query distance
	 * is 25 * 1609.34 = 40233.5 meters.
	 */
	private void updateToNewLocation(final Location userLocation) {
		List<JohnstoneLocation> storeLocations = 
				locationsDatabase.getLocations(userLocation, preferences.searchRadius * METERS_PER_MILE);
		
		// Stops the listener and cancels any earlier reverse geocode before a new one may start.
		// It also clears the busy state, which the empty branch sets again.
		stopUpdatingLocation();
		
		// Empty result: the busy state is restored while the area name is looked up, and
		// mStoreLocations keeps the previous stores.
		if (storeLocations.size() <= 0) {
			startedUpdating();
			
			// Reverse-geocode the position so the dialog can describe the searched area
			mAddressTask = new AsyncTask<Location, Void, Address>() {
				@Override
				protected Address doInBackground(Location... locations) {
					try {
						List<Address> results = null;
						// Loops while no address has been found and attempts remain. A parse
						// failure retries, and any other IOException stops the loop.
						for (int i = 0;  i < mMaxAttempts && (results == null || results.size() == 0); i++) {
							try {
								results = mGeocoder.getFromLocation(userLocation.getLatitude(), userLocation.getLongitude(), 1);
							}
							catch (IOException e) {
								if (e.getLocalizedMessage().equals("Service not Available")) {
									break;
								}
								else if (e.getLocalizedMessage().equals("Unable to parse response from server")) {
									continue;
								}
								else {
									break;
								}
							}
						}
						// A null list (every attempt threw) or an empty list makes this throw; the
						// catches turn either case into a null result, so the dialog omits the
						// area.
						return results.get(0);
					}
					catch (IndexOutOfBoundsException e) { return null; }
					catch (NullPointerException e) { return null; }
					catch (Exception e) { return null; }
				}
				
				@Override
				protected void onPostExecute(Address result) {
					// Builds text such as " (near <address lines> <sub-admin area> <admin area>
					// <country>, <postal code>)". Missing parts are skipped, except the country,
					// which falls back to "Unknown Country".
					StringBuilder address = new StringBuilder();
					if (result != null) {
						address.append(" (near");
						
						for (int i = 0;  i <= result.getMaxAddressLineIndex(); i++) {
							address.append(" " + result.getAddressLine(i));
						}
						if (result.getSubAdminArea() != null) {
							address.append(" " + result.getSubAdminArea());
						}
						if (result.getAdminArea() != null) {
							address.append(" " + result.getAdminArea());
						}
						
						address.append(
								" " + 
								(result.getCountryName() != null ? result.getCountryName() : "Unknown Country")
						);
						
						if (result.getPostalCode() != null) {
							address.append(", " + result.getPostalCode());
						}
						
						address.append(")");
					}
					
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
					.setTitle("No stores found")
					.setMessage(
							"There were no stores within "
							+ (int) (preferences.searchRadius + 0.5) + " miles of that area"
							+ address.toString()
							+ "."
					)
					.setPositiveButton("OK", null)
					.create();
					alertDialog.show();
					// Clears the busy state set before the lookup began.
					stoppedUpdating();
				}
			}.execute(userLocation);
		}
		else {
		
			// Bounds are set before the view is filled so the map's animation below has them.
			makeBounds(storeLocations);
			
			populateView(storeLocations);
			
			if (isShowingMap()) getMapFragment().animateToBounds();
			
			mStoreLocations = storeLocations;
			
			// Pluralises by count, giving "1 store found" or "3 stores found".
			Toast.makeText(getActivity(), storeLocations.size() + " store" + (storeLocations.size() > 1 ? "s" : "") + " found", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showMap() {
		// Replacing the content view drops the list fragment, so the two tags are never both
		// present after the swap runs.
		getChildFragmentManager().beginTransaction().replace(R.id.contentView, new LocationsMapFragment(), TAG_MAP).commit();
		
		showMapControls();
	}
	
	private void showMapControls() {
		myLocationButton.setVisibility(View.VISIBLE);
		contentButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_show_list));
		
		// The icon follows the map's actual my-location state, since that state lives in the map
		// fragment.
		if (isShowingMap() && getMapFragment().getMap().isMyLocationEnabled()) {
			myLocationButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_mylocation_on));
		}
		else {
			myLocationButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_mylocation_off));
		}
	}
	
	private void showList() {
		getChildFragmentManager().beginTransaction().replace(R.id.contentView, new LocationsListFragment(), TAG_LIST).commit();
		
		showListControls();
	}
	
	private void showListControls() {
		// The my-location control applies only to the map, so it is hidden in list view.
		myLocationButton.setVisibility(View.INVISIBLE);
		contentButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_location_show_map));
	}
	
	private LocationsMapFragment getMapFragment() {
		return (LocationsMapFragment) getChildFragmentManager().findFragmentByTag(TAG_MAP);
	}
	
	private LocationsListFragment getListFragment() {
		return (LocationsListFragment) getChildFragmentManager().findFragmentByTag(TAG_LIST);
	}
	
	public boolean isShowingMap() {
		return getMapFragment() != null;
	}
	
	public boolean isShowingList() {
		return getListFragment() != null;
	}
	
	/**
	 * Ignores a type equal to the current one and any value outside the four GoogleMap constants.
	 * A valid new type is saved even when no map is showing, so the next map picks it up.
	 */
	public void setMapType(int type) {
		if (type != preferences.mapType && (
				type == GoogleMap.MAP_TYPE_NORMAL || 
				type == GoogleMap.MAP_TYPE_SATELLITE ||
				type == GoogleMap.MAP_TYPE_HYBRID ||
				type == GoogleMap.MAP_TYPE_TERRAIN)) {
			if (isShowingMap()) {
				if (getMapFragment().getMap() != null) {
					getMapFragment().getMap().setMapType(type);
				}
			}
			preferences.mapType = type;
		}
	}
	
	/**
	 * Fills whichever child is present. A null list, which is the state before any search
	 * succeeds, leaves the child unchanged.
	 */
	private void populateView(List<JohnstoneLocation> locations) {
		if (locations != null) {
			if (isShowingMap())
				getMapFragment().populateMap(locations);
			else if (isShowingList())
				getListFragment().populateList(locations);
		}
	}
	
	/**
	 * Called by a child fragment when it starts, so a newly shown view gets the last stores found.
	 */
	public void requestLocations(Fragment fragment) {
		populateView(mStoreLocations);
	}
	
	public void launchInfoActivity(int locationNumber) {
		Intent infoIntent = new Intent(getActivity(), LocationInfoActivity.class);
		infoIntent.putExtra(LocationInfoActivity.locationNumber, locationNumber);
		startActivity(infoIntent);
	}
	
	/**
	 * Starts from a zero-size box at the first store. For one store at latitude 40, longitude -80,
	 * the four corners widen it to 39.75..40.25 and -80.5..-79.5. With several stores the box is
	 * grown to include each one.
	 */
	private void makeBounds(List<JohnstoneLocation> locations) {
		JohnstoneLocation firstLocation = locations.get(0);
		
		bounds = new LatLngBounds(new LatLng(firstLocation.getLat(), firstLocation.getLon()),
				new LatLng(firstLocation.getLat(), firstLocation.getLon()));
		
		// A single store gets a fixed margin around it so the map does not zoom in too far
		if (locations.size() == 1) {
			bounds = bounds.including(new LatLng(firstLocation.getLat() + 0.25, firstLocation.getLon() + 0.5));
			bounds = bounds.including(new LatLng(firstLocation.getLat() + 0.25, firstLocation.getLon() - 0.5));
			bounds = bounds.including(new LatLng(firstLocation.getLat() - 0.25, firstLocation.getLon() + 0.5));
			bounds = bounds.including(new LatLng(firstLocation.getLat() - 0.25, firstLocation.getLon() - 0.5));
		}
		
		else {
		
			for (JohnstoneLocation location : locations) {
				LatLng point = new LatLng(location.getLat(), location.getLon());
				bounds = bounds.including(point);	
			}
		}
	}
	
	/**
	 * Geocodes a ZIP string to a Location on a background thread. Failures are reported as toast
	 * messages through publishProgress and give a null result.
	 */
	private class ZipTask extends AsyncTask<String, String, Location> {
		
		@Override
		protected Location doInBackground(String... zips) {
			try {
				List<Address> results = null;
				// Retry only when the geocoder response could not be parsed
				for (int i = 0;  i < mMaxAttempts && (results == null || results.size() == 0); i++) {
					try {
						results = mGeocoder.getFromLocationName(zips[0], 1);
					}
					catch (IOException e) {
						// These two messages are compared as exact strings; any other IOException
						// text is shown to the user with advice about the network connection.
						if (e.getLocalizedMessage().equals("Service not Available")) {
							publishProgress("ZIP location service is not available on this device.");
							return null;
						}
						else if (e.getLocalizedMessage().equals("Unable to parse response from server")) {
							continue;
						}
						else {
							publishProgress(e.getLocalizedMessage() + ".\n"
									+ "Make sure you have a strong wifi or mobile network connection.\n"
									+ "The service may be temporarily down.");
							return null;
						}
					}
				}
				// Throws IndexOutOfBoundsException when the geocoder returned an empty list. The
				// catch below turns that into the "no valid locations" message.
				Address result = results.get(0);
				
				// The provider name "zip" only labels the synthetic fix; only its latitude and
				// longitude are read afterwards.
				Location zipLocation = new Location("zip");
				
				zipLocation.setLatitude(result.getLatitude());
				zipLocation.setLongitude(result.getLongitude());
				
				return zipLocation;
			}
			catch (IndexOutOfBoundsException e) {
				publishProgress("No valid locations found for the given ZIP.");
				return null;
			}
			catch (NullPointerException e) {
				publishProgress("Unable to receive response from server.\nMake sure you have a strong wifi or mobile network connection.\n"
						+ "The service may be temporarily down.");
				return null;
			}
			catch (IllegalStateException e) {
				publishProgress("Couldn't retrieve a latitude or longitude for the given ZIP.");
				return null;
			}
			catch (Exception e) {
				return null;
			}
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			// Runs on the UI thread, which makes it the place to show failure text from
			// doInBackground.
			Toast.makeText(getActivity(), values[0], Toast.LENGTH_LONG).show();
		}
		
		@Override
		protected void onPostExecute(Location result) {
			// Clears the busy state first. updateToNewLocation then sets it again if it has to
			// reverse-geocode an empty result.
			stoppedUpdating();
			if (result != null) updateToNewLocation(result);
		}
		
	}
}
