/*
 * Shows a welcome screen whose three image buttons switch the app language, and on a fresh start
 * reveals its images in timed stages. A button click stores the chosen language through
 * PrefManager, then relaunches this activity in a cleared task. The new instance is built from
 * scratch, so it picks up the stored language. The reveal shows the main image at once, the four
 * large images one second later, and the four small images one second after that.
 */
package com.sollafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class WelcomePageActivity extends BaseActivity {

    private static final String TAG = WelcomePageActivity.class.getSimpleName();


    private static final int RC_SIGN_IN = 9001;

    private PrefManager pref;
    private MyApp myApp;
    private boolean isLoading = false;
    private CoordinatorLayout rootLayout;
    private Button btnSignIn, btnAboutUs;
    private ImageButton btnLoginWithPhone, btnLoginWithGPlus, btnLoginWithFB;

    private ProgressDialog progressDialog;
    private Snackbar sbMessages;

    private ImageView ivMainImage, ivImage, ivSmallImage, ivImage1, ivSmallImage1, ivImage2, ivSmallImage2, ivImage3, ivSmallImage3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);

        myApp = MyApp.getInstance();

        pref = PrefManager.getInstance(this);

        initViews();
        // The reveal runs only when there is no saved state, so recreating the activity, for
        // example on rotation, does not replay it.
        if (savedInstanceState == null) {
            animate();
        }
    }

    private void initViews() {

        rootLayout = findViewById(R.id.rootLayout);
        // Built once with empty text against the root layout and not shown here.
        sbMessages = Snackbar.make(rootLayout, "", Snackbar.LENGTH_SHORT);

        btnSignIn = findViewById(R.id.btnSignIn);
        btnAboutUs = findViewById(R.id.btnAboutUs);

        btnLoginWithPhone = findViewById(R.id.btnLoginWithPhone);
        btnLoginWithFB = findViewById(R.id.btnLoginWithFB);
        btnLoginWithGPlus = findViewById(R.id.btnLoginWithGPlus);

        // Each of these three buttons selects one language, whatever its id says: this one
        // English, the next Persian, the last Pashto.
        btnLoginWithPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("en");
            }
        });
        btnLoginWithFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("fa");
            }
        });
        btnLoginWithGPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLanguage("ps");
            }
        });

        ivMainImage = findViewById(R.id.ivMainImage);
        ivImage = findViewById(R.id.ivImage);
        ivImage1 = findViewById(R.id.ivImage1);
        ivImage2 = findViewById(R.id.ivImage2);
        ivImage3 = findViewById(R.id.ivImage3);
        ivSmallImage = findViewById(R.id.ivSmallImage);
        ivSmallImage1 = findViewById(R.id.ivSmallImage1);
        ivSmallImage2 = findViewById(R.id.ivSmallImage2);
        ivSmallImage3 = findViewById(R.id.ivSmallImage3);

        // Only the large images get fixed drawables here. The small images and the main image keep
        // whatever the layout gives them.
        ivImage.setImageResource(R.drawable.person1);
        ivImage1.setImageResource(R.drawable.person3);
        ivImage2.setImageResource(R.drawable.person2);
        ivImage3.setImageResource(R.drawable.person4);
    }

    // Saves the language and restarts this screen in a fresh task so the new locale applies
    private void setLanguage(String language) {
        pref.setLanguage(language);
        Intent i = new Intent(WelcomePageActivity.this, WelcomePageActivity.class);
        // CLEAR_TASK, used together with NEW_TASK, removes every existing activity in the task.
        // This leaves no older screen in the previous language on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Ends this instance right away rather than waiting for the task to be cleared.
        finish();
    }

    /**
     * Timeline: at 0 ms only the main image is visible. At 1000 ms the four large images appear,
     * and at 2000 ms the four small ones do.
     */
    private void animate() {
        ivImage.setVisibility(View.INVISIBLE);
        ivImage1.setVisibility(View.INVISIBLE);
        ivImage2.setVisibility(View.INVISIBLE);
        ivImage3.setVisibility(View.INVISIBLE);
        ivSmallImage.setVisibility(View.INVISIBLE);
        ivSmallImage1.setVisibility(View.INVISIBLE);
        ivSmallImage2.setVisibility(View.INVISIBLE);
        ivSmallImage3.setVisibility(View.INVISIBLE);
        ivMainImage.setVisibility(View.VISIBLE);

        //Animate
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivImage.setVisibility(View.VISIBLE);
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivSmallImage.setVisibility(View.VISIBLE);
                        ivSmallImage1.setVisibility(View.VISIBLE);
                        ivSmallImage2.setVisibility(View.VISIBLE);
                        ivSmallImage3.setVisibility(View.VISIBLE);

                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * These two overrides only forward to the superclass and add no work at start or stop.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
