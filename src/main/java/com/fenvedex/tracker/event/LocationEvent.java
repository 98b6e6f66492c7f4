/*
 * Builds a "location" analytics event through chained setters, each of which stores one attribute
 * and returns this. Country, region, city and connection type are normalized by putString
 * (lowercased, with spaces and hyphens turned to underscores), and a null argument removes that
 * attribute. Coordinates are stored as doubles, and the obtained flag is stored unnormalized as
 * "success" or "fail".
 */
package com.fenvedex.tracker.event;

public class LocationEvent extends ScoreTrackEvent {

	private static final String EVENT_NAME = "location";

	private static final String COUNTRY = "country";
	private static final String REGION = "region";
	private static final String CITY = "city";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String LOCATION_STATUS = "location_status";
	private static final String CONNECTION_TYPE = "connection_type";

	private static final String LOCATION_STATUS_SUCCESS = "success";
	private static final String LOCATION_STATUS_FAILED = "fail";

	public LocationEvent() {
		setEventName(EVENT_NAME);
	}

	/**
	 * Latitude and longitude are always written together, so a later call overwrites both.
	 */
	public LocationEvent setCoordination(double latitude, double longitude) {
		putDouble(LATITUDE, latitude);
		putDouble(LONGITUDE, longitude);
		return this;
	}

	public LocationEvent setCountry(String country) {
		putString(COUNTRY, country);
		return this;
	}

	public LocationEvent setRegion(String region) {
		putString(REGION, region);
		return this;
	}

	public LocationEvent setCity(String city) {
		putString(CITY, city);
		return this;
	}

	public LocationEvent setLocationObtained(boolean status) {
		putOriginalString(LOCATION_STATUS, status ? LOCATION_STATUS_SUCCESS : LOCATION_STATUS_FAILED);
		return this;
	}

	public LocationEvent setConnectionType(String connection_type) {
		putString(CONNECTION_TYPE, connection_type);
		return this;
	}

}
