package norlevel.diskominfos.lovebali.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Changes the language of the given context's resources and the application's in place, so
     * later getString calls and inflated layouts on them use it.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Also changes the default locale, which DateFormat uses for display text.
        Locale.setDefault(locale);

        updateResources(context.getResources(), locale);
        Context applicationContext = context.getApplicationContext();
        // Skipped when the context is the application itself, so it is not updated twice.
        if (applicationContext != null && applicationContext != context) {
            updateResources(applicationContext.getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        // Works on a copy, then applies it, so the resources' own configuration is not edited in
        // place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
