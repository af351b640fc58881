// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource {
    private final String id;
    private final FeatureCollection featureCollection;

    public GeoJsonSource(String id, FeatureCollection featureCollection) {
        this.id = id;
        this.featureCollection = featureCollection;
    }

    public String getId() {
        return id;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
