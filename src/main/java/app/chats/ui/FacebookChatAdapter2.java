/*
 * Binds MediaRecordB chat entries to rows and handles selection and opening, with the same flow as
 * ChatAdapter2 but with its own flags. Here valid marks that a row's checkbox should show, and
 * enabled holds whether the entry is picked. A long press sets
 * ActivityForFacebookChat.selectionMode, marks every entry valid and shows the delete and forward
 * buttons; later taps toggle enabled. Outside selection mode a tap opens FacebookChatGetActivity
 * with the entry path as ChatTitle, and every third tap first tries an interstitial ad.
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

import app.media.model.MediaRecordB;

import com.common.util.helpers.StoragePaths;
import app.chats.data.FacebookChatRepository;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForFacebookChat;
import com.belbenor.unseen.bluedoubletick.Activities.FacebookChatGetActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;

public class FacebookChatAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and separate from the other adapters' counters, so taps are counted across all
     * instances of this class only; it starts at 1.
     */
    public static int clickCount = 1;
    public Context context;
    public InterstitialAd interstitialAd;
    public ArrayList<MediaRecordB> items;
    public Button deleteButton,forwardButton;

    public class FacebookChatHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public LinearLayout chatLayout;
        public TextView messageText,pathText,timeText;


        public FacebookChatHolder(View itemView) {
            super(itemView);

            pathText = (TextView) itemView.findViewById(R.id.path_of_file);
            timeText = (TextView) itemView.findViewById(R.id.time);
            messageText = (TextView) itemView.findViewById(R.id.message);
            CardView cardView = (CardView) itemView.findViewById(R.id.char_cardview);
            chatLayout = (LinearLayout) itemView.findViewById(R.id.chat_layout);
            selectBox = (CheckBox) itemView.findViewById(R.id.is_chat_selected);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Also runs when onBindViewHolder changes the checked state through
                    // setChecked, storing the same value back into enabled.
                    items.get(FacebookChatHolder.this.getAdapterPosition()).enabled = isChecked;

                }
            });

            chatLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    for (int i = 0;i<items.size();i++){
                        ActivityForFacebookChat.selectionMode = true;
                        // Setting valid on all entries, not only the long-pressed one, lets the
                        // full refresh below show every row's checkbox.
                        items.get(i).valid = true;
                        deleteButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                    }
                    FacebookChatAdapter2.this.notifyDataSetChanged();
                    return true;
                }
            });
            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the selection toggle uses this captured position; the ad-close callback
                    // asks the holder for its position again when the ad is dismissed.
                    int position = getAdapterPosition();
                    if (ActivityForFacebookChat.selectionMode) {
                        if (items.get(position).enabled) {   //IF ALREADY TRUE SO SET TO FALSE ON CLICK AND VICE VERSA
                            items.get(position).enabled = false;
                        } else {
                            items.get(position).enabled = true;
                        }
                        FacebookChatAdapter2.this.notifyItemChanged(position);
                        // The full refresh rebinds every row, so the toggled checkbox shows its
                        // new state.
                        FacebookChatAdapter2.this.notifyDataSetChanged();
                    } else {
                        // Tested before the increment below: from 1 the counter reaches 3 on the
                        // third tap outside selection mode and 6 on the sixth.
                        if (clickCount % 3 == 0) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                // Opening the chat is deferred until the ad closes; the listener
                                // then loads another ad for the next third tap.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, FacebookChatGetActivity.class);
                                        // Reads the holder's position at close time, which is the
                                        // row this holder is bound to then.
                                        intent.putExtra("ChatTitle", items.get(FacebookChatHolder.this.getAdapterPosition()).path);
                                        context.startActivity(intent);
                                        interstitialAd.loadAd(new AdRequest.Builder().build());
                                    }
                                });
                            } else {
                                // No loaded ad, so the chat opens now and another ad is requested.
                                Intent intent = new Intent(context, FacebookChatGetActivity.class);
                                intent.putExtra("ChatTitle", items.get(FacebookChatHolder.this.getAdapterPosition()).path);
                                context.startActivity(intent);
                                interstitialAd.loadAd(StoragePaths.newAdRequest());
                            }

                        } else {
                            Intent intent = new Intent(context, FacebookChatGetActivity.class);
                            intent.putExtra("ChatTitle", items.get(FacebookChatHolder.this.getAdapterPosition()).path);
                            context.startActivity(intent);
                        }
                        clickCount++;
                    }
                }
            });
        }
    }

    /**
     * The interstitial starts loading here, using the unit id from the interstitial string
     * resource, so one may be ready by the third tap.
     */
    public FacebookChatAdapter2(Context context, ArrayList<MediaRecordB> arrayList, FacebookChatRepository facebookChatRepo, Button delete, Button forward) {
        this.context = context;
        this.items = arrayList;
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        this.interstitialAd.loadAd(StoragePaths.newAdRequest());
        this.deleteButton = delete;
        this.forwardButton = forward;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot false lets RecyclerView attach the row while the parent is still used to
        // resolve the layout's params.
        return new FacebookChatHolder(LayoutInflater.from(context).inflate(R.layout.my_facebook_chat_model, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FacebookChatHolder) {
            FacebookChatHolder holder = (FacebookChatHolder) viewHolder;
            holder.pathText.setText(items.get(i).path);
            // timeText shows the entry's mimeType field.
            holder.timeText.setText(items.get(i).mimeType);
            holder.messageText.setText(items.get(i).name);
            // Visibility is only ever switched on here, so a row whose entry is valid shows the
            // checkbox from then on.
            if (items.get(i).valid) {
                holder.selectBox.setVisibility(View.VISIBLE);
            }
            // The checked state is set on every bind so recycled rows reflect this entry's enabled
            // flag.
            if (items.get(i).enabled) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
        }    }
}
