/*
 * Holds one store row plus the user's position, so a list or map can show the store and its
 * distance. The setters fill the fields from a query, and getLocation turns lat and lon into a
 * Location. getDistanceFromUser then measures from userLocation to that point. Only
 * setUserLocation links the two, and until it is called every distance reads 0.
 */
package com.quaranex.johnstonetoolkit;

import android.location.Location;

/**
 * One store of the johnstoneStores table, with the user location it was searched from.
 */
public class JohnstoneLocation {

	private int locationNumber;
	private String locationName;
	private String address;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private double lat;
	private double lon;
	/**
	 * Set once per search; it stays null until setUserLocation is called, and getDistanceFromUser
	 * treats null as 0.
	 */
	private Location userLocation;

	public int getLocationNumber() { return locationNumber; }
	public void setLocationNumber(int locationNumber) { this.locationNumber = locationNumber; }
	public void setLocationName(String locationName) { this.locationName = locationName; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public double getLat() { return lat; }
	public void setLat(double lat) { this.lat = lat; }
	public double getLon() { return lon; }
	public void setLon(double lon) { this.lon = lon; }
	public void setUserLocation(Location userLocation) { this.userLocation = userLocation; }

	/**
	 * The store's position as a Location.
	 */
	public Location getLocation() {
		// A new object is made on every call, so a caller can change it without touching the
		// store's fields; the provider string only labels it.
		Location location = new Location("johnstoneStores");
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	/**
	 * Meters from the user location, or 0 when there is none.
	 */
	public double getDistanceFromUser() {
		// distanceTo gives float meters, widened here; a store about 0.88 km north and 0.15 km
		// east of the user gives roughly 890 m, or 0.55 miles.
		return (userLocation == null) ? 0.0 : userLocation.distanceTo(getLocation());
	}
}
