/*
 * Robolectric tests of the Profile tab and the screens it opens. Each test gets a fresh
 * ReplacementServer from Host.setUp. Some tests store a logged-in session for a named server user
 * with storeSession, then open a MainActivity tab with tab. assertStarts taps a view and checks
 * the activity the tap starts; the edit screens are then built from that intent. After loading
 * hides, the test types, saves, and checks both the screen (snackbar or field errors) and the
 * record the server kept. Preferences is read back to check the login flag, token, guest id,
 * nationality and profile-updated flag that saving and logout leave behind.
 */
package norlevel.diskominfos.lovebali.fragment;

import static norlevel.diskominfos.lovebali.Host.menuTitle;
import static norlevel.diskominfos.lovebali.Host.pickDate;
import static norlevel.diskominfos.lovebali.Host.storeSession;
import static norlevel.diskominfos.lovebali.Host.tab;
import static norlevel.diskominfos.lovebali.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import norlevel.diskominfos.lovebali.BuildConfig;
import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.ChangePasswordActivity;
import norlevel.diskominfos.lovebali.activity.DonationOnlyActivity;
import norlevel.diskominfos.lovebali.activity.EditProfileActivity;
import norlevel.diskominfos.lovebali.activity.EditTravelAgentProfileActivity;
import norlevel.diskominfos.lovebali.activity.LoginActivity;
import norlevel.diskominfos.lovebali.activity.MainActivity;
import norlevel.diskominfos.lovebali.activity.RegisterActivity;
import norlevel.diskominfos.lovebali.activity.SettingActivity;
import norlevel.diskominfos.lovebali.activity.TripActivity;
import norlevel.diskominfos.lovebali.activity.WebViewActivity;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The Profile tab, the guest profile and its gate before a trip or a donation, the
 * travel-agent profile, the info pages and the Notif tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Fresh for each test. It supplies the stored sessions and answers the profile requests. Its
     * guest and travelAgent methods return the records as last saved, so saved values can be
     * checked.
     */
    private ReplacementServer server;
    /**
     * Application context through which the Preferences values are read and set.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Host.setUp();
    }

    @After
    public void tearDown() {
        // Restores the English default locale so a language set by one test does not carry into
        // the next test's text checks.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void loggedOutProfileTabIsJoinWithLoginRegisterSettingsAndVersion() {
        MainActivity main = tab(R.id.profile);
        // Logged out, the profile menu item is titled "Join"; once a session is stored it reads
        // "Profile".
        assertEquals("Join", menuTitle(main, R.id.profile));
        assertTrue(main.findViewById(R.id.viewIsNotLogin).isShown());
        assertFalse(main.findViewById(R.id.viewIsLogin).isShown());
        assertFalse(main.findViewById(R.id.viewChangePassword).isShown());
        assertFalse(main.findViewById(R.id.viewLogout).isShown());
        assertAlwaysShown(main);

        assertStarts(main, R.id.btnLogin, LoginActivity.class);
        assertStarts(main, R.id.txtRegister, RegisterActivity.class);
        assertStarts(main, R.id.viewSetting, SettingActivity.class);
    }

    @Test
    public void loggedInProfileTabShowsTheUserAndLogoutGoesBackToJoin() {
        storeSession(server, "wayan");
        MainActivity main = tab(R.id.profile);
        assertEquals("Profile", menuTitle(main, R.id.profile));
        assertEquals("wayan", text(main, R.id.txtUsername));
        assertTrue(main.findViewById(R.id.imgProfile).isShown());
        assertTrue(main.findViewById(R.id.txtEditProfile).isShown());
        assertFalse(main.findViewById(R.id.viewIsNotLogin).isShown());
        assertAlwaysShown(main);
        assertStarts(main, R.id.viewChangePassword, ChangePasswordActivity.class);

        // Logout clears the session: the login flag goes false, the token becomes "", the guest id
        // becomes 0 and the profile-updated flag goes false.
        main.findViewById(R.id.txtLogout).performClick();
        assertFalse(Preferences.isLogin(app));
        assertEquals("", Preferences.getToken(app));
        assertEquals(0, Preferences.getGuestId(app));
        assertFalse(Preferences.isUpdateProfile(app));
        assertTrue(main.findViewById(R.id.viewIsNotLogin).isShown());
        assertFalse(main.findViewById(R.id.viewLogout).isShown());

        // Logout also starts MainActivity again with "fragment_active" 5. Building the activity
        // from that intent and idling the main looper shows the profile tab as "Join" with the
        // login button.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(5, again.getIntExtra("fragment_active", 0));
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Join", menuTitle(restarted, R.id.profile));
        assertTrue(restarted.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void guestEditsItsProfileFromTheProfileTab() {
        storeSession(server, "wayan");
        MainActivity main = tab(R.id.profile);
        Intent edit = assertStarts(main, R.id.txtEditProfile, EditProfileActivity.class);
        // loaded builds EditProfileActivity from the started intent and waits until its loading
        // view hides, so the fields hold the server's profile.
        EditProfileActivity a = loaded(edit);
        assertEquals("Wayan Sudarma", text(a, R.id.edtName));
        assertEquals("wayan@example.com", text(a, R.id.edtEmail));
        assertEquals("081234567801", text(a, R.id.edtPhone));
        assertEquals("1990-05-17", text(a, R.id.txtBirthDate));
        assertEquals("A1234567", text(a, R.id.edtPassport));
        assertEquals("Mr.", selected(a, R.id.spinnerTitle));
        assertEquals("Indonesia", selected(a, R.id.spinnerNationality));
        assertEquals("Private Employee", selected(a, R.id.spinnerOccupation));

        ((EditText) a.findViewById(R.id.edtPhone)).setText("081299990000");
        pickBirthDate(a, 1991, 6, 20);
        ((Spinner) a.findViewById(R.id.spinnerOccupation)).setSelection(4);
        a.findViewById(R.id.txtSave).performClick();
        Host.waitFor(() -> "Saved".equals(snackbar(a)));
        JsonObject guest = server.guest("wayan");
        assertEquals("081299990000", guest.get("phone_number").getAsString());
        assertEquals("1991-06-20", guest.get("date_of_birth").getAsString());
        assertEquals(5, guest.get("occupation_id").getAsInt());
        // Saving stores the guest id returned for this user (11) and sets the profile-updated
        // flag.
        assertEquals(11, Preferences.getGuestId(app));
        assertTrue(Preferences.isUpdateProfile(app));
        // Opened from the profile tab, the edit screen stays open after a successful save. When it
        // is opened from the trip or donate gate, it finishes and moves on instead.
        assertFalse(a.isFinishing());
    }

    @Test
    public void incompleteProfileFromTheTripTabShowsFieldErrorsThenGoesOnToTheTrip() {
        storeSession(server, "kadek");
        MainActivity main = tab(R.id.trip);
        Intent edit = assertStarts(main, R.id.btnTraveling, EditProfileActivity.class);
        // The trip gate marks the edit intent with "new_intent_status" 2, and the donate gate uses
        // 1. This value decides the title and where a successful save goes.
        assertEquals(2, edit.getIntExtra("new_intent_status", 0));
        EditProfileActivity a = loaded(edit);
        assertEquals("Please update your profile to continue your trip", text(a, R.id.txtTitle));
        assertEquals("kadek@example.com", text(a, R.id.edtEmail));
        assertEquals("", text(a, R.id.edtName));

        ((EditText) a.findViewById(R.id.edtEmail)).setText("kadek@");
        ((EditText) a.findViewById(R.id.edtPassport)).setText("A1");
        a.findViewById(R.id.txtSave).performClick();
        // The error messages come from the save attempt. The test waits for the name error, then
        // checks every field that is empty or invalid. Title, nationality and occupation have a
        // selection and show no error.
        Host.waitFor(() -> a.findViewById(R.id.txtValidName).isShown());
        assertEquals("The name field is required.", text(a, R.id.txtValidName));
        assertEquals("The email must be a valid email address.", text(a, R.id.txtValidEmail));
        assertEquals("The phone number field is required.", text(a, R.id.txtValidPhone));
        assertEquals("The passport number must be 5 to 20 letters or digits.", text(a, R.id.txtValidPassport));
        assertEquals("The date of birth field is required.", text(a, R.id.txtValidBirthDate));
        for (int id : new int[]{R.id.txtValidTitle, R.id.txtValidNationality, R.id.txtValidOccupation}) {
            assertFalse(a.findViewById(id).isShown());
        }
        assertFalse(Preferences.isUpdateProfile(app));
        // The server's name is still JSON null, so the rejected save changed nothing there.
        assertTrue(server.guest("kadek").get("name").isJsonNull());

        ((EditText) a.findViewById(R.id.edtEmail)).setText("kadek@example.com");
        completeAndSave(a);
        // completeAndSave has waited for the screen to finish. The next started activity is then
        // TripActivity, because the intent came from the trip gate.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TripActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(a.findViewById(R.id.txtValidName).isShown());
        assertTrue(Preferences.isUpdateProfile(app));
        // The guest id (13) and nationality id (104) from the saved profile are stored in
        // Preferences.
        assertEquals(13, Preferences.getGuestId(app));
        assertEquals(104, Preferences.getNationality(app));
        assertEquals("Kadek Arini", server.guest("kadek").get("name").getAsString());
    }

    @Test
    public void incompleteProfileFromTheDonateTabGoesOnToTheDonationInIndonesian() {
        // The language is stored before the tab opens, so the gate's title and the occupation
        // labels come in Indonesian.
        Preferences.setLang(app, "id");
        storeSession(server, "kadek");
        MainActivity main = tab(R.id.donate);
        Intent edit = assertStarts(main, R.id.btnDonate, EditProfileActivity.class);
        assertEquals(1, edit.getIntExtra("new_intent_status", 0));
        EditProfileActivity a = loaded(edit);
        assertEquals("Silakan perbarui profil Anda untuk melanjutkan kontribusi", text(a, R.id.txtTitle));
        assertEquals("Pelajar/Mahasiswa", selected(a, R.id.spinnerOccupation));

        completeAndSave(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DonationOnlyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Preferences.isUpdateProfile(app));
        assertEquals("A9988776", server.guest("kadek").get("passport_number").getAsString());
    }

    @Test
    public void travelAgentEditsItsProfileAndSeesTheServersMessages() {
        // LoginActivity refuses travel agents, so the session is stored as it would store one.
        storeSession(server, "balitour");
        MainActivity main = tab(R.id.profile);
        assertEquals("balitour", text(main, R.id.txtUsername));
        Intent edit = assertStarts(main, R.id.txtEditProfile, EditTravelAgentProfileActivity.class);

        // The travel-agent screen is built from the started intent and used once its loading view
        // hides.
        EditTravelAgentProfileActivity a = Robolectric.buildActivity(EditTravelAgentProfileActivity.class, edit).setup().get();
        Host.waitFor(() -> a.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        assertEquals("Bali Tour Nusantara", text(a, R.id.edtName));
        assertEquals("agent@example.com", text(a, R.id.edtEmail));
        assertEquals("Jl. Bypass Ngurah Rai 88, Denpasar", text(a, R.id.edtAddress));
        assertEquals("komang@example.com", text(a, R.id.edtContactPersonEmail));
        assertEquals("I Gede Santika", text(a, R.id.edtDirectorName));
        assertEquals("Indonesia", selected(a, R.id.spinnerNationality));

        ((EditText) a.findViewById(R.id.edtAddress)).setText("Jl. Raya Kuta 12, Badung");
        a.findViewById(R.id.txtSave).performClick();
        Host.waitFor(() -> "Travel agent profile updated".equals(snackbar(a)));
        JsonObject agent = server.travelAgent("balitour");
        assertEquals("Jl. Raya Kuta 12, Badung", agent.get("address").getAsString());
        // The save sends the unchanged nationality id 104 along with the new address.
        assertEquals(104, agent.get("nationality_id").getAsInt());

        ((EditText) a.findViewById(R.id.edtName)).setText(" ");
        ((EditText) a.findViewById(R.id.edtContactPersonEmail)).setText("komang-at-example");
        a.findViewById(R.id.txtSave).performClick();
        Host.waitFor(() -> a.findViewById(R.id.txtValidName).isShown());
        assertEquals("The name field is required.", text(a, R.id.txtValidName));
        assertEquals("The contact person email must be a valid email address.", text(a, R.id.txtValidContactPersonEmail));
        assertFalse(a.findViewById(R.id.txtValidAddress).isShown());
        // The server's name is still the old one, so the invalid save sent nothing.
        assertEquals("Bali Tour Nusantara", server.travelAgent("balitour").get("name").getAsString());
    }

    @Test
    public void travelAgentSaveWithoutTheNationalitiesAsksForOneAndSendsNothing() {
        storeSession(server, "balitour");
        Intent edit = assertStarts(tab(R.id.profile), R.id.txtEditProfile, EditTravelAgentProfileActivity.class);
        // Requests fail while this screen is built, so its data (the nationality list) does not
        // load and an "Error" snackbar shows.
        server.failNextRequests(true);
        EditTravelAgentProfileActivity a = Robolectric.buildActivity(EditTravelAgentProfileActivity.class, edit).setup().get();
        Host.waitFor(() -> a.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        Host.awaitSnackbar(a, "Error");
        server.failNextRequests(false);

        ((EditText) a.findViewById(R.id.edtAddress)).setText("Jl. Raya Kuta 12, Badung");
        a.findViewById(R.id.txtSave).performClick();
        // With no nationality available, saving asks for one. The server's address stays the old
        // value, so no request was made.
        Host.awaitSnackbar(a, "Select nationality");
        assertEquals("Jl. Bypass Ngurah Rai 88, Denpasar", server.travelAgent("balitour").get("address").getAsString());
    }

    @Test
    public void infoPagesOpenTheWebViewOnTheirAddress() {
        MainActivity main = tab(R.id.profile);
        // The rows and the page paths are parallel arrays: row i must open WebViewActivity on
        // Path.BASE_URL plus page i.
        int[] rows = {R.id.viewNaracy, R.id.viewFAQ, R.id.viewPrivacyPolicy, R.id.viewTermsOfUse, R.id.viewGovNotice};
        String[] pages = {"narrative", "faq", "privacy-policy", "terms-of-use", "government-notice"};
        Intent last = null;
        for (int i = 0; i < rows.length; i++) {
            last = assertStarts(main, rows[i], WebViewActivity.class);
            assertEquals(Path.BASE_URL + pages[i], last.getStringExtra("url"));
        }
        // The last intent is the one for government-notice. Building WebViewActivity from it must
        // load that URL into its WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, last).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(Path.BASE_URL + "government-notice", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void notifTabShowsItsEmptyState() {
        MainActivity main = tab(R.id.notif);
        // Host.visibleTexts is used here to collect the texts shown under pageContainer, and the
        // empty-state message must be among them.
        assertTrue(Host.visibleTexts(main.findViewById(R.id.pageContainer)).contains("No notifications yet"));
    }

    private void assertAlwaysShown(MainActivity main) {
        for (int id : new int[]{R.id.viewSetting, R.id.viewNaracy, R.id.viewFAQ, R.id.viewPrivacyPolicy,
                R.id.viewTermsOfUse, R.id.viewGovNotice}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // The version row shows BuildConfig.VERSION_NAME exactly.
        assertEquals(BuildConfig.VERSION_NAME, text(main, R.id.txtVersion));
    }

    private static EditProfileActivity loaded(Intent edit) {
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        Host.waitFor(() -> a.findViewById(R.id.viewLoading).getVisibility() == View.GONE);
        return a;
    }

    /**
     * Fills name, phone, passport and birth date, then saves. It waits until the activity is
     * finishing, which the gate flows do after a successful save, so callers can read the next
     * started intent.
     */
    private static void completeAndSave(EditProfileActivity a) {
        ((EditText) a.findViewById(R.id.edtName)).setText("Kadek Arini");
        ((EditText) a.findViewById(R.id.edtPhone)).setText("081234567803");
        ((EditText) a.findViewById(R.id.edtPassport)).setText("A9988776");
        pickBirthDate(a, 1993, 1, 9);
        a.findViewById(R.id.txtSave).performClick();
        Host.waitFor(a::isFinishing);
    }

    /** Taps the birth date and sets the date picker it opens; month counts from 1. */
    private static void pickBirthDate(Activity a, int year, int month, int day) {
        pickDate(a, R.id.txtBirthDate, year, month, day);
        // The field shows the chosen date as year-month-day with two-digit month and day. For
        // example, 1991, 6, 20 gives "1991-06-20".
        assertEquals(String.format(Locale.US, "%d-%02d-%02d", year, month, day), text(a, R.id.txtBirthDate));
    }

    private static String snackbar(Activity a) {
        // The snackbar text view is looked up by Material's id in the window's decor view. It is
        // null when no snackbar is shown, and then the helper returns null.
        TextView shown = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return shown == null ? null : shown.getText().toString();
    }

    private static String selected(Activity a, int spinner) {
        // Returns the selected spinner item's text, which is what the user sees as chosen.
        return ((Spinner) a.findViewById(spinner)).getSelectedItem().toString();
    }

    private static Intent assertStarts(Activity from, int view, Class<?> screen) {
        from.findViewById(view).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // activity started by this tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
