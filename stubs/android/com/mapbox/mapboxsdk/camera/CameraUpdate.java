// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk.camera;

/**
 * A move of the camera; MapboxMap.animateCamera applies it.
 */
public final class CameraUpdate {
    private final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
