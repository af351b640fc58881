/*
 * Exercises the account screens against the replacement server: registering, verifying with the
 * emailed code, logging in, resetting a forgotten password, changing the password, and the
 * messages shown under fields on refusal. Each test starts from Host.setUp, which resets the
 * server to its seed data, and reaches screens by tapping through MainActivity's tabs and
 * following the intents the app starts. Results are checked in three places: the screen, the
 * server's stored accounts and OTPs, and the session values kept in Preferences. The private
 * helpers wait for a started screen, fill the login form, and tell whether a field is shown in its
 * error state.
 */
package norlevel.diskominfos.lovebali.activity;

import static norlevel.diskominfos.lovebali.Host.assertStarted;
import static norlevel.diskominfos.lovebali.Host.awaitSnackbar;
import static norlevel.diskominfos.lovebali.Host.build;
import static norlevel.diskominfos.lovebali.Host.follow;
import static norlevel.diskominfos.lovebali.Host.storeSession;
import static norlevel.diskominfos.lovebali.Host.tab;
import static norlevel.diskominfos.lovebali.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Returned by Host.setUp, so each test reads and changes the same server the app is talking
     * to.
     */
    private ReplacementServer server;
    private Context app;

    @Before
    public void setUp() {
        server = Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void registerFromTheProfileTabStoresTheSessionAndOpensVerify() {
        RegisterActivity register = follow(tab(R.id.profile), R.id.txtRegister, RegisterActivity.class);
        Spinner nationality = register.findViewById(R.id.spinnerNationality);
        // The nationality list is loaded from the server; a count of 2 is what the seeded answer
        // yields, so it shows the list has arrived, and position 1 is picked below.
        Host.waitFor(() -> nationality.getCount() == 2);
        assertEquals("Indonesia", nationality.getItemAtPosition(1).toString());

        type(register, R.id.edtUsername, "komang");
        type(register, R.id.edtEmail, "komang@example.com");
        type(register, R.id.edtPassword, "bali2024");
        type(register, R.id.edtPasswordConfirmation, "bali2024");
        // Position 1, shown as Indonesia, is sent as nationality id 104, as the check on the
        // server's guest record below shows.
        nationality.setSelection(1);
        register.findViewById(R.id.btnRegister).performClick();

        // Registration starts VerifyActivity, while the new account stays inactive (is_active 0)
        // until the OTP mailed to its email is used.
        assertStarted(VerifyActivity.class, awaitStarted(register));
        JsonObject user = server.user("komang");
        assertEquals(0, user.get("is_active").getAsInt());
        assertEquals(104, server.guest("komang").get("nationality_id").getAsInt());
        assertTrue(server.passwordMatches("komang", "bali2024"));
        assertNotNull(server.otpFor("komang@example.com"));
        // The session is stored at registration already, before the account is verified.
        assertTrue(Preferences.isLogin(app));
        assertEquals(user.get("id").getAsInt(), Preferences.getId(app));
        assertEquals(user.get("api_token").getAsString(), Preferences.getToken(app));
        assertEquals("komang", Preferences.getUsername(app));
        assertEquals("komang@example.com", Preferences.getEmail(app));
    }

    /** putu is unverified: planning a trip sends it to Verify, where the emailed code is typed. */
    @Test
    public void verifyWithTheEmailedOtpOpensMainAndAWrongCodeShowsTheServersMessage() {
        storeSession(server, "putu");
        TripActivity trip = follow(tab(R.id.trip), R.id.btnTraveling, TripActivity.class);
        VerifyActivity verify = build(VerifyActivity.class, awaitStarted(trip));

        String otp = server.otpFor("putu@example.com");
        // Picks a code that surely differs from the emailed one: 654321 if the emailed code is
        // 123456, otherwise 123456.
        type(verify, R.id.edtOTPCode, otp.equals("123456") ? "654321" : "123456");
        verify.findViewById(R.id.btnVerify).performClick();
        awaitSnackbar(verify, "Invalid OTP");
        // A wrong code must neither open a screen nor activate the account.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertEquals(0, server.user("putu").get("is_active").getAsInt());

        type(verify, R.id.edtOTPCode, otp);
        verify.findViewById(R.id.btnVerify).performClick();
        // Only the right code activates the account and opens MainActivity.
        assertStarted(MainActivity.class, awaitStarted(verify));
        assertEquals(1, server.user("putu").get("is_active").getAsInt());
    }

    @Test
    public void loginStoresTheGuestWithItsPhotoAndOpensMain() {
        LoginActivity login = follow(tab(R.id.profile), R.id.btnLogin, LoginActivity.class);
        // This account has a guest record, so besides the account values, login also stores the
        // guest id, the nationality, the photo's file name and the profile-updated flag.
        logIn(login, "emma", "secret123");

        Intent main = awaitStarted(login);
        assertStarted(MainActivity.class, main);
        // Main is reopened with FLAG_ACTIVITY_CLEAR_TOP, so the screens opened on the way to login
        // are cleared off the stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        JsonObject user = server.user("emma");
        JsonObject guest = server.guest("emma");
        assertTrue(Preferences.isLogin(app));
        assertEquals(user.get("id").getAsInt(), Preferences.getId(app));
        assertEquals(user.get("api_token").getAsString(), Preferences.getToken(app));
        assertEquals("emma@example.com", Preferences.getEmail(app));
        assertEquals(guest.get("id").getAsInt(), Preferences.getGuestId(app));
        assertEquals(13, Preferences.getNationality(app));
        assertEquals("emma-clarke.jpg", Preferences.getPhoto(app));
        assertTrue(Preferences.isUpdateProfile(app));

        // The reopened Main offers the donate tab to a nationality other than 104, and the
        // profile tab shows the account.
        MainActivity reopened = build(MainActivity.class, main);
        BottomNavigationView bar = reopened.findViewById(R.id.bottomNavigationView);
        assertNotNull(bar.getMenu().findItem(R.id.donate));
        bar.setSelectedItemId(R.id.profile);
        // Runs the pending main-looper work, so the profile tab's content is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("emma", ((TextView) reopened.findViewById(R.id.txtUsername)).getText().toString());
    }

    @Test
    public void forgotPasswordMailsAnOtpThatResetsThePasswordForTheNextLogin() {
        LoginActivity login = follow(tab(R.id.profile), R.id.btnLogin, LoginActivity.class);
        ForgotPasswordActivity forgot = follow(login, R.id.txtForgotPassword, ForgotPasswordActivity.class);
        type(forgot, R.id.edtEmail, "wayan@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        ResetPasswordActivity reset = build(ResetPasswordActivity.class, awaitStarted(forgot));
        // ForgotPasswordActivity finishes itself once it opens the reset screen, so going back
        // skips it.
        assertTrue(forgot.isFinishing());

        type(reset, R.id.edtPassword, "kecak2025");
        type(reset, R.id.edtPasswordConfirmation, "kecak2025");
        // The OTP is read from what the server mailed to that address; the reset needs it together
        // with the new password typed twice.
        type(reset, R.id.edtOTPCode, server.otpFor("wayan@example.com"));
        reset.findViewById(R.id.btnResetPassword).performClick();
        // A successful reset finishes the screen, so waiting for that also waits for the server's
        // answer.
        Host.waitFor(reset::isFinishing);
        assertTrue(server.passwordMatches("wayan", "kecak2025"));

        // The earlier LoginActivity is used again, since it is where the user lands after the
        // reset.
        logIn(login, "wayan", "kecak2025");
        assertStarted(MainActivity.class, awaitStarted(login));
        assertEquals("wayan", Preferences.getUsername(app));
    }

    @Test
    public void changePasswordSavesAndAWrongOldPasswordIsMarkedUnderItsField() {
        storeSession(server, "wayan");
        // With a stored session, the profile tab offers the change-password entry.
        ChangePasswordActivity change = follow(tab(R.id.profile), R.id.viewChangePassword, ChangePasswordActivity.class);
        TextView validOld = change.findViewById(R.id.txtValidOldPassword);
        type(change, R.id.edtOldPassword, "secret999");
        type(change, R.id.edtPassword, "kecak2025");
        type(change, R.id.edtPasswordConfirmation, "kecak2025");
        change.findViewById(R.id.btnChangePassword).performClick();
        // A wrong old password is shown as a message under the old-password field, with the field
        // outlined in red.
        Host.waitFor(() -> validOld.getVisibility() == View.VISIBLE);
        assertEquals("The old password is wrong.", validOld.getText().toString());
        assertTrue(danger(change.findViewById(R.id.edtOldPassword)));
        // The refused request changed nothing: the seeded password still matches.
        assertTrue(server.passwordMatches("wayan", "secret123"));

        type(change, R.id.edtOldPassword, "secret123");
        change.findViewById(R.id.btnChangePassword).performClick();
        awaitSnackbar(change, "Saved");
        // A successful save hides the earlier message and removes the red outline.
        assertEquals(View.GONE, validOld.getVisibility());
        assertFalse(danger(change.findViewById(R.id.edtOldPassword)));
        assertTrue(server.passwordMatches("wayan", "kecak2025"));
    }

    @Test
    public void validationMessagesShowUnderTheFieldsAndClearOnTheNextTry() {
        RegisterActivity register = follow(tab(R.id.profile), R.id.txtRegister, RegisterActivity.class);
        Spinner nationality = register.findViewById(R.id.spinnerNationality);
        Host.waitFor(() -> nationality.getCount() == 2);
        TextView validUsername = register.findViewById(R.id.txtValidUsername);
        // With every field empty and no nationality chosen, each field gets its own message.
        register.findViewById(R.id.btnRegister).performClick();
        Host.waitFor(() -> validUsername.getVisibility() == View.VISIBLE);
        assertMarked(register, R.id.edtUsername, R.id.txtValidUsername, "The username field is required.");
        assertMarked(register, R.id.edtEmail, R.id.txtValidEmail, "The email field is required.");
        assertMarked(register, R.id.edtPassword, R.id.txtValidPassword, "The password field is required.");
        assertMarked(register, R.id.edtPasswordConfirmation, R.id.txtValidPasswordConfirmation,
                "The password confirmation field is required.");
        // The nationality message belongs to the spinner's container, and that container is what
        // takes the red outline.
        assertMarked(register, R.id.viewNationality, R.id.txtValidNationality, "The nationality id field is required.");

        // The second try fixes all but two fields: the username is one the seed data already
        // holds, and the confirmation differs from the password.
        type(register, R.id.edtUsername, "wayan");
        type(register, R.id.edtEmail, "komang@example.com");
        type(register, R.id.edtPassword, "bali2024");
        type(register, R.id.edtPasswordConfirmation, "bali2025");
        nationality.setSelection(1);
        register.findViewById(R.id.btnRegister).performClick();
        // Waits on the username message's text rather than its visibility, because that view is
        // already visible from the first try.
        Host.waitFor(() -> validUsername.getText().toString().equals("The username has already been taken."));
        assertMarked(register, R.id.edtPasswordConfirmation, R.id.txtValidPasswordConfirmation,
                "The password confirmation does not match.");
        // Fields that are now valid must lose both their message and their outline, so nothing
        // from the first try lingers.
        for (int[] field : new int[][]{{R.id.edtEmail, R.id.txtValidEmail}, {R.id.edtPassword, R.id.txtValidPassword},
                {R.id.viewNationality, R.id.txtValidNationality}}) {
            assertEquals(View.GONE, register.findViewById(field[1]).getVisibility());
            assertFalse(danger(register.findViewById(field[0])));
        }
        // No screen opens while validation fails.
        assertNull(shadowOf(register).getNextStartedActivity());

        // Register's "login" link leads to Login, whose empty fields are marked the same way.
        LoginActivity login = follow(register, R.id.txtLogin, LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        Host.waitFor(() -> login.findViewById(R.id.txtValidPassword).getVisibility() == View.VISIBLE);
        assertMarked(login, R.id.edtUsername, R.id.txtValidUsername, "The username field is required.");
        assertMarked(login, R.id.edtPassword, R.id.txtValidPassword, "The password field is required.");
        assertFalse(Preferences.isLogin(app));
    }

    @Test
    public void registerWithoutTheNationalitiesAsksForOneAndSendsNothing() {
        MainActivity main = tab(R.id.profile);
        // The server answers the following requests with status 500, so the nationality list never
        // loads and the spinner has nothing to select.
        server.answerNextRequestsWith(500);
        RegisterActivity register = follow(main, R.id.txtRegister, RegisterActivity.class);
        type(register, R.id.edtUsername, "komang");
        type(register, R.id.edtEmail, "komang@example.com");
        type(register, R.id.edtPassword, "bali2024");
        type(register, R.id.edtPasswordConfirmation, "bali2024");
        register.findViewById(R.id.btnRegister).performClick();

        awaitSnackbar(register, "Select nationality");
        // The refused attempt must leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(register).getNextStartedActivity());
        // Nothing was created on the server under that username.
        assertNull(server.user("komang"));
        assertFalse(Preferences.isLogin(app));
    }

    @Test
    public void refusedRequestsShowTheServersMessageAndChangeNothing() {
        LoginActivity login = follow(tab(R.id.profile), R.id.btnLogin, LoginActivity.class);
        // First a wrong password for a seeded account, then an account that is not a guest; each
        // is refused with the server's own message.
        logIn(login, "wayan", "secret999");
        awaitSnackbar(login, "These credentials do not match our records.");
        logIn(login, "balitour", "secret123");
        awaitSnackbar(login, "You are not Guest");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Preferences.isLogin(app));

        // From the same login screen, a password reset is refused for an unknown email and then
        // accepted for a known one.
        ForgotPasswordActivity forgot = follow(login, R.id.txtForgotPassword, ForgotPasswordActivity.class);
        type(forgot, R.id.edtEmail, "nobody@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        awaitSnackbar(forgot, "We can't find a user with that email address.");
        assertNull(shadowOf(forgot).getNextStartedActivity());

        type(forgot, R.id.edtEmail, "wayan@example.com");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        ResetPasswordActivity reset = build(ResetPasswordActivity.class, awaitStarted(forgot));
        String otp = server.otpFor("wayan@example.com");
        type(reset, R.id.edtPassword, "kecak2025");
        type(reset, R.id.edtPasswordConfirmation, "kecak2025");
        // A code that surely differs from the emailed one, as in the verify test.
        type(reset, R.id.edtOTPCode, otp.equals("123456") ? "654321" : "123456");
        reset.findViewById(R.id.btnResetPassword).performClick();
        awaitSnackbar(reset, "Invalid or expired OTP");
        // The reset screen stays open and the old password still matches.
        assertFalse(reset.isFinishing());
        assertTrue(server.passwordMatches("wayan", "secret123"));
    }

    // ---- helpers

    private static Intent awaitStarted(Activity from) {
        // A one-element array carries the intent out of the lambda, which cannot assign a local.
        // getNextStartedActivity removes the intent it returns, so it must be kept from the same
        // call that tested it.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Fills both fields and taps login; the caller waits for the outcome.
     */
    private static void logIn(LoginActivity login, String username, String password) {
        type(login, R.id.edtUsername, username);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * A field counts as marked when its message view is visible with the expected text and the
     * field's background is the danger shape.
     */
    private static void assertMarked(Activity activity, int fieldId, int messageId, String message) {
        TextView shown = activity.findViewById(messageId);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(message, shown.getText().toString());
        assertTrue(danger(activity.findViewById(fieldId)));
    }

    /** Whether the field has the red outline of an input in error. */
    private static boolean danger(View field) {
        // Drawables loaded from the same resource share one ConstantState, so this identity
        // comparison tells whether the background was loaded from shape_input_danger.
        return field.getBackground().getConstantState()
                == ContextCompat.getDrawable(field.getContext(), R.drawable.shape_input_danger).getConstantState();
    }
}
