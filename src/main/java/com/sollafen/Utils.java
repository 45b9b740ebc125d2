/*
 * Builds a context whose resources resolve in a chosen locale.
 */
package com.sollafen;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class Utils {

    // The context with its configuration's locale, and so its layout direction, set.
    public static Context wrap(Context context, Locale locale) {
        // Copies the configuration so the source context keeps its own locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
