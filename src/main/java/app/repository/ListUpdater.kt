/*
 * Rebuilds one of the holder's lists after a page of results arrives: it keeps the first keepCount
 * entries, appends the new page and returns the list. Variant 0 works on the search list in
 * primaryRef, variant 1 on the category list in pendingRequests, and any other value on the id
 * list in activeUrls. That last branch also fills the secondaryRef map and returns
 * holder.getMagazinesByIds for the rebuilt ids. Lists are changed in place, so other holders of
 * them see the new contents.
 */
package app.repository

import app.cache.MagazineListManager as ViewHolderBinding
import com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse
import com.calvotor.mage2.generated.model.GetMagazineCategorySearchListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.MagazineCategorySearch
import kotlin.jvm.internal.Lambda

class ListUpdater(private val holder: ViewHolderBinding, private val keepCount: Int = 0, private val variant: Int = 0) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (this.variant) {
            0 -> {
                val response = input as GetMagazineCategorySearchListResponse
                val searchList = response.magazineCategorySearchList
                // keep the entries before the requested position, then append the new page
                val kept = (holder.primaryRef as ArrayList<MagazineCategorySearch>)
                    .filterIndexed { index, _ -> index < keepCount }
                val primary = holder.primaryRef as ArrayList<MagazineCategorySearch>
                primary.clear()
                primary.addAll(kept)
                for (search in searchList) {
                    primary.add(search)
                }
                return primary
            }
            1 -> {
                val response = input as GetMagazineCategoryListResponse
                val categoryList = response.magazineCategoryList
                val kept = (holder.pendingRequests as ArrayList<MagazineCategory>)
                    .filterIndexed { index, _ -> index < keepCount }
                val categories = holder.pendingRequests as ArrayList<MagazineCategory>
                categories.clear()
                categories.addAll(kept)
                for (category in categoryList) {
                    categories.add(category)
                }
                return categories
            }
            else -> {
                val response = input as GetMagazineListResponse
                val magazineIdList = response.magazineIdList
                val magazineList = response.magazineList
                val kept = (holder.activeUrls as ArrayList<Int>)
                    .filterIndexed { index, _ -> index < keepCount }
                val ids = holder.activeUrls as ArrayList<Int>
                ids.clear()
                ids.addAll(kept)
                ids.addAll(magazineIdList)
                for (magazine in magazineList.toList()) {
                    (holder.secondaryRef as LinkedHashMap<Int, Magazine>)[magazine.magazineId] = magazine
                }
                return holder.getMagazinesByIds(ids)
            }
        }
    }
}
