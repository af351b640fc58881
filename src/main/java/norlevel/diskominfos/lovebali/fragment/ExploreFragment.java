/*
 * Shows the explore screen: a short and a long narrative in two web views with a show more/less
 * toggle, a banner carousel filled from a slider request, a bottom sheet sized from the carousel's
 * measured height, and a list of popular destinations handed to a nested PlaceFragment.
 * onViewCreated applies the stored language, binds the views, builds the bearer token and then
 * runs the setup steps in a fixed order. The carousel request reads bearerToken, so the token must
 * be set before setCarousel runs. Both network results arrive through Retrofit callbacks. The
 * destination load can be repeated from the refresh image, and each run resets the loading state.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.AccommodationActivity;
import norlevel.diskominfos.lovebali.activity.EventActivity;
import norlevel.diskominfos.lovebali.activity.PlaceActivity;
import norlevel.diskominfos.lovebali.activity.RestaurantActivity;
import norlevel.diskominfos.lovebali.adapter.MainSliderAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.SliderInterface;
import norlevel.diskominfos.lovebali.api.TouristDestinationInterface;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.LocaleHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.WebViewContent;
import norlevel.diskominfos.lovebali.model.slider.BannerSlider;
import norlevel.diskominfos.lovebali.model.slider.GetSlidersResponse;
import norlevel.diskominfos.lovebali.model.touristDestination.GetTouristDestinationPaginationResponse;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;
import norlevel.diskominfos.lovebali.service.GlideImageLoadingService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

public class ExploreFragment extends Fragment {

    /**
     * Replaced with a new service instance on every call to getPopulerDestination.
     */
    private TouristDestinationInterface touristDestinationInterface;
    /**
     * Authorization value, "Bearer " plus the stored token; assigned in onViewCreated before
     * setCarousel reads it.
     */
    private String bearerToken;
    private Unbinder unbinder;
    /**
     * True while the long narrative is hidden; the switch listener picks its branch from this flag
     * and then flips it.
     */
    private Boolean isCollapse = true;
    /**
     * Slides from the latest successful slider response; null until one arrives.
     */
    private List<BannerSlider> bannerSliderList;

    /**
     * Destinations passed to PlaceFragment; reset to an empty list at the start of each load and
     * replaced by the response data on success.
     */
    private List<TouristDestination> touristDestinationList;
    /**
     * Bound from fragment_explore by ButterKnife in onViewCreated; these fields are null before
     * binding and after the binding is cleared.
     */
    @BindView(R.id.imgNarrative) ImageView imgNarrative;
    @BindView(R.id.viewMore) LinearLayout viewMore;
    @BindView(R.id.viewLess) LinearLayout viewLess;
    @BindView(R.id.viewSwitch) LinearLayout viewSwitch;
    @BindView(R.id.imgSwitch) ImageView imgSwitch;
    @BindView(R.id.txtSwitch) TextView txtSwitch;
    @BindView(R.id.viewScroll) NestedScrollView viewScroll;
    @BindView(R.id.wvLess) WebView wvLess;
    @BindView(R.id.wvMore) WebView wvMore;
    @BindView(R.id.viewRefresh) LinearLayout viewRefresh;
    @BindView(R.id.imgRefresh) ImageView imgRefresh;
    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.viewPlace) LinearLayout viewPlace;
    @BindView(R.id.viewHotel) LinearLayout viewHotel;
    @BindView(R.id.viewRestaurant) LinearLayout viewRestaurant;
    @BindView(R.id.viewEvent) LinearLayout viewEvent;
    @BindView(R.id.imgLoading) ImageView imgLoading;
    @BindView(R.id.txtConservation) TextView txtConservation;
    @BindView(R.id.txtPopularEvent) TextView txtPopularEvent;
    @BindView(R.id.txtInteresPlace) TextView txtInterestPlace;
    @BindView(R.id.txtPlace) TextView txtPlace;
    @BindView(R.id.txtEvent) TextView txtEvent;
    @BindView(R.id.carouselView) Slider carouselView;
    @BindView(R.id.bottomsheet) LinearLayout bottomSheet;
    @BindView(R.id.coordinatLayout) CoordinatorLayout coordinatorLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout without attaching it to container; binding and setup wait for
     * onViewCreated, when the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_explore, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Applies the stored language before any getString call below, so the texts set in
        // setText, setDefault and the toggle use that locale.
        LocaleHelper.setLocale(getContext(), Preferences.getLang(getContext()));
        super.onViewCreated(view, savedInstanceState);

        // Fills the @BindView fields; every setup call below uses them, so binding must come
        // first.
        unbinder = ButterKnife.bind(this, view);
        bearerToken = "Bearer " + Preferences.getToken(getContext());

        setAction();
        setDefault();
        setText();
        // setBottomSheet only registers a layout listener, so the actual sizing runs after a later
        // layout pass, once the carousel has a height.
        setBottomSheet();
        setCarousel();
        getPopulerDestination();
        setRefresh();
    }

    /**
     * Titles are set from resources at runtime so they follow the locale applied in onViewCreated;
     * both links share the see-all text.
     */
    private void setText() {
        txtConservation.setText(getString(R.string.nature_and_culture_conservation));
        txtPopularEvent.setText(getString(R.string.popular_event));
        txtInterestPlace.setText(getString(R.string.places_of_interest));
        txtPlace.setText(getString(R.string.see_all));
        txtEvent.setText(getString(R.string.see_all));
    }

    private void setDefault() {
        // Loads the fixed header image by URL through GlideHelper.
        GlideHelper.load(getContext(), imgNarrative, "https://lovebali.norlevel.go.id/frontpage/theme2/assets/besakih.jpeg");

        // The short text is one paragraph; the long text joins eight narrative strings and a
        // closing string, each wrapped in its own paragraph tag.
        String htmlLess = "<p>"+getString(R.string.narrative1)+"</p>";
        String htmlMore = "<p>"+getString(R.string.narrative2)+"</p><p>"+
                getString(R.string.narrative3)+"</p><p>"+
                getString(R.string.narrative4)+"</p><p>"+
                getString(R.string.narrative5)+"</p><p>"+
                getString(R.string.narrative6)+"</p><p>"+
                getString(R.string.narrative7)+"</p><p>"+
                getString(R.string.narrative8)+"</p><p>"+
                getString(R.string.narrative9)+"</p><p>"+
                getString(R.string.close_narrative)+"</p>";
        // Null base and history URLs load the HTML as inline data; WebViewContent wraps it for
        // justified display.
        wvLess.loadDataWithBaseURL(null, WebViewContent.getWebContentJustify(htmlLess), "text/html", "UTF-8", null);
        wvMore.loadDataWithBaseURL(null, WebViewContent.getWebContentJustify(htmlMore), "text/html", "UTF-8", null);
    }

    private void setAction() {
        // Expanding shows viewMore, sets the label to show less and turns the arrow 180 degrees;
        // collapsing hides viewMore and resets the label and arrow.
        viewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollapse){
                    isCollapse = false;
                    viewMore.setVisibility(View.VISIBLE);
                    txtSwitch.setText(getString(R.string.show_less));
                    imgSwitch.setRotation(180);
                } else {
                    isCollapse = true;
                    viewMore.setVisibility(View.GONE);
                    txtSwitch.setText(getString(R.string.show_more));

                    // The scroll is posted so it runs after the layout without viewMore, bringing
                    // the short narrative's top back into view; scrolling at once would use the
                    // old positions.
                    viewScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            viewScroll.scrollTo(0, viewLess.getTop());
                        }
                    });
                    imgSwitch.setRotation(0);
                }
            }
        });

        // txtPlace, viewHotel, viewRestaurant and txtEvent each open their screen with a plain
        // intent carrying no extras.
        txtPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PlaceActivity.class);
                startActivity(intent);
            }
        });

        viewHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AccommodationActivity.class);
                startActivity(intent);
            }
        });

        viewRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RestaurantActivity.class);
                startActivity(intent);
            }
        });

        txtEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EventActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Both values are in dp and become pixels by multiplying with the screen density.
     */
    private void setBottomSheet() {
        final int height = 188;
        final int adjustHeight = 150;

        //measure bottomsheet after view carousel showed
        final BottomSheetBehavior bottomSheetBehavior =  BottomSheetBehavior.from(bottomSheet);
        // Heights are zero until the views are measured, so sizing waits for a layout pass; the
        // listener removes itself, so the sizing runs once.
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int carouselHeight = carouselView.getHeight();
                int bottomSheetHeight = bottomSheet.getHeight();

                bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Peek height is the sheet height less the part of the carousel above 188 dp; with
                // density 2, carousel 600 px and sheet 1200 px: 1200 - (600 - 376) = 976 px. The
                // sheet is then made 150 dp shorter, here 1200 - 300 = 900 px.
                bottomSheetBehavior.setPeekHeight(bottomSheetHeight - (carouselHeight - (int) (height * getContext().getResources().getDisplayMetrics().density)));
                bottomSheet.getLayoutParams().height = bottomSheetHeight - (int) (adjustHeight * getContext().getResources().getDisplayMetrics().density);
                // requestLayout applies the new height, and onLayoutChild makes the behavior place
                // the sheet again using the new peek height.
                bottomSheet.requestLayout();
                bottomSheetBehavior.onLayoutChild(coordinatorLayout,bottomSheet,0);
            }
        });
    }

    private void setCarousel() {
        // Requests sliders with the bearer token, the current language and a limit of 5.
        SliderInterface sliderInterface = ApiClient.getClient().create(SliderInterface.class);
        Call<GetSlidersResponse> getLimitSliders = sliderInterface.getLimitSliders(bearerToken, Preferences.getLang(getContext()), 5);
        getLimitSliders.enqueue(new Callback<GetSlidersResponse>() {
            @Override
            public void onResponse(Call<GetSlidersResponse> call, Response<GetSlidersResponse> response) {
                // Only a 200 response with a body is used; any other response or a failure leaves
                // the carousel without an adapter.
                if (response.body() != null && response.code() == 200){
                    bannerSliderList = response.body().getData();

                    //View Carousel
                    Slider.init(new GlideImageLoadingService(getContext()));
                    // An empty list leaves the carousel unset; otherwise slides change every 5000
                    // ms and loop back to the first.
                    if (bannerSliderList.size() > 0){
                        carouselView.setAdapter(new MainSliderAdapter(bannerSliderList));
                        carouselView.setInterval(5000);
                        carouselView.setLoopSlides(true);
                        carouselView.setAnimateIndicators(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSlidersResponse> call, Throwable t) {

            }
        });
    }

    private void getPopulerDestination() {
        // Only the loading animation is visible while the request runs; content and the refresh
        // view stay hidden until a result arrives.
        content.setVisibility(View.GONE);
        viewRefresh.setVisibility(View.GONE);
        imgLoading.setVisibility(View.VISIBLE);
        GlideHelper.gifLoading(getContext(), imgLoading);

        touristDestinationInterface = ApiClient.getClient().create(TouristDestinationInterface.class);
        touristDestinationList = new ArrayList<>();

        // Asks for page 1 with 10 items in the current language; no bearer token is sent with this
        // request.
        Call<GetTouristDestinationPaginationResponse> getTouristDestination = touristDestinationInterface.getTouristDestinationPagination(Preferences.getLang(getContext()),10,1);
        getTouristDestination.enqueue(new Callback<GetTouristDestinationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetTouristDestinationPaginationResponse> call, Response<GetTouristDestinationPaginationResponse> response) {
                // A 200 response with a body shows the content and builds the nested list; any
                // other response or a failure shows the refresh view instead.
                if (response.body() != null && response.code() == 200){
                    // The body wraps a paginated object whose own data holds the list.
                    touristDestinationList = response.body().getData().getData();
                    imgLoading.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    setPlaceFragment();
                } else {
                    viewRefresh.setVisibility(View.VISIBLE);
                    imgLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetTouristDestinationPaginationResponse> call, Throwable t) {
                viewRefresh.setVisibility(View.VISIBLE);
                imgLoading.setVisibility(View.GONE);
            }
        });
    }

    private void setPlaceFragment() {
        Bundle bundle = new Bundle();
        // The list goes to PlaceFragment under the key placeList, which the receiving fragment
        // must read with that same key.
        bundle.putParcelableArrayList("placeList",  (ArrayList<TouristDestination>) touristDestinationList);
        Fragment placeFragment = new PlaceFragment();
        placeFragment.setArguments(bundle);
        // The callback can arrive after the fragment is detached; getChildFragmentManager needs an
        // attached fragment, so the transaction is skipped then. replace swaps out a PlaceFragment
        // from an earlier load.
        if (isAdded()){
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentPlace, placeFragment).commit();
        }
    }

    /**
     * Each tap on the refresh image reruns the whole destination load, loading state included.
     */
    private void setRefresh() {
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopulerDestination();
            }
        });
    }
}
