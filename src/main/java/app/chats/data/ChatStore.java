/*
 * Reads and writes the whatsapp table of the shared chat database, turning each row it reads into
 * a MediaRecord with title, message, time text and id.
 */
package app.chats.data;

import android.content.Context;

import app.media.model.MediaRecord;

/**
 * The WhatsApp messages that the notification listener captured.
 */
public class ChatStore extends ChatDatabase<MediaRecord> {
    public ChatStore(Context context) {
        super(context, "whatsapp");
    }

    @Override
    public MediaRecord record(String title, String message, String time, long id) {
        return new MediaRecord(title, message, time, id);
    }
}
