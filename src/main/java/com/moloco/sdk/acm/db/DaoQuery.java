/*
 * Runs a prepared Room query as a Callable. call() switches on kind, gets the database from the
 * DAO held in dao, runs the query held in arg and turns each row into a ComicReservation2,
 * returning them all as a list. Any kind other than 1 throws. For kind 1, dao must be a
 * PersistentSetDao and arg a RoomSQLiteQuery, or the casts fail.
 */
package com.moloco.sdk.acm.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.comic.ComicReservation2;
import converter.DateConverter;
import dao.PersistentSetDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The app's Room query callables of a DAO (an app class under this package name, not SDK code).
 * The kind picks the query: 1 reads the ComicReservation rows of the given query.
 */
public final class DaoQuery implements Callable<Object> {
    public final int kind;
    public final Object dao;
    public final Object arg;

    public DaoQuery(int kind, Object dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 1: {
                RoomDatabase db = ((PersistentSetDao) this.dao).getDatabase();
                Cursor cursor = DBUtil.query(db, (RoomSQLiteQuery) this.arg, false);
                try {
                    // Column indexes are looked up once by name before the loop; a missing column
                    // throws before any row is read.
                    int comicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_id");
                    int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int isNotifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_notified");
                    ArrayList<ComicReservation2> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A null start_date, or any string that stringToDate turns into null,
                        // aborts the whole read, so one bad row loses the list.
                        Date startDate = DateConverter.stringToDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                        if (startDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // is_notified is stored as an integer; any non-zero value, such as 1,
                        // reads as true.
                        list.add(new ComicReservation2(cursor.getInt(comicIdIndex), cursor.getInt(titleIdIndex), startDate, cursor.getInt(isNotifiedIndex) != 0));
                    }
                    return list;
                } finally {
                    // Closing here frees the cursor whether the loop returns or throws.
                    cursor.close();
                }
            }
            default:
                throw new IllegalArgumentException("No callable of kind " + this.kind);
        }
    }
}
