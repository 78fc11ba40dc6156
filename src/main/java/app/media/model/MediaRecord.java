/*
 * Plain mutable holder of one chat row; its fields are public, and the screens set them directly.
 */
package app.media.model;

/**
 * One stored WhatsApp message, or one chat with its last message: the chat title in path, the
 * message in name, its time as text in mimeType and the row id in size. valid marks a checked row
 * and hidden a row that shows its check box; extension (the phone number row) no notification fills.
 */
public class MediaRecord {
    /**
     * extension starts as an empty string rather than null, so readers can use it without a null
     * check.
     */
    public String path, name, mimeType, extension = "";
    public long size;
    public boolean valid, hidden;

    public MediaRecord(String path, String name, String mimeType, long size) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }
}
