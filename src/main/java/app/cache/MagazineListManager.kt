package app.cache

import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.MagazineCategorySearch

/**
 * The magazine lists fetched so far. ListUpdater refills the lists in place, so every holder of
 * them sees the new page.
 */
class MagazineListManager {
    /** Magazine category search entries, in page order. */
    val primaryRef: ArrayList<MagazineCategorySearch> = ArrayList()

    /** Magazine categories, in page order. */
    val pendingRequests: ArrayList<MagazineCategory> = ArrayList()

    /** Magazine ids, in list order. */
    val activeUrls: ArrayList<Int> = ArrayList()

    /** Magazines keyed by magazineId. */
    val secondaryRef: LinkedHashMap<Int, Magazine> = LinkedHashMap()

    /** The magazines of ids, in that order; ids without a stored magazine are skipped. */
    fun getMagazinesByIds(ids: List<Int>): List<Magazine> = ids.mapNotNull { secondaryRef[it] }
}
