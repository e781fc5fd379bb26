/*
 * Replaces Geocoder under Robolectric with a lookup over places, which tests fill through knows.
 * Name lookups match a ZIP string exactly, and reverse lookups match exact coordinates. The table
 * is static, so every Geocoder instance shares it, and the resetter empties it between tests.
 */
package com.quaranex.johnstonetoolkit;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The device's geocoder as a test sets it: Robolectric's own shadow has no answer for the
 * synchronous name lookup that the Locations tab makes.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    /**
     * Keyed by ZIP; calling knows again for the same ZIP replaces its earlier Address.
     */
    private static final Map<String, Address> places = new HashMap<String, Address>();

    /** The geocoder will know this ZIP at these coordinates. */
    public static Address knows(String zip, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setPostalCode(zip);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.put(zip, address);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> results = new ArrayList<Address>();
        // An unknown name gives an empty list, never null; maxResults is ignored because a name
        // has at most one entry.
        if (places.containsKey(locationName)) results.add(places.get(locationName));
        return results;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> results = new ArrayList<Address>();
        for (Address address : places.values()) {
            // Exact double equality, so only coordinates read back from a known Address match; a
            // fix merely near one gives an empty list.
            if (address.getLatitude() == latitude && address.getLongitude() == longitude) results.add(address);
        }
        return results;
    }

    /**
     * Robolectric calls this after each test, so one test's places never reach the next.
     */
    @Resetter
    public static void reset() {
        places.clear();
    }
}
