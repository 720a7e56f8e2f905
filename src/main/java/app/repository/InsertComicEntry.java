package app.repository;

import androidx.room.RoomDatabase;

import app.barcode.BarcodeWriterBase;
import app.comic.ComicEntry;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.data.ComicEntryDao;
import app.data.MultiEntityInsertionAdapter;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Inserts one ComicEntry through the DAO's insertion adapter. It uses the database passed in, not
 * one looked up by context.
 */
public final class InsertComicEntry extends ContinuationImpl implements Function2 {
    public final PersistentDatabase database;
    public final ComicEntry entry;

    public InsertComicEntry(PersistentDatabase persistentDatabase, ComicEntry comicEntry, Continuation2 continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.entry = comicEntry;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Object obj, Continuation2 completion) {
        InsertComicEntry insertComicEntry = new InsertComicEntry(this.database, this.entry, completion);
        return insertComicEntry;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        InsertComicEntry insertComicEntry = (InsertComicEntry) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        insertComicEntry.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        ComicEntryDao comicEntryDao = this.database.getPersistentGroupDao();
        ComicEntry comicEntry = this.entry;
        RoomDatabase roomDatabase = (RoomDatabase) comicEntryDao.database;
        // These two calls come before the try, so if either of them throws, the finally step does
        // not run.
        roomDatabase.b();
        // The calls around the insert must stay paired. The finally call runs even when insert
        // throws, but the call after insert is reached only on success.
        roomDatabase.c();
        try {
            ((MultiEntityInsertionAdapter) comicEntryDao.insertionAdapter).insert(comicEntry);
            roomDatabase.s();
        } finally {
            roomDatabase.l();
        }
        return Unit.INSTANCE;
    }
}
