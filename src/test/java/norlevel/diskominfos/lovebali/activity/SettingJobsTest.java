/*
 * Exercises the first-run setup screen and the settings screen under Robolectric, with the
 * replacement server supplying currencies and language-dependent content. Tests seed or read the
 * stored language and currency through Preferences, pick spinner entries by their visible text
 * with select, and follow started activities to see where each button leads. launch opens setup as
 * the launcher would and returns only once its loading view is gone, so the currency list has
 * either loaded or failed. After each test the default locale is set back to English, so a
 * language chosen in one test does not carry into the next.
 */
package norlevel.diskominfos.lovebali.activity;

import static norlevel.diskominfos.lovebali.Host.follow;
import static norlevel.diskominfos.lovebali.Host.menuTitle;
import static norlevel.diskominfos.lovebali.Host.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import norlevel.diskominfos.lovebali.Host;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/** The first-run setup through the launcher, and the settings reached from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private ReplacementServer server;
    private Context app;

    @Before
    public void setUp() {
        server = Host.setUp();
        // The application context is what Preferences is read and written through in every check.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreLocale() {
        // Assertions on English labels rely on an English default at the start of each test.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void firstRunContinueInIndonesianThenNextLaunchGoesStraightToMain() {
        ChooseSettingActivity setup = launch();
        // select asserts the pick took, so a missing entry fails here rather than later at the
        // saved value.
        select(setup.findViewById(R.id.spinnerLang), "Bahasa Indonesia");
        select(setup.findViewById(R.id.spinnerCurrency), "IDR");
        setup.findViewById(R.id.btnContinue).performClick();

        assertEquals("id", Preferences.getLang(app));
        assertEquals("IDR", Preferences.getCurrency(app));
        assertTrue(setup.isFinishing());
        // follow builds the activity that setup started.
        MainActivity main = follow(MainActivity.class);
        final View screen = main.getWindow().getDecorView();
        // The popular destinations are the server's "id" rows, so the app asked in "id".
        Host.waitFor(() -> Host.visibleTexts(screen).contains("Pura Tanah Lot"));
        List<String> texts = Host.visibleTexts(screen);
        // The collected texts go in as the message, so a missing label shows everything that was
        // visible.
        assertTrue(texts.toString(), texts.contains("Tempat Menarik"));
        assertTrue(texts.toString(), texts.contains("Acara Populer"));
        assertEquals("Gabung", menuTitle(main, R.id.profile));

        // A second launch after setup finishes at once, never shows the continue button, and
        // starts main directly.
        ChooseSettingActivity again = Robolectric.buildActivity(ChooseSettingActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.btnContinue));
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCurrenciesTheSetupSaysSoAndContinueKeepsTheStoredCurrency() {
        Preferences.setCurrency(app, "EUR");
        // Both failure modes are tried, an HTTP 500 answer and a failing request, and each ends in
        // the same Error snackbar.
        server.answerNextRequestsWith(500);
        Host.awaitSnackbar(launch(), "Error");
        server.answerNextRequestsWith(0);
        server.failNextRequests(true);
        ChooseSettingActivity setup = launch();
        Host.awaitSnackbar(setup, "Error");
        // No currencies loaded, so the currency spinner is empty and Continue has nothing to save
        // for it.
        assertEquals(0, ((Spinner) setup.findViewById(R.id.spinnerCurrency)).getCount());
        select(setup.findViewById(R.id.spinnerLang), "Bahasa Indonesia");
        setup.findViewById(R.id.btnContinue).performClick();

        assertEquals("id", Preferences.getLang(app));
        // The stored EUR survives because only the language came from the screen.
        assertEquals("EUR", Preferences.getCurrency(app));
        assertTrue(setup.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipKeepsTheStoredLanguageAndCurrencyAndEndsTheSetup() {
        Preferences.setLang(app, "id");
        Preferences.setCurrency(app, "EUR");
        ChooseSettingActivity setup = launch();
        // These on-screen choices are dropped by Skip.
        select(setup.findViewById(R.id.spinnerLang), "English");
        select(setup.findViewById(R.id.spinnerCurrency), "GBP");
        setup.findViewById(R.id.txtSkip).performClick();

        assertEquals("id", Preferences.getLang(app));
        assertEquals("EUR", Preferences.getCurrency(app));
        assertTrue(setup.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // A fresh setup launch after Skip finishes at once, so Skip also marks setup as done.
        assertTrue(Robolectric.buildActivity(ChooseSettingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void settingsFromTheProfileTabSwitchBackToEnglish() {
        // Setup is marked done and Indonesian stored before main opens, so the profile tab shows
        // its Indonesian labels.
        Preferences.setDontShowSetting(app);
        Preferences.setLang(app, "id");
        Preferences.setCurrency(app, "EUR");
        MainActivity main = tab(R.id.profile);
        Host.waitFor(() -> main.findViewById(R.id.viewSetting) != null);
        assertTrue(Host.visibleTexts(main.getWindow().getDecorView()).contains("Pengaturan"));

        SettingActivity settings = follow(main, R.id.viewSetting, SettingActivity.class);
        final Spinner currency = settings.findViewById(R.id.spinnerCurrency);
        // Currencies arrive asynchronously, so the stored selection can be checked only once the
        // spinner has items.
        Host.waitFor(() -> currency.getCount() > 0);
        assertTrue(((RadioButton) settings.findViewById(R.id.radioId)).isChecked());
        assertEquals("EUR", currency.getSelectedItem().toString());
        assertTrue(Host.visibleTexts(settings.getWindow().getDecorView()).contains("Simpan"));

        ((RadioButton) settings.findViewById(R.id.radioEn)).setChecked(true);
        select(currency, "GBP");
        settings.findViewById(R.id.txtSave).performClick();

        assertEquals("en", Preferences.getLang(app));
        assertEquals("GBP", Preferences.getCurrency(app));
        // peek leaves the intent queued, so follow below can still build main from it.
        Intent back = shadowOf(settings).peekNextStartedActivity();
        // The returned intent names a fragment to open and clears the stack above main; the
        // selected profile tab afterwards shows where it leads.
        assertEquals(5, back.getIntExtra("fragment_active", 0));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity again = follow(MainActivity.class);
        assertEquals(R.id.profile, ((BottomNavigationView) again.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // English labels in the rebuilt main show that the saved language took effect.
        assertTrue(Host.visibleTexts(again.getWindow().getDecorView()).contains("Settings"));
        assertEquals("Explore", menuTitle(again, R.id.explore));
    }

    /**
     * Started with the launcher's MAIN intent, as a first run would be.
     */
    private ChooseSettingActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ChooseSettingActivity setup = Robolectric.buildActivity(ChooseSettingActivity.class, main).setup().get();
        final View loading = setup.findViewById(R.id.viewLoading);
        // Returning only after loading hides means the currency request has finished, successfully
        // or not.
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
        return setup;
    }

    /**
     * Selects the last entry whose text matches, or leaves the selection unchanged if none does;
     * the assert then fails at once, showing both texts.
     */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) spinner.setSelection(i);
        }
        assertEquals(text, spinner.getSelectedItem().toString());
    }
}
