/*
 * Exercises the Locations tab against Robolectric's location manager, the DeviceGeocoder shadow
 * and the map fragment. setUp wipes state, makes background tasks run at once and grants location
 * permissions. It also turns both providers off, teaches the geocoder two ZIPs and opens the tab.
 * Each test then searches by ZIP or by a simulated fix, and reads toasts, dialogs, map markers,
 * camera bounds and list rows. The helpers reach the map through the fragment tags "locator" and
 * "locationsMap", so renaming either tag breaks them.
 */
package com.quaranex.johnstonetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The Locations tab with the device's geocoder and location providers as a test sets them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class LocationsTest {

    private JohnstoneToolkitActivity activity;
    /**
     * Shadow of the real service, used to switch providers on and off and to feed fixes.
     */
    private ShadowLocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        // The geocoder's background work runs at once, as if the network answered immediately.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Both grants are in place before launch, so the tab starts with location permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        locationManager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Both providers start off; tests switch on the ones they need, and with neither on the
        // user location button shows a dialog.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Only these ZIPs resolve; any other search gets an empty list from the shadow.
        DeviceGeocoder.knows("97214", 45.5152, -122.6784);   // Portland
        DeviceGeocoder.knows("60601", 41.8858, -87.6181);    // Chicago
        activity = AppRun.launch();
        AppRun.showTab(activity, "locator");
    }

    private void searchZip(String zip) {
        EditText zipEditText = activity.findViewById(R.id.zipEditText);
        zipEditText.setText(zip);
        // The GO editor action is what starts the search here, as the keyboard's GO key would.
        zipEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppRun.idle();
    }

    private GoogleMap map() {
        LocationsFragment locations = (LocationsFragment) activity.getSupportFragmentManager().findFragmentByTag("locator");
        // The map lives in a child fragment of the tab's fragment, so the lookup goes through
        // getChildFragmentManager.
        return ((LocationsMapFragment) locations.getChildFragmentManager().findFragmentByTag("locationsMap")).getMap();
    }

    private String markers() {
        StringBuilder out = new StringBuilder();
        // One line per marker, title then snippet, in the order getMarkers returns them.
        for (Marker marker : map().getMarkers()) out.append(marker.getTitle()).append(' ').append(marker.getSnippet()).append('\n');
        return out.toString();
    }

    private String listRows() {
        return AppRun.rowsText((ListView) activity.findViewById(android.R.id.list));
    }

    private void assertCamera(double south, double west, double north, double east) {
        // The camera is read from the region the projection reports as visible, and compared to
        // within 1e-9 degrees.
        LatLngBounds bounds = map().getProjection().getVisibleRegion().latLngBounds;
        assertEquals(south, bounds.southwest.latitude, 1e-9);
        assertEquals(west, bounds.southwest.longitude, 1e-9);
        assertEquals(north, bounds.northeast.latitude, 1e-9);
        assertEquals(east, bounds.northeast.longitude, 1e-9);
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, as a live fix would be.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void aZipFindsTheStoresWithinTheRadiusOnTheMapAndInTheList() {
        searchZip("97214");
        // The three stores that lie within 25 miles of the ZIP's point.
        assertEquals("3 stores found", ShadowToast.getTextOfLatestToast());
        assertEquals("Portland, OR Store #101\nBeaverton, OR Store #102\nVancouver, WA Store #103\n", markers());
        // The box runs from the southernmost and westernmost of the three stores to the
        // northernmost and easternmost.
        assertCamera(45.4871, -122.8037, 45.6387, -122.6615);   // the box around the three stores

        AppRun.click(activity.findViewById(R.id.contentButton));
        // Rows come nearest first, with the distance from the ZIP's point; the Portland store lies
        // about 0.88 km north and 0.15 km east of it, roughly 890 m or 0.55 miles.
        assertEquals("Portland, OR\nStore #101\n0.55 miles\nBeaverton, OR\nStore #102\n6.39 miles\n"
                + "Vancouver, WA\nStore #103\n8.57 miles\n", listRows());
    }

    @Test
    public void theUserLocationButtonTakesTheNetworkFixElseGps() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppRun.click(activity.findViewById(R.id.userLocationButton));
        // With only GPS on, the button listens to GPS, so this fix becomes the search point.
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 33.80, -84.40));   // Atlanta
        AppRun.idle();
        assertEquals("2 stores found", ShadowToast.getTextOfLatestToast());
        assertEquals("Atlanta, GA Store #401\nMarietta, GA Store #402\n", markers());

        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppRun.click(activity.findViewById(R.id.userLocationButton));
        // With the network provider on it is preferred: this GPS fix is ignored, and the network
        // fix that follows drives the search.
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 42.36, -71.06));      // Boston: not asked for
        locationManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.74, -104.99)); // Denver
        AppRun.idle();
        assertEquals("1 store found", ShadowToast.getTextOfLatestToast());
        assertEquals("Denver, CO Store #301\n", markers());
        // A single store gives no box to fit, so the camera spans 0.25° of latitude and 0.5° of
        // longitude on each side of it.
        assertCamera(39.7392 - 0.25, -104.9903 - 0.5, 39.7392 + 0.25, -104.9903 + 0.5);   // a margin around one store
    }

    @Test
    public void withLocationServicesOffTheUserLocationButtonSaysSo() {
        AppRun.click(activity.findViewById(R.id.userLocationButton));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Services are off", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void noStoresAnUnknownZipAndAnEmptyZip() {
        // The ZIP resolves but has no store within 25 miles, which brings a dialog rather than a
        // toast.
        searchZip("60601");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No stores found", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString(),
                shadowOf(dialog).getMessage().toString().startsWith("There were no stores within 25 miles of that area"));
        dialog.dismiss();

        // An unknown ZIP resolves to nothing, so a toast reports it.
        searchZip("00000");
        assertEquals("No valid locations found for the given ZIP.", ShadowToast.getTextOfLatestToast());

        // Clearing earlier toasts lets the null check below show that the empty ZIP raised none.
        ShadowToast.reset();
        searchZip("");
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", markers());
    }

    @Test
    public void aCancelledSearchThatFoundNoStoresShowsNothingLater() {
        List<Runnable> network = new ArrayList<Runnable>();
        // Queues each AsyncTask instead of running it, so the test decides when each lookup
        // answers.
        ShadowPausedAsyncTask.overrideExecutor(network::add);   // the geocoder answers when a test says
        searchZip("60601");
        // Runs only the forward lookup; the reverse lookup it queues stays pending.
        network.remove(0).run();   // the ZIP's place; its reverse lookup is now on its way
        AppRun.idle();
        AppRun.click(activity.findViewById(R.id.userLocationButton));   // cancel
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppRun.click(activity.findViewById(R.id.userLocationButton));   // a new search
        // Runs the reverse lookup of the cancelled search; it must neither open a dialog nor hide
        // the progress bar of the new search.
        network.remove(0).run();
        AppRun.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.updatingProgressBar).getVisibility());
    }

    @Test
    public void mapTypeMyLocationAndTheContentButton() throws Exception {
        AppRun.click(activity.findViewById(R.id.mapTypeOpenButton));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapTypeLayout).getVisibility());
        AppRun.click(activity.findViewById(R.id.mapTypeSatelliteButton));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map().getMapType());
        assertEquals(View.GONE, activity.findViewById(R.id.mapTypeLayout).getVisibility());
        AppRun.click(activity.findViewById(R.id.mapTypeOpenButton));
        AppRun.click(activity.findViewById(R.id.mapTypeTerrainButton));
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map().getMapType());
        // The chosen type is also stored in the Preferences singleton, not only set on the map.
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, Preferences.getInstance(activity, AppRun.PACKAGE).mapType);

        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppRun.click(activity.findViewById(R.id.myLocationButton));
        assertTrue(map().isMyLocationEnabled());
        // A second press turns the my-location layer off again.
        AppRun.click(activity.findViewById(R.id.myLocationButton));
        assertTrue(!map().isMyLocationEnabled());

        searchZip("97214");
        AppRun.click(activity.findViewById(R.id.contentButton));
        // In list mode the my-location button is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.myLocationButton).getVisibility());
        assertTrue(listRows().startsWith("Portland, OR\nStore #101\n"));
        AppRun.click(activity.findViewById(R.id.contentButton));
        // Returning to the map keeps the three markers and the terrain type; the next press shows
        // the same list again.
        assertEquals(3, map().getMarkers().size());
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map().getMapType());
        AppRun.click(activity.findViewById(R.id.contentButton));
        assertTrue(listRows().startsWith("Portland, OR\nStore #101\n"));
    }

    @Test
    public void aListRowOrAMarkerOpensTheStoresInfoScreen() {
        searchZip("97214");
        // Markers come in the same order as the search results, so index 1 is the Beaverton store.
        map().performInfoWindowClick(map().getMarkers().get(1));
        AppRun.idle();
        // follow checks that the next start is LocationInfoActivity and runs it with the tapped
        // store's Intent.
        LocationInfoActivity info = AppRun.follow(activity, LocationInfoActivity.class).get();
        assertEquals("Beaverton, OR", AppRun.text(info, R.id.infoCityLabel));

        AppRun.click(activity.findViewById(R.id.contentButton));
        AppRun.clickRow(activity, 0);
        info = AppRun.follow(activity, LocationInfoActivity.class).get();
        assertEquals("Portland, OR", AppRun.text(info, R.id.infoCityLabel));
        assertEquals("Store #101", AppRun.text(info, R.id.infoLocationNumberLabel));

        AppRun.click(info.findViewById(R.id.infoPhoneButton));
        Intent dial = shadowOf(info).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the store's number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:503-555-0101", dial.getDataString());

        AppRun.click(info.findViewById(R.id.infoMapButton));
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a VIEW intent whose geo URI carries the store's coordinates, zoom 5
        // and its address, with spaces written as plus signs.
        Intent maps = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(maps);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:45.5231,-122.6765?z=5&q=1200+SE+Water+Ave+Portland+OR", maps.getDataString());
    }
}
