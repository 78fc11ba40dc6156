/*
 * Receives every posted notification, picks a store from the posting app's package and writes its
 * title and text as one message with the post time. A new store is built and opened for each
 * notification and closed right after the write, so no connection stays open between
 * notifications.
 */
package com.belbenor.unseen.bluedoubletick.Services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.chats.data.ChatDatabase;
import app.chats.data.ChatStore;
import app.chats.data.FacebookChatRepository;
import app.chats.data.InstagramChatRepository;

/**
 * Stores each message notification of WhatsApp, Messenger and Instagram in that app's store: the
 * title as the chat, the text as the message, with the time it came. A group summary is no message.
 */
public class ServiceNotification extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        Bundle extras = notification.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        ChatDatabase<?> store = storeFor(notification.getPackageName());
        // A summary's title and text describe several chats at once, such as 5 messages from 2
        // chats, so storing it would add a false chat.
        boolean summary = (notification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
        // Notifications from other apps, or with no title or no text, are dropped before any
        // database work.
        if (store == null || title == null || text == null || summary) {
            return;
        }
        store.open();
        store.addMessage(title.toString(), text.toString(), notification.getPostTime());
        store.close();
    }

    /** The store of a messaging app, or null for any other app. */
    public ChatDatabase<?> storeFor(String packageName) {
        switch (packageName) {
            case "com.whatsapp":
                return new ChatStore(this);
            case "com.facebook.orca":
                return new FacebookChatRepository(this);
            case "com.instagram.android":
                return new InstagramChatRepository(this);
            default:
                return null;
        }
    }
}
