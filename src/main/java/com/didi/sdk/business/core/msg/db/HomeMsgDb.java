/*
 * SQLite store of home messages, one row per msg_id. The full message is kept as Gson JSON.
 * push_time and could_cancel are copied into columns for sorting and filtering. Static queries go
 * through the lazily created singleton and return messages newest first.
 */
package com.didi.sdk.business.core.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.ktx.AppContext;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The home messages on this device: one row per message id, newest first. */
public class HomeMsgDb extends SQLiteOpenHelper {
    private static final String TABLE = "home_msg";
    private static final Gson GSON = new Gson();
    private static HomeMsgDb sManager;

    private HomeMsgDb(Context context) {
        // Schema version 1. onUpgrade is empty, so raising the version would change nothing in the
        // table.
        super(context, "home_msg.db", null, 1);
    }

    /**
     * synchronized, so concurrent first calls create only one helper. It uses the application
     * context.
     */
    public static synchronized HomeMsgDb getManager() {
        if (sManager == null) {
            sManager = new HomeMsgDb(AppContext.get());
        }
        return sManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id is the primary key. A message saved again replaces its row instead of adding one.
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, push_time INTEGER, could_cancel INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(HomeMsg msg) {
        // Stamps a missing push time before saving. Calling saveOrUpdate directly does not do
        // this.
        saveOrUpdate(msg.prepareForSave());
    }

    public void saveOrUpdate(HomeMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.mMsgId);
        values.put("push_time", msg.mPushTimeInSeconds);
        values.put("could_cancel", msg.mCouldCancel);
        values.put("json", GSON.toJson(msg));
        // CONFLICT_REPLACE overwrites the row with the same msg_id, including its JSON.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(HomeMsg msg) {
        getWritableDatabase().delete(TABLE, "msg_id = ?", new String[]{msg.mMsgId});
    }

    private List<HomeMsg> query(String where, String[] args) {
        List<HomeMsg> list = new ArrayList<>();
        // The cursor is closed by try-with-resources. Rows come sorted by push_time, newest first.
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"json"}, where, args, null, null, "push_time DESC")) {
            while (c.moveToNext()) {
                list.add(GSON.fromJson(c.getString(0), HomeMsg.class));
            }
        }
        return list;
    }

    /** The messages still shown: not cancelled by a later one. */
    public static List<HomeMsg> queryMsgs() {
        // Rows whose could_cancel is 2 are left out. All others are returned.
        return getManager().query("could_cancel != ?", new String[]{"2"});
    }

    public static int queryCount() {
        // Loads and parses every shown message just to count them.
        return queryMsgs().size();
    }

    public static HomeMsg queryByMsgId(String msgId) {
        List<HomeMsg> list = getManager().query("msg_id = ?", new String[]{msgId});
        // Since msg_id is the key, at most one row matches. No match gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<HomeMsg> queryAll() {
        return getManager().query(null, null);
    }
}
