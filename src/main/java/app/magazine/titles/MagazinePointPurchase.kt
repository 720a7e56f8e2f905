/*
 * Handles a read tap on a magazine by opening its first episode in the viewer, passing the
 * magazine id and its paid point price.
 */
package app.magazine.titles

import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.Magazine

object MagazinePointPurchase : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val magazine = p1 as Magazine
        ViewerLauncher.openEpisodeWithOptions(
            magazine.episodeIdList.first(),
            magazine.magazineId,
            pointPrice = magazine.paidPoint
        )
    }
}
