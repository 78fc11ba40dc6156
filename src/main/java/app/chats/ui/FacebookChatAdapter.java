/*
 * Binds MediaRecordB items to RecyclerView rows and keeps the list in step with a
 * FacebookChatRepository. Each bind fills three text views from the record and shows the selection
 * overlay only when its enabled flag is true, so selection lives on the records and not on the
 * views. removeItems deletes records from the list and the repository in one pass and redraws
 * once.
 */
package app.chats.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chats.data.FacebookChatRepository;
import app.media.model.MediaRecordB;

import com.belbenor.unseen.bluedoubletick.Activities.FacebookChatGetActivity;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

/**
 * Shows one row per MediaRecordB. Taps and long presses go to FacebookChatGetActivity with the row
 * index from getAdapterPosition().
 */
public class FacebookChatAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<MediaRecordB> items;
    public FacebookChatGetActivity activity;
    /**
     * Holds the repository passed to the constructor. Within this class only removeItems uses it.
     */
    public FacebookChatRepository chatStore;

    /**
     * Removal from items uses equals and takes the first match only. delete receives the record's
     * size field whether or not the record was found, and the refresh runs even for an empty
     * argument.
     */
    public void removeItems(ArrayList<MediaRecordB> arrayList) {
        for (MediaRecordB mediaRecordB : arrayList) {
            this.items.remove(mediaRecordB);
            this.chatStore.delete(mediaRecordB.size);
        }
        // notify the adapter's observers that the data set changed
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FacebookChatViewHolder chatViewHolder = (FacebookChatViewHolder) holder;
        if (holder instanceof FacebookChatViewHolder) {
            chatViewHolder.titleText.setText(this.items.get(i).path);
            chatViewHolder.timeText.setText((this.items.get(i)).mimeType);
            chatViewHolder.messageText.setText((this.items.get(i)).name);
            boolean selected = this.items.get(i).enabled;
            // Visibility is set in both cases because a recycled row would otherwise keep the
            // overlay of the record it showed before.
            chatViewHolder.overlayView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent the inflater does not turn the layout file's root width and height
        // into RecyclerView params, so the row gets default params from the layout manager.
        return new FacebookChatViewHolder(LayoutInflater.from(this.context).inflate(R.layout.model_for_facebook_chat_detail, null), this.activity);
    }

    public FacebookChatAdapter(Context context,
                               FacebookChatGetActivity activity,
                               ArrayList<MediaRecordB> arrayList,
                               FacebookChatRepository facebookChatRepository) {
        this.context = context;
        this.items = arrayList;
        this.activity = activity;
        this.chatStore = facebookChatRepository;
    }

    @Override
    public int getItemCount() {
        ArrayList<MediaRecordB> arrayList = this.items;
        // A null list counts as zero rows, so the adapter can be attached before its data arrives.
        return arrayList != null ? arrayList.size() : 0;
    }

    public class FacebookChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView timeText;
        public TextView titleText;
        public TextView messageText;
        public TextView overlayView;
        public FacebookChatGetActivity activity;
        public RelativeLayout rowLayout;

        public FacebookChatViewHolder(View view, FacebookChatGetActivity chatGetActivity) {
            super(view);
            this.activity = chatGetActivity;
            this.timeText = (TextView) view.findViewById(R.id.time_chat_detail);
            this.titleText = (TextView) view.findViewById(R.id.title_of_chat);
            this.overlayView = (TextView) view.findViewById(R.id.overlay_selected);
            this.messageText = (TextView) view.findViewById(R.id.message_chat);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.chat_rowItem);
            this.rowLayout = relativeLayout;
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    chatGetActivity.startSelection(getAdapterPosition());
                    // Returning false does not consume the long press, so on release the click
                    // listener also fires and toggleItem runs right after startSelection.
                    return false;
                }
            });
            this.rowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at tap time, so it matches the row's current place in
            // items even after earlier rows changed.
            this.activity.toggleItem(getAdapterPosition());
        }
    }
}
