// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Holds the access token the app starts the SDK with.
 */
public final class Mapbox {
    private static Mapbox instance;

    private String accessToken;

    private Mapbox() {
    }

    /**
     * The context is ignored here; the SDK keeps the application context.
     */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        instance.accessToken = accessToken;
        return instance;
    }

    public static synchronized String getAccessToken() {
        return instance != null ? instance.accessToken : null;
    }
}
