package app.bookshelf

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Magazine

/**
 * ResultHandler's case 7, moved out: a page of bought magazines (resultInfo, from
 * /bookshelf/magazine/list) joins the page's list once the ones of them saved on the device
 * (value) are known; their ids mark the saved covers.
 */
class PurchasedMagazineResult(
    private val resultInfo: LoadingInfo<*>,
    private val fragment: PurchasedMagazineFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as LoadingInfo<*>
        // The captured resultInfo's status decides this, not the status of value.
        if (resultInfo.status != ResultStatus.LOADING) {
            fragment.purchasedMagazineViewModel
                    .hasError
                    .value = false
        }
        val magazines = result.data as List<Magazine>?
        if (magazines != null) {
            val next = fragment.purchasedMagazineViewModel
            val magazineList = resultInfo.data as List<Magazine>
            // A size that is a multiple of 100 is taken to mean more may follow. For
            // example, 200 sets isLoading to true and 150 sets it to false. An empty list
            // also gives remainder 0.
            val remainder = magazineList.size % 100
            val isLoading = next.isLoading
            if (remainder == 0) {
                isLoading.value = true
            } else {
                isLoading.value = false
            }
            val comicList = next.comicList
            val currentList = comicList.value as Collection<Magazine>
            comicList.value = currentList + magazineList
            // The ids come from value's list, not from the captured list.
            fragment.purchasedMagazineViewModel
                    .comicIds
                    .addAll(magazines.map { it.magazineId })
        }
    }
}
