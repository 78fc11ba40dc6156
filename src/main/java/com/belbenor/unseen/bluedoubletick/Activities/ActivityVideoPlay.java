/*
 * Plays one video file in a VideoView with a system MediaController and offers two actions on it:
 * copying it into MediaRecoveryApp/Status Downloaded and sharing it through an ACTION_SEND intent.
 * Both extras are read once in onCreate; with no extras, filePath stays null and nothing plays.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.apache.commons.io.FileUtils;

import com.common.util.helpers.StoragePaths;
import com.belbenor.unseen.bluedoubletick.R;

import java.io.File;

/**
 * Plays the video at the path given in the "FileToDownload" extra. "isFromDownloaded" hides the
 * download button.
 */
public class ActivityVideoPlay extends AppCompatActivity {

    public String filePath;
    public File downloadDir;
    /**
     * Defaults to false, so the download button stays visible when the extra is absent.
     */
    public boolean fromDownloaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("FileToDownload");
            fromDownloaded = bundle.getBoolean("isFromDownloaded");
        }
        final VideoView videoView = (VideoView) findViewById(R.id.video_play);
        // Playback starts only with a path; the controller is anchored to the video view so its
        // bar shows over the video.
        if (filePath != null) {
            videoView.setVideoPath(filePath);
            MediaController controller = new MediaController(this);
            controller.setAnchorView(videoView);
            controller.setMediaPlayer(videoView);
            videoView.setMediaController(controller);
            videoView.start();
        }
        ImageView shareImageView = (ImageView) findViewById(R.id.btn_share);
        ImageView downloadImageView = (ImageView) findViewById(R.id.img_download);
        if (fromDownloaded) {
            downloadImageView.setVisibility(View.GONE);
        }
        // Built even when the download button is hidden.
        downloadDir = new File(StoragePaths.buildPath(new StringBuilder(), "/MediaRecoveryApp"), "Status Downloaded");
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (downloadDir != null) {
                        if (!downloadDir.exists()) {
                            // mkdirs also creates MediaRecoveryApp when it is missing. If it fails,
                            // the copy is not called.
                            if (downloadDir.mkdirs()) {
                                // Commons IO copyFileToDirectory keeps the file name and, by
                                // default, the source's last-modified time; a file of the same
                                // name already in the folder is overwritten.
                                FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                            }
                        } else {
                            FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                        }
                    }
                    Toast.makeText(ActivityVideoPlay.this, "Download Complete", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception from the copy, such as an IOException, lands here and shows
                    // the error toast instead of the success toast.
                    e.printStackTrace();
                    Toast.makeText(ActivityVideoPlay.this, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri photoUri;
                // From API 23 the file is shared as a content Uri from the FileProvider with this
                // authority, which must match the provider declared in the manifest; getUriForFile
                // throws for a path outside that provider's configured roots. Older devices get a
                // plain file Uri.
                if (Build.VERSION.SDK_INT >= 23) {
                    photoUri = FileProvider.getUriForFile(ActivityVideoPlay.this, "com.belbenor.unseen.bluedoubletick.fileprovider", new File(filePath));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else
                    photoUri = Uri.fromFile(new File(filePath));
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(shareIntent);
                }
            }
        });
    }
}
