/*
 * Drives the app under Robolectric from its launcher intent through the splash, the guide when the
 * shown-guide preference is still false, and the main screen, then checks the main screen's tabs
 * and back key. startFromLauncher is the path both tests share: it reads the same preference the
 * app keeps to choose between the guide branch and the direct one, so it works whether or not that
 * flag was already set. launch, follow and idleFor are inherited helpers.
 */
package com.torlebex.jiangwoo;

import android.content.Intent;
import android.view.View;

import com.torlebex.jiangwoo.application.JWooApplication;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.ui.activity.GuideActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher -> guide on the first launch -> main screen; later launches go straight to main. */
public class StartTest extends AppTestBase {

    private MainActivity startFromLauncher() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torlebex.jiangwoo");
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // Advances the clock past the splash's one-second wait, so its hand-off to the next screen
        // has happened before the preference is read and the started activity is followed.
        idleFor(1100);
        // The flag is still false on a first launch, so the guide is expected; once the guide has
        // run, the flag holds and the splash goes straight to main.
        if (!SharedPreferenceUtils.getBooleanDate(splash, SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, false)) {
            GuideActivity guide = follow(splash, GuideActivity.class);
            guide.findViewById(R.id.rl_start).performClick();
            // Six seconds of idle time let the guide reach the page whose finish button is shown;
            // the next assert fails if that button is still hidden.
            idleFor(6000);
            View finish = guide.findViewById(R.id.btn_finish);
            assertEquals(View.VISIBLE, finish.getVisibility());
            finish.performClick();
            assertTrue(guide.isFinishing());
            return follow(guide, MainActivity.class);
        }
        return follow(splash, MainActivity.class);
    }

    @Test
    public void firstLaunchShowsGuideThenMainAndLaterLaunchGoesToMain() {
        MainActivity main = startFromLauncher();
        // the Application ran its setup in the app's own process, through to the LeanCloud installation
        assertFalse(((JWooApplication) main.getApplication()).mInstallationId.isEmpty());
        // The guide path must have stored the flag; otherwise every later launch would show the
        // guide again.
        assertTrue(SharedPreferenceUtils.getBooleanDate(main, SharedPreferenceValues.HAVE_SHOWED_GUIDE_ACTIVITY, false));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_space).isVisible());

        // a later launch skips the guide, and opens the main screen once even when the splash is
        // left and shown again within its second
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage("com.torlebex.jiangwoo");
        // A controller is built directly here instead of through launch, so the test can pause and
        // resume this splash itself.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Leaving and showing the splash again within its second must not schedule a second
        // hand-off to main.
        splash.pause().resume();
        idleFor(1100);
        follow(splash.get(), MainActivity.class);
        // After the one start of MainActivity that follow checked, no second start may be queued;
        // a duplicate would open main twice.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchFragmentsAndBackCloses() {
        MainActivity main = startFromLauncher();
        // The click goes to the rl_container inside each tab view, not to the tab view itself.
        main.findViewById(R.id.tab_product).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        // Switching tabs must show the new fragment and hide the old one, so exactly one of them
        // is visible after each click.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_product).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_space).isVisible());
        main.findViewById(R.id.tab_user).findViewById(R.id.rl_container).performClick();
        idleFor(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_user).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_product).isVisible());
        // Back on the main screen finishes it rather than returning to the guide or splash, which
        // had already finished.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
