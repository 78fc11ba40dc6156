/*
 * Lists the files in the Backup Media folder under the MediaRecoveryApp path in a vertical list
 * and lets the user delete the ones marked in the list. loadMedia rebuilds mediaItems from disk
 * and hands it, with both delete buttons, to a new MediaAdapter. It runs from onResume, from a
 * swipe refresh and each time selection mode ends. The static selectionMode flag and the archived
 * flag on each record hold the selection: the delete button removes the files of flagged records,
 * and back or the toolbar arrow ends the mode by reloading and hiding both buttons.
 */
package com.belbenor.unseen.bluedoubletick.Activities;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.shared.file.util.comparator.FileSortOrder;

import com.common.util.helpers.StoragePaths;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.chats.ui.MediaAdapter;
import com.mediarecovery.status.app.listeners.MediaAdListener;
import app.media.model.SettingsRecord;
import com.google.android.gms.ads.MobileAds;
import com.belbenor.unseen.bluedoubletick.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActivityForMedia extends AppCompatActivity {
    public Context context;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public ArrayList<SettingsRecord> mediaItems;
    public Button deleteButton, deleteAllButton;
    public AdView adView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Static, so one value is shared by every instance and outlives a recreated activity; within
     * this class it is only ever set to false.
     */
    public static boolean selectionMode = false;
    public LinearLayout emptyView;
    /**
     * Starts as an empty array so loadMedia has a non-null listing before the folder is first
     * read; when the folder is missing, loadMedia keeps whatever listing this already holds.
     */
    public File[] files;

    public ActivityForMedia() {
        files = new File[0];
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back leaves the mode instead of the screen; the reload clears
        // mediaItems, so the old records and their selection marks are discarded.
        if (selectionMode) {
            loadMedia();
            selectionMode = false;
            deleteButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_new_media);
        emptyView = findViewById(R.id.no_media);
        Toolbar toolbar = findViewById(R.id.Toolbar_for_media);
        toolbar.setTitle("Deleted Media Recovery");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Same steps as onBackPressed, except that outside selection mode the screen finishes
        // directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    loadMedia();
                    selectionMode = false;
                    deleteButton.setVisibility(View.GONE);
                    deleteAllButton.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerMedia);
        deleteButton = (Button) findViewById(R.id.media_delete);
        deleteAllButton = (Button) findViewById(R.id.DeleteAllMedia);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.Media_Refresh_layout);
        context = this;
        // Created here, before onResume first calls loadMedia, which clears and refills this list
        // on every call.
        mediaItems = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMedia();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        MobileAds.initialize(this, this.getResources().getString(R.string.appid));
        adView = (AdView) findViewById(R.id.media_add);
        AdRequest adRequest = StoragePaths.newAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new MediaAdListener(this));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each record whose archived flag is set has its title field taken as a file path
                // and deleted if it exists; the result of delete is not checked, so a file that
                // stays on disk comes back after the reload below.
                for (int x = 0; x <= mediaItems.size() - 1; x++) {
                    if (mediaItems.get(x).archived) {
                        File fileToDelete = new File(mediaItems.get(x).title);
                        if (fileToDelete.exists()) {
                            fileToDelete.delete();
                        }
                    }
                }
                // Rebuilds the list from what is left on disk, then leaves selection mode exactly
                // as back does.
                loadMedia();
                selectionMode = false;
                deleteButton.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only marks every record and redraws; no file is removed until the delete
                // button's handler runs.
                for (int x = 0; x < mediaItems.size(); x++) {
                    mediaItems.get(x).archived = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds mediaItems from the backup folder, creating that folder when it is missing, and
     * installs a fresh adapter on each call. Every file of nonzero length becomes a SettingsRecord
     * with its absolute path, its name and seven flags, set by extension group.
     */
    public final void loadMedia() {
        mediaItems.clear();
        // mkdir below creates only this last level, so it makes nothing when MediaRecoveryApp
        // itself does not exist yet.
        File backupDir = new File(StoragePaths.buildPath(new StringBuilder(), "/MediaRecoveryApp"), "/Backup Media");
        if (backupDir.exists()) {
            files = backupDir.listFiles();
            if (files != null && files.length > 0) {
                // Sorted with FileSortOrder.LAST_MODIFIED_REVERSE, the same comparator the status screen uses for its lists.
                Arrays.sort(files, FileSortOrder.LAST_MODIFIED_REVERSE);
            }
        } else
            backupDir.mkdir();
        if (files != null && files.length > 0) {
            for (int x = 0; x <= files.length - 1; x++) {
                String filePath = files[x].toString();
                // Zero-length files are skipped. The extension match is on the end of the path and
                // is case-sensitive: "a.mp4" sets the first flag, while "A.MP4" or "b.txt" reach
                // the last branch, which sets the fourth and fifth flags.
                if (files[x].length() > 0)
                    if (filePath.endsWith(".mp4")) {
                        mediaItems.add(new SettingsRecord(files[x].getAbsolutePath(), files[x].getName(), true, false, false, false, false, false, false));
                    } else if (filePath.endsWith(".mp3") || filePath.endsWith(".ogg")) {
                        mediaItems.add(new SettingsRecord(files[x].getAbsolutePath(), files[x].getName(), false, true, false, false, false, false, false));
                    } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png") || filePath.endsWith(".gif")) {
                        mediaItems.add(new SettingsRecord(files[x].getAbsolutePath(), files[x].getName(), false, false, true, false, false, false, false));
                    } else if (filePath.endsWith(".webp")) {
                        mediaItems.add(new SettingsRecord(files[x].getAbsolutePath(), files[x].getName(), false, false, false, true, false, false, false));
                    } else {
                        mediaItems.add(new SettingsRecord(files[x].getAbsolutePath(), files[x].getName(), false, false, false, true, true, false, false));
                    }
            }
            emptyView.setVisibility(View.GONE);
            // Both the adapter and the layout manager are replaced on every load; the adapter also
            // gets both delete buttons.
            adapter = new MediaAdapter(context, mediaItems, deleteButton, deleteAllButton);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Also reached on a first run where the folder had to be created, since the listing is
            // then still the constructor's empty array.
            emptyView.setVisibility(View.VISIBLE);

        }
        // Ends the spinner of a swipe refresh; it runs on both paths, also when no refresh was
        // started.
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate never calls loadMedia, so the list first fills here, after onCreate has created
        // mediaItems and found the views.
        loadMedia();
    }

    void refreshMedia() {
        loadMedia();
    }
}
