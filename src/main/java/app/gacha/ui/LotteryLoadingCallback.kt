/*
 * Handles two kinds of minigame response in one callback, chosen by branch: 0 handles a finish
 * response and any other value handles a start response. For a finish, it hides loading once the
 * status is no longer LOADING. It then turns a point or ticket reward into a formatted message,
 * queues it as a dialog in the fragment's ToastViewModel and tracks GACHA_END with the gacha id.
 * For a start, a failure hides loading, while any other status that carries data installs a
 * CampaignWebViewClient and loads the minigame URL.
 */
package app.gacha.ui

import analytics.AnalyticsEvent
import android.webkit.WebView
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import app.network.LoadingInfo
import app.network.ResultStatus
import app.ui.compose.CampaignWebViewClient
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import kotlin.jvm.internal.Lambda
import java.text.NumberFormat

class LotteryLoadingCallback(private val reference: GachaFragment, private val branch: Int) :
    Function1<LoadingInfo<*>, Unit>, Lambda<Unit>(1) {
    override fun invoke(loadingInfo: LoadingInfo<*>) {
        when (branch) {
            0 -> {
                when (loadingInfo.status) {
                    // While loading, the indicator stays visible, and every other status hides it.
                    ResultStatus.LOADING -> {} // nothing to do.
                    else -> reference.interaction?.hideLoading()
                }
                val res = loadingInfo.data as LotteryCampaignMinigameFinishResponse?
                if (res != null) {
                    val reward = res.reward
                    when (reward.type) {
                        // Reward type 1, and any type not listed, queues no dialog.
                        1 -> {}
                        2 -> {
                            val str = reference.resources.getString(R.string.common_point_get_message)
                            val value = reward.value.toInt()
                            // The amount is cut to an Int and grouped for the default locale. For
                            // example, 1500 becomes "1,500" in English, which then fills the
                            // string resource's placeholder.
                            val formatted = String.format(str, NumberFormat.getNumberInstance().format(value))
                            reference.viewModel.enqueue(TypedDescriptionEntity(formatted, DialogType.GET_POINT, null))
                        }
                        3 -> {
                            val str = reference.resources.getString(R.string.common_ticket_get_message)
                            val value = reward.value.toInt()
                            val formatted = String.format(str, NumberFormat.getNumberInstance().format(value))
                            reference.viewModel.enqueue(TypedDescriptionEntity(formatted, DialogType.GET_TICKET, null))
                        }
                    }
                    // Tracked for every non-null finish response, whatever the reward type.
                    reference.trackEvent(AnalyticsEvent.GACHA_END, mapOf(Pair("gacha", reference.getGachaId())))
                }
            }
            else -> {
                with(loadingInfo.status) {
                    when (this) {
                        // Only FAILURE hides loading here. On other statuses the indicator is left
                        // as it is.
                        ResultStatus.FAILURE -> {
                            reference.interaction?.hideLoading()
                        }
                        else -> {
                            // LOADING also reaches here, so the page loads as soon as data is
                            // present.
                            val res = loadingInfo.data as LotteryCampaignMinigameStartResponse?
                            if (res != null) {
                                (reference.binding!!.webView as WebView).webViewClient = CampaignWebViewClient(1, reference, res)
                                (reference.binding!!.webView as WebView).loadUrl(res.minigameUrl)
                            }
                        }
                    }
                }
            }
        }
    }
}
