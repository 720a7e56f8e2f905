/*
 * Runs as a coroutine body that wipes the app's local data and then runs a callback on the main
 * thread. It empties a temporary cache table and a series of persistent tables. Each table is
 * emptied through its DAO's shared delete statement in its own transaction. It then removes
 * sqlite_sequence rows for listed entity classes in the persistent, cache and parameters
 * databases. Next it switches to Dispatchers.Main to run the wrapped callback and suspends until
 * that finishes. The label field carries the state between the first run and the resumption after
 * the main-thread step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.repository

import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.data.MultiTypeHolder
import entity.AdInformation
import entity.Asset
import entity.Bgm
import entity.Book
import entity.Bookmark
import entity.BookmarkList
import entity.BookmarkMagazineReservation
import entity.Group
import entity.GroupCover
import entity.MeasuredCoverSize
import entity.MeasuredSize
import entity.Release
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database.DatabaseProvider

/**
 * helper.second must be the MageApplication used to open each database, and the callback must be
 * an ActionLambda, since create and the final step cast it back.
 */
class DeleteRecordsCoroutine(
    val helper: MultiTypeHolder,
    callback: ActionLambda,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before the deletions run and 1 once the main-thread step has been started; any other value
     * makes invokeSuspend throw.
     */
    var label = 0
    /**
     * Stored as Function0 and cast back to ActionLambda wherever a new instance or the callback
     * wrapper is built.
     */
    val callback: Function0<Any> = callback

    /**
     * Builds a fresh instance with the same helper and callback but the new completion, so each
     * start runs with its own label at 0; the scope value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val callback = this.callback as ActionLambda
        return DeleteRecordsCoroutine(helper, callback, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Starts a fresh instance at once on the caller's thread; the return is Unit, or
     * COROUTINE_SUSPENDED if the main-thread step has to wait.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DeleteRecordsCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // Rethrows a failure passed in before any deletion is attempted.
                result.getOrThrow()
                val application = helper.second as MageApplication

                // The temporary cache table is emptied first, before any persistent table.
                val cacheDao = (DatabaseProvider.getCacheDatabase(application).second as CacheDatabase).temporaryCacheDao()
                val cacheDb = cacheDao.database as RoomDatabase
                // Room throws here when called from within a suspending transaction, so this body
                // must not run inside one.
                cacheDb.assertNotSuspendingTransaction()
                val cacheStatement = cacheDao.deleteAllStatement as SharedSQLiteStatement
                // acquire hands out the DAO's shared compiled statement; it must be given back
                // with release, which the finally block does even when the delete throws.
                val cacheDelete = cacheStatement.acquire()
                cacheDb.beginTransaction()
                try {
                    cacheDelete.executeUpdateDelete()
                    // The transaction is only marked successful after the delete returns; if the
                    // delete throws, endTransaction rolls it back.
                    cacheDb.setTransactionSuccessful()
                } finally {
                    cacheDb.endTransaction()
                    cacheStatement.release(cacheDelete)
                }
                // Reached only when the cache delete finished without throwing.
                Log.println(Log.INFO, "System.out", "[ok] deleteTemporaryCacheAllRecord ")

                // One PersistentDatabase handle serves every DAO block that follows.
                val persistentRecords = DatabaseProvider.getPersistentDatabase(application).second as PersistentDatabase

                // Each persistent table from here on is emptied in its own transaction, in this
                // order. A failure partway leaves the earlier tables empty and the later ones
                // untouched. The exception then ends the coroutine before the sequence reset and
                // the callback.
                val titleDao = persistentRecords.titleDao()
                val titleDb = titleDao.database as RoomDatabase
                titleDb.assertNotSuspendingTransaction()
                val titleStatement = titleDao.deleteAllStatement as SharedSQLiteStatement
                val titleDelete = titleStatement.acquire()
                titleDb.beginTransaction()
                try {
                    titleDelete.executeUpdateDelete()
                    titleDb.setTransactionSuccessful()
                } finally {
                    titleDb.endTransaction()
                    titleStatement.release(titleDelete)
                }

                val episodeDao = persistentRecords.episodeDao()
                val episodeDb = episodeDao.database as RoomDatabase
                episodeDb.assertNotSuspendingTransaction()
                val episodeStatement = episodeDao.deleteAllStatement as SharedSQLiteStatement
                val episodeDelete = episodeStatement.acquire()
                episodeDb.beginTransaction()
                try {
                    episodeDelete.executeUpdateDelete()
                    episodeDb.setTransactionSuccessful()
                } finally {
                    episodeDb.endTransaction()
                    episodeStatement.release(episodeDelete)
                }

                val comicDao = persistentRecords.comicDao()
                val comicDb = comicDao.database as RoomDatabase
                comicDb.assertNotSuspendingTransaction()
                val comicStatement = comicDao.deleteAllStatement as SharedSQLiteStatement
                val comicDelete = comicStatement.acquire()
                comicDb.beginTransaction()
                try {
                    comicDelete.executeUpdateDelete()
                    comicDb.setTransactionSuccessful()
                } finally {
                    comicDb.endTransaction()
                    comicStatement.release(comicDelete)
                }

                val volumeDao = persistentRecords.volumeDao()
                val volumeDb = volumeDao.database as RoomDatabase
                volumeDb.assertNotSuspendingTransaction()
                val volumeStatement = volumeDao.deleteAllStatement as SharedSQLiteStatement
                val volumeDelete = volumeStatement.acquire()
                volumeDb.beginTransaction()
                try {
                    volumeDelete.executeUpdateDelete()
                    volumeDb.setTransactionSuccessful()
                } finally {
                    volumeDb.endTransaction()
                    volumeStatement.release(volumeDelete)
                }

                val magazineDao = persistentRecords.magazineDao()
                val magazineDb = magazineDao.database as RoomDatabase
                magazineDb.assertNotSuspendingTransaction()
                val magazineStatement = magazineDao.deleteAllStatement as SharedSQLiteStatement
                val magazineDelete = magazineStatement.acquire()
                magazineDb.beginTransaction()
                try {
                    magazineDelete.executeUpdateDelete()
                    magazineDb.setTransactionSuccessful()
                } finally {
                    magazineDb.endTransaction()
                    magazineStatement.release(magazineDelete)
                }

                val readHistoryDao = persistentRecords.readHistoryDao()
                val readHistoryDb = readHistoryDao.database as RoomDatabase
                readHistoryDb.assertNotSuspendingTransaction()
                val readHistoryStatement = readHistoryDao.deleteAllStatement as SharedSQLiteStatement
                val readHistoryDelete = readHistoryStatement.acquire()
                readHistoryDb.beginTransaction()
                try {
                    readHistoryDelete.executeUpdateDelete()
                    readHistoryDb.setTransactionSuccessful()
                } finally {
                    readHistoryDb.endTransaction()
                    readHistoryStatement.release(readHistoryDelete)
                }

                val favoriteDao = persistentRecords.favoriteDao()
                val favoriteDb = favoriteDao.database as RoomDatabase
                favoriteDb.assertNotSuspendingTransaction()
                val favoriteStatement = favoriteDao.deleteAllStatement as SharedSQLiteStatement
                val favoriteDelete = favoriteStatement.acquire()
                favoriteDb.beginTransaction()
                try {
                    favoriteDelete.executeUpdateDelete()
                    favoriteDb.setTransactionSuccessful()
                } finally {
                    favoriteDb.endTransaction()
                    favoriteStatement.release(favoriteDelete)
                }

                val bookmarkDao = persistentRecords.bookmarkDao()
                val bookmarkDb = bookmarkDao.database as RoomDatabase
                bookmarkDb.assertNotSuspendingTransaction()
                val bookmarkStatement = bookmarkDao.deleteAllStatement as SharedSQLiteStatement
                val bookmarkDelete = bookmarkStatement.acquire()
                bookmarkDb.beginTransaction()
                try {
                    bookmarkDelete.executeUpdateDelete()
                    bookmarkDb.setTransactionSuccessful()
                } finally {
                    bookmarkDb.endTransaction()
                    bookmarkStatement.release(bookmarkDelete)
                }

                val downloadDao = persistentRecords.downloadDao()
                val downloadDb = downloadDao.database as RoomDatabase
                downloadDb.assertNotSuspendingTransaction()
                val downloadStatement = downloadDao.deleteAllStatement as SharedSQLiteStatement
                val downloadDelete = downloadStatement.acquire()
                downloadDb.beginTransaction()
                try {
                    downloadDelete.executeUpdateDelete()
                    downloadDb.setTransactionSuccessful()
                } finally {
                    downloadDb.endTransaction()
                    downloadStatement.release(downloadDelete)
                }

                // The settings table is emptied through the DAO's own deleteAll call rather than a
                // shared statement and transaction handled here.
                persistentRecords.settingDao().deleteAll()

                val rankingDao = persistentRecords.rankingDao()
                val rankingDb = rankingDao.database as RoomDatabase
                rankingDb.assertNotSuspendingTransaction()
                val rankingStatement = rankingDao.deleteAllStatement as SharedSQLiteStatement
                val rankingDelete = rankingStatement.acquire()
                rankingDb.beginTransaction()
                try {
                    rankingDelete.executeUpdateDelete()
                    rankingDb.setTransactionSuccessful()
                } finally {
                    rankingDb.endTransaction()
                    rankingStatement.release(rankingDelete)
                }

                val searchHistoryDao = persistentRecords.searchHistoryDao()
                val searchHistoryDb = searchHistoryDao.database as RoomDatabase
                searchHistoryDb.assertNotSuspendingTransaction()
                val searchHistoryStatement = searchHistoryDao.deleteAllStatement as SharedSQLiteStatement
                val searchHistoryDelete = searchHistoryStatement.acquire()
                searchHistoryDb.beginTransaction()
                try {
                    searchHistoryDelete.executeUpdateDelete()
                    searchHistoryDb.setTransactionSuccessful()
                } finally {
                    searchHistoryDb.endTransaction()
                    searchHistoryStatement.release(searchHistoryDelete)
                }

                val purchaseDao = persistentRecords.purchaseDao()
                val purchaseDb = purchaseDao.database as RoomDatabase
                purchaseDb.assertNotSuspendingTransaction()
                val purchaseStatement = purchaseDao.deleteAllStatement as SharedSQLiteStatement
                val purchaseDelete = purchaseStatement.acquire()
                purchaseDb.beginTransaction()
                try {
                    purchaseDelete.executeUpdateDelete()
                    purchaseDb.setTransactionSuccessful()
                } finally {
                    purchaseDb.endTransaction()
                    purchaseStatement.release(purchaseDelete)
                }

                val reservationDao = persistentRecords.reservationDao()
                val reservationDb = reservationDao.database as RoomDatabase
                reservationDb.assertNotSuspendingTransaction()
                val reservationStatement = reservationDao.deleteAllStatement as SharedSQLiteStatement
                val reservationDelete = reservationStatement.acquire()
                reservationDb.beginTransaction()
                try {
                    reservationDelete.executeUpdateDelete()
                    reservationDb.setTransactionSuccessful()
                } finally {
                    reservationDb.endTransaction()
                    reservationStatement.release(reservationDelete)
                }

                val subscriptionDao = persistentRecords.subscriptionDao()
                val subscriptionDb = subscriptionDao.database as RoomDatabase
                subscriptionDb.assertNotSuspendingTransaction()
                val subscriptionStatement = subscriptionDao.deleteAllStatement as SharedSQLiteStatement
                val subscriptionDelete = subscriptionStatement.acquire()
                subscriptionDb.beginTransaction()
                try {
                    subscriptionDelete.executeUpdateDelete()
                    subscriptionDb.setTransactionSuccessful()
                } finally {
                    subscriptionDb.endTransaction()
                    subscriptionStatement.release(subscriptionDelete)
                }

                // The notification table is likewise emptied through its DAO's deleteAll call.
                persistentRecords.notificationDao().deleteAll()
                // Reached only after every persistent table above has been emptied.
                Log.println(Log.INFO, "System.out", "[ok] deletePermanentAllRecord ")

                // sqlite_sequence is the table SQLite keeps for AUTOINCREMENT tables; a table's
                // row there holds its highest id issued so far.
                val persistentDatabase: PersistentDatabase =
                    DatabaseProvider.getPersistentDatabase(application).second as PersistentDatabase
                // With %s filled by a name, for example Group, the statement becomes DELETE FROM
                // sqlite_sequence WHERE name='Group';
                val deleteSqliteSequenceSqlFormat =
                    "DELETE FROM sqlite_sequence WHERE name='%s';"
                // Class simple names serve as the table names whose rows are removed; without its
                // row, an emptied AUTOINCREMENT table issues ids from 1 again.
                val d = listOf(
                    Group::class.simpleName,
                    GroupCover::class.simpleName,
                    Release::class.simpleName,
                    MeasuredSize::class.simpleName,
                    Asset::class.simpleName,
                    Bgm::class.simpleName
                )
                val iterator = d.iterator()
                while (iterator.hasNext()) {
                    // One DELETE runs per name, each called with false; a name with no matching
                    // row leaves sqlite_sequence unchanged.
                    MultiTypeHolder.executeSql(
                        persistentDatabase,
                        String.format(
                            deleteSqliteSequenceSqlFormat,
                            iterator.next()
                        ), false
                    )
                }
                // The cache database has a single class whose sequence row is removed.
                val cacheDatabase: CacheDatabase =
                    DatabaseProvider.getCacheDatabase(application).second as CacheDatabase
                val c = listOf(
                    MeasuredCoverSize::class.simpleName
                )
                val iterator2 = c.iterator()
                while (iterator2.hasNext()) {
                    val item = iterator2.next()
                    MultiTypeHolder.executeSql(
                        cacheDatabase, String.format(
                            "DELETE FROM sqlite_sequence WHERE name='%s';",
                            item
                        ), false
                    )
                }
                MultiTypeHolder.executeSql(
                    cacheDatabase,
                    "SELECT COUNT(*) FROM sqlite_master WHERE TYPE='table' AND name='sqlite_sequence';",
                    true
                )
                // The parameters database removes the rows for these five names only after the
                // existence check below passes.
                val parametersDatabase: ParametersDatabase =
                    DatabaseProvider.getParametersDatabase(application).second as ParametersDatabase
                val b = listOf(
                    AdInformation::class.simpleName,
                    BookmarkMagazineReservation::class.simpleName,
                    Book::class.simpleName,
                    Bookmark::class.simpleName,
                    BookmarkList::class.simpleName
                )
                // Sequences are only reset when the sqlite_sequence table exists
                if (MultiTypeHolder.executeSql(
                        parametersDatabase,
                        "SELECT COUNT(*) FROM sqlite_master WHERE TYPE='table' AND name='sqlite_sequence';",
                        true
                    ) != 0
                ) {
                    val iterator3 = b.iterator()
                    while (iterator3.hasNext()) {
                        MultiTypeHolder.executeSql(
                            parametersDatabase, String.format(
                                "DELETE FROM sqlite_sequence WHERE name='%s';",
                                iterator3.next()
                            ), false
                        )
                    }
                }
                Log.println(Log.INFO, "System.out", "[ok] deleteAllSequenceTable ")
                // The callback is wrapped so it can run as the body of withContext on the main
                // dispatcher.
                val callbackInvoker = CallbackInvoker(callback as ActionLambda, null)
                // Runs the callback on the main thread, resuming this continuation afterwards
                val switchToMain: suspend () -> Unit = {
                    withContext(Dispatchers.Main, callbackInvoker as suspend CoroutineScope.() -> Unit)
                }
                // label is set before starting, so a later resume enters the branch that only
                // checks the result.
                this.label = 1
                // If the main-thread step suspends, COROUTINE_SUSPENDED is returned and this
                // instance is resumed later with that step's outcome; otherwise the code falls
                // through and returns Unit at once.
                if (switchToMain.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                    return suspended
                }
            }

            // Rethrows any exception from the callback on the main thread; otherwise the coroutine
            // completes with Unit.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
