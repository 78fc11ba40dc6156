/*
 * Mutable entry for one backed-up file in the media lists, keeping its path, its name and four
 * flags.
 */
package app.media.model;

/**
 * A backed-up media file: its path in title and its name in text. The flags, in the order the
 * constructor takes them: video, pinned (audio), image, webp, starred (document), muted (the row
 * shows its check box) and archived (checked for deletion). Nothing reads the video, image and
 * webp kinds, so they are not kept.
 */
public class SettingsRecord {
    public String title, text;
    public boolean pinned, starred, muted, archived;

    /**
     * Takes all seven flags in one fixed order and drops video, image and webp, so swapping two
     * arguments silently changes which flags are kept.
     */
    public SettingsRecord(String title, String text, boolean video, boolean pinned, boolean image,
                          boolean webp, boolean starred, boolean muted, boolean archived) {
        this.title = title;
        this.text = text;
        this.pinned = pinned;
        this.starred = starred;
        this.muted = muted;
        this.archived = archived;
    }
}
