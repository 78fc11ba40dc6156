/*
 * Robolectric tests that feed built notifications straight into a created ServiceNotification,
 * then check the stores and the chat screens that read them. Every test relies on starting with an
 * empty database, while static selection state is put back in setUp. The list and detail checks
 * are shared helpers, run once per app with that app's package, screens and store, so a change to
 * one screen's behaviour shows up in all three runs.
 */
package com.belbenor.unseen.bluedoubletick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.chats.data.ChatDatabase;
import app.chats.data.ChatStore;
import app.chats.data.FacebookChatRepository;
import app.chats.data.InstagramChatRepository;
import app.chats.ui.ChatAdapter2;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForChat;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForFacebookChat;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForInstagramChat;
import com.belbenor.unseen.bluedoubletick.Activities.ChatGetActivity;
import com.belbenor.unseen.bluedoubletick.Activities.FacebookChatGetActivity;
import com.belbenor.unseen.bluedoubletick.Activities.InstagramChatGetActivity;
import com.belbenor.unseen.bluedoubletick.Services.ServiceNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Capture, the three chat lists and the three chat details, with stores filled by the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    private ServiceNotification listener;

    @Before
    public void setUp() {
        // Static activity and adapter state can outlive a test in the same JVM, so each test
        // resets it to the same starting values.
        ActivityForChat.selectionMode = false;
        ActivityForFacebookChat.selectionMode = false;
        ActivityForInstagramChat.selectionMode = false;
        ChatAdapter2.clickCount = 1;
        // A created but unbound service; tests call onNotificationPosted directly and also use the
        // service as the Context for their stores.
        listener = Robolectric.buildService(ServiceNotification.class).create().get();
    }

    private void post(String app, String title, String text) {
        // Flags of 0 make a plain message notification rather than a group summary.
        post(app, title, text, 0);
    }

    private void post(String app, String title, String text, int flags) {
        Notification notification = new Notification();
        notification.flags = flags;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // The package name is passed as both package and op package and is what picks the store;
        // the current time becomes the stored time.
        listener.onNotificationPosted(new StatusBarNotification(app, app, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /**
     * Opens and closes the store around one read, in the same order the listener uses; getMessages
     * gives an empty list, never null, for an unknown title.
     */
    private static int count(ChatDatabase<?> store, String title) {
        store.open();
        int size = store.getMessages(title).size();
        store.close();
        return size;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels so that its view holders
     * exist; without a layout pass, no holder is found.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        // The few rows these tests post fit in 4000 pixels; asking for a row outside the laid-out
        // area finds no holder, and this line then throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void captureStoresEachAppsMessagesOnce() {
        post("com.whatsapp", "Ann", "hi");
        // The identical second hi is the chat's latest message, so it is skipped.
        post("com.whatsapp", "Ann", "hi");
        // A null text drops the notification.
        post("com.whatsapp", "Ann", null);
        post("com.facebook.orca", "Bob", "yo");
        post("com.instagram.android", "Cy", "hey");
        // An unknown package has no store, so this message is never written.
        post("com.example.other", "Ann", "hello");
        // A group summary is dropped even when it comes from a known app.
        post("com.whatsapp", "WhatsApp", "5 messages from 2 chats", Notification.FLAG_GROUP_SUMMARY);
        // The summary's title never becomes a chat, and Ann ends with one message despite three
        // posts.
        assertEquals(0, count(new ChatStore(listener), "WhatsApp"));
        assertEquals(1, count(new ChatStore(listener), "Ann"));
        assertEquals(1, count(new FacebookChatRepository(listener), "Bob"));
        assertEquals(1, count(new InstagramChatRepository(listener), "Cy"));
        // Each app writes only to its own table, so the same title in another app's store has no
        // rows.
        assertEquals(0, count(new FacebookChatRepository(listener), "Ann"));
    }

    @Test
    public void anEmptyStoreShowsNoChats() {
        // setup runs create, start and resume; with nothing posted, the list screen shows its
        // empty view.
        Activity activity = Robolectric.buildActivity(ActivityForChat.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_chat_available).getVisibility());
    }

    /** Two chats listed, a tap opens one, long press, all and delete empty the list and store. */
    private void chatList(String app, Class<? extends Activity> list, Class<? extends Activity> detail,
                          ChatDatabase<?> store) {
        // Ann gets two messages and Bob one, posted last, so Bob's row has the highest id and is
        // listed first.
        post(app, "Ann", "first");
        post(app, "Ann", "last");
        post(app, "Bob", "hello");
        Activity activity = Robolectric.buildActivity(list).setup().get();
        // Three messages under two titles give two rows, one per chat.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.chat_recyclerview)).getAdapter().getItemCount());
        View newest = row(activity, R.id.chat_recyclerview, 0);
        assertEquals("Bob", text(newest, R.id.path_of_file));
        // Ann's row shows her newest message, last, rather than first.
        assertEquals("last", text(row(activity, R.id.chat_recyclerview, 1), R.id.message));

        // Outside selection mode, a tap opens the detail screen with the chat title in the
        // ChatTitle extra.
        newest.findViewById(R.id.chat_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        assertEquals("Bob", opened.getStringExtra("ChatTitle"));

        // After the long press, the tap on row 0 and delete, only Ann's chat is left, as the next
        // tap shows.
        newest.findViewById(R.id.chat_layout).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_delete).getVisibility());
        row(activity, R.id.chat_recyclerview, 0).findViewById(R.id.chat_layout).performClick();
        activity.findViewById(R.id.chat_delete).performClick();
        // The list is laid out again because the delete changed it; row 0 is now Ann's chat.
        View left = row(activity, R.id.chat_recyclerview, 0);
        left.findViewById(R.id.chat_layout).performClick();
        assertEquals("Ann", shadowOf(activity).getNextStartedActivity().getStringExtra("ChatTitle"));

        left.findViewById(R.id.chat_layout).performLongClick();
        // A long press, DeleteAll and then delete remove every chat, so the screen shows its empty
        // view again.
        activity.findViewById(R.id.DeleteAll).performClick();
        activity.findViewById(R.id.chat_delete).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_chat_available).getVisibility());
        // Summing both counts checks that both titles are gone from the store itself, not just
        // from the screen.
        assertEquals(0, count(store, "Ann") + count(store, "Bob"));
    }

    @Test
    public void whatsAppChatList() {
        // Each run passes a store for the same app as its screens, so the final count reads the
        // table that the screen deleted from.
        chatList("com.whatsapp", ActivityForChat.class, ChatGetActivity.class, new ChatStore(listener));
    }

    @Test
    public void facebookChatList() {
        chatList("com.facebook.orca", ActivityForFacebookChat.class, FacebookChatGetActivity.class,
                new FacebookChatRepository(listener));
    }

    @Test
    public void instagramChatList() {
        chatList("com.instagram.android", ActivityForInstagramChat.class, InstagramChatGetActivity.class,
                new InstagramChatRepository(listener));
    }

    /** Messages oldest first; long press and a tap select two, delete removes them from the store. */
    private void chatDetail(String app, Class<? extends Activity> detail, ChatDatabase<?> store) {
        // Three messages in one chat with rising ids, so one is row 0 in the oldest-first detail
        // list.
        post(app, "Ann", "one");
        post(app, "Ann", "two");
        post(app, "Ann", "three");
        // The detail screen reads the chat title from the ChatTitle extra, the one the list screen
        // sends.
        Activity activity = Robolectric.buildActivity(detail,
                new Intent().putExtra("ChatTitle", "Ann")).setup().get();
        assertEquals("one", text(row(activity, R.id.detail_chat_recycler, 0), R.id.message_chat));

        // A long press on row 0 and a tap on row 2 leave two rows selected, as the counter text
        // shows.
        row(activity, R.id.detail_chat_recycler, 0).findViewById(R.id.chat_rowItem).performLongClick();
        row(activity, R.id.detail_chat_recycler, 2).findViewById(R.id.chat_rowItem).performClick();
        assertEquals("2 Selected", ((TextView) activity.findViewById(R.id.counter_selected_text)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar_for_detail_chat);
        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        // Idling the main looper lets work posted to the main thread finish before the store is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // one and three are gone from the table, leaving two as the only message.
        assertEquals(1, count(store, "Ann"));
        assertEquals("two", text(row(activity, R.id.detail_chat_recycler, 0), R.id.message_chat));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.detail_chat_recycler)).getAdapter().getItemCount());

        // With one row left, a long press and a tap still leave the counter visible, and select
        // all then counts that single row, giving 1 Selected.
        row(activity, R.id.detail_chat_recycler, 0).findViewById(R.id.chat_rowItem).performLongClick();
        row(activity, R.id.detail_chat_recycler, 0).findViewById(R.id.chat_rowItem).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.counter_selected_text).getVisibility());
        toolbar.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals("1 Selected", ((TextView) activity.findViewById(R.id.counter_selected_text)).getText().toString());
    }

    @Test
    public void whatsAppChatDetail() {
        chatDetail("com.whatsapp", ChatGetActivity.class, new ChatStore(listener));
    }

    @Test
    public void facebookChatDetail() {
        chatDetail("com.facebook.orca", FacebookChatGetActivity.class, new FacebookChatRepository(listener));
    }

    @Test
    public void instagramChatDetail() {
        chatDetail("com.instagram.android", InstagramChatGetActivity.class, new InstagramChatRepository(listener));
    }
}
