/*
 * Binds a list of MediaRecord items to RecyclerView rows and keeps that list in step with a
 * ChatStore. Each row shows three text fields of its record and an overlay that follows the
 * record's valid flag, so rows are marked by changing valid and rebinding. removeItems takes
 * records out of the shown list and the store together, then redraws once.
 */
package app.chats.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chats.data.ChatStore;
import app.media.model.MediaRecord;

import com.belbenor.unseen.bluedoubletick.Activities.ChatGetActivity;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

/**
 * Shows one row per MediaRecord. Taps and long presses are passed to ChatGetActivity with the row
 * index from getAdapterPosition().
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor stores the caller's list itself, so changes made elsewhere appear only after
     * a notify call. A null list reads as zero rows.
     */
    public ArrayList<MediaRecord> items;
    public ChatGetActivity activity;
    public ChatStore chatStore;

    /**
     * Each record is removed from items by equals, first match only, and its size field is passed
     * to chatStore.delete even if it was not in items. An empty argument removes nothing but still
     * refreshes.
     */
    public void removeItems(ArrayList<MediaRecord> arrayList) {
        for (MediaRecord mediaRecord : arrayList) {
            this.items.remove(mediaRecord);
            this.chatStore.delete(mediaRecord.size);
        }
        // notify the adapter's observers that the data set changed
        notifyDataSetChanged();
    }

    public ChatAdapter(Context context, ChatGetActivity activity, ArrayList<MediaRecord> arrayList, ChatStore store) {
        this.context = context;
        this.items = arrayList;
        this.activity = activity;
        this.chatStore = store;
    }

    @Override
    public int getItemCount() {
        ArrayList<MediaRecord> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChatViewHolder(LayoutInflater.from(this.context).inflate(R.layout.model_for_chat_detail, null), this.activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ChatViewHolder) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            chatViewHolder.timeText.setText((this.items.get(i)).mimeType);
            chatViewHolder.mobileText.setText((this.items.get(i)).path);
            chatViewHolder.messageText.setText((this.items.get(i)).name);
            // Both cases are set on every bind because rows are recycled. Without the GONE case, a
            // reused row would keep the previous record's overlay.
            chatViewHolder.overlayView.setVisibility((this.items.get(i)).valid ? View.VISIBLE : View.GONE);
        }
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView timeText;
        public TextView mobileText;
        public TextView messageText;
        public TextView overlayView;
        public ChatGetActivity activity;
        public RelativeLayout rowLayout;

        public ChatViewHolder(View view, ChatGetActivity chatGetActivity) {
            super(view);
            this.activity = chatGetActivity;
            this.timeText = (TextView) view.findViewById(R.id.time_chat_detail);
            this.overlayView = (TextView) view.findViewById(R.id.overlay_selected);
            this.messageText = (TextView) view.findViewById(R.id.message_chat);
            this.mobileText = (TextView) view.findViewById(R.id.mobile_number_chat);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.chat_rowItem);
            this.rowLayout = relativeLayout;
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    chatGetActivity.startSelection(getAdapterPosition());
                    // Returning false leaves the long press unhandled, so when the finger lifts
                    // the click listener also runs, and toggleItem follows startSelection for the
                    // same index.
                    return false;
                }
            });
            this.rowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is read at tap time, not stored at bind time, so it stays right after rows
            // above it are added or removed.
            this.activity.toggleItem(getAdapterPosition());
        }
    }
}
