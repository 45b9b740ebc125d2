/*
 * Every activity extending this class gets its base context rebuilt with the locale
 * MyApp.savedLocale reads, before any resources load.
 */
package com.sollafen;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

// Attaches each screen in the saved language, as MyApp does for the app.
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Utils.wrap(base, MyApp.savedLocale(base)));
    }
}
