/*
 * Shows OptionToggle entries as thumbnails, each loaded with Glide from the entry's label. The
 * selected flag decides whether an entry is treated as a video: it shows the video icon and makes
 * a tap open ActivityVideoPlay instead of ViewImage, both given the label as FileToDownload plus
 * isFromDownloaded. A long press sets ActivityForStatus.selectionMode and keepDeleteButton and
 * shows the floating button. The refresh then makes every row's checkbox visible, and checking a
 * box writes the entry's locked flag.
 */
package app.chats.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.OptionToggle;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityVideoPlay;
import com.belbenor.unseen.bluedoubletick.Activities.ViewImage;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class DownloadedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FloatingActionButton actionButton;
    public Context context;
    /**
     * The caller's list, held by reference, so locked flags set by the checkboxes are visible to
     * it.
     */
    public ArrayList<OptionToggle> items;

    public class DownloadedStatusHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, videoIcon;
        public CheckBox selectBox;

        public DownloadedStatusHolder(View view) {
            super(view);
            thumbnail =  view.findViewById(R.id.downloaded_image);
            videoIcon =  view.findViewById(R.id.video_icon_img_2);
            selectBox =  view.findViewById(R.id.is_selected);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // The position is read again for each lookup; all reads happen within the same
                    // click, so they name the same entry.
                    if (items.get(DownloadedStatusHolder.this.getAdapterPosition()).selected) {
                        intent = new Intent(context, ActivityVideoPlay.class);
                        intent.putExtra("FileToDownload", items.get(DownloadedStatusHolder.this.getAdapterPosition()).label);
                        intent.putExtra("isFromDownloaded", true);
                        context.startActivity(intent);
                        return;
                    }
                    intent = new Intent(context, ViewImage.class);
                    intent.putExtra("FileToDownload", items.get(DownloadedStatusHolder.this.getAdapterPosition()).label);
                    intent.putExtra("isFromDownloaded", true);
                    context.startActivity(intent);
                }
            });
            thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    // Both static flags are set before the refresh because onBindViewHolder reads
                    // keepDeleteButton to decide checkbox visibility.
                    ActivityForStatus.selectionMode = true;
                    actionButton.setVisibility(View.VISIBLE);
                    ActivityForStatus.keepDeleteButton = true;
                    DownloadedStatusAdapter.this.notifyDataSetChanged();
                    return true;
                }
            });
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Stores the choice in the entry rather than the view, so it outlives
                    // recycling of this holder.
                    items.get(DownloadedStatusHolder.this.getAdapterPosition()).locked = isChecked;
                }
            });
        }
    }

    public DownloadedStatusAdapter(Context context, ArrayList<OptionToggle> arrayList, FloatingActionButton floatingActionButton) {
        this.context = context;
        this.items = arrayList;
        this.actionButton = floatingActionButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so attributes on the layout's root that need a parent's layout
        // params are not applied.
        return new DownloadedStatusHolder(LayoutInflater.from(context).inflate(R.layout.model_for_status_downloaded, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DownloadedStatusHolder) {
            DownloadedStatusHolder downloadedStatusHolder = (DownloadedStatusHolder) viewHolder;
            // Glide ties the request to the ImageView, so a recycled holder's earlier load is
            // replaced by this one.
            Glide.with(context).load(items.get(i).label).into(downloadedStatusHolder.thumbnail);
            // The video badge is set both ways so a recycled row never keeps the badge of a
            // different entry.
            if (items.get(i).selected) {
                downloadedStatusHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                downloadedStatusHolder.videoIcon.setVisibility(View.GONE);
            }
            // Once keepDeleteButton is set, every bound row shows its checkbox; nothing here hides
            // it again.
            if (ActivityForStatus.keepDeleteButton) {
                downloadedStatusHolder.selectBox.setVisibility(View.VISIBLE);
            }
        }
    }
}
