/*
 * Binds a list of MediaRecord chat entries to RecyclerView rows and handles selecting and opening
 * them. A long press on any row turns on ActivityForChat.selectionMode, marks every record hidden
 * so each rebound row shows its checkbox, and makes the delete and forward buttons visible. After
 * that, taps and the checkbox both write the record's valid flag. Outside selection mode a tap
 * opens ChatGetActivity with the record path as the ChatTitle extra, and every third such tap
 * first tries to show an interstitial ad that the constructor starts loading.
 */
package app.chats.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaRecord;

import com.common.util.helpers.StoragePaths;
import app.chats.data.ChatStore;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForChat;
import com.belbenor.unseen.bluedoubletick.Activities.ChatGetActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

public class ChatAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the tap count is shared by every ChatAdapter2 instance and survives recreating
     * the adapter; starting at 1 puts the ad check on the 3rd, 6th, 9th tap and so on.
     */
    public static int clickCount = 1;
    public Context context;
    public InterstitialAd interstitialAd;
    public ArrayList<MediaRecord> items;
    /**
     * Buttons owned by the host screen; this adapter only ever makes them visible.
     */
    public Button deleteButton,forwardButton;

    public class ChatHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public LinearLayout chatLayout;
        public TextView messageText,pathText,timeText,mobileText;


        public ChatHolder(View itemView) {
            super(itemView);

            pathText = (TextView) itemView.findViewById(R.id.path_of_file);
            timeText = (TextView) itemView.findViewById(R.id.time);
            messageText = (TextView) itemView.findViewById(R.id.message);
            mobileText = (TextView) itemView.findViewById(R.id.mobile_number);
            CardView cardView = (CardView) itemView.findViewById(R.id.char_cardview);
            chatLayout = (LinearLayout) itemView.findViewById(R.id.chat_layout);
            selectBox = (CheckBox) itemView.findViewById(R.id.is_chat_selected);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Also fires when onBindViewHolder changes the state through setChecked,
                    // writing the bound value back into the record at this holder's position.
                    items.get(ChatHolder.this.getAdapterPosition()).valid = b;

                }
            });

            chatLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    // Marking every record, not just the pressed one, makes all rows show their
                    // checkbox once the full refresh below rebinds them.
                    for (int i = 0;i<items.size();i++){
                        ActivityForChat.selectionMode = true;
                        items.get(i).hidden = true;
                        deleteButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                    }
                    ChatAdapter2.this.notifyDataSetChanged();
                    return true;
                }
            });
            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captured once, so the ad-close callback below still opens the row that was
                    // tapped.
                    final int position = getAdapterPosition();
                    if (ActivityForChat.selectionMode) {
                        if (items.get(position).valid) {   //IF ALREADY TRUE SO SET TO FALSE ON CLICK AND VICE VERSA
                            items.get(position).valid = false;

                        } else {
                            items.get(position).valid = true;

                        }
                        // The full refresh that follows rebinds every row, so the checkbox shows
                        // the new flag.
                        ChatAdapter2.this.notifyItemChanged(position);
                        ChatAdapter2.this.notifyDataSetChanged();
                    } else {
                        // clickCount is read before it is incremented at the end, so from its
                        // start value of 1 the third tap sees 3 and takes this branch.
                        if (clickCount % 3 == 0) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                // The chat opens only when the ad is dismissed; the listener then
                                // reloads the ad so a later third tap can show one.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, ChatGetActivity.class);
                                        intent.putExtra("ChatTitle", items.get(position).path);
                                        context.startActivity(intent);
                                        interstitialAd.loadAd(new AdRequest.Builder().build());
                                    }
                                });
                            } else {
                                // No ad is ready, so the chat opens straight away and a fresh ad
                                // is requested for the next turn.
                                Intent intent = new Intent(context, ChatGetActivity.class);
                                intent.putExtra("ChatTitle", items.get(position).path);
                                context.startActivity(intent);
                                interstitialAd.loadAd(StoragePaths.newAdRequest());
                            }

                        } else {
                            Intent intent = new Intent(context, ChatGetActivity.class);
                            intent.putExtra("ChatTitle", items.get(position).path);
                            context.startActivity(intent);
                        }
                        clickCount++;
                    }
                }
            });
        }
    }

    /**
     * Starts loading the interstitial at once so it may be ready by the third tap; the ad unit id
     * comes from the interstitial string resource.
     */
    public ChatAdapter2(Context context, ArrayList<MediaRecord> arrayList, ChatStore chatRepo, Button delete, Button forward) {
        this.context = context;
        this.items = arrayList;
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        this.interstitialAd.loadAd(StoragePaths.newAdRequest());
        deleteButton = delete;
        forwardButton = forward;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row layout's own layout
        // parameters and leaves attaching to RecyclerView.
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.my_chat_model, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ChatHolder) {
            ChatHolder holder = (ChatHolder) viewHolder;
            holder.pathText.setText(items.get(i).path);
            // The time view shows the record's mimeType and the mobile-number view shows its
            // extension.
            holder.timeText.setText(items.get(i).mimeType);
            holder.mobileText.setText(items.get(i).extension);
            holder.messageText.setText(items.get(i).name);
            // The checkbox is only switched to visible here, never hidden, so once selection mode
            // starts each row keeps showing it.
            if (items.get(i).hidden) {
                holder.selectBox.setVisibility(View.VISIBLE);
            }
            // Setting the checked state on every bind keeps recycled rows from showing another
            // record's choice.
            if (items.get(i).valid) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
        }
    }
}
