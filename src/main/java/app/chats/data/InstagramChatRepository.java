/*
 * Keeps captured Instagram messages in the instagram table of the shared chat database, turning
 * each row it reads into a MediaRecordC for the screens.
 */
package app.chats.data;

import android.content.Context;

import app.media.model.MediaRecordC;

/**
 * The Instagram messages that the notification listener captured.
 */
public class InstagramChatRepository extends ChatDatabase<MediaRecordC> {
    public InstagramChatRepository(Context context) {
        super(context, "instagram");
    }

    @Override
    public MediaRecordC record(String title, String message, String time, long id) {
        return new MediaRecordC(title, message, time, id);
    }
}
