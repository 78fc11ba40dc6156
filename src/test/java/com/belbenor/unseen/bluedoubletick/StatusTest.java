/*
 * Robolectric tests for ActivityForStatus and the two viewers it opens, ViewImage and
 * ActivityVideoPlay. setUp grants storage permissions, resets the screen's static flags, makes the
 * status and saved folders and clears FileProvider's cache. The status test lists the statuses
 * newest first, opens each in the right viewer, and deletes a checked saved file only after the
 * dialog is confirmed. viewer runs the same download, share and from-saved checks for each viewer
 * class. write and answer are helpers; write is also used by the other test classes.
 */
package com.belbenor.unseen.bluedoubletick;

import static com.belbenor.unseen.bluedoubletick.ChatsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityVideoPlay;
import com.belbenor.unseen.bluedoubletick.Activities.ViewImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The status saver and the two viewers it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * statuses is the folder the screen reads; saved is where downloads go.
     */
    private File statuses, saved;

    @Before
    public void setUp() {
        // Both flags are static and would otherwise carry selection state over from an earlier
        // test.
        ActivityForStatus.selectionMode = false;
        ActivityForStatus.keepDeleteButton = false;
        // Granted up front so the screen lists files instead of asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStorageDirectory(), "MediaRecoveryApp/Status Downloaded");
        statuses.mkdirs();
        saved.mkdirs();
        // The provider keeps each authority's roots for the process; every test has its own storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Writes three bytes and sets the modification time, which decides the order of newest-first
     * lists.
     */
    static File write(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    /**
     * Clicks the given button of the latest dialog, then runs the main looper so work the click
     * posted is done before the asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusSaverOpensStatusesAndDeletesCheckedSavedOnesOnlyAfterYes() throws IOException {
        // b.mp4 (2000) is newer than a.jpg (1000), so it is row 0; likewise t.mp4 heads the saved
        // list.
        File image = write(statuses, "a.jpg", 1000);
        File video = write(statuses, "b.mp4", 2000);
        File kept = write(saved, "s.jpg", 1000);
        File checked = write(saved, "t.mp4", 2000);
        ActivityForStatus activity = Robolectric.buildActivity(ActivityForStatus.class).setup().get();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_available)).getAdapter().getItemCount());
        View newest = row(activity, R.id.recycler_available, 0);
        // An .mp4 row shows the video icon.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.video_icon).getVisibility());
        newest.findViewById(R.id.available_image).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlay.class.getName(), player.getComponent().getClassName());
        // The player gets the status file's path in this extra.
        assertEquals(video.getPath(), player.getStringExtra("FileToDownload"));
        row(activity, R.id.recycler_available, 1).findViewById(R.id.available_image).performClick();
        assertEquals(image.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("FileToDownload"));

        // A long click on the newest saved row, t.mp4, enters selection mode.
        row(activity, R.id.downloaded_recycler, 0).findViewById(R.id.downloaded_image).performLongClick();
        View deleteButton = activity.findViewById(R.id.delete_downloaded_status);
        assertEquals(View.VISIBLE, deleteButton.getVisibility());
        ((CheckBox) row(activity, R.id.downloaded_recycler, 0).findViewById(R.id.is_selected)).setChecked(true);
        deleteButton.performClick();
        // No leaves the checked file in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(checked.exists());
        deleteButton.performClick();
        // Yes deletes only the checked file; s.jpg stays.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(checked.exists());
        assertTrue(kept.exists());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.downloaded_recycler)).getAdapter().getItemCount());
        // After the delete, the button is hidden again.
        assertEquals(View.GONE, deleteButton.getVisibility());
    }

    /** Download copies the file into the saved folder, made with its parent if missing, share sends it through the provider, and a
     * file opened from the saved folder has no download button. */
    private void viewer(Class<? extends Activity> screen, String name, String type) throws IOException {
        File status = write(statuses, name, 1000);
        // Opened from the status folder, so the download button is shown.
        Activity activity = Robolectric.buildActivity(screen, new Intent()
                .putExtra("FileToDownload", status.getPath()).putExtra("isFromDownloaded", false)).setup().get();
        // The app's folder is gone: download makes it again.
        saved.delete();
        // File.delete removes only empty folders, so the child goes first; then neither folder
        // exists.
        saved.getParentFile().delete();
        activity.findViewById(R.id.img_download).performClick();
        assertTrue(new File(saved, name).exists());

        // Registers one app for ACTION_SEND with this MIME type so the share intent resolves.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), target);
        activity.findViewById(R.id.btn_share).performClick();
        // The shared stream is a content URI from the provider, not a file path.
        Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        Activity fromSaved = Robolectric.buildActivity(screen, new Intent()
                .putExtra("FileToDownload", status.getPath()).putExtra("isFromDownloaded", true)).setup().get();
        // Opened with isFromDownloaded true, the viewer hides its download button.
        assertEquals(View.GONE, fromSaved.findViewById(R.id.img_download).getVisibility());
    }

    @Test
    public void imageViewer() throws IOException {
        viewer(ViewImage.class, "a.jpg", "image/*");
    }

    @Test
    public void videoPlayer() throws IOException {
        viewer(ActivityVideoPlay.class, "b.mp4", "video/*");
    }
}
