/*
 * Lists the messages held in an InstagramChatRepository in a RecyclerView, with pull-to-refresh, a
 * banner ad and a selection mode for deleting entries. loadChats is the single path that re-reads
 * the repository and rebuilds the adapter. It runs on every onResume, on refresh, after a delete
 * and when selection mode is left. The static selectionMode flag is cleared here, and Back and the
 * toolbar arrow check it so they leave that mode before leaving the activity.
 * InstagramChatAdapter2 also receives both delete buttons. The repository is opened on demand and
 * closed in onDestroy.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.InstagramAdListener;
import app.chats.data.InstagramChatRepository;
import app.chats.ui.InstagramChatAdapter2;
import app.media.model.MediaRecordC;
import com.common.util.helpers.StoragePaths;


import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

public class ActivityForInstagramChat extends AppCompatActivity {

    /**
     * Static, so it is shared across instances of this activity and reachable from outside; this
     * class only sets it to false.
     */
    public static boolean selectionMode;
    public RecyclerView recyclerView;
    public Button deleteButton, deleteAllButton;
    public InstagramChatAdapter2 adapter;
    public SwipeRefreshLayout refreshLayout;
    public AdView adView;
    public LinearLayout noChatLayout;
    /**
     * Replaced on each loadChats call by the repository's result; a record whose enabled flag is
     * true counts as selected for deletion.
     */
    public ArrayList<MediaRecordC> chatItems;
    /**
     * Rebuilt on every delete tap with the paths of the selected records.
     */
    public ArrayList<String> selectedChats;


    public InstagramChatRepository repository;


    @Override
    public void onBackPressed() {

        // Back leaves selection mode first by re-reading the list and hiding both delete buttons;
        // otherwise the default back handling runs.
        if (selectionMode) {
            loadChats();
            selectionMode = false;

            deleteButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);

        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_instagram_chat);
        noChatLayout = findViewById(R.id.no_chat_available);

        Toolbar toolbar = findViewById(R.id.ToolbarForChat);
        toolbar.setTitle("Instagram Unseen Messages");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as onBackPressed, except that outside selection mode the arrow calls
                // finish() directly.
                if (selectionMode) {
                    loadChats();
                    selectionMode = false;
                    deleteButton.setVisibility(View.GONE);
                    deleteAllButton.setVisibility(View.GONE);

                } else {
                    finish();
                }


            }
        });

        recyclerView = findViewById(R.id.chat_recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);
        deleteButton = findViewById(R.id.chat_delete);
        deleteAllButton = findViewById(R.id.DeleteAll);
        // Created here but opened only when loadChats or the delete handler needs it.
        repository = new InstagramChatRepository(this);
        chatItems = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChats(ActivityForInstagramChat.this);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Loading ad in the ad view.
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        adView = findViewById(R.id.ad_chat);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = StoragePaths.newAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new InstagramAdListener(ActivityForInstagramChat.this));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                selectedChats = new ArrayList<>();


                // Example: enabled flags true, false, true give two paths, and only those two are
                // deleted.
                if (chatItems.size() > 0) {
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (chatItems.get(i).enabled) {
                            selectedChats.add(chatItems.get(i).path);
                        }
                    }
                }

                String[] imagePath = new String[selectedChats.size()];
                String[] result = selectedChats.toArray(imagePath);


                // A closed repository is opened once and rechecked; if it still is not open
                // nothing is deleted, yet the list is reloaded and selection mode ends.
                if (repository.isOpen()) {

                    // Called even when no record is enabled, with an empty array.
                    repository.deleteChats(result);


                } else {
                    repository.open();
                    if (repository.isOpen()) {

                        repository.deleteChats(result);

                    }
                }

                // loadChats swaps in a new adapter, which the notifyDataSetChanged call below then
                // targets.
                loadChats();

                selectionMode = false;
                deleteButton.setVisibility(View.GONE);
                deleteAllButton.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();


            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only selects every record and redraws; deletion itself happens on the delete
                // button.
                for (int i = 0; i < chatItems.size(); i++) {
                    chatItems.get(i).enabled = true;
                }

                adapter.notifyDataSetChanged();


            }
        });
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed only if it was opened, because opening happens on demand.
        if (repository.isOpen())
            repository.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up entries stored while the activity was hidden.
        loadChats();
    }

    /**
     * Re-reads the repository, rebuilds the list UI and stops the refresh spinner on either
     * branch.
     */
    public final void loadChats() {
        if (!repository.isOpen())
            repository.open();

        // Empties the list the current adapter holds before the field is replaced.
        if (chatItems != null)
            chatItems.clear();


        chatItems = repository.getChats();

        // Only a null result shows the no-chat layout; an empty list still hides it.
        if (chatItems != null) {


            noChatLayout.setVisibility(View.GONE);
            adapter = new InstagramChatAdapter2(this, chatItems, repository, deleteButton, deleteAllButton);
            // Orientation 1 is vertical; a new layout manager and adapter are made each call.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();

        } else {

            noChatLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.setRefreshing(false);

    }

    /**
     * Static helper for the swipe listener; it only forwards to loadChats.
     */
    public static void refreshChats(ActivityForInstagramChat activityForChat) {

        activityForChat.loadChats();
    }

}
