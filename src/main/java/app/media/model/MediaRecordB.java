/*
 * Mutable row holder that the store's record factory fills; the screens flip its two flags
 * directly.
 */
package app.media.model;

/**
 * One stored Messenger message, or one chat with its last message: the chat title in path, the
 * message in name, its time as text in mimeType and the row id in size. enabled marks a checked
 * row and valid a row that shows its check box.
 */
public class MediaRecordB {
    public String path, name, mimeType;
    public long size;
    /**
     * Both flags start false, so a fresh row is neither checked nor showing its check box.
     */
    public boolean enabled, valid;

    public MediaRecordB(String path, String name, String mimeType, long size) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }
}
