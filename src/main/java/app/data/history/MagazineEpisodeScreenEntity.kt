/*
 * Data class bundling a magazine, its subscription response and two untyped title lists; equality
 * compares all four fields.
 */
package app.data.history

import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine

data class MagazineEpisodeScreenEntity(
    val magazine: Magazine,
    val subscription: GetSubscriptionInfoResponse,
    val listedTitleList: ArrayList<*>,
    val hiatusTitleList: ArrayList<*>
)
