/*
 * Stores captured chat messages in SQLite and reads them back as screen rows. Every subclass opens
 * the same chats.db file but works on its own table, and the first open creates all three tables
 * at once, so whichever store opens first makes them for the others. Callers must call open before
 * any query or write, because every query goes through the database field, and close afterwards.
 * Reads hand each row's title, message, formatted time and id to the subclass's record factory.
 */
package app.chats.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The captured messages of one app, in that app's table of the one chat database. All the SQL of
 * the chat stores is here; values go in as parameters.
 */
public abstract class ChatDatabase<T> extends SQLiteOpenHelper {
    public static final String[] TABLES = {"whatsapp", "facebook", "instagram"};
    public final String table;
    public SQLiteDatabase database;

    public ChatDatabase(Context context, String table) {
        // Version 1 with no cursor factory; using the same file name in every subclass is what
        // lets the stores share one database.
        super(context, "chats.db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String name : TABLES) {
            db.execSQL("CREATE TABLE " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " title TEXT NOT NULL, message TEXT NOT NULL, time INTEGER NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row a screen shows: chat title, message, the message's time as text and the row id. */
    public abstract T record(String title, String message, String time, long id);

    public void open() {
        database = getWritableDatabase();
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    /** One row per chat with its last message, newest chat first; null when there is no chat. */
    public ArrayList<T> getChats() {
        // The inner query picks each title's highest _id, which is its newest row because
        // AUTOINCREMENT ids only grow; for example, rows 1 Ann, 2 Ann and 3 Bob give ids 2 and 3,
        // listed 3 then 2.
        ArrayList<T> chats = read("SELECT title, message, time, _id FROM " + table
                + " WHERE _id IN (SELECT MAX(_id) FROM " + table + " GROUP BY title) ORDER BY _id DESC");
        // Callers get null rather than an empty list, so they must check for it before use.
        return chats.isEmpty() ? null : chats;
    }

    /** The messages of one chat, oldest first. */
    public ArrayList<T> getMessages(String title) {
        return read("SELECT title, message, time, _id FROM " + table + " WHERE title = ? ORDER BY _id", title);
    }

    /** Stores a message unless it repeats the chat's last one. */
    public void addMessage(String title, String message, long time) {
        try (Cursor last = database.rawQuery("SELECT message FROM " + table
                + " WHERE title = ? ORDER BY _id DESC LIMIT 1", new String[]{title})) {
            // When the chat has no rows, moveToFirst is false and the message is stored; only a
            // message equal to the chat's latest one returns without writing.
            if (last.moveToFirst() && last.getString(0).equals(message)) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("time", time);
        database.insert(table, null, values);
    }

    public void deleteChats(String[] titles) {
        for (String title : titles) {
            database.delete(table, "title = ?", new String[]{title});
        }
    }

    public void delete(long id) {
        database.delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }

    private ArrayList<T> read(String sql, String... args) {
        ArrayList<T> rows = new ArrayList<>();
        // The time column holds milliseconds; each read formats them in the device locale's short
        // date and time style.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(record(cursor.getString(0), cursor.getString(1),
                        format.format(new Date(cursor.getLong(2))), cursor.getLong(3)));
            }
        }
        return rows;
    }
}
