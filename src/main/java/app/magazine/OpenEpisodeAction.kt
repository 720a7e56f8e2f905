/*
 * A callback that takes a pair whose first element is a Magazine and opens its first episode in
 * the viewer with the magazine's id and paid point. INSTANCE is a shared one-argument instance.
 */
package app.magazine

import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.Magazine
import kotlin.jvm.internal.Lambda

class OpenEpisodeAction(arity: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(
        value: Any?
    ) {
        val pair2 = value as Pair<*, *>
        val magazine = pair2.first as Magazine
        // Unlike MagazineEpisodeAction kind 0, there is no position check; an empty episodeIdList
        // makes first() throw NoSuchElementException.
        ViewerLauncher.openEpisodeWithOptions(
            magazine.episodeIdList.first(),
            magazine.magazineId, null, false, null, magazine.paidPoint, null, false, false, false, false, false
        )
    }

    companion object {
        @JvmField
        val INSTANCE = OpenEpisodeAction(1)
    }
}
