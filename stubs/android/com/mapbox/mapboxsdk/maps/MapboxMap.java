// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

/**
 * Keeps the camera it is moved to and the style it is given.
 */
public final class MapboxMap {
    private final Handler handler;
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private Style style;
    private boolean styleLoaded;

    MapboxMap(Handler handler) {
        this.handler = handler;
    }

    /**
     * Moves the camera at once; there is no animation to wait for.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        cameraPosition = update.getCameraPosition();
    }

    /**
     * The camera's position; its target is null until the camera is first moved.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Replaces the style with a new, empty one and calls onStyleLoaded with it from the main
     * looper, unless another setStyle replaced it first.
     */
    public void setStyle(String uri, final Style.OnStyleLoaded onStyleLoaded) {
        // The uri is ignored; the SDK loads the style it names, while this one has no layers or
        // sources.
        final Style newStyle = new Style();
        style = newStyle;
        styleLoaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (style == newStyle) {
                    styleLoaded = true;
                    if (onStyleLoaded != null) {
                        onStyleLoaded.onStyleLoaded(newStyle);
                    }
                }
            }
        });
    }

    /**
     * The current style once loaded, else null.
     */
    public Style getStyle() {
        return styleLoaded ? style : null;
    }
}
