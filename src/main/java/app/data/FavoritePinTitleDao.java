package app.data;

import app.ads.OutlinedTextFieldComponent;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.comic.TitleInfo;
import app.config.ConfigCache;
import app.config.ConfigFetcher;
import app.config.ConfigMetadata;
import app.config.RealtimeConfigClient;
import app.converters.PinStateConverter;
import app.core.AppInstance;
import app.deps.InstanceProvider;
import app.installations.InstallationIdProvider;
import app.mapping.MovieStateMapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The four untyped slots mean different things depending on the constructor; only the RoomDatabase
 * constructor leaves this object fit for loadFavoritePins.
 */
public final class FavoritePinTitleDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object converter;
    public final Object queryHelper;

    public FavoritePinTitleDao(RoomDatabase database) {
        converter = new PinStateConverter();
        this.database = database;
        insertAdapter = new MultiTableInsertAdapter(this, database, 3);
        queryHelper = new com.moloco.sdk.acm.db.f(database, 12);
    }

    public FavoritePinTitleDao(AppInstance app, InstallationIdProvider installations, InstanceProvider firstProvider, InstanceProvider secondProvider) {
        this.database = app;
        this.insertAdapter = installations;
        this.converter = firstProvider;
        this.queryHelper = secondProvider;
    }

    public FavoritePinTitleDao(AppInstance supportDb, InstallationIdProvider lookup, ConfigFetcher handler, ConfigCache sink, Context context, String name, ConfigMetadata policy, ScheduledExecutorService scheduler) {
        // This set is the same instance handed to RealtimeConfigClient below, so both see the same
        // contents.
        this.database = new LinkedHashSet();
        this.insertAdapter = new RealtimeConfigClient(supportDb, lookup, handler, sink, context, name,
                (LinkedHashSet) this.database, policy, scheduler);
        this.converter = context;
        this.queryHelper = scheduler;
    }

    public FavoritePinTitleDao(OutlinedTextFieldComponent component, boolean[] flags) {
        this.database = component;
        this.insertAdapter = flags;
        int count = component.length;
        // Both arrays match component.length and start all false, independent of the flags array
        // passed in.
        this.converter = new boolean[count];
        this.queryHelper = new boolean[count];
    }

    public ArrayList loadFavoritePins() {
        int idIndex;
        int titleIdIndex;
        int pinStateIndex;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoritePinTitle WHERE favorite_pin_state = ?", 1);
        // Binds 1 to the only placeholder, so only rows whose favorite_pin_state is 1 are
        // returned.
        query.k(1, 1);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.b();
        Cursor cursorB = DBUtil.query(roomDatabase, query, false);
        try {
            idIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
            titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "title_id");
            pinStateIndex = CursorUtil.getColumnIndexOrThrow(cursorB, "favorite_pin_state");
            // Presized to the row count, since every row adds exactly one TitleInfo or the load
            // fails.
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                int id = cursorB.getInt(idIndex);
                int titleId = cursorB.getInt(titleIdIndex);
                int rawPinState = cursorB.getInt(pinStateIndex);
                ((PinStateConverter) this.converter).getClass();
                // Map the stored value back to its pin state constant; 0 means no match.
                int pinState = 0;
                for (int candidate : MovieStateMapper.statesFor(2)) {
                    if (MovieStateMapper.toValue(candidate) == rawPinState) {
                        pinState  = candidate;
                        break;
                    }
                }
                // One unrecognised stored value fails the whole load rather than skipping that
                // row.
                if (pinState == 0) {
                    throw new IllegalArgumentException("Unknown value: " + rawPinState);
                }
                TitleInfo pin = new TitleInfo(id, titleId, pinState);
                arrayList.add(pin);
            }
            return arrayList;
        } finally {
            cursorB.close();
            query.d();
        }
    }
}
