/*
 * Robolectric tests for three paths: MyApp applying the saved language at start,
 * WelcomePageActivity's timed image reveal, and its language buttons, which save a choice and
 * restart the task. Helpers read the first configured locale and turn image visibility into a
 * digit string, so each check is a single comparison.
 */
package com.sollafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Android 15 resolves a bare "en" to en_US: English is checked by its prefix.
    private static String locale(Context context) {
        // Resources resolve with the first locale in the list.
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    @Test
    public void appStartAppliesTheSavedLanguage() {
        MyApp first = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(locale(first).startsWith("en"));
        for (String language : new String[] {"fa", "PS"}) {
            PrefManager.getInstance(first).setLanguage(language);
            // A new MyApp attached to the unwrapped base context stands in for a fresh start that
            // reads the preference just written.
            MyApp app = new MyApp(); // the next start
            app.attachBaseContext(first.getBaseContext());
            // "PS" is expected as ps_AF, so the saved code comes back lower-cased with the Afghan
            // region, as in "fa" to "fa_AF".
            assertEquals(language.toLowerCase() + "_AF", locale(app));
        }
    }

    private static String shown(Activity activity) {
        // Builds one digit per id, in the listed order: 1 when VISIBLE, 0 when INVISIBLE or GONE.
        String shown = "";
        for (int id : new int[] {R.id.ivMainImage, R.id.ivImage, R.id.ivImage1, R.id.ivImage2,
                R.id.ivImage3, R.id.ivSmallImage, R.id.ivSmallImage1, R.id.ivSmallImage2,
                R.id.ivSmallImage3}) {
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void freshStartRevealsImagesInTwoTimedStepsAndRestoreDoesNotReplay() {
        ActivityController<WelcomePageActivity> controller =
                Robolectric.buildActivity(WelcomePageActivity.class).setup();
        // Only the main image is visible right after setup.
        assertEquals("100000000", shown(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the four large images appear, and after the next second the four small
        // ones do.
        assertEquals("111110000", shown(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("111111111", shown(controller.get()));
        // A recreated activity shows every image straight away, without running the timed steps
        // again.
        assertEquals("111111111", shown(controller.recreate().get()));
    }

    @Test
    public void languageButtonsSaveTheLanguageAndRestartTheScreenInIt() {
        int[] buttons = {R.id.btnLoginWithFB, R.id.btnLoginWithGPlus, R.id.btnLoginWithPhone};
        // Button order maps to Farsi, Pashto and English, and only the first two lay out right to
        // left.
        String[] locales = {"fa_AF", "ps_AF", "en"};
        for (int i = 0; i < 3; i++) {
            Activity old = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
            old.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(old).getNextStartedActivity();
            // Exact flag equality checks that the old task is cleared and nothing else is set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertTrue(old.isFinishing());
            // Building from the captured intent stands in for the restart the button asked for.
            Activity screen = Robolectric.buildActivity(WelcomePageActivity.class, next).setup().get();
            assertTrue(locale(screen).startsWith(locales[i]));
            assertEquals(i < 2 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR,
                    screen.findViewById(R.id.rootLayout).getLayoutDirection());
        }
    }
}
