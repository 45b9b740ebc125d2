/*
 * Keeps one process-wide application instance and applies the user's saved language before any
 * component reads resources. attachBaseContext runs before onCreate, so it builds the locale from
 * the raw base context. onCreate then records the singleton and its preference manager.
 */
package com.sollafen;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

public class MyApp extends Application {
    private static final String TAG = MyApp.class.getSimpleName();

    public static boolean isUpdateDialogShown = false;
    private static MyApp myApp;
    private PrefManager prefs;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApp getInstance() {
        return myApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myApp = this;
        prefs = PrefManager.getInstance(myApp);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The preference field is not set yet at this point, so savedLocale reads the language
        // through the base context instead.
        Locale newLocale = savedLocale(base);
        super.attachBaseContext(Utils.wrap(base, newLocale));
        Log.d(TAG, "attachBaseContext + newLocale: " + newLocale.toString());
    }

    /**
     * For example, "ps" gives Locale("ps", "af"), which Locale reports as ps_AF, while "en" gives
     * a language-only locale.
     */
    static Locale savedLocale(Context base) {
        String language = PrefManager.getInstance(base).getLanguage();
        Locale newLocale;
        // Persian and Pashto use the Afghanistan region variant
        if (language.equalsIgnoreCase("fa") || language.equalsIgnoreCase("ps")) {
            newLocale = new Locale(language, "af");
        } else {
            newLocale = new Locale(language);
        }
        return newLocale;
    }
}
