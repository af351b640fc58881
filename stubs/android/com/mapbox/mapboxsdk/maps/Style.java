// Stand-in for the Mapbox Maps SDK for Android (its served package is native code for Android
// devices), written from the app's caller activity.PlaceDetailActivity. It draws no map.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map style, keeping the images, sources and layers added to it by id.
 */
public final class Style {
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, GeoJsonSource> sources = new LinkedHashMap<>();
    private final Map<String, SymbolLayer> layers = new LinkedHashMap<>();

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void addSource(GeoJsonSource source) {
        if (sources.containsKey(source.getId())) {
            // Duplicate ids throw IllegalStateException here; the SDK throws
            // CannotAddSourceException, or CannotAddLayerException for layers.
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public GeoJsonSource getSource(String id) {
        return sources.get(id);
    }

    public void addLayer(SymbolLayer layer) {
        if (layers.containsKey(layer.getId())) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.put(layer.getId(), layer);
    }

    public SymbolLayer getLayer(String id) {
        return layers.get(id);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
