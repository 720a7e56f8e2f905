package app.listeners

import android.content.res.Resources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.data.history.TitleHistoryEvent
import app.toast.drawBounceBadgeAt
import app.toast.drawTitleBarWithOffset
import app.viewer.DialogQueue
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * ComposeLambdaDispatcher's kind 1, the reservation toast of the home screen's start queue
 * (DialogQueue type 3): the title whose reservation opened or whose volume came out, or a badge for
 * delivered reservations; each takes the step off the queue when it has slid out again.
 */
@Composable
fun ReservationToast(pair: Pair<String, TitleHistoryEvent>, activity: MainActivity) {
    val ordinal = pair.second.ordinal
    val message = pair.first
    // The mapping goes by enum ordinal, so reordering TitleHistoryEvent constants
    // changes which toast is shown; 0 and 3 share one text, 1 and 4 another, and NONE shows
    // nothing.
    when (ordinal) {
        0, 3 -> drawTitleBarWithOffset(
            message,
            stringResource(R.string.message_toast_action_primary),
            (activity.binding.bannerContainer.layoutParams.height / Resources.getSystem().displayMetrics.density).toInt(),
            { ProviderLambda.secondAction() },
            Modifier.fillMaxWidth(),
        )
        1, 4 -> drawTitleBarWithOffset(
            message,
            stringResource(R.string.message_toast_action_secondary),
            (activity.binding.bannerContainer.layoutParams.height / Resources.getSystem().displayMetrics.density).toInt(),
            { ProviderLambda.thirdAction() },
            Modifier.fillMaxWidth(),
        )
        2 -> drawBounceBadgeAt(
            (activity.binding.bannerContainer.layoutParams.height / Resources.getSystem().displayMetrics.density).toInt(),
            Modifier.fillMaxWidth(),
        )
        5 -> DialogQueue.removeByType(3)
        else -> Unit
    }
}
