package app.viewer

import com.calvotor.mage2.generated.model.Magazine

/**
 * A magazine purchase popup: the issue with the episode it opens, the user's points and the issue's
 * category name, under the id that the popup's result carries (confirm_id).
 */
data class ConfirmDialogArgument(
    @JvmField val confirmId: Long,
    val episodeId: Int,
    val magazine: Magazine,
    val currentPoint: Int,
    val magazineCategoryName: String
)
