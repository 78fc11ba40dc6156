/*
 * Walks the tutorial's three-page ViewPager to its last page and through both access steps.
 * Storage is granted by feeding a permission result back into the activity. Notification access is
 * granted by writing the secure setting and returning a result from the settings screen. Between
 * steps the page is rebuilt or the activity paused and resumed so it checks the state again. setUp
 * clears the static enable flags first, because they outlive the activity.
 */
package com.belbenor.unseen.bluedoubletick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForTutorial;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The tutorial: three pages; the last asks for storage and notification access and keeps the user
 * there until both are on; its continue button opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Before
    public void setUp() {
        // Static flags survive between tests; cleared so each test starts with nothing enabled.
        ActivityForTutorial.isFirstEnabled = false;
        ActivityForTutorial.isSecondEnabled = false;
        ActivityForTutorial.isThirdEnabled = false;
    }

    @Test
    public void lastPageHoldsUntilBothAccessesAreOnThenContinueOpensHome() {
        ActivityController<ActivityForTutorial> controller = Robolectric.buildActivity(ActivityForTutorial.class).setup();
        ActivityForTutorial activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.my_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The next button moves one page, from 0 to 1.
        activity.findViewById(R.id.next_btn_img).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        // Runs the page-change work posted by the jump, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Click Enable Buttons", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_continue).getVisibility());

        // Storage, denied once before: the request still goes out, the system answers granted.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Both permissions look denied before; the test checks the request is still sent.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.permission_enable).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED, one per permission, in the order they were requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(View.GONE, activity.findViewById(R.id.permission_enable).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission).getVisibility());

        // The page's view is rebuilt: storage shows done, notification access still asks.
        pager.setCurrentItem(0, false);
        // Going to page 0 drops page 2's view, which is two pages away, so coming back builds it
        // again from the current state.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_reder).getVisibility());
        View continueButton = activity.findViewById(R.id.btn_continue);
        assertEquals(View.GONE, continueButton.getVisibility());

        // Notification access: the settings screen opens, the user turns the listener on.
        activity.findViewById(R.id.notification_reder).performClick();
        // The secure setting lists this app's listener component, which is how the access check
        // sees it as on.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.Services.ServiceNotification");
        // Returns the result of the settings screen that the click started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_enable).getVisibility());

        // Clears earlier toasts so the next check sees only new ones.
        ShadowToast.reset();
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // With both accesses on, returning to the last page shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The continue button is shown only after a resume checks both accesses again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tutorial finishes so back does not return to it.
        assertEquals(true, activity.isFinishing());
    }
}
