package app.repository;

import app.barcode.BarcodeWriterBase;
import app.comic.ViewedEpisode;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.data.ViewedEpisodeStore;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Records that an episode of a comic was viewed at the given timestamp, using an upsert in the
 * persistent mark store.
 */
public final class InsertViewerSettings extends ContinuationImpl implements Function2 {
    public final int episodeId;
    public final int comicId;
    public final long timestamp;
    public final PersistentDatabase database;

    public InsertViewerSettings(PersistentDatabase persistentDatabase, int comicId, int episodeId, long timestamp, Continuation2 continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.comicId = comicId;
        this.episodeId = episodeId;
        this.timestamp = timestamp;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Object obj, Continuation2 completion) {
        InsertViewerSettings insertViewerSettings = new InsertViewerSettings(this.database, this.comicId, this.episodeId, this.timestamp, completion);
        return insertViewerSettings;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        InsertViewerSettings insertViewerSettings = (InsertViewerSettings) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        insertViewerSettings.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        ViewedEpisodeStore persistentMarkDao = this.database.getPersistentMarkDao();
        // type is left unset here. InsertViewerSettingsWithType sets it to 1 and otherwise writes
        // the same row.
        ViewedEpisode viewedEpisode = new ViewedEpisode();
        viewedEpisode.comicId = new Integer(this.comicId);
        viewedEpisode.episodeId = new Integer(this.episodeId);
        // The timestamp is stored exactly as passed, with no unit conversion.
        viewedEpisode.timestamp = new Long(this.timestamp);
        persistentMarkDao.upsertViewedEpisode(viewedEpisode);
        return Unit.INSTANCE;
    }
}
