/*
 * Three constructors fill the same four untyped public fields with unrelated contents, so a caller
 * must cast each field to what its own constructor stored there. The first stores an app instance,
 * an installation id provider and two instance providers as given. The second builds a realtime
 * config client and keeps the context and scheduler beside it. The third keeps a component and a
 * flags array and allocates two more flag arrays of the component's length.
 */
package app.data;

import app.ads.OutlinedTextFieldComponent;

import android.content.Context;

import app.config.ConfigCache;
import app.config.ConfigFetcher;
import app.config.ConfigMetadata;
import app.config.RealtimeConfigClient;
import app.core.AppInstance;
import app.deps.InstanceProvider;
import app.installations.InstallationIdProvider;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The other roles that shared FavoritePinTitleDao's four untyped slots, moved here from it; the DAO
 * itself keeps only its RoomDatabase constructor.
 */
public final class FavoritePinTitleDaoRoles {
    public final Object database;
    public final Object insertAdapter;
    public final Object converter;
    public final Object queryHelper;

    public FavoritePinTitleDaoRoles(AppInstance app, InstallationIdProvider installations, InstanceProvider firstProvider, InstanceProvider secondProvider) {
        this.database = app;
        this.insertAdapter = installations;
        this.converter = firstProvider;
        this.queryHelper = secondProvider;
    }

    public FavoritePinTitleDaoRoles(AppInstance supportDb, InstallationIdProvider lookup, ConfigFetcher handler, ConfigCache sink, Context context, String name, ConfigMetadata policy, ScheduledExecutorService scheduler) {
        // The empty set is created first so the same set is both held here and handed to the
        // config client, which therefore shares it with this holder.
        this.database = new LinkedHashSet();
        this.insertAdapter = new RealtimeConfigClient(supportDb, lookup, handler, sink, context, name,
                (LinkedHashSet) this.database, policy, scheduler);
        this.converter = context;
        this.queryHelper = scheduler;
    }

    public FavoritePinTitleDaoRoles(OutlinedTextFieldComponent component, boolean[] flags) {
        this.database = component;
        this.insertAdapter = flags;
        // Both new arrays match component.length, not flags.length; for a length of 3 each is
        // three falses.
        int count = component.length;
        this.converter = new boolean[count];
        this.queryHelper = new boolean[count];
    }
}
