/*
 * Robolectric tests for the media backup service and the screen that lists the backed-up files.
 * The service test seeds the source folders, starts ServiceMedia and polls the backup folder with
 * waitFor until each copy appears. The screen tests fill the backup folder directly, build
 * ActivityForMedia, and drive its rows through the row helper from ChatsTest. Files come from the
 * write helper in StatusTest, whose modification times set the row order. setUp runs before each
 * test and resets state that would otherwise carry from one test to the next.
 */
package com.belbenor.unseen.bluedoubletick;

import static com.belbenor.unseen.bluedoubletick.ChatsTest.row;
import static com.belbenor.unseen.bluedoubletick.StatusTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForMedia;
import com.belbenor.unseen.bluedoubletick.Activities.ViewImage;
import com.belbenor.unseen.bluedoubletick.Services.ServiceMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The media backup service and the deleted-media screen that lists its copies.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Backup folder under external storage; the service copies into it and the activity lists from
     * it.
     */
    private File backup;

    @Before
    public void setUp() {
        // The flag is static, so it outlives the activity: a test that ended in selection mode
        // would start the next one in it.
        ActivityForMedia.selectionMode = false;
        backup = new File(Environment.getExternalStorageDirectory(), "MediaRecoveryApp/Backup Media");
        // Clears FileProvider's per-authority root cache, so content URIs built in this test
        // resolve against this test's storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * The service copies off the test thread, so this polls up to 100 times 50 ms, about 5 s, and
     * then fails naming the file.
     */
    private static void waitFor(File file) throws InterruptedException {
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(file.getName(), file.exists());
    }

    @Test
    public void backupCopiesWhatsAppMediaThereAtStartAndEachNewFile() throws Exception {
        File images = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        images.mkdirs();
        statuses.mkdirs();
        // Both files exist before the service starts, so their copies must come from its first
        // pass, not from watching.
        write(images, "old.jpg", 1000);
        write(statuses, "status.jpg", 1000);
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        ServiceController<ServiceMedia> service = Robolectric.buildService(ServiceMedia.class).create().startCommand(0, 1);
        waitFor(new File(backup, "old.jpg"));

        // The file is written outside the watched folder and then moved in, so it appears there
        // whole, in one step.
        File incoming = write(Environment.getExternalStorageDirectory(), "new.jpg", 2000);
        Files.move(incoming.toPath(), new File(images, "new.jpg").toPath());
        waitFor(new File(backup, "new.jpg"));
        // The write helper stores three bytes, so a length of 3 shows the whole file was copied.
        assertEquals(3, new File(backup, "new.jpg").length());
        // The .Statuses folder is never backed up.
        assertFalse(new File(backup, "status.jpg").exists());
        service.destroy();
    }

    @Test
    public void deletedMediaListsAudioImageAndDocumentRowsAndDeletesMarkedOnes() throws IOException {
        backup.mkdirs();
        // Times 3000, 2000, 1000 and 500 put the rows newest first: audio, image, document, then
        // d.ogg.
        File audio = write(backup, "a.mp3", 3000);
        File image = write(backup, "b.jpg", 2000);
        File document = write(backup, "c.pdf", 1000);
        File silent = write(backup, "d.ogg", 500);
        // The duration is keyed by the same Uri built from the absolute path, so the adapter's
        // lookup must build it the same way; d.ogg gets no entry.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(
                RuntimeEnvironment.getApplication(), Uri.parse(audio.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ActivityForMedia activity = Robolectric.buildActivity(ActivityForMedia.class).setup().get();

        View audioRow = row(activity, R.id.RecyclerMedia, 0);
        assertEquals(View.VISIBLE, audioRow.findViewById(R.id.model_audio).getVisibility());
        // 125000 ms is 125 s, which is 2 min 5 s, shown as "02:05".
        assertEquals("02:05", ((TextView) audioRow.findViewById(R.id.audio_duration)).getText().toString());
        // Row 3, d.ogg, has no duration metadata, so its text stays empty.
        assertEquals("", ((TextView) row(activity, R.id.RecyclerMedia, 3).findViewById(R.id.audio_duration)).getText().toString());
        View imageRow = row(activity, R.id.RecyclerMedia, 1);
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.video_model).getVisibility());
        imageRow.findViewById(R.id.layout_video).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), viewer.getComponent().getClassName());
        // The viewer is told the file comes from the app's own folder; StatusTest shows this hides
        // its download button.
        assertTrue(viewer.getBooleanExtra("isFromDownloaded", false));
        View documentRow = row(activity, R.id.RecyclerMedia, 2);
        assertEquals("pdf", ((TextView) documentRow.findViewById(R.id.file_extention)).getText().toString());
        documentRow.findViewById(R.id.document_click).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewing app can read the content URI only because of this grant.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A long click enters selection mode, which shows the delete button.
        documentRow.findViewById(R.id.document_click).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_delete).getVisibility());
        // Select-all first, then delete: every backup file is removed and the empty-state view
        // shows.
        activity.findViewById(R.id.DeleteAllMedia).performClick();
        activity.findViewById(R.id.media_delete).performClick();
        assertFalse(audio.exists() || image.exists() || document.exists() || silent.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_media).getVisibility());
    }

    /** One row checked, then scrolled away: the rows that reuse its view show their own boxes. */
    @Test
    public void scrolledRowsShowTheirOwnCheckBoxes() throws IOException {
        backup.mkdirs();
        for (int i = 0; i < 12; i++) {
            // Times 2000 down to 1989 make 0.jpg the newest, so it sits at position 0.
            write(backup, i + ".jpg", 2000 - i);
        }
        ActivityForMedia activity = Robolectric.buildActivity(ActivityForMedia.class).setup().get();
        // A long click enters selection mode so the checkboxes show.
        row(activity, R.id.RecyclerMedia, 0).findViewById(R.id.layout_video).performLongClick();
        ((CheckBox) row(activity, R.id.RecyclerMedia, 0).findViewById(R.id.select_file)).setChecked(true);
        RecyclerView recycler = activity.findViewById(R.id.RecyclerMedia);
        // A fixed 1080 by 600 area holds only some rows, so scrolling recycles their views.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 600);
        // 60 steps of 50 px scroll 3000 px, past the end of the list and far enough for the
        // checked row's view to be reused.
        for (int i = 0; i < 60; i++) {
            recycler.scrollBy(0, 50);
            for (int c = 0; c < recycler.getChildCount(); c++) {
                View child = recycler.getChildAt(c);
                // Each attached row is checked only if it is adapter position 0, whichever view it
                // reuses.
                assertEquals(recycler.getChildAdapterPosition(child) == 0,
                        ((CheckBox) child.findViewById(R.id.select_file)).isChecked());
            }
        }
    }
}
