package app.viewer

import app.repository.TitleCache
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import kotlin.jvm.internal.Lambda

/* Ranking page: cache the title ids by position for this category (moved from ContentQueryFunction, kind 3). */
class RankingPageCacheFunction(
  val argument: TitleCache,
  val categoryId: Int,
  val offset: Int,
  val limit: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val rankingObj = p1 as GetRankingAllResponse
    // Ids are taken in the order the response lists them. That order becomes the ranking
    // position, counted from offset.
    val titleIds = rankingObj.rankingTitleList.map { it.id }
    val idList = titleIds.toList()
    val titleCache = this.argument as TitleCache
    val byId = titleCache.byId
    // The outer map is keyed by categoryId, so each ranking category keeps its own
    // position-to-id table.
    val inner = byId[this.categoryId] ?: LinkedHashMap<Any?, Any?>()
    // The inner map is stored back even when it already existed, so this category always has
    // an entry before the writes below go through getValue.
    byId.put(this.categoryId, inner)
    // End is exclusive. It comes from the returned id count, not from limit, so a short page
    // writes only the positions it actually has.
    val end = (this.offset + idList.size)
    var i = this.offset
    var j = 0
    // Positions run from offset to offset + size - 1, and j walks the id list from 0 in step.
    // For example, offset 20 and 5 ids write keys 20 to 24. Positions that are already cached
    // for this category are overwritten, not merged.
    while (i < end) {
      (byId.getValue(categoryId) as MutableMap<Any?, Any?>).put(i, idList[j])
      i++
      j += 1
    }
    // A short page means the end of the ranking; remember its last position
    if (idList.size < this.limit) {
      // A page shorter than the limit is taken as the end of the ranking. The last position it
      // filled is stored per category. For example, offset 20, limit 10 and 4 ids store 23. An
      // empty page at offset 20 stores 19, and an empty first page stores -1.
      titleCache.byKey.put(this.categoryId, ((this.offset + idList.size) - 1))
    }
    // The id list is returned as well as cached, so the caller receives this page's ids in the
    // same order as the positions written above.
    return idList
  }
}
