/*
 * Forwards its eleven stored values and the Composer to DownloadComponents.DownloadStatus, so the
 * same call can be repeated with the same inputs.
 */
package app.deeplink

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ViewerScreenLambda(
    val isEnabled: Boolean,
    val magazine: com.calvotor.mage2.generated.model.Magazine?,
    val episode: com.calvotor.mage2.generated.model.Episode?,
    val comicDetail: com.calvotor.mage2.generated.model.ComicDetail?,
    val progressState: app.download.DownloadEvent?,
    val isReadingMode: Boolean,
    val isBookmarked: Boolean,
    val onPageTap: () -> Unit,
    val onPageChange: (Any) -> Unit,
    val onPageLoad: (Any) -> Unit,
    val onPageError: (Any) -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
    variant: Int
) : Function2<Composer, Int, kotlin.Unit> {

    /**
     * The Int argument is ignored. The changed mask gets its lowest bit set before
     * updateChangedFlags, changed1 goes through updateChangedFlags as is, and defaults is passed
     * unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        app.deeplink.DownloadComponents.DownloadStatus(
            isEnabled,
            magazine,
            episode,
            comicDetail,
            progressState,
            isReadingMode,
            isBookmarked,
            onPageTap,
            onPageChange,
            onPageLoad,
            onPageError,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
