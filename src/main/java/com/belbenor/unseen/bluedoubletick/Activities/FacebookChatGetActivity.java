/*
 * Lists the stored messages of one chat, chosen by the "ChatTitle" extra, from
 * FacebookChatRepository and lets the user select and delete them. The selection state is held
 * three ways, the enabled flag on each MediaRecordB, the selectedItems list and the selectedCount
 * number, and startSelection, toggleItem and exitSelection keep them in step. startSelection
 * switches the toolbar to a contextual menu with "Select all" and "Delete" handled in
 * onOptionsItemSelected; exitSelection puts back the chat title. The repository is opened in
 * onCreate, reopened on refresh if it was closed, and closed in onDestroy.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chats.ui.FacebookChatAdapter;
import app.media.model.MediaRecordB;

import com.common.util.helpers.StoragePaths;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import app.chats.data.FacebookChatRepository;

import com.google.android.gms.ads.AdView;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

public class FacebookChatGetActivity extends AppCompatActivity implements  View.OnLongClickListener {
    public RecyclerView recyclerView;
    public boolean selectionMode = false;
    /**
     * Kept separately from selectedItems.size(); only the selection methods change it, and only
     * exitSelection sets it back to 0.
     */
    public int selectedCount = 0;
    public Toolbar toolbar;
    public TextView counterText;
    /**
     * Used as the toolbar title and as the query key for getMessages; null if the intent carries
     * no extras.
     */
    public String chatTitle;
    public FacebookChatAdapter adapter;
    public FacebookChatRepository repository;
    public ArrayList<MediaRecordB> messages;
    public ArrayList<MediaRecordB> selectedItems;
    public AdView adView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_facebook_chat_detail);
        refreshLayout = findViewById(R.id.fb_refresh_layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chatTitle = bundle.getString("ChatTitle");
        }


        toolbar = findViewById(R.id.toolbar_for_detail_chat);
        toolbar.setTitle(chatTitle);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside selection mode the arrow calls finish() itself, while the back key goes
                // through the dispatcher.
                if (selectionMode)
                    exitSelection();
                else finish();
            }
        });
        counterText = findViewById(R.id.counter_selected_text);
       counterText.setVisibility(View.GONE);


        recyclerView = findViewById(R.id.detail_chat_recycler);
        // Must be open before getMessages is called; onDestroy closes it.
        repository = new FacebookChatRepository(FacebookChatGetActivity.this);
        repository.open();
        messages = new ArrayList<>();
        selectedItems = new ArrayList<>();


        if (repository != null) {
            messages = repository.getMessages(chatTitle);
        }

                adapter = new FacebookChatAdapter(this, FacebookChatGetActivity.this, messages,repository);
                recyclerView.setLayoutManager(new LinearLayoutManager(FacebookChatGetActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);


        adView=findViewById(R.id.chat_detial_adView);
        AdRequest adRequest = StoragePaths.newAdRequest();
        adView.loadAd(adRequest);

        // The banner is made visible only once onAdLoaded reports a loaded ad.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The fresh list holds new message objects, so a selection of the old ones ends.
                if (selectionMode)
                    exitSelection();
                // A closed repository is reopened before the query, since it may have been closed
                // after onCreate.
                if (!repository.isOpen()) {
                    repository.open();
                }
                if (messages != null) {
                    messages.clear();
                }
                messages = repository.getMessages(chatTitle);
                // Only a non-null result gets a new adapter and layout manager; on null the
                // previous adapter is left in place.
                if (messages != null) {
                    adapter = new FacebookChatAdapter(FacebookChatGetActivity.this, FacebookChatGetActivity.this, messages, repository);
                    recyclerView.setLayoutManager(new LinearLayoutManager(FacebookChatGetActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }

                // Reached on every path through onRefresh, so the spinner always stops.
                refreshLayout.setRefreshing(false);

            }
        });


    }

    /**
     * Returns false, so a long press reaching this listener is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {


        return false;
    }

    public void toggleItem(int position) {
        // Outside selection mode a tap changes nothing here.
        if (selectionMode) {
            // An unselected record is added and counted, a selected one removed and uncounted:
            // with 4 selected, tapping an unselected row makes 5 and shows "5 Selected".
            if (!messages.get(position).enabled) {
                selectedItems.add(messages.get(position));
                selectedCount++;
                updateCounter();
                messages.get(position).enabled = true;
                adapter.notifyItemRangeChanged(position, 1);
            } else {
                selectedItems.remove(messages.get(position));
                selectedCount--;
                updateCounter();
                messages.get(position).enabled = false;
                adapter.notifyItemRangeChanged(position, 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns on selection mode and toggles the given row the same way toggleItem does; a second
     * call while selecting toggles that row and reinflates the menu.
     */
    public void startSelection(int position) {
        // The menu is cleared before inflating so the contextual items are not added on top of
        // existing ones.
        toolbar.getMenu().clear();
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.chat_detail_contextual_menu);


        selectionMode = true;
        if (!messages.get(position).enabled) {
            selectedItems.add(messages.get(position));
            selectedCount++;
            updateCounter();
            messages.get(position).enabled = true;
            adapter.notifyItemRangeChanged(position, 1);
        } else {
            selectedItems.remove(messages.get(position));
            selectedCount--;
            updateCounter();
            messages.get(position).enabled = false;
            adapter.notifyItemRangeChanged(position, 1);
        }
        adapter.notifyDataSetChanged();
        counterText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // While selecting, back only ends selection; a further press goes to the dispatcher.
        if (selectionMode)
            exitSelection();
        else getOnBackPressedDispatcher().onBackPressed();


    }

    public final void exitSelection() {
        toolbar.getMenu().clear();
        selectionMode = false;
        toolbar.setTitle(chatTitle);
        // Reset here because selectAll(false) clears the flags and selectedItems but not the
        // count.
        selectedCount = 0;
        counterText.setVisibility(View.GONE);
        selectAll(false);
        adapter.notifyDataSetChanged();
    }

    public final void updateCounter() {
        counterText.setVisibility(View.VISIBLE);
        counterText.setText(selectedCount + " Selected");

    }

    // Marks every message as selected, or clears the whole selection
    public final void selectAll(boolean check) {
        if (check) {
            // Clearing first keeps rows already chosen by hand from being listed twice.
            selectedItems.clear();
            // The bound size() - 1 visits every index: with 4 messages, indices 0 to 3 are flagged
            // and selectedCount ends at 4. An empty list skips the body, so the counter text is
            // not updated.
            for (int i = 0; i <= messages.size() - 1; i++) {
                messages.get(i).enabled = true;
                selectedItems.add(messages.get(i));
                selectedCount = messages.size();
                updateCounter();
            }
        } else {
            for (int i = 0; i <= messages.size() - 1; i++) {
               messages.get(i).enabled = false;

            }
            // Cleared after the loop, so an emptied message list clears it too.
            selectedItems.clear();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.select_all:
                selectAll(true);
                break;
            case R.id.delete:
                // Must run before exitSelection, which empties selectedItems.
                adapter.removeItems(selectedItems);
                exitSelection();
                break;
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked with isOpen so a repository already closed is not closed again.
        if (repository.isOpen()){
            repository.close();
        }
    }
}
