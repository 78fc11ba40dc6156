/*
 * Keeps captured Messenger messages in the facebook table of the shared chat database and builds a
 * MediaRecordB from each row it reads.
 */
package app.chats.data;

import android.content.Context;

import app.media.model.MediaRecordB;

/**
 * The Messenger messages that the notification listener captured.
 */
public class FacebookChatRepository extends ChatDatabase<MediaRecordB> {
    public FacebookChatRepository(Context context) {
        super(context, "facebook");
    }

    @Override
    public MediaRecordB record(String title, String message, String time, long id) {
        return new MediaRecordB(title, message, time, id);
    }
}
