/*
 * Runs one deferred action picked by the kind passed at construction, with index, owner, value and
 * extra holding that action's inputs in untyped form. Kind 0 opens a subscription screen for a
 * category, and kind 1 calls a block handler with one element of a list. Kind 2 logs a screen view
 * and flushes queued tracking events. Any other kind selects a pager page and animates to it. The
 * four-argument constructor always sets kind 1.
 */
package app.deeplink

import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import analytics.BufferWriter
import app.data.history.PlanType
import app.data.history.SubscriptionStatus
import app.magazine.SubscriptionInfoFragment
import ui.extensions.AppUtils
import app.tracking.EventDispatcher
import app.tracking.KarteTracker
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.generated.model.Block
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.SubscriptionFragment

class DeepLinkTask : () -> Unit {
    private val index: Int
    private val kind: Int
    private val owner: Any?
    private val value: Any?
    private val extra: Any?

    constructor(
        owner: Function2<Block, Any?, Unit>,
        value: Block,
        extra: List<*>,
        index: Int,
    ) : this(
        index = index,
        kind = 1,
        owner = owner,
        value = value,
        extra = extra,
    )

    constructor(index: Int, kind: Int, owner: Any?, value: Any?, extra: Any?) {
        this.index = index
        this.kind = kind
        this.owner = owner
        this.value = value
        this.extra = extra
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val router = owner as DeepLinkRouter

                val activity = router.activityRef.get()
                if (activity != null) {
                    val status = value as SubscriptionStatus
                    val planType = extra as PlanType

                    val bundle = Bundle()
                    bundle.putInt("magazine_category_id", index)
                    // index becomes the category id; for a task built by DeepLinkCallback kind 0,
                    // it is the index that callback received. A status code of 1 opens
                    // SubscriptionInfoFragment, and any other code opens SubscriptionFragment.
                    bundle.putInt("campaign_id", planType.code)

                    val fragment: BaseToolbarFragment =
                        if (status.code == 1) {
                            SubscriptionInfoFragment()
                        } else {
                            SubscriptionFragment()
                        }
                    fragment.arguments = bundle

                    activity.pushFragment(fragment)
                }
            }
            // index must be within extra's bounds, or get throws before the handler runs.
            1 -> (owner as Function2<Block, Any?, Unit>).invoke(value as Block, (extra as List<*>).get(index))
            2 -> {
                val dispatcher = owner as EventDispatcher

                val analytics = BufferWriter.firebaseAnalytics
                val bundle = Bundle()
                bundle.putString("screen_name", AppUtils.getScreenTrackingName(index))
                bundle.putString("screen_class", value?.toString())
                analytics.logEvent("screen_view", bundle)

                KarteTracker.trackView(value, index, extra as Map<String, Any>?)

                // Events queued before the dispatcher was ready
                val list = EventDispatcher.pending
                // Each queued event is replayed through this dispatcher. The shared list is then
                // cleared so that none is sent twice.
                for (item in list) {
                    dispatcher.dispatch(item.action, item.properties)
                }
                list.clear()
            }
            else -> {
                (owner as MutableState<Int>).value = index
                (value as CoroutineScope).launch {
                    (extra as PagerState).animateScrollToPage(index)
                }
            }
        }
    }
}
