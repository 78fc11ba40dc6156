/*
 * Lists the messages held in a ChatStore in a RecyclerView, with pull-to-refresh, a banner ad and
 * a selection mode for deleting entries. loadChats is the one path that re-reads the store and
 * rebuilds the adapter. It runs on every onResume, on refresh, after a delete and when selection
 * mode is left. The static selectionMode flag is cleared here and checked by both Back and the
 * toolbar arrow, so each of them leaves the mode before leaving the activity. ChatAdapter2 is also
 * given both delete buttons. The store is opened on demand and closed in onDestroy.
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

import app.ads.WhatsAppAdListener;
import app.chats.data.ChatStore;
import app.chats.ui.ChatAdapter2;
import app.media.model.MediaRecord;
import com.common.util.helpers.StoragePaths;


import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

public class ActivityForChat extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity and can be changed from outside
     * it; this class only ever sets it to false.
     */
    public static boolean selectionMode;
    public Toolbar toolbar;
    public Button deleteButton, deleteAllButton;
    public RecyclerView recyclerView;
    public ChatAdapter2 adapter;
    public SwipeRefreshLayout refreshLayout;
    public AdView adView;
    public LinearLayout noChatLayout;
    /**
     * Replaced on each loadChats call by whatever the store returns; the delete handler treats a
     * record whose valid flag is true as selected.
     */
    public ArrayList<MediaRecord> chatItems;
    /**
     * Rebuilt from scratch on every delete tap to hold the paths of the selected records.
     */
    public ArrayList<String> selectedChats;


    public ChatStore repository;



    @Override
    public void onBackPressed() {

        // Back first leaves selection mode: the list is re-read from the store and both delete
        // buttons are hidden. Only outside that mode does the default back handling run.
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
        setContentView(R.layout.activity_for_chat);
        noChatLayout = findViewById(R.id.no_chat_available);

        toolbar = findViewById(R.id.ToolbarForChat);
        toolbar.setTitle("Watsapp Unseen Messages");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-step behaviour as onBackPressed, except that outside selection mode the
                // arrow calls finish() directly.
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
        // Created here but opened lazily, by loadChats or by the delete handler.
        repository = new ChatStore(this);
        chatItems = new ArrayList<>();
        new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChats(ActivityForChat.this);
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
        adView.setAdListener(new WhatsAppAdListener(ActivityForChat.this));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: three records whose valid flags are true, false, true give two paths,
                // and only those two reach deleteChats.
                selectedChats = new ArrayList<>();


                if (chatItems.size() > 0) {
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (chatItems.get(i).valid) {
                            selectedChats.add(chatItems.get(i).path);
                        }
                    }
                }

                String[] imagePath = new String[selectedChats.size()];
                String[] result = selectedChats.toArray(imagePath);


                // A closed store is opened once and checked again. If it still is not open nothing
                // is deleted, but the list is reloaded and selection mode ends anyway.
                if (repository.isOpen()) {
                    // An empty selection skips deleteChats entirely.
                    if (result.length>0)
                    {
                        repository.deleteChats(result);

                    }
                } else {
                    repository.open();
                    if (repository.isOpen()) {
                        if (result.length>0)
                        {
                            repository.deleteChats(result);

                        }
                    }
                }

                // loadChats builds a new adapter, so the notifyDataSetChanged call below goes to
                // that fresh adapter.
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


                // Only marks every record as selected and redraws; nothing is removed until the
                // delete button is tapped.
                if (chatItems.size() > 0) {
                    for (int i = 0; i < chatItems.size(); i++) {
                        chatItems.get(i).valid = true;
                    }
                }

                adapter.notifyDataSetChanged();


            }
        });

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The store is closed only if it was opened, because loadChats and the delete handler open
        // it on demand.
        if (repository.isOpen())
            repository.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes entries stored while the activity was in the background
        // appear when it returns.
        loadChats();
    }

    /**
     * Re-reads the store and rebuilds the list UI. It also ends a swipe refresh, since
     * setRefreshing(false) runs on both branches.
     */
    public final void loadChats() {
        if (!repository.isOpen())
            repository.open();

        // Empties the list the current adapter still holds before the field is pointed at the new
        // result.
        if (chatItems != null)
            chatItems.clear();


        chatItems = repository.getChats();

        // Only a null result shows the no-chat layout; an empty list still hides it and gets an
        // empty adapter.
        if (chatItems!= null) {


            noChatLayout.setVisibility(View.GONE);
            adapter = new ChatAdapter2(this, chatItems, repository, deleteButton, deleteAllButton);
            // Orientation 1 is vertical, and a new layout manager and adapter are made on each
            // call.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();

        } else {

            noChatLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.setRefreshing(false);

    }

    /**
     * Static helper used by the swipe listener; it only calls loadChats on the given activity.
     */
    public static void refreshChats(ActivityForChat activityForChat) {

        activityForChat.loadChats();
    }

}
