package app.viewmodel

import app.data.history.ShelfSettings
import app.data.history.TitleListCategory
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.AllTitleIdList

/**
 * The title search's case of ResultHandler, moved here so the title search does not pull in the
 * screens of the other cases: 5 builds the index rows from the id lists and stores the titles.
 */
class TitleIdListCallback(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val homeViewModel = first as AllTitlesViewModel
        homeViewModel.rankingLiveData.value = (value as LoadingInfo<*>).data as List<*>?
        val allTitleIdLists = second as Array<AllTitleIdList>
        val titleIdLists = allTitleIdLists.toList()
        val arrayList = ArrayList<ShelfSettings>()
        for (allTitleIdList in titleIdLists) {
            val orderIndex = allTitleIdList.orderIndex
            val category: TitleListCategory
            if (orderIndex != null) {
                val intValue = orderIndex.toInt()
                // first() throws NoSuchElementException when no category has this
                // orderIndex.
                category = TitleListCategory.values().first {
                    it.orderIndex == intValue
                }
                // Header row for the category.
                arrayList.add(ShelfSettings(1, category.ordinal + 1, null))
            } else {
                // With no orderIndex, the first enum constant is used and no header row is
                // added. For example, orderIndex 2 with ids [5, 7] gives a header (1, cat)
                // followed by (2, cat, 5) and (2, cat, 7).
                category = TitleListCategory.values()[0]
            }
            val titleIdList = allTitleIdList.titleIdList
            if (titleIdList != null) {
                val idItems = titleIdList.map {
                    ShelfSettings(2, category.ordinal + 1, it)
                }
                arrayList.addAll(idItems)
            }
        }
        homeViewModel.newsLiveData.value = arrayList
        homeViewModel.bannerLiveData.value = allTitleIdLists.toList()
    }
}
