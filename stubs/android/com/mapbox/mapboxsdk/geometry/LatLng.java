// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    /**
     * No range check here; the SDK rejects latitude outside -90 to 90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
