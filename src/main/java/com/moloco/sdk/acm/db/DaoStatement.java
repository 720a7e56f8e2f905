package com.moloco.sdk.acm.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The app's shared "clear the table" statement of a DAO (an app class under this package name, not
 * SDK code). The kind picks the table; the kinds are those of the DAOs whose tables the callers
 * empty: 3 ComicDetail, 10 Episode, 16 Magazine, 20 Splash; 4 marks a ComicReservation notified.
 */
public final class DaoStatement extends SharedSQLiteStatement {
    public final int kind;

    public DaoStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 3:
                return "DELETE FROM ComicDetail";
            case 4:
                // ComicReservation's: a reservation whose push has been shown (comic_id bound
                // first) is not offered again.
                return "UPDATE ComicReservation SET is_notified = 1 WHERE comic_id = ?";
            case 10:
                return "DELETE FROM Episode";
            case 16:
                return "DELETE FROM Magazine";
            case 20:
                return "DELETE FROM Splash";
            default:
                throw new IllegalArgumentException("No statement of kind " + this.kind);
        }
    }
}
