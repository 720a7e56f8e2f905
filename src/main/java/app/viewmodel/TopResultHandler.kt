/*
 * Two callbacks, chosen by caseIndex. Case 8 matches each grid of a Block with its title from a
 * loaded list and posts the resulting GridItemData list to a mediator. The secondary constructor
 * builds this case. Case 9 sorts the loaded list with IndexMapper over an int array and sets it on
 * TopMainViewModel.orderListLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.network.LoadingInfo
import app.topmain.IndexMapper
import app.topmain.TopMainViewModel
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Title

/**
 * The top screen's cases of ResultHandler, moved here so the top screen does not pull in the
 * screens of the other cases: 8 joins a block's grids with their titles, 9 sorts today's titles.
 */
class TopResultHandler(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : (Any?) -> Unit {

    /**
     * The mediator goes into first and the block into second, the slots case 8 reads.
     */
    constructor(
            block: Block,
            data: MediatorLiveData<*>
    ) : this(8, data, block)

    override fun invoke(value: Any?) {
        when (caseIndex) {
            8 -> {
                val titles = (value as LoadingInfo<*>).data as List<Title>?
                if (titles != null) {
                    val gridItems = ArrayList<GridItemData>()
                    // The loop walks the grids, not the titles, so the output follows the block's
                    // grid order. A grid whose targetTitleId has no loaded title is dropped: grids
                    // for titles 4, 9 and 6, with only 4 and 6 loaded, give two items.
                    for (grid in (second as Block).gridList) {
                        val firstOrNull = titles.firstOrNull {
                            it.titleId == grid.targetTitleId
                        }
                        if (firstOrNull != null) {
                            // A missing short introduction becomes an empty string, and the other
                            // fields are passed as they are.
                            gridItems.add(
                                    GridItemData(
                                            grid.id,
                                            firstOrNull.titleId,
                                            firstOrNull.titleName,
                                            firstOrNull.favoriteScore,
                                            firstOrNull.favoriteDisplay,
                                            firstOrNull.supportScore,
                                            firstOrNull.supportDisplay,
                                            (firstOrNull
                                                    .shortIntroductionText
                                                    ?: ""),
                                            firstOrNull.campaignText,
                                            grid.imageUrl,
                                            grid.urlScheme,
                                            firstOrNull.magazineCategory
                                    )
                            )
                        }
                    }
                    (first as MediatorLiveData<Any?>).postValue(gridItems)
                }
            }
            9 -> {
                val responseArray = (
                        value as LoadingInfo<*>
                        ).data as List<Any?>?
                if (responseArray != null) {
                    val orderListLiveData = (first as TopMainViewModel).orderListLiveData as MediatorLiveData<Any?>
                    // Case 8 uses postValue, but this case uses setValue, which LiveData accepts
                    // only on the main thread. So this callback must be invoked there.
                    orderListLiveData.setValue(
                            responseArray.sortedWith(
                                    IndexMapper(0, second as IntArray)
                            )
                    )
                }
            }
        }
    }
}
