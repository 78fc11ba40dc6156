/*
 * Full-screen viewer for a single image file, whose path and origin arrive as intent extras, with
 * buttons to copy it into the Status Downloaded folder and to share it. The download button uses
 * the activity's one interstitial. A loaded ad is shown and the copy runs when it closes;
 * otherwise the copy runs at once, and either way a new ad is requested. Images opened from the
 * downloaded folder hide the download button. On Android 6.0 and later, sharing passes a content
 * URI from the app's FileProvider; before that it passes a file URI.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;


import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbenor.unseen.bluedoubletick.R;

import java.io.File;
import com.bumptech.glide.Glide;
import org.apache.commons.io.FileUtils;

public class ViewImage extends AppCompatActivity {

    public ImageView viewImage, shareButton, downloadButton;
    /**
     * Null when no extras arrive, in which case nothing is loaded into the image view.
     */
    public String filePath;
    /**
     * Defaults to false when the extra is missing, so the download button stays visible.
     */
    public boolean fromDownloaded;
    public File downloadDir;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString("FileToDownload");
            fromDownloaded = extras.getBoolean("isFromDownloaded");
        }

        viewImage = findViewById(R.id.View_Image);

        if (filePath != null) {
            // Glide loads the file from its path asynchronously and places it in the view.
            Glide.with(this).load(filePath).into(viewImage);
        }


        shareButton = findViewById(R.id.btn_share);
        downloadButton = findViewById(R.id.img_download);

        if (fromDownloaded) {
            // A file that is already downloaded has no reason to be copied again, so the button is
            // removed from the layout.
            downloadButton.setVisibility(View.GONE);
        }


        //Directory to download files..
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MediaRecoveryApp", "Status Downloaded");

        // The target is the same folder MainActivity creates at startup; mkdirs below makes it
        // again if it has since been removed.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            try {
                                if (downloadDir != null) {
                                    if (!downloadDir.exists()) {
                                        // mkdirs also creates MediaRecoveryApp when it is missing.
                                        // If mkdirs fails, nothing is copied and no toast appears.
                                        if (downloadDir.mkdirs()) {
                                            // copyFileToDirectory keeps the file's name, so
                                            // /x/IMG1.jpg lands at Status Downloaded/IMG1.jpg.
                                            FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                                            Toast.makeText(ViewImage.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                                        Toast.makeText(ViewImage.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any copy failure shows this toast instead of the success toast;
                                // that includes a missing source file, and a null filePath, which
                                // makes new File throw.
                                Toast.makeText(ViewImage.this, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                            }
                            // A new ad is requested after the copy because the one just shown
                            // cannot be shown again.
                            interstitialAd.loadAd(new AdRequest.Builder().build());


                        }
                    });
                } else {


                    // No ad is ready, so the same copy logic runs immediately.
                    try {
                        if (downloadDir != null) {
                            if (!downloadDir.exists()) {
                                if (downloadDir.mkdirs()) {
                                    FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                                    Toast.makeText(ViewImage.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                FileUtils.copyFileToDirectory(new File(filePath), downloadDir);
                                Toast.makeText(ViewImage.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ViewImage.this, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                    }

                    AdRequest adRequestAgain = new AdRequest.Builder().build();
                    // Starts a load so a later tap may show an ad.
                    interstitialAd.loadAd(adRequestAgain);

                }


            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent(Intent.ACTION_SEND);
                Uri shareURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority string must match this app's FileProvider; the receiving app
                    // reads the file through the granted URI permission rather than by its path.
                    shareURI = FileProvider.getUriForFile(ViewImage.this, "com.belbenor.unseen.bluedoubletick.fileprovider", new File(filePath));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else
                    shareURI = Uri.fromFile(new File(filePath));

                //Set the type of file
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //Pass the image file URI
                share.putExtra(Intent.EXTRA_STREAM, shareURI);
                //Open the share target if one can handle the intent
                if (share.resolveActivity(getPackageManager()) != null) {
                    startActivity(share);
                }


            }
        });

    }
}
