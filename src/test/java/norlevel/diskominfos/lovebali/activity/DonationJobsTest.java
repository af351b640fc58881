/*
 * Drives the donation screens against the replacement server. Covered are the donate-alone form
 * with companions added by search and by QR scan, the group donation made after saving a trip,
 * checkout, the payment WebView and the donation history. Each test stores a session, taps its way
 * in from MainActivity's donate tab, and checks three things: the screen's texts, the donation the
 * server stored, and the extras handed to PaymentWebViewActivity. donateAloneForm waits until both
 * the profile and the rates have arrived before amounts are typed, and donateTen and contribute
 * build on it to reach the payment screen. PostingWebView applies only to the test that names it
 * in Config.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Donating alone or for a trip group, the payment page, the history and its detail. */
@RunWith(RobolectricTestRunner.class)
public class DonationJobsTest {
    /**
     * The page address the payment screen treats as the end: loading it finishes the screen and
     * opens the donation history.
     */
    private static final String DONE = "https://lovebali.norlevel.go.id/user/donation/done";
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    /** ShadowWebView keeps no record of postUrl; this one keeps what was posted. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Set on each postUrl call, so only the last post is kept; both fields stay null until the
         * page posts.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
        }
    }

    @Before
    public void setUp() {
        server = Host.setUp();
    }

    @Test
    public void donateAloneWithACompanion() {
        storeSession(server, "emma");
        Preferences.setCurrency(app, "EUR");
        DonationOnlyActivity form = donateAloneForm();
        RecyclerView rows = form.findViewById(R.id.recyclerGuest);
        // Row 0 is the account's own guest; tapping it opens the bottom sheet with that guest's
        // name, passport and nationality.
        row(rows, 0).performClick();
        View sheet = form.findViewById(R.id.bottomsheet);
        assertEquals(Arrays.asList("Emma Clarke", "PA9876543", "Australia"),
                Arrays.asList(text(sheet, R.id.txtName), text(sheet, R.id.txtPassport), text(sheet, R.id.txtNationality)));
        // In these tests the spinner positions give fixed amounts: 0 is 10, 1 is 15 and 2 is 25,
        // while 3 is "other", which takes a typed amount.
        choose(form, 1, null);
        form.findViewById(R.id.btnSave).performClick();

        // The plus button adds an empty contributor row at the end; row 1 is then filled by
        // searching a companion's username and passport digits.
        form.findViewById(R.id.imgPlus).performClick();
        row(rows, 1).performClick();
        search(form, "john", "4321");
        Host.waitFor(() -> "John Miller".equals(text(sheet, R.id.txtName)));
        choose(form, 3, "20");
        // While the sheet is open, the typed 20 USD is shown both in IDR and in the stored
        // currency, EUR.
        assertEquals(Arrays.asList("Equivalent to IDR " + TransactionHelper.round5Digit(20 * 15500.0), "Equivalent to EUR 18,45"),
                Arrays.asList(text(form, R.id.txtFormEquivalent), text(form, R.id.txtFormEquivalentOrigin)));
        form.findViewById(R.id.btnSave).performClick();
        // A saved row shows its label, its status, the name and the amount.
        assertEquals(Arrays.asList("Contributor 2", "Complete", "John Miller", "20"), Host.visibleTexts(row(rows, 1)));

        form.findViewById(R.id.imgPlus).performClick();
        row(rows, 2).performClick();
        // scan returns the scanner's intent, and that same intent is also the application's next
        // start; taking it here leaves the checkout's start as the next one for follow.
        assertEquals(scan(form, "15"), shadowOf(app).getNextStartedActivity());
        Host.waitFor(() -> "Made Wirawan".equals(text(sheet, R.id.txtName)));
        // The third row gets position 0, which is 10, so the total is 15 + 20 + 10 = 45 USD.
        choose(form, 0, null);
        form.findViewById(R.id.btnSave).performClick();
        List<String> total = Arrays.asList("USD 45", "Equivalent to IDR " + TransactionHelper.round5Digit(45 * 15500.0),
                "Equivalent to EUR 41,52");
        assertEquals(total, Arrays.asList(
                text(form, R.id.txtTotalAmount), text(form, R.id.txtEquivalent), text(form, R.id.txtEquivalentOrigin)));

        // Checkout lists each contributor with their amount and repeats the form's three total
        // lines.
        CheckoutDonationOnlyActivity checkout = follow(form, R.id.btnSaveTrip, CheckoutDonationOnlyActivity.class);
        RecyclerView listed = checkout.findViewById(R.id.recyclerPaymentNote);
        assertEquals(Arrays.asList("Emma Clarke", "USD 15"), Host.visibleTexts(row(listed, 0)));
        assertEquals(Arrays.asList("John Miller", "USD 20"), Host.visibleTexts(row(listed, 1)));
        assertEquals(Arrays.asList("Made Wirawan", "USD 10"), Host.visibleTexts(row(listed, 2)));
        assertEquals(total, Arrays.asList(
                text(checkout, R.id.txtAmountTotal), text(checkout, R.id.txtEquivalent), text(checkout, R.id.txtEquivalentOrigin)));

        Intent payment = contribute(checkout);
        JsonObject donation = server.donations().get(0);
        // The donation is stored under the account's guest id 12, with the stored currency EUR,
        // the total of 45 and payment status 0.
        assertEquals(Arrays.asList("12", "EUR", "45", "0"), Arrays.asList(donation.get("guest_id").getAsString(),
                donation.get("currency_type").getAsString(), donation.get("nominal_total").getAsString(),
                donation.get("payment_status").getAsString()));
        // The payment note is a JSON string: the first contributor's name and amount sit at its
        // top level, and the others follow in its GROUP array, in row order.
        JsonObject note = new JsonParser().parse(donation.get("payment_note").getAsString()).getAsJsonObject();
        List<String> notes = new ArrayList<>(Arrays.asList(note.get("GUEST_NAME").getAsString(), note.get("DONATION").getAsString()));
        for (JsonElement other : note.getAsJsonArray("GROUP")) {
            notes.addAll(Arrays.asList(other.getAsJsonObject().get("GUEST_NAME").getAsString(), other.getAsJsonObject().get("DONATION").getAsString()));
        }
        assertEquals(Arrays.asList("Emma Clarke", "15", "John Miller", "20", "Made Wirawan", "10"), notes);
        // The payment screen receives the stored donation's id and note, the whole-number total,
        // and the IDR rate used for the equivalents.
        assertEquals(donation.get("id").getAsString(), payment.getStringExtra("id_donation"));
        assertEquals(donation.get("payment_note").getAsString(), payment.getStringExtra("payment_note"));
        assertEquals(45, payment.getIntExtra("amount_total", 0));
        assertEquals(15500.0, payment.getDoubleExtra("rupiah_rate", 0), 0);
    }

    @Test
    public void donateForTheTripGroup() {
        storeSession(server, "emma");
        // The group form needs a saved trip, so TripActivity is filled first: a purpose, an
        // address picked from the dialog's list, and the entry and exit dates.
        TripActivity trip = follow(tab(R.id.donate), R.id.btnDonateOnTrip, TripActivity.class);
        Host.waitFor(() -> trip.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        ((Spinner) trip.findViewById(R.id.spinnerPurposeOfVisit)).setSelection(1);
        trip.findViewById(R.id.txtAddressInBali).performClick();
        final RecyclerView places = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerAddressInBali);
        // The dialog's address list loads from the server; its rows can only be tapped once it has
        // items.
        Host.waitFor(() -> places.getAdapter().getItemCount() > 0);
        row(places, 0).performClick();
        pickDate(trip, R.id.txtDateToEntry, 2025, 9, 1);
        pickDate(trip, R.id.txtDateToExit, 2025, 9, 7);
        trip.findViewById(R.id.btnSaveTravelingInformation).performClick();
        // Saving the trip opens TripCodeActivity, and its donate button is used once its loading
        // ends.
        TripCodeActivity code = follow(trip, R.id.btnSaveTrip, TripCodeActivity.class);
        Host.waitFor(() -> code.findViewById(R.id.viewLoading).getVisibility() == View.GONE);

        DonationOnTripActivity form = follow(code, R.id.btnDonate, DonationOnTripActivity.class);
        RecyclerView rows = form.findViewById(R.id.recyclerGuestDonation);
        Host.waitFor(() -> rows.getAdapter() != null);
        // Here the trip's group is the account alone, and its row asks for an amount.
        assertEquals(Arrays.asList("Emma Clarke", "Tap to set the amount"), Host.visibleTexts(row(rows, 0)));
        // Checkout with no amount set is refused with a Snackbar.
        form.findViewById(R.id.btnCheckout).performClick();
        awaitSnackbar(form, R.string.please_complete_the_amount_field_in_one_of_the_contributors_list);
        row(rows, 0).performClick();
        // An empty "other" amount cannot be saved.
        choose(form, 3, "");
        form.findViewById(R.id.btnSave).performClick();
        awaitSnackbar(form, R.string.please_complete_ther_fields);
        choose(form, 2, null);
        form.findViewById(R.id.btnSave).performClick();
        assertEquals(Arrays.asList("Emma Clarke", "25"), Host.visibleTexts(row(rows, 0)));
        assertEquals(Arrays.asList("USD 25", "Equivalent to IDR " + TransactionHelper.round5Digit(25 * 15500.0)),
                Arrays.asList(text(form, R.id.txtTotalAmount), text(form, R.id.txtEquivalent)));

        CheckoutDonationOnTripActivity checkout = follow(form, R.id.btnCheckout, CheckoutDonationOnTripActivity.class);
        assertEquals(Arrays.asList("Emma Clarke", "USD 25"), Host.visibleTexts(row(checkout.findViewById(R.id.recyclerPaymentNote), 0)));
        assertEquals("USD 25", text(checkout, R.id.txtAmountTotal));
        Intent payment = contribute(checkout);
        // Saving the trip stored the group token. The server's trips for that token give the
        // history row the donation is linked to, and the donated 25 is written into that row's
        // nominal_donation.
        String token = Preferences.getGroupToken(app);
        JsonObject history = server.trips(token).get(0);
        JsonObject donation = server.donations().get(0);
        assertEquals(Arrays.asList(token, history.get("id").getAsString(), "USD", "25", "12"), Arrays.asList(
                donation.get("token_group").getAsString(), donation.get("guest_history_id").getAsString(),
                donation.get("currency_type").getAsString(), donation.get("nominal_total").getAsString(),
                donation.get("guest_id").getAsString()));
        assertEquals(25.0, history.get("nominal_donation").getAsDouble(), 0);
        assertEquals(donation.get("payment_note").getAsString(), payment.getStringExtra("payment_note"));
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void paymentPageGetsTheInvoiceAndItsEndOpensTheHistory() throws Exception {
        storeSession(server, "emma");
        // The intent from donateTen is given to the payment screen directly, so its WebView posts
        // through PostingWebView.
        PaymentWebViewActivity pay = Robolectric.buildActivity(PaymentWebViewActivity.class, donateTen()).setup().get();
        WebView web = pay.findViewById(R.id.webView);
        PostingWebView page = Shadow.extract(web);
        JsonObject donation = server.donations().get(0);
        String id = donation.get("id").getAsString();
        assertEquals(server.paymentUrl(), page.postedUrl);
        // The posted form holds, in this order: the donation id, an invoice number of LB00
        // followed by the id, the language, the guest id, the original currency, the total, the
        // rate and the URL-encoded payment note.
        assertEquals("id_donation=" + id + "&invoice=LB00" + id + "&language=en&id_guest=12&currency_origin=USD"
                        + "&nominal_total=10&currency_rate=15500.0&payment_note="
                        + URLEncoder.encode(donation.get("payment_note").getAsString(), "UTF-8"),
                new String(page.postedData, StandardCharsets.UTF_8));
        // Posting the same body to the server gives the page the WebView would show; it must name
        // the invoice and say it is unpaid.
        String shown = post(page.postedUrl, page.postedData);
        assertTrue(shown, shown.contains(">LB00" + id + "<") && shown.contains("Status: UNPAID"));

        WebViewClient client = page.getWebViewClient();
        // The loading view stays until onPageFinished hides it.
        assertTrue(pay.findViewById(R.id.viewLoading).isShown());
        client.onPageFinished(web, page.postedUrl);
        assertFalse(pay.findViewById(R.id.viewLoading).isShown());
        String next = page.postedUrl + "?step=2";
        // Any other address is loaded in the same WebView and the call returns true, so the screen
        // stays open.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, page.getLastLoadedUrl());
        assertFalse(pay.isFinishing());
        // Loading the end address finishes the screen and starts the history, which then shows the
        // 10 USD total.
        client.shouldOverrideUrlLoading(web, DONE);
        assertEquals(DONE, page.getLastLoadedUrl());
        assertTrue(pay.isFinishing());
        DonationHistoryActivity history = follow(DonationHistoryActivity.class);
        Host.waitFor(() -> "USD 10".equals(text(history, R.id.txtTotal)));
    }

    @Test
    public void historyListsTheContributionsWithTheirStatusAndDetail() {
        storeSession(server, "emma");
        donateTen();
        JsonObject donation = server.donations().get(0);
        // A donation's date is the created_at of the trip record stored under its group token;
        // donating alone creates such a record as well.
        String date = server.trips(donation.get("token_group").getAsString()).get(0).get("created_at").getAsString();
        DonationHistoryActivity history = history();
        RecyclerView rows = history.findViewById(R.id.recyclerDonation);
        // An unpaid donation shows as Pending, and it is the only row.
        assertEquals(Arrays.asList("Contribution only", "Pending", "USD 10", date), Host.visibleTexts(row(rows, 0)));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("USD 10", text(history, R.id.txtTotal));
        row(rows, 0).performClick();
        follow(DonateDetailActivity.class);

        // Going back from the history finishes it and starts MainActivity, where the history
        // button is shown.
        history.onBackPressed();
        assertTrue(history.isFinishing());
        MainActivity main = follow(MainActivity.class);
        assertTrue(main.findViewById(R.id.btnDonationHistory).isShown());

        // Once the server marks the donation paid, the history shows Success when it is opened
        // again.
        server.markDonationPaid(donation.get("id").getAsInt());
        history = history();
        assertEquals(Arrays.asList("Contribution only", "Success", "USD 10", date),
                Host.visibleTexts(row(history.findViewById(R.id.recyclerDonation), 0)));
    }

    @Test
    public void donateAloneRules() {
        // For this account, donate does not open the form; it opens EditProfileActivity with
        // new_intent_status 1.
        storeSession(server, "kadek");
        tab(R.id.donate).findViewById(R.id.btnDonate).performClick();
        Intent edit = nextStarted();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("new_intent_status", 0));

        storeSession(server, "emma");
        DonationOnlyActivity form = donateAloneForm();
        // Before a currency is stored, the IDR lines under the total and in the form are shown and
        // the stored-currency lines are hidden. With IDR stored below it is the other way round,
        // and the stored-currency line then carries the IDR amount.
        assertEquals(Arrays.asList(true, false, true, false), shown(form));
        form.findViewById(R.id.btnSaveTrip).performClick();
        awaitSnackbar(form, R.string.please_complete_the_amount_field_in_one_of_the_contributors_list);
        row(form.findViewById(R.id.recyclerGuest), 0).performClick();
        choose(form, 3, "");
        form.findViewById(R.id.btnSave).performClick();
        awaitSnackbar(form, R.string.please_complete_ther_fields);
        // A row that was not saved shows "-" as its amount.
        assertEquals("-", text(row(form.findViewById(R.id.recyclerGuest), 0), R.id.txtAmount));

        Preferences.setCurrency(app, "IDR");
        form = donateAloneForm();
        assertEquals(Arrays.asList(false, true, false, true), shown(form));
        row(form.findViewById(R.id.recyclerGuest), 0).performClick();
        choose(form, 0, null);
        form.findViewById(R.id.btnSave).performClick();
        // With IDR stored, the IDR equivalent of 10 USD appears on the stored-currency line.
        assertEquals(Arrays.asList("USD 10", "Equivalent to IDR " + TransactionHelper.round5Digit(10 * 15500.0)),
                Arrays.asList(text(form, R.id.txtTotalAmount), text(form, R.id.txtEquivalentOrigin)));

        // Before a trip is stored, as TripCodeActivity's donate button can open it.
        DonationOnTripActivity noTrip = Robolectric.buildActivity(DonationOnTripActivity.class).setup().get();
        // With no group token stored, the form shows its empty view, whose button leads to
        // TripActivity.
        assertTrue(noTrip.findViewById(R.id.viewEmptyTravel).isShown());
        assertFalse(noTrip.findViewById(R.id.viewNotEmpty).isShown());
        noTrip.findViewById(R.id.btnTravel).performClick();
        assertEquals(TripActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void donationFormsTakeUnfinishedAmountsAndDeletedRows() {
        storeSession(server, "emma");
        DonationOnlyActivity form = donateAloneForm();
        RecyclerView rows = form.findViewById(R.id.recyclerGuest);
        row(rows, 0).performClick();
        // A lone "." is read as 0, so the equivalent shows the rounded zero and saving is refused.
        choose(form, 3, ".");
        assertTrue(text(form, R.id.txtFormEquivalent).endsWith(" " + TransactionHelper.round5Digit(0)));
        form.findViewById(R.id.btnSave).performClick();
        awaitSnackbar(form, R.string.please_complete_ther_fields);
        choose(form, 3, "20");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("USD 20", text(form, R.id.txtTotalAmount));
        // Deleting the only row brings the total back to 0.
        row(rows, 0).findViewById(R.id.imgClose).performClick();
        frames(50);
        assertEquals(Arrays.asList("USD 0", "Equivalent to IDR " + TransactionHelper.round5Digit(0)),
                Arrays.asList(text(form, R.id.txtTotalAmount), text(form, R.id.txtEquivalent)));

        // The group form with "other" chosen before the rates have come.
        Preferences.setGroupToken(app, "1735700000000001");
        // The spinner is set to "other" after create but before start and resume, that is, before
        // the rates have arrived.
        ActivityController<DonationOnTripActivity> created =
                Robolectric.buildActivity(DonationOnTripActivity.class).create();
        ((Spinner) created.get().findViewById(R.id.spinnerAmount)).setSelection(3);
        DonationOnTripActivity group = created.start().postCreate(null).resume().visible().get();
        RecyclerView guests = group.findViewById(R.id.recyclerGuestDonation);
        Host.waitFor(() -> guests.getAdapter() != null);
        // Gives the rates' answer time to arrive before typing.
        frames(500);
        type(group, R.id.edtAmountOther, ".");
        // A lone "." again counts as 0, and "2" then gives 2 times the rate.
        assertEquals("Equivalent to IDR " + TransactionHelper.round5Digit(0), text(group, R.id.txtFormEquivalent));
        type(group, R.id.edtAmountOther, "2");
        assertEquals("Equivalent to IDR " + TransactionHelper.round5Digit(2 * 15500.0), text(group, R.id.txtFormEquivalent));
    }

    @Test
    public void donationScreensSayWhenTheServerCannotBeReached() {
        storeSession(server, "emma");
        Preferences.setGroupToken(app, "1735700000000001");
        // Requests now fail at the connection, so both the group form and the history end their
        // loading with an "Error" toast.
        server.failNextRequests(true);
        DonationOnTripActivity group = Robolectric.buildActivity(DonationOnTripActivity.class).setup().get();
        Host.waitFor(() -> group.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        group.findViewById(R.id.btnCheckout).performClick();
        // The empty form still refuses checkout.
        awaitSnackbar(group, R.string.please_complete_the_amount_field_in_one_of_the_contributors_list);

        // Clears the recorded toasts, so the next check sees only the history's own.
        ShadowToast.reset();
        DonationHistoryActivity history = follow(tab(R.id.donate), R.id.btnDonationHistory, DonationHistoryActivity.class);
        Host.waitFor(() -> history.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    // ---- as the user goes

    /** Donate tab, then "donate", then the form once the profile and the rates have come. */
    private DonationOnlyActivity donateAloneForm() {
        DonationOnlyActivity form = follow(tab(R.id.donate), R.id.btnDonate, DonationOnlyActivity.class);
        final RecyclerView rows = form.findViewById(R.id.recyclerGuest);
        // Waits both for the list's adapter to be set and for the loading view to be GONE.
        Host.waitFor(() -> rows.getAdapter() != null && form.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        // The rates come in their own answer; until then the form's lines show the first amount as 0.
        final String zero = " " + TransactionHelper.round5Digit(0);
        // Done once neither of the form's lines holds the zero amount.
        Host.waitFor(() -> !(text(form, R.id.txtFormEquivalent) + text(form, R.id.txtFormEquivalentOrigin)).contains(zero));
        return form;
    }

    /** Donate alone: the guest alone, USD 10, checked out; the payment screen's intent. */
    private Intent donateTen() {
        // Row 0 is the account's own guest, and position 0 gives 10 USD.
        DonationOnlyActivity form = donateAloneForm();
        row(form.findViewById(R.id.recyclerGuest), 0).performClick();
        choose(form, 0, null);
        form.findViewById(R.id.btnSave).performClick();
        form.findViewById(R.id.btnSaveTrip).performClick();
        return contribute(follow(CheckoutDonationOnlyActivity.class));
    }

    private Intent contribute(Activity checkout) {
        checkout.findViewById(R.id.txtContribute).performClick();
        // The donation request must be answered before payment opens. peek leaves the intent in
        // place for nextStarted, which then takes it.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent payment = nextStarted();
        assertEquals(PaymentWebViewActivity.class.getName(), payment.getComponent().getClassName());
        return payment;
    }

    private DonationHistoryActivity history() {
        DonationHistoryActivity history = follow(tab(R.id.donate), R.id.btnDonationHistory, DonationHistoryActivity.class);
        Host.waitFor(() -> history.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        return history;
    }

    private static void choose(Activity form, int amount, String other) {
        ((Spinner) form.findViewById(R.id.spinnerAmount)).setSelection(amount);
        // The spinner's selection is handled through the main looper, so it is given time before
        // the other-amount field is typed.
        frames(50);
        // null leaves the other-amount field as it is, while an empty string clears it.
        if (other != null) type(form, R.id.edtAmountOther, other);
    }

    /** Shown or not: the IDR line and the stored currency's line, under the total and in the form. */
    private static List<Boolean> shown(Activity form) {
        // Order: the IDR line under the total, the stored-currency line under the total, then the
        // same two lines in the form.
        return Arrays.asList(form.findViewById(R.id.txtEquivalent).getVisibility() == View.VISIBLE,
                form.findViewById(R.id.txtEquivalentOrigin).getVisibility() == View.VISIBLE,
                form.findViewById(R.id.txtFormEquivalent).getVisibility() == View.VISIBLE,
                form.findViewById(R.id.txtFormEquivalentOrigin).getVisibility() == View.VISIBLE);
    }

    // ---- small helpers

    /** What the WebView would load: the same post to the same page. */
    private static String post(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // The "\A" delimiter makes the scanner's first token the whole body; an empty body makes
        // next throw.
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.next();
        }
    }
}
