package app.cache

import com.calvotor.mage2.generated.model.Magazine

/**
 * The magazines fetched so far: their ids in list order, and the magazines keyed by id.
 */
class MagazineListManager {
    val magazineIdList: ArrayList<Int> = ArrayList()
    val magazineMap: LinkedHashMap<Int, Magazine> = LinkedHashMap()

    /** The magazines in id-list order; ids without a stored magazine are skipped. */
    val magazineList: List<Magazine>
        get() = magazineIdList.mapNotNull { magazineMap[it] }
}
