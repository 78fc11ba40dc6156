/*
 * Runs the app's real start path under Robolectric. launch asks the package manager for the
 * manifest's launcher intent, builds that activity, advances the main looper past the splash delay
 * and builds whatever activity the splash started. The test calls launch twice: the first run must
 * reach the tutorial, and the second, in the same test, must go home. That second result relies on
 * the first launch being recorded somewhere that lasts between launches. printTexts walks the view
 * tree depth first and prints every shown, non-empty text.
 */
package com.belbenor.unseen.bluedoubletick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForTutorial;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the launcher intent the manifest declares opens the splash, which after 2 s goes to
 * the tutorial on the first launch and to the home screen on later ones. Run alone, it prints the
 * screen it reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Sends the launcher intent, lets the splash pass and opens the screen it goes to. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity the manifest declares, so no class is named here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // Moves the main looper's clock 2 s ahead so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target is built with the splash's own intent, so any extras it set reach it.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void firstLaunchShowsTheTutorialAndLaterOnesHome() throws Exception {
        Activity first = launch();
        assertEquals(ActivityForTutorial.class, first.getClass());
        System.out.println("Reached " + first.getClass().getSimpleName());
        printTexts(first.getWindow().getDecorView());
        // The second launch, in the same test, must go home instead.
        assertEquals(MainActivity.class, launch().getClass());
    }

    private static void printTexts(View view) {
        // Hidden or empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The loop tests instanceof on every pass, so a view that is not a group has no children
        // to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
