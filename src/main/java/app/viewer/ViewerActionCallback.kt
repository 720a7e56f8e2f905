/*
 * A zero-argument callback whose behaviour is chosen by actionType: 0 launches an episode from a
 * ViewerConfirmArgument and then posts dialog descriptions to ViewerLauncher's transition state,
 * while any other value hides and dismisses a TutorialView. The payload must match the type that
 * branch casts to, or invoke throws ClassCastException. Flag means something different in each
 * branch.
 */
package app.viewer

import app.data.history.DialogType
import app.data.history.MasterSyncMode
import app.data.history.TypedDescriptionEntity
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.common.views.TutorialMode
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import kotlin.jvm.internal.Lambda

class ViewerActionCallback(
    private val actionType: Int,
    private val payload: Any,
    private val flag: Boolean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                val cmd = payload as ViewerConfirmArgument
                val episodeParams = cmd.statusInfo
                // Launch defaults are posted first, with master sync forced, before any dialog
                // description is set.
                ViewerLauncher.postEpisodeLaunchDefaults(
                    cmd.statusInfo.titleId,
                    episodeParams.episodeId,
                    episodeParams.viewingDirection,
                    null,
                    null,
                    MasterSyncMode.FORCE_MASTER,
                    cmd.transitionSource,
                    cmd.updateTitleByAnotherEpisodeViewed,
                    cmd.isApMode
                )
                val notifier = ViewerLauncher.transitionState

                // Here flag adds the auto point switch dialog ahead of the video dialog, so the
                // video description is always the last value set.
                if (flag) {
                    val switchMsg = ViewerLauncher.context.getString(R.string.auto_point_switch_confirm)
                    notifier.setValue(TypedDescriptionEntity(switchMsg, DialogType.AUTO_POINT_SWITCH, null))
                }

                val videoMsg = ViewerLauncher.context.getString(R.string.viewer_watch_video_message)
                notifier.setValue(TypedDescriptionEntity(videoMsg, DialogType.WATCH_VIDEO, null))
            }
            else -> {
                val view = payload as TutorialView
                // displayMode is set before dismiss so the dismissal sees HIDDEN.
                view.displayMode = TutorialMode.HIDDEN
                // In this branch flag is passed straight to dismiss.
                view.dismiss(flag)
            }
        }
    }
}
