/*
 * Runs after an episode is bought with points. It logs the title in the history, asks the viewer
 * repository for the episode's cache in FORCE_MASTER mode and queues a viewer launch for the
 * episode. It then sets notice entries on ViewerLauncher.transitionState, and the constructor's
 * successCallback flag adds the auto-point switch notice.
 */
package app.viewer

import app.data.history.DialogType
import app.data.history.MasterSyncMode
import app.data.history.TypedDescriptionEntity
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import java.text.NumberFormat

/**
 * An episode bought with points: the purchase is logged, the episode's cache refreshed, the viewer
 * opened and the points-used notice shown (ViewerCallback case 0, moved out; the case hands over).
 */
class EpisodePaidCallback(
    private val argument: ViewerConfirmArgument,
    private val successCallback: Boolean
) : (ExecEpisodePaidResponse) -> Unit {
    /**
     * The response itself is never read; every value comes from the confirmation argument captured
     * at construction.
     */
    override fun invoke(arg: ExecEpisodePaidResponse) {
                HistoryLog.addEntry(argument.statusInfo.titleId)
                // The returned cache is not used here; the call is made only for its FORCE_MASTER
                // request.
                MageApplication.getInstance().analyticsTracker.viewerRepository
                    .getLiveCache(argument.statusInfo.episodeId, MasterSyncMode.FORCE_MASTER)

                // Launches in the same FORCE_MASTER mode as the cache request above, with
                // transition source, update flag and auto-point mode taken from the argument.
                ViewerLauncher.postEpisodeLaunchDefaults(
                    argument.statusInfo.titleId,
                    argument.statusInfo.episodeId,
                    argument.statusInfo.viewingDirection,
                    null,
                    null,
                    MasterSyncMode.FORCE_MASTER,
                    argument.transitionSource,
                    argument.updateTitleByAnotherEpisodeViewed,
                    argument.isApMode
                )

                // With successCallback true, the auto-switch dialog is posted before the use-point
                // dialog.
                ViewerLauncher.transitionState.let { trigger ->
                    if (successCallback) {
                        trigger.setValue(
                            TypedDescriptionEntity(
                                ViewerLauncher.context.getString(R.string.auto_point_switch_confirm),
                                DialogType.AUTO_POINT_SWITCH,
                                null
                            )
                        )
                    }

                    // The points are formatted with the default locale's grouping, so 1200 becomes
                    // "1,200" in an English locale.
                    trigger.setValue(
                        TypedDescriptionEntity(
                            String.format(
                                ViewerLauncher.context.getString(R.string.point_used_format),
                                NumberFormat.getNumberInstance().format(argument.statusInfo.point)
                            ),
                            DialogType.USE_POINT,
                            null
                        )
                    )
                }
    }
}
