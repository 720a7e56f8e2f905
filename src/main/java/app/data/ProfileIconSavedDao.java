/*
 * trimOldestProfileIcon saves an icon and then keeps the table small by removing the row with the
 * oldest last_saved_time_mills. Its steps run separately: the insert in its own transaction, the
 * count and the oldest-row lookup outside any transaction, and the removal in a second
 * transaction. The insert and delete adapters are read from this DAO's fields, so they must hold
 * the types the constructor stored.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.comic.ProfileIconSaved;

import dao.PersistentLinkDao;

/**
 * DAO of the ProfileIconSaved table (PersistentDatabase.getPersistentLinkDao()), moved out of the
 * AnalyticsEventBridge grab-bag (its RoomDatabase constructor and trimOldestProfileIcon): insertion
 * adapter (kind 7), delete adapter and shared statement.
 */
public final class ProfileIconSavedDao implements PersistentLinkDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public Object latch;

    public ProfileIconSavedDao(RoomDatabase database){
        this.database = database;
        this.insertAdapter = new MultiEntityInsertionAdapter(database, 7);
        this.deleteAdapter = new MultiTableUpdateAdapter(database, 1);
        this.latch = new com.moloco.sdk.acm.db.DaoStatement(database, 18);
    }

    public static void trimOldestProfileIcon(ProfileIconSavedDao adapter, ProfileIconSaved item) {
        int iconIndex;
        int idIndex;
        int timeIndex;
        RoomDatabase database = (RoomDatabase) adapter.database;
        // Room's check is repeated before each blocking database access in this method.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((MultiEntityInsertionAdapter) adapter.insertAdapter).insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // COUNT(*) always yields one row; savedCount stays 0 only if the cursor cannot move to it.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ProfileIconSaved", 0);
        database.assertNotSuspendingTransaction();
        Cursor countCursor = DBUtil.query(database, countQuery, false);
        int savedCount = 0;
        try {
            if (countCursor.moveToFirst()) {
                savedCount = countCursor.getInt(0);
            }
        } finally {
            countCursor.close();
            countQuery.release();
        }
        // Once more than four icons are saved, the oldest one is removed.
        if (savedCount > 4) {
            // Only one row is removed per call. Example: inserting a fifth icon gives a count of
            // 5, greater than 4, so the oldest goes and 4 remain; a table already at 7 only drops
            // to 6.
            RoomSQLiteQuery detailQuery = RoomSQLiteQuery.acquire("SELECT * FROM ProfileIconSaved ORDER BY last_saved_time_mills ASC LIMIT 1", 0);
            database.assertNotSuspendingTransaction();
            Cursor detailCursor = DBUtil.query(database, detailQuery, false);
            ProfileIconSaved entity = null;
            try {
                // Column indexes are looked up before moving the cursor, so a missing column
                // throws even when no row comes back.
                idIndex = CursorUtil.getColumnIndexOrThrow(detailCursor, "id");
                iconIndex = CursorUtil.getColumnIndexOrThrow(detailCursor, "icon_id");
                timeIndex = CursorUtil.getColumnIndexOrThrow(detailCursor, "last_saved_time_mills");
                if (detailCursor.moveToFirst()) {
                    entity = new ProfileIconSaved();
                    entity.id = detailCursor.getInt(idIndex);
                    entity.iconId = detailCursor.getInt(iconIndex);
                    entity.lastSavedTimeMills = detailCursor.getLong(timeIndex);
                }
            } finally {
                detailCursor.close();
                detailQuery.release();
            }
            // entity stays null when the select returns no row, and then nothing is removed.
            if (entity != null) {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((MultiTableUpdateAdapter) adapter.deleteAdapter).handle(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
