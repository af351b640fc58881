/*
 * Robolectric tests that drive the Explore screens the way a user would. Each test builds
 * MainActivity and waits until its lists fill from the ReplacementServer that Host.setUp returns.
 * It then taps rows or links and checks which activity each tap starts and what that screen shows.
 * Lists are checked through their adapter item counts rather than laid-out rows, and web content
 * through the data last loaded into each WebView. The paging and failure tests switch the server
 * to failing or status-answering mode just before a scroll or launch and switch it back
 * afterwards, so the order of those calls within a test matters.
 */
package norlevel.diskominfos.lovebali.fragment;

import static norlevel.diskominfos.lovebali.Host.follow;
import static norlevel.diskominfos.lovebali.Host.row;
import static norlevel.diskominfos.lovebali.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.AccommodationActivity;
import norlevel.diskominfos.lovebali.activity.ArticleDetailActivity;
import norlevel.diskominfos.lovebali.activity.EventActivity;
import norlevel.diskominfos.lovebali.activity.EventDetailActivity;
import norlevel.diskominfos.lovebali.activity.MainActivity;
import norlevel.diskominfos.lovebali.activity.PlaceActivity;
import norlevel.diskominfos.lovebali.activity.PlaceDetailActivity;
import norlevel.diskominfos.lovebali.activity.RestaurantActivity;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ss.com.bannerslider.Slider;

import java.util.Locale;

/** The Explore tab's jobs: the home, places and their map, events, articles, hotels, restaurants. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    /**
     * Fresh for each test. Tests call failNextRequests to leave the next requests unanswered, or
     * answerNextRequestsWith to answer them with a status code, and the setting holds until it is
     * changed again.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = Host.setUp();
    }

    @After
    public void tearDown() {
        // Puts the JVM default locale back to English, so a locale changed while one test ran does
        // not carry into the English text checks of the next.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void homeShowsSlidersNarrativePopularPlacesEventsAndArticles() {
        MainActivity main = home();

        // The slider is counted twice: through its adapter and through its own child views. Both
        // must be three. Slides advance every 5000 ms and loop back to the first.
        Slider carousel = main.findViewById(R.id.carouselView);
        assertEquals(3, carousel.getAdapter().getItemCount());
        assertEquals(3, carousel.getChildCount());
        assertEquals(5000, carousel.getInterval());
        assertTrue(carousel.isLoopSlides());

        // The narrative text is not read from a TextView; it is the HTML the app last passed to
        // the WebView through loadDataWithBaseURL.
        assertTrue(html(main, R.id.wvLess).contains("Bali is an island of volcanoes"));
        View more = main.findViewById(R.id.viewMore);
        TextView switchText = main.findViewById(R.id.txtSwitch);
        assertEquals(View.GONE, more.getVisibility());
        // viewSwitch toggles the extra narrative. The first tap shows viewMore and relabels the
        // switch "Show less", and the second tap hides it and restores "Show more".
        main.findViewById(R.id.viewSwitch).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("Show less", switchText.getText().toString());
        main.findViewById(R.id.viewSwitch).performClick();
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("Show more", switchText.getText().toString());

        RecyclerView places = main.findViewById(R.id.recyclerPlace);
        // The home strips hold 10 places, 10 events and 3 articles. The See all lists below hold
        // 20 on their first page.
        assertEquals(10, count(places));
        assertEquals("Tanah Lot Temple", text(row(places, 0), R.id.txtPlace));
        assertEquals(10, count(main.findViewById(R.id.recyclerEvent)));
        assertEquals(3, count(main.findViewById(R.id.recyclerArticle)));

        // Tapping the second row (position 1) must start PlaceDetailActivity with the extra "id"
        // set to 2. The default of 0 passed to getIntExtra would show up if no id were sent.
        row(places, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void seeAllPlacesOpensAPlaceWithItsAddressContactsAndMap() {
        // follow is used to tap the See all link on home and obtain the PlaceActivity that the tap
        // starts.
        PlaceActivity list = follow(home(), R.id.txtPlace, PlaceActivity.class);
        RecyclerView places = list.findViewById(R.id.recyclerPlace);
        // The list fills asynchronously, so waitFor polls until the first page of 20 rows has
        // arrived before any row is read.
        Host.waitFor(() -> count(places) == 20);
        assertEquals("Uluwatu Temple", text(row(places, 1), R.id.txtName));

        row(places, 1).performClick();
        PlaceDetailActivity detail = follow(PlaceDetailActivity.class);
        View content = detail.findViewById(R.id.viewContent);
        // viewContent turns visible once the detail has loaded, so the text fields are read only
        // after it does.
        Host.waitFor(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Uluwatu Temple", ((TextView) detail.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Pecatu, Kuta Selatan, Badung", ((TextView) detail.findViewById(R.id.txtAddress)).getText().toString());
        assertEquals("uluwatu@example.com", ((TextView) detail.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("0361 8470000", ((TextView) detail.findViewById(R.id.txtPhone)).getText().toString());
        assertTrue(html(detail, R.id.webViewDescription).contains("Kecak dance"));

        // A one-element array lets the getMapAsync callback hand the MapboxMap out of the lambda.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) detail.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // The marker layer is added to the style after it loads, so the test waits for the map,
        // its style and the "markers-style-layer" layer together.
        Host.waitFor(() -> map[0] != null && map[0].getStyle() != null
                && map[0].getStyle().getLayer("markers-style-layer") != null);
        CameraPosition camera = map[0].getCameraPosition();
        // The camera is centred on the place's coordinates (-8.8291, 115.0849) at zoom 15. The
        // 1e-9 tolerance means the values must match exactly.
        assertEquals(-8.8291, camera.target.getLatitude(), 1e-9);
        assertEquals(115.0849, camera.target.getLongitude(), 1e-9);
        assertEquals(15, camera.zoom, 0);
        Style style = map[0].getStyle();
        assertNotNull(style.getImage("custom-marker"));
        // The first feature of "markers-source" is a Point at those same coordinates. The layer
        // draws that source with the "custom-marker" image registered in the style.
        Point marker = (Point) style.getSource("markers-source").getFeatureCollection().features().get(0).geometry();
        assertEquals(-8.8291, marker.latitude(), 1e-9);
        assertEquals(115.0849, marker.longitude(), 1e-9);
        assertEquals("markers-source", style.getLayer("markers-style-layer").getSourceId());
        assertEquals("custom-marker", style.getLayer("markers-style-layer").getProperty("icon-image").value);
    }

    @Test
    public void anEventFromTheStripOrTheListShowsItsPlaceDatesAndContent() {
        MainActivity main = home();
        row(main.findViewById(R.id.recyclerEvent), 0).performClick();
        // event() waits for the detail's loading view to hide before any field is read.
        EventDetailActivity detail = event(follow(EventDetailActivity.class));
        assertEquals("Bali Arts Festival", text(detail, R.id.txtName));
        assertEquals("Taman Werdhi Budaya Art Centre, Denpasar", text(detail, R.id.txtAddress));
        // The schedule shows start and end as day, short month, year and 24-hour time, joined by "
        // - ".
        assertEquals("14 Jun 2025 19:00 - 12 Jul 2025 22:00", text(detail, R.id.txtSchedule));
        assertTrue(html(detail, R.id.webViewDescription).contains("takes place in Taman Werdhi Budaya"));

        EventActivity list = follow(main, R.id.txtEvent, EventActivity.class);
        RecyclerView events = list.findViewById(R.id.recyclerEvent);
        Host.waitFor(() -> count(events) == 20);
        // The seventh row of the full event list is an event with no place. Its address is shown
        // as "-" rather than left empty.
        row(events, 6).performClick();
        detail = event(follow(EventDetailActivity.class));
        assertEquals("Nyepi, the Day of Silence", text(detail, R.id.txtName));
        assertEquals("-", text(detail, R.id.txtAddress));
    }

    @Test
    public void anArticleFromTheStripShowsItsTitleAndContentInTheStoredLanguage() {
        // The language is stored before MainActivity is built, so both the home labels and the
        // fetched articles come in Indonesian.
        Preferences.setLang(RuntimeEnvironment.getApplication(), "id");
        MainActivity main = home();
        assertEquals("Konservasi Alam dan Budaya", text(main, R.id.txtConservation));
        RecyclerView articles = main.findViewById(R.id.recyclerArticle);
        assertEquals("Menjaga Kebersihan Pantai Bali", text(row(articles, 0), R.id.txtTitle));

        row(articles, 1).performClick();
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        // The article detail shows no content view; here loading is finished when viewLoading
        // hides.
        Host.waitFor(() -> detail.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        assertEquals("Subak: Sistem Irigasi Pura Air Bali", text(detail, R.id.txtName));
        assertTrue(html(detail, R.id.webViewDescription).contains("Subak membagi air"));
    }

    @Test
    public void hotelsAndRestaurantsShowTheirFirstPageInAStaggeredGrid() {
        MainActivity main = home();
        AccommodationActivity hotels = follow(main, R.id.viewHotel, AccommodationActivity.class);
        RecyclerView hotelList = hotels.findViewById(R.id.recyclerAccommodation);
        Host.waitFor(() -> count(hotelList) == 20);
        // Hotels are laid out in a staggered grid of two columns. For restaurants only the layout
        // manager's type is checked.
        assertEquals(2, ((StaggeredGridLayoutManager) hotelList.getLayoutManager()).getSpanCount());
        assertEquals("Puri Lestari Hotel", text(row(hotelList, 0), R.id.txtName));

        RestaurantActivity restaurants = follow(main, R.id.viewRestaurant, RestaurantActivity.class);
        RecyclerView restaurantList = restaurants.findViewById(R.id.recyclerRestaurant);
        Host.waitFor(() -> count(restaurantList) == 20);
        assertTrue(restaurantList.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals("Warung Sate Lilit Segara", text(row(restaurantList, 0), R.id.txtName));
    }

    @Test
    public void listsAppendTheNextPageAtTheEndAndStopAtTheLastPage() {
        MainActivity main = home();
        // Each list's first page holds 20 rows. The totals show one more page for each: places add
        // 2, events 1, hotels 7 and restaurants 1.
        pages(follow(main, R.id.txtPlace, PlaceActivity.class), R.id.recyclerPlace, 22);
        pages(follow(main, R.id.txtEvent, EventActivity.class), R.id.recyclerEvent, 21);
        pages(follow(main, R.id.viewHotel, AccommodationActivity.class), R.id.recyclerAccommodation, 27);
        pages(follow(main, R.id.viewRestaurant, RestaurantActivity.class), R.id.recyclerRestaurant, 21);
    }

    @Test
    public void aFailedNextPageHidesItsSpinnerAndTheNextScrollAsksForItAgain() {
        MainActivity main = home();
        // Status 0 leaves the next-page request unanswered. A 500 answer is tried once, on the
        // restaurant list.
        retried(follow(main, R.id.txtPlace, PlaceActivity.class), R.id.recyclerPlace, 22, 0);
        retried(follow(main, R.id.txtEvent, EventActivity.class), R.id.recyclerEvent, 21, 0);
        retried(follow(main, R.id.viewHotel, AccommodationActivity.class), R.id.recyclerAccommodation, 27, 0);
        retried(follow(main, R.id.viewRestaurant, RestaurantActivity.class), R.id.recyclerRestaurant, 21, 0);
        retried(follow(main, R.id.viewRestaurant, RestaurantActivity.class), R.id.recyclerRestaurant, 21, 500);
    }

    @Test
    public void detailScreensThatCannotLoadHideTheLoadingViewAndSayError() {
        MainActivity main = home();
        // The failure mode stays on for all three detail screens opened below, each of which must
        // report the error.
        server.failNextRequests(true);
        row(main.findViewById(R.id.recyclerPlace), 0).performClick();
        failed(follow(PlaceDetailActivity.class));
        row(main.findViewById(R.id.recyclerEvent), 0).performClick();
        failed(follow(EventDetailActivity.class));
        row(main.findViewById(R.id.recyclerArticle), 0).performClick();
        failed(follow(ArticleDetailActivity.class));
        server.failNextRequests(false);
        // A 500 answer must count as a failure just as an unanswered request does.
        server.answerNextRequestsWith(500);
        row(main.findViewById(R.id.recyclerPlace), 0).performClick();
        failed(follow(PlaceDetailActivity.class));
    }

    @Test
    public void homeAndPlacesOfferRefreshWhenTheServerCannotBeReachedAndLoadOnTap() {
        server.failNextRequests(true);
        // The activity is built directly, not through home(), because home() waits for content
        // that never shows while requests fail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = main.findViewById(R.id.viewRefresh);
        View content = main.findViewById(R.id.content);
        Host.waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.imgLoading).getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        server.failNextRequests(false);
        main.findViewById(R.id.imgRefresh).performClick();
        // The refresh view hides at the tap itself, before the reload has finished.
        assertEquals(View.GONE, refresh.getVisibility());
        Host.waitFor(() -> content.getVisibility() == View.VISIBLE && count(main.findViewById(R.id.recyclerPlace)) == 10);

        server.failNextRequests(true);
        PlaceActivity places = follow(main, R.id.txtPlace, PlaceActivity.class);
        View placesRefresh = places.findViewById(R.id.viewRefresh);
        Host.waitFor(() -> placesRefresh.getVisibility() == View.VISIBLE);
        server.failNextRequests(false);
        places.findViewById(R.id.imgRefresh).performClick();
        Host.waitFor(() -> count(places.findViewById(R.id.recyclerPlace)) == 20);
        assertEquals(View.GONE, placesRefresh.getVisibility());

        // A 500 answer to the home load must also bring up the refresh view rather than leave the
        // spinner showing.
        server.answerNextRequestsWith(500);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> refused.findViewById(R.id.viewRefresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.imgLoading).getVisibility());
    }

    // ---- a user's taps and what the screens show

    private static MainActivity home() {
        // Shared start for most tests. It builds MainActivity, then waits until content is visible
        // and all three strips (places, events, articles) have at least one row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> main.findViewById(R.id.content).getVisibility() == View.VISIBLE
                && count(main.findViewById(R.id.recyclerPlace)) > 0
                && count(main.findViewById(R.id.recyclerEvent)) > 0
                && count(main.findViewById(R.id.recyclerArticle)) > 0);
        return main;
    }

    private static EventDetailActivity event(EventDetailActivity detail) {
        Host.waitFor(() -> detail.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        return detail;
    }

    /** Scrolls to the end: the next page is asked for and appended, and none past the last. */
    private static void pages(Activity list, int listId, int total) {
        RecyclerView recycler = list.findViewById(listId);
        View loadingMore = list.findViewById(R.id.imgLoadMoreLoading);
        Host.waitFor(() -> count(recycler) == 20);
        // A scroll far larger than the list reaches its end and asks for the next page. The
        // load-more spinner must show at once, before the page arrives.
        recycler.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, loadingMore.getVisibility());
        Host.waitFor(() -> count(recycler) == total && loadingMore.getVisibility() == View.GONE);
        // Now at the last page, a further scroll to the end must not show the spinner. Idling the
        // main looper runs any pending work, and the count is checked to still be the total, so no
        // extra page was appended.
        recycler.scrollBy(0, 100000);
        assertEquals(View.GONE, loadingMore.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, count(recycler));
    }

    /** The next page fails (0: unanswered, else that status); the spinner goes and a new scroll asks again. */
    private void retried(Activity list, int listId, int total, int status) {
        RecyclerView recycler = list.findViewById(listId);
        View loadingMore = list.findViewById(R.id.imgLoadMoreLoading);
        Host.waitFor(() -> count(recycler) == 20);
        // Status 0 makes the next requests go unanswered; any other value makes them answered with
        // that status.
        server.failNextRequests(status == 0);
        server.answerNextRequestsWith(status);
        recycler.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, loadingMore.getVisibility());
        // After the failed page the spinner must hide while the row count stays at 20.
        Host.waitFor(() -> loadingMore.getVisibility() == View.GONE);
        server.failNextRequests(false);
        server.answerNextRequestsWith(0);
        // Scrolling up 100 px first makes the list actually move on the next scroll to the end. A
        // scroll that cannot move reports no scroll, so the retry would not be asked for.
        recycler.scrollBy(0, -100);
        recycler.scrollBy(0, 100000);
        Host.waitFor(() -> count(recycler) == total && loadingMore.getVisibility() == View.GONE);
    }

    private static void failed(Activity detail) {
        Host.waitFor(() -> detail.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        // Each failed detail shows an "Error" toast. Resetting the toast record keeps the next
        // failed() from passing on a stale toast.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static int count(RecyclerView list) {
        // The adapter can still be null before the first data arrives; this is counted as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String html(Activity activity, int webViewId) {
        // Returns the HTML string last loaded into that WebView through loadDataWithBaseURL.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }
}
