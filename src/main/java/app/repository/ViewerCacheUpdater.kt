/*
 * Writes API responses into a ViewerCacheStore and returns each response unchanged, so it can sit
 * inside a mapping chain. Modes 0 and 1 behave the same: each stores a ZenteTixResponse under its
 * comicId. Mode 2 stores only the first comic detail of a list, and any other mode stores every
 * detail.
 */
package app.repository

import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ZenteTixResponse
import app.data.ViewerCacheStore

internal class ViewerCacheUpdater(
    private val cache: ViewerCacheStore,
    private val mode: Int
) : kotlin.jvm.functions.Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                input as ZenteTixResponse
                // A later response for the same comicId replaces the earlier entry.
                cache.statement[input.comicId] = input
                input
            }

            1 -> {
                input as ZenteTixResponse
                cache.statement[input.comicId] = input
                input
            }

            // A null comicList, or an empty one, leaves the cache untouched.
            2 -> {
                input as ComicDetailListResponse
                input.comicList
                    ?.firstOrNull()
                    ?.let { detail ->
                        cache.database[detail.comicId] = detail
                    }
                input
            }

            else -> {
                input as ComicDetailListResponse
                input.comicList?.let { list ->
                    val arrayList = list.toList()
                    // Items are written in list order, so when two details share a comicId the
                    // later one wins.
                    for (item in arrayList) {
                        cache.database[item.comicId] = item
                    }
                }
                input
            }
        }
    }
}
