package app.repository

import android.content.Context
import app.comic.ViewerRecord
import app.data.ComicDao
import app.data.MultiTableInsertAdapter
import app.database.DatabaseProvider
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * The coroutine block that records when the title page's movie banner of [titleId] was closed
 * (TitleDetailMediaBanner, which LastCloseDateLoader reads back): now, replacing an earlier close.
 */
class MovieCloseTask(
    val context: Context,
    val titleId: Int,
    val continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val database = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        val dao = database.getPersistentCacheDao() as ComicDao
        val record = ViewerRecord()
        record.titleId = titleId
        record.lastCloseDate = Date()
        database.runInTransaction { (dao.insertionAdapter as MultiTableInsertAdapter).insert(record) }
        return Unit
    }
}
