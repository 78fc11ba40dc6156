/*
 * Home screen that sets up ads, storage folders, a background media service and the navigation
 * drawer, then sends button taps on to the chat screens. All setup runs in one pass of onCreate:
 * it starts loading an interstitial, asks for storage permission, creates the MediaRecoveryApp
 * folders, loads a native and a banner ad, schedules ServiceMedia to start two seconds later,
 * opens the ChatStore and connects to the install referrer service. The three chat buttons share
 * the single interstitialAd. If an ad is loaded it is shown and the target screen opens when it
 * closes; otherwise the screen opens at once, and both paths request a fresh ad. The banner
 * follows the activity lifecycle through onPause, onResume and onDestroy, and onDestroy also
 * closes the ChatStore.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.unseen.bluedoubletick.app.listeners.ReferrerSetupListener;
import com.unseen.bluedoubletick.app.listeners.BannerAdListener;
import com.unseen.bluedoubletick.app.listeners.ResetServiceClickListener;
import com.unseen.bluedoubletick.app.listeners.ResetCancelClickListener;
import app.chats.data.ChatStore;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.belbenor.unseen.bluedoubletick.R;
import com.belbenor.unseen.bluedoubletick.Services.ServiceMedia;

import java.io.File;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Implements the drawer's item listener, so drawer taps arrive in onNavigationItemSelected on this
 * activity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    public DrawerLayout drawerLayout;
    /**
     * Each button opens its own screen; when an interstitial is ready, the screen opens only after
     * the ad closes.
     */
    public ImageView facebookChatButton, instagramChatButton, whatsappButton;
    /**
     * Opened near the end of onCreate and kept open for the activity's lifetime; onDestroy closes
     * it only if isOpen still reports true.
     */
    public ChatStore mediaMonitor;
    public AdView bannerAdView;
    public TemplateView nativeAdView;
    /**
     * One interstitial shared by all three chat buttons; every tap, whether it shows the ad or
     * skips it, requests a new ad so a later tap can show one.
     */
    public InterstitialAd interstitialAd;
    /**
     * Reassigned on every call to showExitDialog, taken from the view inside the dialog just
     * shown.
     */
    public AdView exitAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Toolbar set up..
        Toolbar toolbar = findViewById(R.id.toolbar_app_bar);
        setSupportActionBar(toolbar);

        //Instantiate Interstitial ads...
        interstitialAd = new InterstitialAd(this);
        // Loading starts this early so an ad may already be ready when the user first taps a chat
        // button.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        //Permissions..
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
            } else {
                // Both storage permissions are requested together under request code 12; the
                // result arrives asynchronously while onCreate carries on.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        12);
            }
        }


        //Creating a directory in phone storage...
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MediaRecoveryApp");
        // mkdir creates only the last path element, so MediaRecoveryApp has to exist before the
        // subfolders below can be made inside it.
        if (!folder.exists()) {
            folder.mkdir();
        }

        // Same path that ViewImage uses as its download target, so saved images land in the folder
        // made here.
        File download = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MediaRecoveryApp", "Status Downloaded");
        if (!download.exists()) {
            download.mkdir();
        }

        // Both paths nest under MediaRecoveryApp, so like the folder above they depend on the
        // parent having been created first.
        File backupFileRecovery = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MediaRecoveryApp/Backup Media");
        File downloadDirRecovery = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MediaRecoveryApp/Downloaded Media");

        if (!backupFileRecovery.exists()) {
            backupFileRecovery.mkdir();
        }

        if (!downloadDirRecovery.exists()) {
            downloadDirRecovery.mkdir();
        }

        //Initialise the native template ad
        nativeAdView = findViewById(R.id.main_template);
        // The native ad template is styled with the app's primary color as its main background.
        ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        String nativeId = getResources().getString(R.string.native_id);
        AdLoader adLoader = new AdLoader.Builder(this, nativeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(backgroundColor).build();
                        // The template view is made visible only once an ad has arrived, so it
                        // receives both its style and its ad in the same callback.
                        nativeAdView.setVisibility(View.VISIBLE);
                        nativeAdView.setStyles(styles);
                        nativeAdView.setNativeAd(ad);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        //Start Service after 2 seconds delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Runnable fires two seconds after onCreate and holds a reference to this
                // activity until then.
                Intent intent = new Intent(getBaseContext(), ServiceMedia.class);
                startService(intent);
            }
        }, 2000);

        //Ad Initialise
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        // MobileAds is initialized with the app id before the banner sends its first request.
        bannerAdView = findViewById(R.id.adView_main);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(bannerAdRequest);
        bannerAdView.setAdListener(new BannerAdListener(this));
        // The store is opened here and stays open until onDestroy checks isOpen and closes it.
        mediaMonitor = new ChatStore(this);
        mediaMonitor.open();

        drawerLayout = findViewById(R.id.main_drawer_layout);
        NavigationView navigationView = findViewById(R.id.navView);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle ties the toolbar's navigation button to the drawer; it has to be registered
        // as a drawer listener so its icon tracks the drawer as it slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        toggle.syncState();

        facebookChatButton = findViewById(R.id.btnFacebookChat);
        instagramChatButton = findViewById(R.id.btnInstagramChat);
        whatsappButton = findViewById(R.id.btnWatsapp);
        instagramChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every tap, replacing the one any other button left,
                // so the closing ad always opens the screen of the button that showed it.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // open the chat screen once the ad is closed
                            Intent intent = new Intent(MainActivity.this, ActivityForInstagramChat.class);
                            startActivity(intent);
                            // A shown interstitial cannot be shown again, so the next one is
                            // requested only after this one closes.
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    // No ad is ready, so the screen opens at once and a load starts for the next
                    // tap.
                    Intent intent = new Intent(MainActivity.this, ActivityForInstagramChat.class);
                    startActivity(intent);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });

        // Same flow as the Instagram button: show a ready ad first, then open the Facebook chat
        // screen.
        facebookChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // open the chat screen once the ad is closed
                            Intent intent = new Intent(MainActivity.this, ActivityForFacebookChat.class);
                            startActivity(intent);
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, ActivityForFacebookChat.class);
                    startActivity(intent);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });

        // Same flow again, but this button opens AfterMain.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // open the chat screen once the ad is closed
                            Intent intent = new Intent(MainActivity.this, AfterMain.class);
                            startActivity(intent);
                            interstitialAd.loadAd(new AdRequest.Builder().build());

                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, AfterMain.class);
                    startActivity(intent);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                }
            }
        });


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The storage permission request repeats here with the same request code, 12.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    12);
        }


        // Connect to the Play Store install referrer service
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The listener receives both this activity and the client; handleInstallReferrer below
        // ends the connection.
        ReferrerSetupListener requestListener = new ReferrerSetupListener(this, referrerClient);
        referrerClient.startConnection(requestListener);
    }




    /**
     * Back first closes an open drawer; only with the drawer closed does it show the exit dialog
     * rather than leaving the screen directly.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            showExitDialog();


        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the toolbar menu whose help and settings items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.help:
                // Help opens the same screen as the drawer's problem item.
                Intent intent = new Intent(this, ActivityToGetHelp.class);
                startActivity(intent);
                break;

            case R.id.settings:
                // Opens the system screen where notification listener access is granted, named by
                // its action string.
                Intent intent1 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(intent1);


                break;


        }

        // Every item, handled or not, is also passed to the superclass, and its result is what
        // gets returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true for every item marks the tapped drawer item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {

            case R.id.problem:
                intent = new Intent(MainActivity.this, ActivityToGetHelp.class);
                startActivity(intent);
                break;

            case R.id.action_privacy:
                intent = new Intent(MainActivity.this, Privacy.class);
                startActivity(intent);

                break;

            case R.id.more_app:
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity checks that some app can open the link; without this check
                // startActivity would throw on a device where none can.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;


            case R.id.share_app:
                Intent intent1;
                try {
                    // The link is built from this app's package name; any exception while sharing
                    // shows a short toast instead.
                    String appLink = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                    intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.putExtra(Intent.EXTRA_SUBJECT, "App");
                    intent1.putExtra(Intent.EXTRA_TEXT, appLink);
                    startActivity(Intent.createChooser(intent1, "img_Share App"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
                }
                break;



            case R.id.services_reset:
                // Asks before resetting; the Yes and No listeners each receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Reset");
                builder.setMessage("Do you want to Reset service ?");
                builder.setPositiveButton("Yes", new ResetServiceClickListener(this));
                builder.setNegativeButton("No", new ResetCancelClickListener(this));

                builder.create();
                builder.show();
                break;

        }
        return true;
    }


    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass call, and the ChatStore is closed only
        // when it still reports being open.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        if (mediaMonitor.isOpen()) {
            mediaMonitor.close();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, and onResume resumes it again.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // Resumes the banner that onPause paused.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        super.onResume();
    }

    // Reads the referrer details, then closes the referrer service connection
    public final void handleInstallReferrer (final InstallReferrerClient installReferrerClient){
        // If getInstallReferrer throws, response stays null.
        ReferrerDetails response = null;
        // A failed read skips the details; the connection below is closed either way.
        try {
            response = installReferrerClient.getInstallReferrer();
            response.getInstallReferrer();
            response.getReferrerClickTimestampSeconds();
            response.getInstallBeginTimestampSeconds();
            response.getGooglePlayInstantParam();
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        installReferrerClient.endConnection();

    }
    /**
     * Static wrapper that calls handleInstallReferrer on the given activity with the given client.
     */
    public static void forwardInstallReferrer(MainActivity mainactivity, InstallReferrerClient installReferrerClient){
        mainactivity.handleInstallReferrer(installReferrerClient);
    }

    /**
     * Builds the custom exit dialog with No, Yes and Rate us buttons plus a banner; any exception
     * while building it is caught, and setup stops at that point.
     */
    public void showExitDialog() {
        try {
            final AlertDialog.Builder exit_dialog = new AlertDialog.Builder(this);
            // The layout is inflated without a parent because the dialog provides its own
            // container for it.
            View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
            exit_dialog.setView(view);
            exit_dialog.setCancelable(true);

            final AlertDialog dialog = exit_dialog.create();
            dialog.show();


            view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No only dismisses the dialog, and the user stays on this screen.
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes finishes this activity.
                    finish();
                }
            });
            view.findViewById(R.id.btn_rate_us).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rate us opens this app's store page when some app can handle the link, then
                    // dismisses the dialog either way.
                    Uri uri = Uri.parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(MainActivity.this.getPackageName()).toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });
            // The ad view is looked up on the dialog, which finds it only because show() has
            // already attached the inflated layout.
            exitAdView = dialog.findViewById(R.id.exit_adView);
             AdRequest adRequest = new AdRequest.Builder().build();
            exitAdView.loadAd(adRequest);
            exitAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner is made visible only once an ad has loaded into it.
                    exitAdView.setVisibility(View.VISIBLE);
                }


            });
        } catch (Exception e) {
        }
    }


}
