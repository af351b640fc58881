/*
 * Opens the currency settings screen against the replacement server. Once loading has finished, it
 * checks that the currency spinner lists exactly the codes the server seeds, in that order.
 */
package norlevel.diskominfos.lovebali;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import norlevel.diskominfos.lovebali.activity.ChooseSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheServersCurrencies() {
        Host.setUp();
        ChooseSettingActivity activity = Robolectric.setupActivity(ChooseSettingActivity.class);
        final View loading = activity.findViewById(R.id.viewLoading);
        // The spinner is filled from the server's answer, so reading it before the loading view is
        // GONE would see it empty or partial.
        Host.waitFor(() -> loading.getVisibility() == View.GONE);

        Spinner currencies = activity.findViewById(R.id.spinnerCurrency);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < currencies.getCount(); i++) shown.add(currencies.getItemAtPosition(i).toString());
        assertEquals(Arrays.asList("USD", "IDR", "EUR", "AUD", "SGD", "JPY", "GBP"), shown);
    }
}
