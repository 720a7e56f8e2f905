/*
 * Finds the magazine's category in a loaded category list and, when it is found, builds a
 * confirmation argument stamped with the current time, adds it to PopupManager's popup list and
 * publishes it as a successful LoadingInfo.
 */
package app.viewer

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory

// functions: MagazineCategoryHandler.invoke
class MagazineCategoryHandler(
    private val sourceId: Int,
    private val magazine: Magazine,
    private val pageIndex: Int
) : (List<MagazineCategory>) -> Unit {

    override fun invoke(magazineCategoryList: List<MagazineCategory>) {
        // If no category id matches, nothing is queued or published.
        val selected = magazineCategoryList.firstOrNull {
            it.magazineCategoryId == magazine.magazineCategoryId
        } ?: return

        val argument = ConfirmDialogArgument(
            System.currentTimeMillis(),
            sourceId,
            magazine,
            pageIndex,
            selected.magazineCategoryNameText
        )

        PopupManager.popupList.add(argument)
        PopupManager.resultLiveData.setValue(LoadingInfo(ResultStatus.SUCCESS, argument, null))
    }
}
