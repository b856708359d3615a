package com.lordatra.smi;

public class SmiGeoPoint {

	private int latitude;
	private int longitude;
	
	public SmiGeoPoint(){
		this.latitude = -1;
		this.longitude= -1;
	}
	
	public int getSmiLongitude() {
		return longitude;
	}
	public int getsmiLatitude() {
		return latitude;
	}
	
	/**
	 * 
	 * @param longitude - integer value of the longitude
	 * @param latitude - INTEGER value of the latitude
	 */
	public SmiGeoPoint(int longitude, int latitude){
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
