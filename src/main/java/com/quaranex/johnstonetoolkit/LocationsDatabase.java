/*
 * Reads store records from a johnstoneStores table. getLocations scans every row, keeps those
 * within a radius of the user and returns them nearest first; getLocationForNumber fetches a
 * single store by its number, or null when none matches.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationsDatabase extends CCDatabase {

    public LocationsDatabase(Context context, String packageName) {
        super(context, packageName, "JohnstoneLocations.jet");
    }

    /**
     * radius is compared with the result of Location.distanceTo, which measures in meters, so it
     * is in meters too.
     */
    public List<JohnstoneLocation> getLocations(Location userLocation, double radius) {
        
        Cursor cursor = database.query("johnstoneStores", new String[] {"locationNumber", "location", "address", "city", "state", "zip", "phone", "lat", "lon"}, null, null, null, null, null);
        ArrayList<JohnstoneLocation> locationList = new ArrayList<JohnstoneLocation>();
        JohnstoneLocation jsLocation;
        double distance;
        Location location;
        
        if(cursor.moveToFirst()) {
            
            do {
                
                //create new JohnstoneLocations  
                jsLocation = new JohnstoneLocation();
                
                // Only the coordinates are read first; the other columns are read just for rows
                // that pass the radius test.
                jsLocation.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
                jsLocation.setLon(cursor.getDouble(cursor.getColumnIndex("lon")));
                location = jsLocation.getLocation();
                
                // Without a user location every row gets distance 0 and is kept for any positive
                // radius; a radius of 0 or less then keeps none, because the test is strict.
                distance = (userLocation == null) ? 0.0f : userLocation.distanceTo(location);
                
                //test to see if current listing falls within specified radius, if so, add it
                if(distance < radius) {
                    // Set before the sort below, which orders entries by getDistanceFromUser.
                    jsLocation.setUserLocation(userLocation);
                    jsLocation.setLocationNumber(cursor.getInt(cursor.getColumnIndex("locationNumber")));
                    jsLocation.setLocationName(cursor.getString(cursor.getColumnIndex("location")));
                    jsLocation.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    jsLocation.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    jsLocation.setState(cursor.getString(cursor.getColumnIndex("state")));
                    jsLocation.setZip(cursor.getString(cursor.getColumnIndex("zip")));
                    jsLocation.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                    
                    boolean added = false;
                    // Insertion sort: the new entry goes before the first one that is strictly
                    // farther. For example, distances 5 and 10 with a new 7 put it at index 1.
                    // Ties land after existing equals, keeping table order, and the scan is
                    // quadratic in the number of kept rows.
                    for(int i = 0; i < locationList.size() && !added; i++) {
                        if(locationList.get(i).getDistanceFromUser() > jsLocation.getDistanceFromUser()) {
                            locationList.add(i, jsLocation);
                            added = true;
                        }
                    }
                    // Reached when the list is empty or no entry is farther, so the entry becomes
                    // the last.
                    if(!added)
                        locationList.add(jsLocation);
                   
                }
                
            } while(cursor.moveToNext());
            
        }
        
        cursor.close();
        return locationList;
    }
    
    
    public JohnstoneLocation getLocationForNumber(int locationNumber) {
        JohnstoneLocation jsLocation = null;
        
        Cursor cursor = database.query("johnstoneStores", new String[] {"locationNumber", "location", "address", "city", "state", "zip", "phone", "lat", "lon"}, "locationNumber=?", new String[] {String.valueOf(locationNumber)}, null, null, null);
        // Only the first matching row is used if the number occurs more than once.
        if(cursor.moveToFirst()) {
            
            jsLocation = new JohnstoneLocation();
            
            jsLocation.setLocationNumber(cursor.getInt(cursor.getColumnIndex("locationNumber")));
            jsLocation.setLocationName(cursor.getString(cursor.getColumnIndex("location")));
            jsLocation.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            jsLocation.setCity(cursor.getString(cursor.getColumnIndex("city")));
            jsLocation.setState(cursor.getString(cursor.getColumnIndex("state")));
            jsLocation.setZip(cursor.getString(cursor.getColumnIndex("zip")));
            jsLocation.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            jsLocation.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
            jsLocation.setLon(cursor.getDouble(cursor.getColumnIndex("lon")));
            
        }
        
        cursor.close();
        
        return jsLocation;
    }

}
