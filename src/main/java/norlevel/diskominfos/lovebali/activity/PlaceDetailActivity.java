/*
 * Shows one tourist destination, chosen by the "id" intent extra: its photo, name, address,
 * contact details, HTML description and a map marker at its coordinates. onCreate initialises
 * Mapbox with the app token, shows a loading view and starts the map. onMapReady stores the map
 * and only then fetches the destination, so mapboxMap is set by the time the response handler uses
 * it. On a 200 response, the content view replaces the loading view, the camera moves to the
 * location, and a new map style loads whose callback registers the marker image and adds the
 * marker. The lifecycle callbacks overridden here are forwarded to the MapView.
 */
package norlevel.diskominfos.lovebali.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.TouristDestinationInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.helper.WebViewContent;
import norlevel.diskominfos.lovebali.model.touristDestination.GetTouristDestinationDetailResponse;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceDetailActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.viewContent)
    LinearLayout viewContent;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.imgPlace)
    ImageView imgPlace;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * These ids tie together the marker bitmap, the GeoJSON source and the symbol layer: the layer
     * draws MARKER_IMAGE at the points of MARKER_SOURCE.
     */
    private static final String MARKER_IMAGE = "custom-marker";
    private static final String MARKER_SOURCE = "markers-source";
    private static final String MARKER_STYLE_LAYER = "markers-style-layer";

    private Integer id;
    private TouristDestinationInterface touristDestinationInterface;
    private TouristDestination touristDestination;
    private MapboxMap mapboxMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox is initialised before setContentView inflates the layout that contains the
        // MapView.
        Mapbox.getInstance(this, getString(R.string.map_box_token));
        setContentView(R.layout.activity_place_detail);
        ButterKnife.bind(this);

        setActionBack();
        setTransparentStatusBar(true);
        setBlackSystemUIVisibility();
        setDefault();
        setMapBox(savedInstanceState);
    }

    private void setDefault(){
        viewLoading.setVisibility(View.VISIBLE);
        viewContent.setVisibility(View.GONE);
        GlideHelper.gifLoading(this, imgLoading);
    }

    private void getTouristDestination(){
        // A missing extra gives id 0, which is still sent to the detail endpoint.
        id = getIntent().getIntExtra("id", 0);

        touristDestinationInterface = ApiClient.getClient().create(TouristDestinationInterface.class);
        Call<GetTouristDestinationDetailResponse> getTouristDestinationDetailResponseCall = touristDestinationInterface.getTouristDestinationDetail(id);
        getTouristDestinationDetailResponseCall.enqueue(new Callback<GetTouristDestinationDetailResponse>() {
            @Override
            public void onResponse(Call<GetTouristDestinationDetailResponse> call, Response<GetTouristDestinationDetailResponse> response) {
                if(response.body() != null){
                    // Only a 200 response with a body fills the screen. A null body hides the
                    // loading view and shows an error toast.
                    if(response.code() == 200){
                        viewLoading.setVisibility(View.GONE);
                        viewContent.setVisibility(View.VISIBLE);
                        touristDestination = response.body().getData();
                        txtName.setText(touristDestination.getName());
                        // The address is built as village, subdistrict and district, joined by
                        // commas.
                        txtAddress.setText(touristDestination.getVillageName() + ", " + touristDestination.getSubdistrictName() + ", " + touristDestination.getDistrictName());
                        txtEmail.setText(touristDestination.getEmail());
                        txtPhone.setText(touristDestination.getPhoneNumber());
                        GlideHelper.load(getApplicationContext(), imgPlace, Path.getTouristDestination(touristDestination.getPhoto()));
                        webViewDescription.loadDataWithBaseURL(null, WebViewContent.getWebContentJustify(touristDestination.getDesc()), "text/html", "UTF-8", null);

                        // A null latitude or longitude is replaced by 0 before the camera and the
                        // marker use it.
                        final Double latitude = touristDestination.getLat() != null ? Double.valueOf(touristDestination.getLat()) : 0;
                        final Double longitude = touristDestination.getLng() != null ? Double.valueOf(touristDestination.getLng()) : 0;

                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(latitude , longitude)) // Sets the new camera position
                                .zoom(15) // Sets the zoom
                                .build(); // Creates a CameraPosition from the builder

                        mapboxMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(position), 1000);
                        // Setting the style again yields a freshly loaded style. The marker image,
                        // source and layer are added only in this callback, after the coordinates
                        // are known.
                        mapboxMap.setStyle("mapbox://styles/mapbox/traffic-day-v2",
                                new Style.OnStyleLoaded() {
                                    @Override
                                    public void onStyleLoaded(Style style) {
                                        style.addImage(MARKER_IMAGE,
                                                BitmapFactory.decodeResource(PlaceDetailActivity.this.getResources(), R.drawable.custom_marker));
                                        addMarkers(style, latitude, longitude);
                                    }
                                });
                    }
                } else {
                    viewLoading.setVisibility(View.GONE);
                    Toast.makeText(PlaceDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetTouristDestinationDetailResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Toast.makeText(PlaceDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setMapBox(Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        // The first style loads with an empty callback, and markers wait for the destination data
        // fetched next.
        mapboxMap.setStyle("mapbox://styles/mapbox/traffic-day-v2", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {

            }
        });
        // Fetching starts only here, once the map is available.
        getTouristDestination();
    }

    /**
     * Places a single marker: one point feature in a new GeoJSON source, drawn by a symbol layer
     * that uses the registered marker image. GeoJSON order is longitude, then latitude. The source
     * and layer use fixed ids, and the image must already have been added to the same style under
     * MARKER_IMAGE.
     */
    private void addMarkers(Style loadedMapStyle, Double latitude, Double longitude) {
        List<Feature> features = new ArrayList<>();
        features.add(Feature.fromGeometry(Point.fromLngLat(longitude, latitude)));
        loadedMapStyle.addSource(new GeoJsonSource(MARKER_SOURCE, FeatureCollection.fromFeatures(features)));
        loadedMapStyle.addLayer(new SymbolLayer(MARKER_STYLE_LAYER, MARKER_SOURCE)
                .withProperties(
                        PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconIgnorePlacement(true),
                        PropertyFactory.iconImage(MARKER_IMAGE),
                        PropertyFactory.iconOffset(new Float[] {0f, -52f}),
                        PropertyFactory.iconSize(0.30f)
                ));
    }

    /**
     * Each lifecycle method calls the matching MapView method after the superclass call, so the
     * map starts, pauses and releases its resources along with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        // Glide's memory cache is cleared after the map is destroyed.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
