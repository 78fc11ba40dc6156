/*
 * Shows OptionToggle items as image tiles. Glide loads each item's label as the picture. The
 * item's selected flag both shows a video icon on the tile and, on tap, chooses ActivityVideoPlay
 * over ViewImage. Both screens receive label as "FileToDownload" with isFromDownloaded false.
 */
package app.chats.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.OptionToggle;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityVideoPlay;
import com.belbenor.unseen.bluedoubletick.Activities.ViewImage;
import com.belbenor.unseen.bluedoubletick.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<OptionToggle> items;

    @Override
    public int getItemCount() {
        // A null items list throws here, so the list must be set before the adapter is attached.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout params from the layout file, so
        // each tile takes default params from the layout manager.
        return new StatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.model_for_status_available, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof StatusViewHolder) {
            StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
            // Glide replaces any earlier request on the same ImageView, so a recycled tile ends up
            // showing this item's label and not the one it held before.
            Glide.with(this.context).load(this.items.get(i).label).into(statusViewHolder.availableImage);
            boolean selected = this.items.get(i).selected;
            // Setting both VISIBLE and GONE matters because tiles are recycled. A reused tile
            // would otherwise keep an earlier video's icon.
            statusViewHolder.videoIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public StatusAdapter(Context context, ArrayList<OptionToggle> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView availableImage;
        public ImageView videoIcon;

        public StatusViewHolder(View view) {
            super(view);
            this.availableImage = (ImageView) view.findViewById(R.id.available_image);
            this.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
            this.availableImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusAdapter statusAdapter;
                    Intent intent;
                    // The tapped item is looked up at click time through getAdapterPosition.
                    // selected is the same flag that drew the icon, so tiles showing the icon open
                    // the video player and all others open ViewImage.
                    if (StatusAdapter.this.items.get(getAdapterPosition()).selected) {
                        intent = new Intent(StatusAdapter.this.context, ActivityVideoPlay.class);
                        StatusViewHolder statusViewHolder = StatusViewHolder.this;
                        intent.putExtra("FileToDownload", StatusAdapter.this.items.get(statusViewHolder.getAdapterPosition()).label);
                        intent.putExtra("isFromDownloaded", false);
                        statusAdapter = StatusAdapter.this;
                    } else {
                        intent = new Intent(StatusAdapter.this.context, ViewImage.class);
                        StatusViewHolder statusViewHolder = StatusViewHolder.this;
                        intent.putExtra("FileToDownload", StatusAdapter.this.items.get(statusViewHolder.getAdapterPosition()).label);
                        intent.putExtra("isFromDownloaded", false);
                        statusAdapter = StatusAdapter.this;
                    }
                    statusAdapter.context.startActivity(intent);
                }
            });
        }
    }
}
