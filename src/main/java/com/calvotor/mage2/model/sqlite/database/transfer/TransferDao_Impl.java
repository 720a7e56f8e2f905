/*
 * Reads the Transfer table into Transfer objects for the shared DAO type. getAll runs SELECT * and
 * maps each row's accountId. Every other member throws UnsupportedOperationException without
 * touching the database.
 */
package com.calvotor.mage2.model.sqlite.database.transfer;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.comic.ComicRecord;
import app.data.TitleTicketStatusDao;

/**
 * DAO of the Transfer table (this package's PersistentDatabase.getTransferDao()). Only getAll is
 * read; the table holds no ticket-status rows, so the other members of the shared DAO type refuse.
 */
public final class TransferDao_Impl implements TitleTicketStatusDao {
    private final RoomDatabase __db;

    public TransferDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ArrayList getAll() {
        // A pooled statement with no bind arguments; the release in finally returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Transfer`", 0);
        // Room refuses a blocking query made from inside a suspending transaction's context.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws IllegalArgumentException if the result has no accountId column, rather than
            // reading the wrong column.
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final ArrayList<Transfer> _result = new ArrayList<Transfer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL accountId stays null, and an empty table gives an empty list.
                final String _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId);
                _result.add(new Transfer(_tmpAccountId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ComicRecord comicRecord) {
        throw new UnsupportedOperationException("Transfer holds no ticket status");
    }

    @Override
    public void insertAll(List list) {
        throw new UnsupportedOperationException("Transfer holds no ticket status");
    }

    @Override
    public ArrayList findByTitle(int i) {
        throw new UnsupportedOperationException("Transfer holds no ticket status");
    }

    @Override
    public void deleteAll() {
        throw new UnsupportedOperationException("Transfer holds no ticket status");
    }
}
