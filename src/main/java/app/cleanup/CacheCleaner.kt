/*
 * Clears, detects or migrates one of three cached stores picked by the constructor type. For
 * TYPE_NEW and TYPE_OLD, both clearCache and migrate just remove one preference key, and hasCache
 * checks a stored string. Any other type works on date strings held in AppPreferences.datesById
 * under ids 1 through 1500. collectCachedItems turns those into NoticeInfo records, which migrate
 * writes to the persistent archive DAO before removing them.
 */
package app.cleanup

import app.comic.NoticeInfo
import app.prefs.AppPreferences
import com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.database.DatabaseProvider
import app.util5.AppUtil

public class CacheCleaner(private val type: Int) : CacheTask {

    public override fun clearCache() {
        when (type) {
            TYPE_NEW -> {

                val editor = AppPreferences.sharedPreferences.edit()
                editor.remove(a_2.b(20))
                editor.apply()
            }

            TYPE_OLD -> {

                val editor = AppPreferences.sharedPreferences.edit()
                editor.remove(a_2.b(19))
                editor.apply()
            }

            else -> {
                // Ids come from collectCachedItems, which sets each one, so the not-null assertion
                // holds.
                val chapterIds = collectCachedItems().map { it.id!! }
                AppPreferences.datesById.removeAll(chapterIds)
            }
        }
    }

    public override fun migrate() {
        when (type) {
            TYPE_NEW -> {

                val editor = AppPreferences.sharedPreferences.edit()
                editor.remove(a_2.b(20))
                editor.apply()
            }

            TYPE_OLD -> {

                val editor = AppPreferences.sharedPreferences.edit()
                editor.remove(a_2.b(19))
                editor.apply()
            }

            else -> {
                val items = collectCachedItems()

                val context = MageApplication.mageApplication.baseContext
                val sqliteTx = DatabaseProvider.getPersistentDatabase(context)
                    .database as PersistentDatabase
                val dao = sqliteTx.persistentArchiveDao

                var current: List<NoticeInfo> = items
                // insertChunk returns what is still to be written, and its result feeds the next
                // pass until nothing is left.
                while (current.isNotEmpty()) {
                    sqliteTx.r {

                        current = dao.insertChunk(current).toList()
                    }
                }

                // Removal comes after the inserts, so if an insert throws, the preference entries
                // are kept.
                val chapterIds = items.map { it.id!! }
                AppPreferences.datesById.removeAll(chapterIds)
            }
        }
    }

    public override fun hasCache(): Boolean {
        when (type) {
            TYPE_NEW -> {
                val cachedJson = AppPreferences.newEntriesPreference
                    .getValue(AppPreferences.delegatedProperties[39]) as String
                // An empty stored string counts as no cache.
                return cachedJson.isEmpty().not()
            }

            TYPE_OLD -> {
                val cachedJson = AppPreferences.oldEntriesPreference
                    .getValue(AppPreferences.delegatedProperties[38]) as String
                return cachedJson.isEmpty().not()
            }

            else -> {
                // any stops at the first id that has a date; if only id 7 has one, seven lookups
                // are made and true is returned.
                val ids = IntRange(1, 1500)
                return ids.any {
                    AppPreferences.datesById.get(it) != null
                }
            }
        }
    }

    private fun collectCachedItems(): ArrayList<NoticeInfo> {
        val result = ArrayList<NoticeInfo>()

        val ids = IntRange(1, 1500)
        for (id in ids) {


            val dates = AppPreferences.datesById
            val dateString = dates.get(id)

            // Ids without a date are skipped, so the list holds only stored ids, in ascending
            // order.
            if (dateString == null) {
                continue
            }

            val info = NoticeInfo()
            info.id = id
            info.date = AppUtil.parseDateWithDefaults(dates.get(id))

            result.add(info)
        }

        return result
    }

    private companion object {
        public const val TYPE_NEW: Int = 0
        public const val TYPE_OLD: Int = 1
    }
}
