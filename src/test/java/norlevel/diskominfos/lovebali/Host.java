package norlevel.diskominfos.lovebali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import norlevel.diskominfos.lovebali.activity.CaptureActivityPortrait;
import norlevel.diskominfos.lovebali.activity.MainActivity;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Does the host's part for the start and the tests: the replacement server with the settings that
 * point the app at it (one per JVM, since ApiClient keeps its first base URL, back to its seed
 * data on each setUp), Firebase's provider as Android would create it from the manifest, and the
 * main looper run until the app shows what is awaited; and the steps the job tests share: a
 * stored session, taps, texts, rows and the screens a tap starts.
 */
public final class Host {
    /**
     * Started on the first setUp and kept for the whole JVM. Every later test reuses it and only
     * resets its data.
     */
    private static ReplacementServer server;

    private Host() {
    }

    /**
     * Call this before building any activity. The API and payment URLs go into the system
     * properties only on the first call, before the app has made a request. The reset and the
     * fresh SnackbarManager happen on every call.
     */
    public static synchronized ReplacementServer setUp() {
        if (server == null) {
            server = ReplacementServer.start();
            System.setProperty("lovebali.api.url", server.apiUrl());
            System.setProperty("lovebali.payment.url", server.paymentUrl());
        }
        server.reset();
        freshSnackbars();
        // This runs after the reset, so Firebase is set up before any activity the test builds
        // next.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return server;
    }

    /**
     * A fresh SnackbarManager, as a fresh app process has. Robolectric keeps this singleton from
     * test to test, and a message the last test left showing would make this test's first one wait
     * behind it (see awaitSnackbar).
     */
    private static void freshSnackbars() {
        try {
            // The static field name is looked up by reflection. If the library renames it, this
            // throws and every test fails at setUp instead of waiting behind a stale message.
            Field instance = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            instance.setAccessible(true);
            // A null singleton makes the next Snackbar call create a new manager with an empty
            // queue.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most. The looper's clock
     * moves on as the real one does meanwhile, so what the app times (a delayed reload, a
     * Snackbar's duration) comes while it waits, as it would on a device.
     */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is on the wall clock, not the looper's clock, so a condition that never
        // holds ends after ten real seconds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Each round runs 20 ms of looper time before the check. A state the app reaches
                // on its first tasks therefore returns without any sleep.
                frames(20);
                // Only TRUE ends the wait. A condition that returns null or false is tried again.
                if (Boolean.TRUE.equals(condition.call())) return;
                // The check comes before the deadline test, so a state that shows on the last
                // round still counts.
                if (System.currentTimeMillis() > end) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A condition that throws, for instance on a view not yet created, fails the test at
            // once. It is not retried.
            throw new AssertionError(e);
        }
        fail("The awaited state did not come within ten seconds");
    }

    /** Runs the main looper while the given time passes on its clock. */
    public static void frames(long millis) {
        // Only tasks due within this span run. Later ones stay queued for the next call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores the session LoginActivity stores after this account's login. */
    public static void storeSession(ReplacementServer server, String username) {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject user = server.user(username);
        Preferences.setLogin(app);
        Preferences.setId(app, user.get("id").getAsInt());
        Preferences.setUserType(app, user.get("user_type").getAsInt());
        Preferences.setToken(app, user.get("api_token").getAsString());
        Preferences.setUsername(app, username);
        Preferences.setEmail(app, user.get("email").getAsString());
        // An account without a guest record stores only the user part. Guest id, nationality,
        // photo and the profile mark stay unset.
        JsonObject guest = server.guest(username);
        if (guest != null) {
            Preferences.setGuestId(app, guest.get("id").getAsInt());
            Preferences.setNationality(app, guest.get("nationality_id").getAsInt());
            // A JSON null is stored as a Java null. Calling getAsString on a JsonNull would throw.
            Preferences.setPhoto(app, guest.get("photo_upload").isJsonNull() ? null : guest.get("photo_upload").getAsString());
            // The profile counts as updated only when a passport number is on record.
            if (!guest.get("passport_number").isJsonNull()) Preferences.setUpdateProfile(app);
        }
    }

    /** A fresh MainActivity, on the given bottom tab. */
    public static MainActivity tab(int item) {
        // setup() runs create, start, resume and visible before the tab is chosen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        // Lets the tab's fragment come in and start its loads before the caller looks at it.
        frames(50);
        return main;
    }

    /** The title of the bottom bar's item. */
    public static String menuTitle(Activity activity, int item) {
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        // findItem gives null for an item the menu leaves out, so asking for a hidden tab throws
        // here.
        return nav.getMenu().findItem(item).getTitle().toString();
    }

    /** The next activity the app started. */
    public static Intent nextStarted() {
        // Starts posted to the looper are recorded only once they run. Each recorded intent is
        // handed out once and then gone from the list.
        frames(50);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    public static void assertStarted(Class<? extends Activity> type, Intent intent) {
        assertNotNull(intent);
        // An intent without a component, such as an implicit one, throws here instead of failing
        // the comparison.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The activity the intent starts, which must be of the type, created and shown. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        assertStarted(type, intent);
        // The activity is built from the intent the app made, so its extras and flags reach the
        // new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the app started next, which must be of the type. */
    public static <T extends Activity> T follow(Class<T> type) {
        return build(type, nextStarted());
    }

    /** Taps the view and opens the screen the tap starts. */
    public static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        // The tap must start exactly one screen of the type. An earlier unread start would be
        // returned first.
        from.findViewById(viewId).performClick();
        return follow(type);
    }

    /** The list's row at the position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        // The first run lets pending adapter updates bind; the second lays out the rows after the
        // scroll. A position past the list's end gives a null holder and throws.
        frames(50);
        list.scrollToPosition(position);
        frames(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the date field and sets the date picker it opens; month counts from 1. */
    public static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        // The tap must open a DatePickerDialog as the latest dialog, or the cast throws.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so pickDate(…, 2025, 9, 1) sets month 8, 1 September
        // 2025.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(50);
    }

    /** A companion's username and the passport's last digits, sent with the keyboard's search action. */
    public static void search(Activity form, String username, String code) {
        type(form, R.id.edtUsername, username);
        type(form, R.id.edtLastDigitPassport, code);
        ((EditText) form.findViewById(R.id.edtLastDigitPassport)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The scan button with the camera allowed; the scanner's answer comes back as on a device.
     * Returns the scanner's intent.
     */
    public static Intent scan(Activity form, String contents) {
        // Granted before the tap, so the app starts the scanner at once instead of asking for the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.btnScan).performClick();
        // The scanner must have been started for a result from this activity, or this throws on a
        // null.
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), scanner.getComponent().getClassName());
        // The contents travel under the key the ZXing scanner uses for its result, as a real scan
        // would return them.
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        frames(50);
        return scanner;
    }

    /**
     * Runs the main looper until the text shows in the activity's window (a Snackbar's message),
     * then while the message's time runs out (five seconds; one shown until dismissed stays). A
     * Snackbar shown while another still shows waits in SnackbarManager, which holds it only by a
     * weak reference: a garbage collection in that time loses it, and the test would wait for it
     * in vain. Letting each message go before the test goes on keeps the next one from waiting.
     */
    public static void awaitSnackbar(Activity activity, String text) {
        final View decor = activity.getWindow().getDecorView();
        waitFor(() -> visibleTexts(decor).contains(text));
        frames(5000);
    }

    public static void awaitSnackbar(Activity activity, int message) {
        awaitSnackbar(activity, activity.getString(message));
    }

    /** The texts of the shown TextViews (buttons and inputs included) under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, hidden children of shown parents
        // included.
        if (!view.isShown()) return;
        // Empty texts are left out. Texts come depth first in layout order, and the tests compare
        // whole lists in that order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
