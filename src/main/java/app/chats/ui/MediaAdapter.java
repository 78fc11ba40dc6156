/*
 * Binds SettingsRecord items to rows that each hold three alternative layouts (audio, video or
 * image, and document) and lets the user select and open them. onBindViewHolder picks one layout
 * from the item's pinned and starred flags and sets a check box from muted and archived. A long
 * press on any layout marks every item muted, sets ActivityForMedia.selectionMode and reveals the
 * caller's back and restore buttons, then rebinds so each box appears. Taps open the item's title:
 * audio and documents through a VIEW intent for another app, videos and images through
 * ActivityVideoPlay or ViewImage.
 */
package app.chats.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.SettingsRecord;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForMedia;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityVideoPlay;
import com.belbenor.unseen.bluedoubletick.Activities.ViewImage;
import com.belbenor.unseen.bluedoubletick.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.Glide;
import lib.shared.file.util.FileNameUtils;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Each record's title holds the path or URI that is loaded and opened. text is the name shown
     * and tested for ".mp4". The flags pinned, starred, muted and archived choose the layout and
     * the box state.
     */
    public ArrayList<SettingsRecord> items;
    /**
     * Both buttons are owned by the caller. This adapter only makes them visible, in the
     * long-press handlers, and never hides them.
     */
    public Button backButton;
    public Button restoreButton;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            SettingsRecord settingsRecord = this.items.get(i);
            // pinned is checked first and gives the audio layout. Otherwise starred false gives
            // the video or image layout and starred true the document layout. For example, pinned
            // false with starred true gives a document row. Each branch hides the other two, so a
            // recycled row never shows two layouts.
            if (settingsRecord.pinned) {
                mediaViewHolder.audioModel.setVisibility(View.VISIBLE);
                mediaViewHolder.videoModel.setVisibility(View.GONE);
                mediaViewHolder.documentModel.setVisibility(View.GONE);
                mediaViewHolder.audioName.setText(settingsRecord.text);
                TextView duration = mediaViewHolder.audioDuration;
                Uri uri = Uri.parse(settingsRecord.title);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // setDataSource throws for a URI the retriever cannot open. parseInt throws
                // NumberFormatException when extractMetadata returns null because the source has
                // no duration. Either way the row shows no duration.
                try {
                    mediaMetadataRetriever.setDataSource(this.context, uri);
                    // 9 = METADATA_KEY_DURATION, in milliseconds
                    int parseInt = Integer.parseInt(mediaMetadataRetriever.extractMetadata(9));
                    // Worked example: 125000 ms gives toMinutes 2 and toSeconds 125 % 60 = 5. The
                    // inner format yields "02:%02d" and the outer one "02:05". Minutes are not
                    // folded into hours, so 3725000 ms shows "62:05".
                    duration.setText(String.format(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes((long) parseInt)) + ":" + "%02d", TimeUnit.MILLISECONDS.toSeconds((long) parseInt) % 60));
                } catch (RuntimeException e) {
                    duration.setText("");
                }
                // Each bind makes its own retriever, so it is released here.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            } else if (!settingsRecord.starred) {
                mediaViewHolder.videoModel.setVisibility(View.VISIBLE);
                mediaViewHolder.audioModel.setVisibility(View.GONE);
                mediaViewHolder.documentModel.setVisibility(View.GONE);
                mediaViewHolder.videoTitle.setText(settingsRecord.text);
                // Glide loads title in the background and replaces any earlier request on the same
                // ImageView, so a recycled thumbnail does not end up showing the previous item's
                // image.
                Glide.with(this.context).load(settingsRecord.title).into(mediaViewHolder.videoThumbnail);
                // endsWith is case-sensitive, so only names ending in lower-case ".mp4" get the
                // play icon. The same test picks the video player on click. A recycled row hides
                // the icon for other items.
                if (settingsRecord.text.endsWith(".mp4")) {
                    mediaViewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    mediaViewHolder.playVideoIcon.setVisibility(View.GONE);
                }
            } else {
                mediaViewHolder.documentModel.setVisibility(View.VISIBLE);
                mediaViewHolder.audioModel.setVisibility(View.GONE);
                mediaViewHolder.videoModel.setVisibility(View.GONE);
                mediaViewHolder.documentTitle.setText(settingsRecord.text);
                // Title and subtitle both get text. fileExtension shows whatever
                // FileNameUtils.getExtension returns for that name.
                mediaViewHolder.documentSubtitle.setText(settingsRecord.text);
                mediaViewHolder.fileExtension.setText(FileNameUtils.getExtension(settingsRecord.text));
            }
            // A recycled row's box is set from this item's flags, shown or hidden, checked or not.
            if (this.items.get(i).muted) {
                mediaViewHolder.selectBox.setVisibility(View.VISIBLE);
            } else {
                mediaViewHolder.selectBox.setVisibility(View.GONE);
            }
            // setChecked may fire the box's listener, which writes the value into archived.
            // Because the value was read from archived, the item is left as it was.
            mediaViewHolder.selectBox.setChecked(this.items.get(i).archived);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the row's layout params from the layout
        // file, while RecyclerView adds the view itself.
        return new MediaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.media_model, viewGroup, false));
    }

    public MediaAdapter(Context context, ArrayList<SettingsRecord> arrayList, Button backButton, Button restoreButton) {
        this.context = context;
        this.items = arrayList;
        this.backButton = backButton;
        this.restoreButton = restoreButton;
    }

    @Override
    public int getItemCount() {
        // A null items list throws here, so the list must be set before the RecyclerView asks for
        // its size.
        return this.items.size();
    }

    /**
     * Holds one row's three alternative layouts and wires their gestures. Every click handler
     * looks up the item by getAdapterPosition at event time, so it acts on the item the row shows
     * now.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public CheckBox selectBox;
        public RelativeLayout videoLayout;
        public LinearLayout videoModel;
        public ImageView videoThumbnail;
        public ImageView playVideoIcon;
        public TextView videoTitle;
        public LinearLayout audioModel;
        public TextView audioName;
        public TextView audioDuration;
        public ImageView playAudioButton;
        public LinearLayout documentModel;
        public TextView documentSubtitle;
        public TextView documentTitle;
        public TextView fileExtension;
        public CardView documentCard;

        public final void openAudio(String path) {
            Uri uriForFile;
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProvider.getUriForFile(MediaAdapter.this.context, "com.belbenor.unseen.bluedoubletick.fileprovider", file);
                MediaAdapter.this.context.grantUriPermission(MediaAdapter.this.context.getPackageName(), uriForFile, 1);
            } else {
                uriForFile = Uri.fromFile(file.getAbsoluteFile());
            }
            Intent intent = new Intent("android.intent.action.VIEW", uriForFile);
            intent.setDataAndType(uriForFile, "audio/*");
            intent.addFlags(1);
            if (intent.resolveActivity(MediaAdapter.this.context.getPackageManager()) != null) {
                MediaAdapter.this.context.startActivity(intent);
            }
        }

        /**
         * Builds a VIEW intent for the file at path, with a MIME type looked up from its
         * extension. An extension MimeTypeMap does not know, or no extension at all, leaves the
         * type null. When no app accepts the intent, ActivityNotFoundException is caught and a
         * toast is shown instead.
         */
        public final void openFile(String path) {
            try {
                Uri uriForFile;
                File file = new File(path);
                if (Build.VERSION.SDK_INT >= 24) {
                    uriForFile = FileProvider.getUriForFile(MediaAdapter.this.context, "com.belbenor.unseen.bluedoubletick.fileprovider", file);
                    MediaAdapter.this.context.grantUriPermission(MediaAdapter.this.context.getPackageName(), uriForFile, 1);
                } else {
                    uriForFile = Uri.fromFile(file.getAbsoluteFile());
                }
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                Intent intent = new Intent("android.intent.action.VIEW");
                String extension = getFileExtension(path);
                intent.setDataAndType(uriForFile, extension != null ? singleton.getMimeTypeFromExtension(extension) : null);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required when context is not an
                // Activity. setFlags replaces any flags set earlier, so the read grant (flag 1)
                // for the app that handles VIEW is added after it.
                intent.setFlags(268435456);
                intent.addFlags(1);
                MediaAdapter.this.context.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(MediaAdapter.this.context, "No handler for this type of file.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Strips any query, takes what follows the last dot, cuts that at the first % or /, and
         * lower-cases it. Examples: "song.MP3?x=1" gives "mp3", "doc.pdf%20x" gives "pdf", "notes"
         * gives null, and "/dir.v2/file" gives "v2" because the last dot sits in a directory name.
         */
        public final String getFileExtension(String path) {
            if (path.indexOf("?") > -1) {
                path = path.substring(0, path.indexOf("?"));
            }
            if (path.lastIndexOf(".") == -1) {
                return null;
            }
            String substring = path.substring(path.lastIndexOf(".") + 1);
            if (substring.indexOf("%") > -1) {
                substring = substring.substring(0, substring.indexOf("%"));
            }
            if (substring.indexOf("/") > -1) {
                substring = substring.substring(0, substring.indexOf("/"));
            }
            return substring.toLowerCase();
        }

        /**
         * Every view is found once here. All listeners capture this holder and reach items through
         * the outer adapter, so they always see the adapter's current list.
         */
        public MediaViewHolder(View view) {
            super(view);
            this.selectBox = (CheckBox) view.findViewById(R.id.select_file);
            this.videoLayout = (RelativeLayout) view.findViewById(R.id.layout_video);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.char_cardview);
            this.videoModel = (LinearLayout) view.findViewById(R.id.video_model);
            this.videoThumbnail = (ImageView) view.findViewById(R.id.image_video_gif_thumbnail);
            this.playVideoIcon = (ImageView) view.findViewById(R.id.thumb_play_video);
            this.videoTitle = (TextView) view.findViewById(R.id.image_video_gif_title);
            this.audioModel = (LinearLayout) view.findViewById(R.id.model_audio);
            this.audioName = (TextView) view.findViewById(R.id.audio_name);
            this.audioDuration = (TextView) view.findViewById(R.id.audio_duration);
            this.playAudioButton = (ImageView) view.findViewById(R.id.play_audio);
            this.documentModel = (LinearLayout) view.findViewById(R.id.document_model);
            this.documentSubtitle = (TextView) view.findViewById(R.id.document_title2);
            this.documentTitle = (TextView) view.findViewById(R.id.document_title);
            this.fileExtension = (TextView) view.findViewById(R.id.file_extention);
            CardView cardView = (CardView) view.findViewById(R.id.image_video_gif_click);
            this.documentCard = (CardView) view.findViewById(R.id.document_click);
            // Stores the box state back on the item at getAdapterPosition(). onBindViewHolder reads
            // archived later to re-check the box when the row is rebound.
            this.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    (MediaAdapter.this.items.get(getAdapterPosition())).archived = checked;
                }
            });
            // a long click switches every item into selection mode
            this.videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    int i = 0;
                    while (i < MediaAdapter.this.items.size()) {
                        // With an empty list the loop body never runs, so selectionMode stays as
                        // it was and the buttons are not shown.
                        ActivityForMedia.selectionMode = true;
                        MediaAdapter.this.items.get(i).muted = true;
                        MediaAdapter.this.backButton.setVisibility(View.VISIBLE);
                        MediaAdapter.this.restoreButton.setVisibility(View.VISIBLE);
                        i++;
                    }
                    MediaAdapter.this.notifyDataSetChanged();
                    // Setting muted on every item makes onBindViewHolder show each row's check box after
                    // the notify. Returning true consumes the long press, so the row's click does not
                    // also open the media.
                    return true;
                }
            });
            // The audio layout and the document card get the same handler as the video layout, so
            // a long press starts selection whichever layout the bind made visible.
            this.audioModel.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    int i = 0;
                    while (i < MediaAdapter.this.items.size()) {
                        ActivityForMedia.selectionMode = true;
                        MediaAdapter.this.items.get(i).muted = true;
                        MediaAdapter.this.backButton.setVisibility(View.VISIBLE);
                        MediaAdapter.this.restoreButton.setVisibility(View.VISIBLE);
                        i++;
                    }
                    MediaAdapter.this.notifyDataSetChanged();
                    return true;
                }
            });
            this.documentCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public boolean onLongClick(View view) {
                    int i = 0;
                    while (i < MediaAdapter.this.items.size()) {
                        ActivityForMedia.selectionMode = true;
                        MediaAdapter.this.items.get(i).muted = true;
                        MediaAdapter.this.backButton.setVisibility(View.VISIBLE);
                        MediaAdapter.this.restoreButton.setVisibility(View.VISIBLE);
                        i++;
                    }
                    MediaAdapter.this.notifyDataSetChanged();
                    return true;
                }
            });
            this.documentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaViewHolder mediaViewHolder = MediaViewHolder.this;
                    // Documents always go to an external app through openFile, with title as the
                    // path.
                    mediaViewHolder.openFile(MediaAdapter.this.items.get(mediaViewHolder.getAdapterPosition()).title);
                }
            });
            this.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaAdapter mediaAdapter;
                    Intent intent;
                    // This ".mp4" test on text matches the one that shows the play icon during
                    // bind, so rows with the icon open ActivityVideoPlay and all others open
                    // ViewImage. Both activities get title under "FileToDownload" and
                    // isFromDownloaded set to true.
                    if (MediaAdapter.this.items.get(getAdapterPosition()).text.endsWith(".mp4")) {
                        intent = new Intent(MediaAdapter.this.context, ActivityVideoPlay.class);
                        MediaViewHolder mediaViewHolder = MediaViewHolder.this;
                        intent.putExtra("FileToDownload", MediaAdapter.this.items.get(mediaViewHolder.getAdapterPosition()).title);
                        intent.putExtra("isFromDownloaded", true);
                        mediaAdapter = MediaAdapter.this;
                    } else {
                        intent = new Intent(MediaAdapter.this.context, ViewImage.class);
                        MediaViewHolder mediaViewHolder = MediaViewHolder.this;
                        intent.putExtra("FileToDownload", MediaAdapter.this.items.get(mediaViewHolder.getAdapterPosition()).title);
                        intent.putExtra("isFromDownloaded", true);
                        mediaAdapter = MediaAdapter.this;
                    }
                    mediaAdapter.context.startActivity(intent);
                }
            });
            this.playAudioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaViewHolder mediaViewHolder = MediaViewHolder.this;
                    // Only pinned items open a player. The button sits in the audio layout, which
                    // onBindViewHolder hides for other items.
                    if ((MediaAdapter.this.items.get(mediaViewHolder.getAdapterPosition())).pinned) {
                        MediaViewHolder holder = MediaViewHolder.this;
                        openAudio(MediaAdapter.this.items.get(holder.getAdapterPosition()).title);
                    }
                }
            });
        }
    }
}
