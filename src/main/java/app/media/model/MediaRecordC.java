/*
 * Adds nothing to MediaRecordB; the Instagram store and screens get their own row type through it.
 */
package app.media.model;

/**
 * One stored Instagram message, or one chat with its last message, laid out as MediaRecordB.
 */
public class MediaRecordC extends MediaRecordB {
    public MediaRecordC(String path, String name, String mimeType, long size) {
        super(path, name, mimeType, size);
    }
}
