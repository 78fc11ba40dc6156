/*
 * Shows two lists: the files in WhatsApp/Media/.Statuses under the StoragePaths root in a
 * horizontal strip, and the saved copies in MediaRecoveryApp/Status Downloaded in a three-column
 * grid. When storage permission allows, loadAvailable fills the first list and then calls
 * loadDownloaded, so each onResume and each swipe refresh reloads both. Two static flags hold
 * selection state: selectionMode marks a selection in the saved grid, and keepDeleteButton keeps
 * loadDownloaded from hiding the delete button. Deleting goes through a Yes/No dialog whose
 * listeners receive this activity.
 */
package com.belbenor.unseen.bluedoubletick.Activities;


import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.shared.file.util.comparator.FileSortOrder;

import com.common.util.helpers.StoragePaths;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.chats.ui.DownloadedStatusAdapter;
import app.chats.ui.StatusAdapter;
import com.mediarecovery.status.app.listeners.CancelDeleteListener;
import com.mediarecovery.status.app.listeners.DeleteConfirmListener;
import com.mediarecovery.status.app.listeners.StatusAdListener;
import app.media.model.OptionToggle;
import com.google.android.gms.ads.MobileAds;
import com.belbenor.unseen.bluedoubletick.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActivityForStatus extends AppCompatActivity {
    public Context context;
    public RecyclerView downloadedRecycler;
    public RecyclerView availableRecycler;
    public StatusAdapter availableAdapter;
    public DownloadedStatusAdapter downloadedAdapter;
    public ArrayList<OptionToggle> downloadedItems;
    public ArrayList<OptionToggle> availableItems;
    public FloatingActionButton deleteFab;
    /**
     * Static like keepDeleteButton, so both are shared by all instances; within this class both
     * are only ever set to false.
     */
    public static boolean selectionMode = false;
    /**
     * Starts null and keeps its last listing when the statuses folder is missing; null leads to
     * the no-status view.
     */
    public File[] availableFiles;
    public File[] downloadedFiles;
    public SwipeRefreshLayout refreshLayout;
    /**
     * While true, loadDownloaded leaves the delete button's visibility as it is; while false, each
     * reload hides it.
     */
    public static boolean keepDeleteButton = false;
    public LinearLayout noStatusView, noDownloadedView;
    public AdView adView;

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        // keepDeleteButton is cleared before the reload so loadDownloaded hides the button; the
        // reload clears downloadedItems, discarding the old items and their selection marks.
        if (selectionMode) {
            keepDeleteButton = false;
            loadDownloaded();

            selectionMode = false;
            deleteFab.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_new_status);
        context = this;
        availableRecycler = (RecyclerView) findViewById(R.id.recycler_available);
        downloadedRecycler = (RecyclerView) findViewById(R.id.downloaded_recycler);
        deleteFab = (FloatingActionButton) findViewById(R.id.delete_downloaded_status);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.status_refresh);
        Toolbar toolbar = findViewById(R.id.Toolbar_for_status);
        toolbar.setTitle("Status Saver");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Same steps as onBackPressed; outside selection mode the screen finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    keepDeleteButton = false;
                    loadDownloaded();

                    selectionMode = false;
                    deleteFab.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        noDownloadedView = findViewById(R.id.no_downloaded);
        noStatusView = findViewById(R.id.no_status);
        // Both empty views start hidden; each is shown again only when its folder yields no files.
        noStatusView.setVisibility(View.GONE);
        noDownloadedView.setVisibility(View.GONE);
        downloadedItems = new ArrayList<>();
        availableItems = new ArrayList<>();
        // Must come after the views above are found and both lists exist, since it touches the
        // empty views, the delete button and refreshLayout. onResume calls it again right after
        // onCreate, so both lists load twice on start.
        loadAvailable();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStatus();

            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        MobileAds.initialize(this, this.getResources().getString(R.string.appid));
        adView = (AdView) findViewById(R.id.status_add);
        AdRequest adRequest = StoragePaths.newAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new StatusAdListener(ActivityForStatus.this));

        deleteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-slot array, with its slot left null, goes to DeleteConfirmListener
                // together with this activity; the dialog itself only wires Yes to that listener
                // and No to CancelDeleteListener.
                final File[] fileNames = new File[1];
                AlertDialog.Builder deleteConfirmAlert = new AlertDialog.Builder(context);
                deleteConfirmAlert.setTitle("Delete");
                deleteConfirmAlert.setMessage("Do you want to delete");
                deleteConfirmAlert.setPositiveButton("Yes", new DeleteConfirmListener(ActivityForStatus.this, fileNames));
                deleteConfirmAlert.setNegativeButton("No", new CancelDeleteListener(ActivityForStatus.this));
                deleteConfirmAlert.create();
                AlertDialog deleteAlert = deleteConfirmAlert.create();
                deleteAlert.show();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public final void loadDownloaded() {
        downloadedItems.clear();
        if (!keepDeleteButton) {
            deleteFab.setVisibility(View.GONE);
        }
        File savedStatus = new File(StoragePaths.buildPath(new StringBuilder(), "/MediaRecoveryApp"), "Status Downloaded");
        if (savedStatus.exists()) {
            downloadedFiles = savedStatus.listFiles();
            if (downloadedFiles != null && downloadedFiles.length > 0) {
                Arrays.sort(downloadedFiles, FileSortOrder.LAST_MODIFIED_REVERSE);
            }
        } else {
            // mkdir creates only Status Downloaded, not a missing MediaRecoveryApp; a folder it
            // just made lists as an empty array, and a failed mkdir lists as null, so both lead to
            // the no-downloaded view.
            savedStatus.mkdir();
            downloadedFiles = savedStatus.listFiles();
            if (downloadedFiles != null) {
                Arrays.sort(downloadedFiles, FileSortOrder.LAST_MODIFIED_REVERSE);
            }
        }
        if (downloadedFiles != null && downloadedFiles.length > 0) {
            for (int x = 0; x <= downloadedFiles.length - 1; x++) {
                if (downloadedFiles[x].length() > 0)
                    if (downloadedFiles[x].toString().endsWith(".mp4")) {
                        downloadedItems.add(new OptionToggle(downloadedFiles[x].toString(), true, false));
                    } else
                        downloadedItems.add(new OptionToggle(downloadedFiles[x].toString(), false, false));
            }
            noDownloadedView.setVisibility(View.GONE);
            // The adapter is handed deleteFab; adapter and three-column layout manager are both
            // new on every reload.
            downloadedAdapter = new DownloadedStatusAdapter(context, downloadedItems, deleteFab);
            downloadedRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            downloadedRecycler.setAdapter(downloadedAdapter);
            downloadedAdapter.notifyDataSetChanged();
        } else {
            noDownloadedView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadAvailable() {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held. The
        // request is made only when neither permission is granted; with either one granted the
        // lists load. The permission dialog pauses the activity, and the onResume that follows
        // calls this method again.
        if ((ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) && (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
            ActivityCompat.requestPermissions(ActivityForStatus.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 12);
        } else {
            availableItems.clear();
            // Unlike the saved-status folder, this folder is never created here; when it is
            // missing, availableFiles keeps its previous value.
            File rootDir = new File(StoragePaths.buildPath(new StringBuilder(), "/WhatsApp/Media/.Statuses"));
            if (rootDir.exists()) {
                availableFiles = rootDir.listFiles();
                if (availableFiles != null && availableFiles.length > 0) {
                    Arrays.sort(availableFiles, FileSortOrder.LAST_MODIFIED_REVERSE);
                }
            }
            if (availableFiles != null && availableFiles.length > 0) {
                for (int x = 0; x <= availableFiles.length - 1; x++) {
                    // Zero-length files are skipped; only a path ending exactly in ".mp4" passes
                    // true, so "clip.MP4" is treated like an image.
                    if (availableFiles[x].length() > 0)
                        if (availableFiles[x].toString().endsWith(".mp4")) {
                            availableItems.add(new OptionToggle(availableFiles[x].toString(), true));
                        } else
                            availableItems.add(new OptionToggle(availableFiles[x].toString(), false));
                }
                noStatusView.setVisibility(View.GONE);
                // Horizontal list; adapter and layout manager are replaced on every call.
                availableAdapter = new StatusAdapter(context, availableItems);
                availableRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                availableRecycler.setAdapter(availableAdapter);
                availableAdapter.notifyDataSetChanged();
            } else {
                noStatusView.setVisibility(View.VISIBLE);
            }
            // The saved list is reloaded after the available list on every call.
            loadDownloaded();
        }
        // The refresh spinner stops on both paths, also when permission is still missing.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists each time the screen returns, picking up changes made on disk while
        // it was away.
        loadAvailable();
    }

    void refreshStatus() {
        // Target of the swipe refresh; loadAvailable ends the spinner itself.
        loadAvailable();
    }
}
