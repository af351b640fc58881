/*
 * Walks the trip features under Robolectric as a user would: the trip tab's history list, the trip
 * form with its travel information and companions, and the code screen that stores the trip and
 * shows its group token. tripTab stores a session for a fixture user before opening the tab,
 * tripForm follows its button into the form and waits for the profile to load, and
 * fillTravelInformation completes the travel section. The replacement server answers the app and
 * is read back through trips(token) to check what was stored, and its failure switches drive the
 * error paths. Validation messages go through snackbar, which also waits for each to disappear so
 * later checks see only their own.
 */
package norlevel.diskominfos.lovebali.activity;

import static norlevel.diskominfos.lovebali.Host.awaitSnackbar;
import static norlevel.diskominfos.lovebali.Host.follow;
import static norlevel.diskominfos.lovebali.Host.frames;
import static norlevel.diskominfos.lovebali.Host.nextStarted;
import static norlevel.diskominfos.lovebali.Host.pickDate;
import static norlevel.diskominfos.lovebali.Host.row;
import static norlevel.diskominfos.lovebali.Host.scan;
import static norlevel.diskominfos.lovebali.Host.search;
import static norlevel.diskominfos.lovebali.Host.storeSession;
import static norlevel.diskominfos.lovebali.Host.tab;
import static norlevel.diskominfos.lovebali.Host.text;
import static norlevel.diskominfos.lovebali.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.TripAdapter;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.form.Trip;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The trip history, a new trip with companions, and its group token. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = Host.setUp();
    }

    @Test
    public void tripTabListsTheGuestsTripsAndRefreshes() throws Exception {
        // With no session the tab shows the login prompt, and its button leads to LoginActivity.
        MainActivity main = tripTab(null);
        assertTrue(main.findViewById(R.id.viewLogin).isShown());
        main.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // One fixture user has no trips and gets the empty view; the next has one trip whose row
        // shows purpose, address, dates and group token in that order.
        main = tripTab("made");
        final View empty = main.findViewById(R.id.viewTripEmpty);
        Host.waitFor(() -> empty.isShown());

        main = tripTab("wayan");
        final RecyclerView list = main.findViewById(R.id.recyclerTrip);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Leisure", "Puri Lestari Hotel", "2025-08-01 - 2025-08-07",
                "Group token : 1735700000000001"), Host.visibleTexts(row(list, 0)));

        // pullDown stands in for a swipe: loading shows at once, and after the reload the list
        // holds the same single trip.
        pullDown(main.findViewById(R.id.swiperefresh));
        assertTrue(main.findViewById(R.id.viewLoading).isShown());
        Host.waitFor(() -> list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void newTripWithCompanionsFoundByNameAndByQrCode() {
        TripActivity form = tripForm("wayan");
        fillTravelInformation(form);
        assertEquals(Arrays.asList("Others", "2025-09-01"), Arrays.asList(
                text(form, R.id.txtPurposeOfVisit), text(form, R.id.txtDateOfEntryInformation)));

        RecyclerView travelers = form.findViewById(R.id.recyclerGuest);
        // The signed-in guest fills the first row; each further row is added with the plus button
        // and filled from the bottom sheet.
        assertEquals("Wayan Sudarma", text(row(travelers, 0), R.id.txtName));
        form.findViewById(R.id.imgPlus).performClick();
        // Clicking the new empty row opens the bottom sheet for that row.
        row(travelers, 1).performClick();
        // Found by name plus a number, then shown in the sheet before Save copies it into the row.
        search(form, "made", "5678");
        final View sheet = form.findViewById(R.id.bottomsheet);
        Host.waitFor(() -> "Made Wirawan".equals(text(sheet, R.id.txtName)));
        form.findViewById(R.id.btnSave).performClick();

        form.findViewById(R.id.imgPlus).performClick();
        row(travelers, 2).performClick();
        // Scanning the text "16" finds the guest stored under id 16, as the stored ids below
        // confirm.
        scan(form, "16");
        Host.waitFor(() -> "John Miller".equals(text(sheet, R.id.txtName)));
        assertEquals("United States", text(sheet, R.id.txtNationality));
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("John Miller", text(row(travelers, 2), R.id.txtName));

        // Save finishes the form and hands the trip to TripCodeActivity as a parcelable extra.
        form.findViewById(R.id.btnSaveTrip).performClick();
        Intent next = nextStarted();
        assertEquals(TripCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());
        Trip trip = next.getParcelableExtra("trip");
        // Others is held as purpose id 0 with its free text, and the searched address as id 2 with
        // empty other text.
        assertEquals(Arrays.asList(0, "Surfing course", 2, "Segara Indah Hotel", "", "2025-09-01", "2025-09-10"),
                Arrays.asList(trip.getPurposeOfVisitId(), trip.getPurposeOfVisitOther(), trip.getAddressInBaliId(),
                        trip.getAddressInBaliName(), trip.getAddressInBaliOther(), trip.getDateOfEntryToBali(),
                        trip.getDateOfExitTobali()));

        // The code screen stores the trip; the server then has one row per traveler under the
        // group token kept in Preferences, in row order.
        final TripCodeActivity code = Robolectric.buildActivity(TripCodeActivity.class, next).setup().get();
        Host.waitFor(() -> code.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        List<Integer> stored = new ArrayList<>();
        for (JsonObject row : server.trips(Preferences.getGroupToken(code))) stored.add(row.get("guest_id").getAsInt());
        assertEquals(Arrays.asList(11, 15, 16), stored);
        assertFalse(code.findViewById(R.id.btnDonate).isShown());
        // The second button reads Finish for this trip.
        assertEquals("Finish", text(code, R.id.btnDonateLater));
    }

    @Test
    public void tripCodeStoresTheTripAndShowsItsToken() throws Exception {
        TripActivity form = tripForm("emma");
        fillTravelInformation(form);
        form.findViewById(R.id.btnSaveTrip).performClick();
        TripCodeActivity code = follow(TripCodeActivity.class);
        final View loading = code.findViewById(R.id.viewLoading);
        Host.waitFor(() -> loading.getVisibility() == View.GONE);

        // The token shown in the label is the one in Preferences, and the QR bitmap decodes to the
        // same text.
        String token = Preferences.getGroupToken(code);
        assertEquals("Group token : " + token, text(code, R.id.txtToken));
        assertEquals(token, decodeQr((ImageView) code.findViewById(R.id.imgQrCode)));
        List<JsonObject> rows = server.trips(token);
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        List<String> stored = new ArrayList<>();
        // JSON nulls become Java null, so the form's empty other-address text, stored as null,
        // compares as null.
        for (String key : new String[]{"guest_id", "purpose_of_visit", "purpose_of_visit_other", "address_in_bali",
                "address_in_bali_other", "date_of_entry", "date_of_exit"}) {
            stored.add(row.get(key).isJsonNull() ? null : row.get(key).getAsString());
        }
        assertEquals(Arrays.asList("12", "0", "Surfing course", "2", null, "2025-09-01", "2025-09-10"), stored);

        // The switch expands the details; the frames let its animation run before the texts are
        // read.
        code.findViewById(R.id.viewSwitch).performClick();
        frames(50);
        List<String> shown = Host.visibleTexts(code.findViewById(R.id.viewMore));
        for (String expected : new String[]{"Others", "Segara Indah Hotel", "01 Sep 2025 - 10 Sep 2025", "Emma Clarke", "PA9876543"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }

        code.findViewById(R.id.btnDonate).performClick();
        assertEquals(DonationOnTripActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Later returns to main with a tab extra, and the rebuilt main lists the new trip first,
        // with its token.
        code.findViewById(R.id.btnDonateLater).performClick();
        Intent back = nextStarted();
        assertEquals(2, back.getIntExtra("fragment_active", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        final RecyclerView list = main.findViewById(R.id.recyclerTrip);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals("Group token : " + token, text(row(list, 0), R.id.txtTokenGroup));
    }

    @Test
    public void travelInformationRules() {
        TripActivity form = tripForm("wayan");
        form.findViewById(R.id.btnSaveTrip).performClick();
        // Saving the trip before the travel section is done and saving an empty travel section
        // give two different messages.
        snackbar(form, R.string.please_complete_travel_information);

        form.findViewById(R.id.btnSaveTravelingInformation).performClick();
        snackbar(form, R.string.please_complete_ther_fields);

        // An entry later than the chosen exit is refused and the entry cleared; then an exit
        // earlier than the new entry is refused and the earlier exit kept.
        pickDate(form, R.id.txtDateToExit, 2025, 9, 5);
        pickDate(form, R.id.txtDateToEntry, 2025, 9, 10);
        snackbar(form, R.string.date_of_entry_after_exit);
        assertEquals("", text(form, R.id.txtDateToEntry));
        pickDate(form, R.id.txtDateToEntry, 2025, 9, 1);
        pickDate(form, R.id.txtDateToExit, 2025, 8, 30);
        snackbar(form, R.string.date_of_exit_before_entry);
        assertEquals("2025-09-05", text(form, R.id.txtDateToExit));

        ((Spinner) form.findViewById(R.id.spinnerPurposeOfVisit)).setSelection(5);
        // Picking the first row of a search that matches nothing reveals the other-address field.
        pickAddress(form, "no such", 0);
        assertTrue(form.findViewById(R.id.viewAddressInBaliOther).isShown());
        type(form, R.id.edtAddressInBaliOther, "Jl. Raya Ubud 7");
        form.findViewById(R.id.btnSaveTravelingInformation).performClick();
        // The other-purpose text is still empty, so the section is refused.
        snackbar(form, R.string.please_complete_ther_fields);
        type(form, R.id.edtPurposeOfVisitOther, "Surfing course");
        // Whitespace-only other-address counts as empty, so the section is refused again and the
        // summary stays hidden.
        type(form, R.id.edtAddressInBaliOther, " ");
        form.findViewById(R.id.btnSaveTravelingInformation).performClick();
        snackbar(form, R.string.please_complete_ther_fields);
        assertFalse(form.findViewById(R.id.linearInformation).isShown());
    }

    @Test
    public void travelerRules() {
        TripActivity form = tripForm("wayan");
        fillTravelInformation(form);
        RecyclerView travelers = form.findViewById(R.id.recyclerGuest);
        // With the only traveler removed, saving the trip asks for a traveler.
        row(travelers, 0).findViewById(R.id.imgClose).performClick();
        form.findViewById(R.id.btnSaveTrip).performClick();
        snackbar(form, R.string.please_add_traveler_list_data);

        form.findViewById(R.id.imgPlus).performClick();
        row(travelers, 0).performClick();
        // An empty sheet is refused; a found traveler whose email fails the check is refused with
        // its own message.
        form.findViewById(R.id.btnSave).performClick();
        snackbar(form, R.string.please_complete_ther_fields);

        search(form, "ketut", "6789");
        final View sheet = form.findViewById(R.id.bottomsheet);
        Host.waitFor(() -> "Ketut O'Neil".equals(text(sheet, R.id.txtName)));
        form.findViewById(R.id.btnSave).performClick();
        snackbar(form, R.string.email_is_invalid);

        ShadowToast.reset();
        // An unknown name gives a toast, and a scanned text in another format gives the wrong-QR
        // toast, leaving the row empty.
        search(form, "nobody", "5678");
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(form.getString(R.string.traveler_is_not_registered_or_data_is_incomplete), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scan(form, "LB-1735700000000001");
        assertEquals(form.getString(R.string.wrong_qr_code), ShadowToast.getTextOfLatestToast());
        assertTrue(row(travelers, 0).findViewById(R.id.cardEmptyGuest).isShown());
    }

    @Test
    public void tripScreensRecoverFromAFailedRequest() {
        // A failing profile load shows the refresh view; tapping refresh hides it and shows
        // loading before the reload completes.
        server.failNextRequests(true);
        TripActivity form = follow(tripTab("emma"), R.id.btnTraveling, TripActivity.class);
        View refresh = form.findViewById(R.id.viewRefresh);
        View loading = form.findViewById(R.id.viewLoading);
        Host.waitFor(() -> refresh.isShown());
        server.failNextRequests(false);
        form.findViewById(R.id.imgRefresh).performClick();
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(refresh.getVisibility(), loading.getVisibility()));
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, refresh.getVisibility());

        form = tripForm("emma");
        fillTravelInformation(form);

        // The 500 is set before Save; the started intent is then replayed into a code screen
        // twice, first answered with 500, then with failing requests, and both show an Error
        // toast.
        server.answerNextRequestsWith(500);
        form.findViewById(R.id.btnSaveTrip).performClick();
        Intent next = nextStarted();
        for (boolean unreachable : new boolean[]{false, true}) {
            server.failNextRequests(unreachable);
            ShadowToast.reset();
            TripCodeActivity code = Robolectric.buildActivity(TripCodeActivity.class, next).setup().get();
            Host.waitFor(() -> code.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aReusedTripRowShowsItsOwnPurpose() {
        // Binding one holder first to purpose 1 and then to an unlisted 7 shows "-", so a reused
        // row does not keep the earlier label.
        GuestHistory leisure = new GuestHistory();
        leisure.setPurposeOfVisit(1);
        GuestHistory unknown = new GuestHistory();
        unknown.setPurposeOfVisit(7);
        TripAdapter adapter = new TripAdapter(Arrays.asList(leisure, unknown));
        // The FrameLayout serves only as a parent for inflation; the view type passed is 0.
        TripAdapter.VielHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Leisure", text(holder.itemView, R.id.txtPurposeOfVisit));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("-", text(holder.itemView, R.id.txtPurposeOfVisit));
    }

    @Test
    public void inactiveAccountIsSentToVerify() {
        // This fixture account is inactive, so opening the form starts VerifyActivity and finishes
        // the form.
        TripActivity form = tripForm("putu");
        assertEquals(VerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    // ---- as the user goes

    private MainActivity tripTab(String username) {
        // A null username opens the tab with no stored session.
        if (username != null) storeSession(server, username);
        return tab(R.id.trip);
    }

    /** Trip tab, then "traveling", then the form once the guest's profile has loaded. */
    private TripActivity tripForm(String username) {
        final TripActivity form = follow(tripTab(username), R.id.btnTraveling, TripActivity.class);
        Host.waitFor(() -> form.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        // Extra frames let the form settle after loading before it is used.
        frames(50);
        return form;
    }

    /** Others ("Surfing course"), Segara Indah Hotel found by search, 1 to 10 September 2025. */
    private void fillTravelInformation(TripActivity form) {
        ((Spinner) form.findViewById(R.id.spinnerPurposeOfVisit)).setSelection(5);
        // Frames let the spinner selection take effect before the other-purpose field is typed
        // into.
        frames(50);
        type(form, R.id.edtPurposeOfVisitOther, "Surfing course");
        pickAddress(form, "segara", 0);
        assertEquals("Segara Indah Hotel", text(form, R.id.txtAddressInBali));
        pickDate(form, R.id.txtDateToEntry, 2025, 9, 1);
        pickDate(form, R.id.txtDateToExit, 2025, 9, 10);
        form.findViewById(R.id.btnSaveTravelingInformation).performClick();
        // Frames let the travel section close before the caller continues.
        frames(50);
    }

    private void pickAddress(Activity form, String search, int position) {
        form.findViewById(R.id.txtAddressInBali).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = dialog.findViewById(R.id.recyclerAddressInBali);
        // More than one row means the address list has loaded, so the search filters real data;
        // the pick must also close the dialog.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 1);
        ((EditText) dialog.findViewById(R.id.edtSearch)).setText(search);
        row(list, position).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A pull on the list. Robolectric runs the spinner's settle animation but does not draw, so the
     * view's onAnimationEnd, which starts the refresh on a device, is called here.
     */
    private static void pullDown(ViewGroup refresh) throws Exception {
        // All events share one down time and x of 200; y runs 10, 100, 900, a long downward drag
        // ending with ACTION_UP.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}};
        for (int[] move : moves) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 200, move[1], 0));
        // 500 frames run the settle animation before the spinner's end callback is called by
        // reflection.
        frames(500);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ImageView) animationEnd.invoke(refresh.getChildAt(i));
        }
    }

    // ---- small helpers

    /** Waits for the message and its time out, so the next check sees only its own. */
    private static void snackbar(Activity activity, int message) {
        // Waits for the message to appear, then asserts it has gone from the screen.
        awaitSnackbar(activity, message);
        assertFalse(Host.visibleTexts(activity.getWindow().getDecorView()).contains(activity.getString(message)));
    }

    /**
     * Reads the bitmap's ARGB pixels into a ZXing luminance source and decodes it as a QR code;
     * the decode throws if no code is found.
     */
    private static String decodeQr(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
