/*
 * Stores one string under the key "language" in the private "settings" preferences file. Each
 * getInstance call builds a new wrapper over that same file, so a value written through one
 * instance is read by the others.
 */
package com.sollafen;

import android.content.Context;
import android.content.SharedPreferences;

// Keeps the chosen language in the app's SharedPreferences.
public class PrefManager {
    private static final String KEY_LANGUAGE = "language";
    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public String getLanguage() {
        // Returns "en" until a language has been saved.
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        // Stores the code as given, without changing its case.
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
