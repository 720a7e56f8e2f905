/*
 * Stores a per-title comic sort order in the persistent Room database from a two-argument
 * coroutine body. The constructor captures a context, a title id and a SortOrder; create ignores
 * its scope argument and copies these into a new instance for the given continuation.
 * invokeSuspend gets the database through DatabaseProvider, builds a TitleComicSort record and
 * inserts it inside a transaction, returning Unit.
 */
package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.comic.SortOrder;
import app.comic.TitleComicSort;
import app.data.MultiEntityInsertionAdapter;
import app.data.TitleComicSortDao;
import app.database.DatabaseProvider;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DatabaseRegistrationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final SortOrder $settings;
    public final int $titleId;

    public DatabaseRegistrationTask(final Context $context, final int $titleId, final SortOrder $settings, final Continuation $completion) {
        super(2, $completion);
        this.$context = $context;
        this.$titleId = $titleId;
        this.$settings = $settings;
    }

    @Override
    public final Continuation create(final Object o, final Continuation $completion) {
        return new DatabaseRegistrationTask(this.$context, this.$titleId, this.$settings, $completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DatabaseRegistrationTask) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The database handle is looked up on each run from the captured context rather than kept
        // on the instance.
        final PersistentDatabase b = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(this.$context).getDatabase();
        final TitleComicSortDao persistentExtraDao = b.getPersistentExtraDao();
        final TitleComicSort titleComicSort = new TitleComicSort();
        titleComicSort.titleId = this.$titleId;
        // Only the SortOrder's code is stored, so title 7 with a setting whose code is 2 is
        // written as titleId 7, titleComicSortType 2; a null setting throws here before anything
        // is written.
        titleComicSort.titleComicSortType = this.$settings.code;
        // The record is fully filled in before it is handed, together with the extra DAO, to b.runInTransaction.
        b.runInTransaction(() -> ((MultiEntityInsertionAdapter) persistentExtraDao.insertionAdapter).insert(titleComicSort));
        return Unit.INSTANCE;
    }
}
