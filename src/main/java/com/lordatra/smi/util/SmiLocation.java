/*
 * Holds one shared latitude and longitude pair, reached through a lazily created instance and
 * changed only by the two setters.
 */
package com.lordatra.smi.util;

/**
 * Singleton class for location, holding latitude and longitude
 */

public class SmiLocation {
    private static SmiLocation instance;
    /**
     * Both start at 0.0, which is also a valid coordinate, so a reader cannot tell an unset
     * position from a set one.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    private SmiLocation()
    {

    }

    public static SmiLocation getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if(instance == null)
        {
            instance = new SmiLocation();
        }
        return instance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double d)
    {
        this.latitude = d;
    }

    public void setLongitude(double d)
    {
        this.longitude = d;
    }
}
