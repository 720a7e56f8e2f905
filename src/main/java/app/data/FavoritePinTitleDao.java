/*
 * Loads the FavoritePinTitle rows whose stored pin state is 1 and turns each into a TitleInfo.
 * Columns are found by name, each stored state is mapped back to a pin state constant through
 * FavoritePinStateConverter, and the cursor and query are released whether or not a row fails.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.comic.TitleInfo;

import dao.PersistentValueDao;
import convert.FavoritePinStateConverter;

import java.util.ArrayList;

/**
 * DAO of the FavoritePinTitle table: its database, insert adapter (kind 3), pin-state converter and
 * shared statement.
 */
public final class FavoritePinTitleDao implements PersistentValueDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object converter;
    public final Object queryHelper;

    /**
     * The converter is set before the insert adapter is built, and that adapter is handed this
     * DAO.
     */
    public FavoritePinTitleDao(RoomDatabase database) {
        converter = new FavoritePinStateConverter();
        this.database = database;
        insertAdapter = new MultiTableInsertAdapter(this, database, 3);
        queryHelper = new com.moloco.sdk.acm.db.DaoStatement(database, 12);
    }

    public ArrayList loadFavoritePins() {
        int idIndex;
        int titleIdIndex;
        int pinStateIndex;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoritePinTitle WHERE favorite_pin_state = ?", 1);
        // Binds stored value 1 to the single placeholder, so only rows in that state are read.
        query.bindLong(1, 1);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Passing false tells DBUtil not to copy the cursor into memory.
        Cursor cursorB = DBUtil.query(roomDatabase, query, false);
        try {
            // Each lookup throws if the column is missing from the result.
            idIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
            titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "title_id");
            pinStateIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "favorite_pin_state");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                int id = cursorB.getInt(idIndex);
                int titleId = cursorB.getInt(titleIdIndex);
                int rawPinState = cursorB.getInt(pinStateIndex);
                ((FavoritePinStateConverter) this.converter).getClass();
                // Map the stored value back to its pin state constant; 0 means no match.
                int pinState = 0;
                // Example: the query returns only rows stored as 1, so rawPinState is 1 and the
                // loop picks the first state whose toStoredValue is 1; if none has that value,
                // pinState stays 0 and the row throws.
                for (int candidate : FavoritePinStateConverter.states()) {
                    if (FavoritePinStateConverter.toStoredValue(candidate) == rawPinState) {
                        pinState  = candidate;
                        break;
                    }
                }
                if (pinState == 0) {
                    throw new IllegalArgumentException("Unknown value: " + rawPinState);
                }
                TitleInfo pin = new TitleInfo(id, titleId, pinState);
                arrayList.add(pin);
            }
            return arrayList;
        } finally {
            cursorB.close();
            query.release();
        }
    }
}
