package ads;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The app's own language choice (en, hi, kn or te), kept in the default preferences apart from the
 * device language.
 */
public class LocaleUtils {
    private static final String KEY = "app_language";

    /** The chosen language code; English until one is chosen. */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "en");
    }

    /** Keeps the choice and returns a context whose resources are in that language. */
    public static Context setLocale(Context context, String language) {
        // apply() writes in the background but updates the in-memory value at once, so getLanguage
        // sees it straight away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, language).apply();
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Only the returned context uses the new language; the context passed in keeps its
        // configuration.
        return context.createConfigurationContext(configuration);
    }
}
