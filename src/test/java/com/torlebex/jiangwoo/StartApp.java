/*
 * Walks the app's launch flow screen by screen. Each recorded next intent is built into a real
 * activity, given time to settle and printed, and the guide screen is clicked through on the way.
 * The walk stops at the main screen, after printing each of its three tabs, or earlier once a
 * screen starts nothing.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.content.Intent;

import com.torlebex.jiangwoo.ui.activity.GuideActivity;
import com.torlebex.jiangwoo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from its launcher, through the manifest's Application, with the
 * backend stand-in behind it, and prints each screen it reaches with its visible texts.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torlebex.jiangwoo");
        // A null intent means the last screen started nothing, which ends the walk.
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            idleFor(1500);
            if (screen instanceof MainActivity) {
                idleFor(3000);
                for (int tab : new int[]{R.id.tab_space, R.id.tab_product, R.id.tab_user}) {
                    // The click goes to each tab's inner container rather than to the tab view
                    // itself.
                    screen.findViewById(tab).findViewById(R.id.rl_container).performClick();
                    idleFor(500);
                    print(screen);
                }
                // Reaching the main screen ends the walk; anything it starts is not followed.
                return;
            }
            print(screen);
            if (screen instanceof GuideActivity) {
                // The guide screen is printed before and after its start button, then finished
                // with its finish button.
                screen.findViewById(R.id.rl_start).performClick();
                idleFor(6000);
                print(screen);
                screen.findViewById(R.id.btn_finish).performClick();
            }
            // Taking the started intent here also removes it, so each screen's start is followed
            // once.
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": "
                + visibleTexts(screen.getWindow().getDecorView()));
    }
}
