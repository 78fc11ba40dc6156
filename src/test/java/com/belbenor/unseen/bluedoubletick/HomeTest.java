/*
 * Robolectric tests that build MainActivity through setup and drive it with clicks, menu actions
 * and back presses. They check the results through the activity's shadow: the next started
 * activity or service, the last permission request and the latest dialog. Work that the home
 * screen posts with a delay runs only when a test advances the main looper, which is why some
 * checks idle it for a set time first.
 */
package com.belbenor.unseen.bluedoubletick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForFacebookChat;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForInstagramChat;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityToGetHelp;
import com.belbenor.unseen.bluedoubletick.Activities.AfterMain;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;
import com.belbenor.unseen.bluedoubletick.Activities.Privacy;
import com.belbenor.unseen.bluedoubletick.Services.ServiceMedia;
import com.belbenor.unseen.bluedoubletick.Services.ServiceNotification;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/**
 * The home screen: folders, storage request, the backup service, its three buttons, its menus, back
 * and the exit dialog, with the ads stand-ins and no store for the install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void setUp() {
        // Records the install referrer client's log lines at every level, so the last test can
        // search them for its unavailable message.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        // Each test gets a fresh home screen that has already been created, started and resumed.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call consumes one started intent, so the calls must follow the order in which the
     * activities were started.
     */
    private String next() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeMakesFoldersAsksStorageStartsBackupAndOpensTheThreeScreens() {
        // Both folders exist straight after setup, before any service has started, so the home
        // screen makes them itself.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MediaRecoveryApp/Backup Media").isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MediaRecoveryApp/Status Downloaded").isDirectory());
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The backup service does not start at once; its start intent appears only after the
        // looper advances two seconds.
        assertNull(shadowOf(home).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ServiceMedia.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        // btnWatsapp opens AfterMain, while the other two buttons open their chat lists directly.
        home.findViewById(R.id.btnWatsapp).performClick();
        assertEquals(AfterMain.class.getName(), next());
        home.findViewById(R.id.btnFacebookChat).performClick();
        assertEquals(ActivityForFacebookChat.class.getName(), next());
        home.findViewById(R.id.btnInstagramChat).performClick();
        assertEquals(ActivityForInstagramChat.class.getName(), next());
    }

    @Test
    public void optionsMenuAndDrawer() {
        shadowOf(home).clickMenuItem(R.id.help);
        assertEquals(ActivityToGetHelp.class.getName(), next());
        shadowOf(home).clickMenuItem(R.id.settings);
        // Settings opens the system's notification listener settings by action string, where
        // capture access is granted.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // Drawer items are run through the NavigationView's menu without opening the drawer.
        Menu drawer = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        drawer.performIdentifierAction(R.id.problem, 0);
        assertEquals(ActivityToGetHelp.class.getName(), next());
        drawer.performIdentifierAction(R.id.action_privacy, 0);
        assertEquals(Privacy.class.getName(), next());
        drawer.performIdentifierAction(R.id.share_app, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text ends with id= followed by this app's own package name, so it follows
        // whatever package the build has.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=" + home.getPackageName()));

        drawer.performIdentifierAction(R.id.services_reset, 0);
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button runs the reset, and after idling the listener component is enabled,
        // so the disable-then-enable order leaves it on.
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, home.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(home, ServiceNotification.class)));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        DrawerLayout drawer = home.findViewById(R.id.main_drawer_layout);
        // Opened without animation, so the test starts from a fully open drawer.
        drawer.openDrawer(Gravity.START, false);
        // The first back press only closes the drawer, and no exit dialog appears.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back shows the exit dialog, whose custom layout holds btn_no and
        // btn_yes.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dismisses the dialog and leaves the activity running.
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
        // Yes finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void adsNeverLoadAndTheReferrerFindsNoStore() {
        // Five seconds covers any delayed ad load; no ad loads here, so the banner and the
        // template stay GONE, as they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, home.findViewById(R.id.adView_main).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_template).getVisibility());
        // This log line shows that the referrer client found no referrer service on the device.
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .anyMatch(log -> log.msg.equals("Install Referrer service unavailable on device.")));
    }
}
