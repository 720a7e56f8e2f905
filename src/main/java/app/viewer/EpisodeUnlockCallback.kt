/*
 * Handles the result of an episode status request and decides how to open the episode. A failed
 * response that may be retried is re-sent through ViewerLauncher.openEpisodeWithPolicy, but only
 * for response code 3107. Otherwise, badges 2, 3 and 4 post the episode directly. Every other
 * badge builds a ViewerConfirmArgument, which either opens at once or is queued in
 * ViewerLauncher.pendingLaunches and published through loadingState. Point notices are written to
 * ViewerLauncher.transitionState, and the interstitial flag comes from this title's purchases in
 * HistoryLog.
 */
package app.viewer

import app.data.history.DialogType
import app.data.history.TicketType
import app.data.history.TypedDescriptionEntity
import app.network.LoadingInfo
import app.network.ResultStatus
import app.network.NetworkManager
import app.util.EnumUtils
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

/**
 * The constructor values are not read for their own sake; each is forwarded unchanged to the retry
 * call, the direct post or the confirm argument.
 */
internal class EpisodeUnlockCallback(
    private val isRetryable: Boolean,
    private val episode: Episode,
    private val ticketNum: Int?,
    private val titleId: Int?,
    private val ticketVersion: Int?,
    private val isPremiumAllowed: Boolean,
    private val pointCallback: EpisodeFilter,
    private val isFreeAllowed: Boolean,
    private val isPointUsable: Boolean,
    private val isRentalAllowed: Boolean,
    private val isAutoPurchase: Boolean,
    private val pointCost: Int?,
    private val showPointNotice: Boolean,
    private val pointBalance: Int?
) : Function1<LoadingInfo<GetEpisodeStatusResponse>, Unit> {
    override fun invoke(response: LoadingInfo<GetEpisodeStatusResponse>) {
        if (response.status == ResultStatus.FAILURE && isRetryable) {
            // Only code 3107 retries, with all constructor values forwarded in the order the retry
            // call expects. Any other failure returns without doing anything. A failure that is
            // not retryable falls through to the data check below.
            if (NetworkManager.parseResponseCode(response.message ?: "") == 3107) {
                ViewerLauncher.openEpisodeWithPolicy(
                    episode, ticketNum, titleId, ticketVersion, isPremiumAllowed, pointCallback,
                    pointCost, pointBalance, isFreeAllowed, isPointUsable, isRentalAllowed, isAutoPurchase,
                    showPointNotice
                )
            }
            return
        }

        // A response without data ends here, so neither launch nor notice happens.
        val model = response.data ?: return

        if (model.episodeStatusInfo.badge == 3 && pointCost != null) {
            ViewerLauncher.transitionState.value = TypedDescriptionEntity(
                String.format(
                    ViewerLauncher.context.getString(R.string.completion_notification_use_point),
                    NumberFormat.getNumberInstance().format(pointCost)
                ),
                DialogType.USE_POINT,
                null
            )
        }

        when (model.episodeStatusInfo.badge) {
            2, 3, 4 -> {
                // The mapping is by these named arguments, not by field name: ticketVersion goes
                // to startPage, pointCallback to sourceTag, isPremiumAllowed to bookmarkEnabled
                // and isFreeAllowed to forFrontReadingDirection.
                ViewerLauncher.postEpisode(
                    episode = episode,
                    startPage = ticketVersion,
                    sourceTag = pointCallback,
                    bookmarkEnabled = isPremiumAllowed,
                    autoPointEnabled = isPointUsable,
                    forFrontReadingDirection = isFreeAllowed,
                    recommendTitleId = titleId
                )
            }
            else -> {
                // Title tickets are tried first. When the title info is null or owns zero tickets,
                // its let yields null and the elvis falls back to premium tickets, which map to
                // (PREMIUM_TICKET, 0). The result is null when rental is disabled or neither
                // source owns a ticket.
                val ticketInfo: Pair<TicketType?, Int?>? = if (model.episodeStatusInfo.ticketRentalEnabled != 0) {
                    model.ticketInfo.titleTicketInfo?.let { info ->
                        if (info.ownTicketNum == 0)
                            null
                        else
                            Pair(
                                EnumUtils.findByCode(info.ticketType, TicketType.values()),
                                info.ticketVersion,
                            )
                    } ?: model.ticketInfo.premiumTicketInfo?.let { info ->
                        if (info.ownTicketNum == 0)
                            null
                        else
                            Pair(
                                TicketType.PREMIUM_TICKET,
                                0
                            )
                    }
                } else {
                    null
                }

                // Equality counts: a cost of 50 points with 50 in the account still allows auto
                // purchase.
                val canAutoPurchase = isPointUsable && model.episodeStatusInfo.point <= model.accountPoint

                // The current time in milliseconds becomes the argument's confirmId.
                val purchaseSuccessDate = System.currentTimeMillis()
                var isInterstitialAd = false

                val entries = HistoryLog.entries
                    .filter { it.titleId == episode.titleId }
                    .sortedByDescending { it.purchasedDate }

                // Set when the two latest purchases of this title lie within 30 minutes of each other
                // and the latest one is less than 30 minutes old
                if (entries.size >= 2) {

                    // 現在の日時
                    val currentDate = Date()
                    // 最初のエントリーの購入日
                    val firstEntryPurchaseDate = entries[0].purchasedDate
                    // 2番目のエントリーの購入日に30分を加えた日時
                    val calendar = Calendar.getInstance()
                    calendar.time = entries[1].purchasedDate
                    calendar.add(Calendar.SECOND, 1800)
                    val secondEntryPurchaseDatePlus30Min = calendar.time

                    // Example: if the second entry is at 10:00 and the first at 10:20, then 10:30
                    // >= 10:20 passes. The flag is then set if the time now is no later than
                    // 10:50.
                    if (compareValues(secondEntryPurchaseDatePlus30Min, firstEntryPurchaseDate) >= 0) {
                        val firstCalendar = Calendar.getInstance()
                        firstCalendar.time = entries[0].purchasedDate
                        firstCalendar.add(Calendar.SECOND, 1800)
                        if (firstCalendar.time >= currentDate) {
                            isInterstitialAd = true
                        }
                    }
                }

                val arg = ViewerConfirmArgument(
                    episode = episode,
                    magazineCategoryId = titleId,
                    confirmId = purchaseSuccessDate,
                    status = model,
                    statusInfo = model.episodeStatusInfo,
                    ticketType = ticketInfo?.first,
                    ticketVersion = ticketInfo?.second,
                    showEpisodeComment = isPremiumAllowed,
                    transitionSource = pointCallback,
                    updateTitleByAnotherEpisodeViewed = isFreeAllowed,
                    isShowEvdaNorButton = isInterstitialAd,
                    isApMode = canAutoPurchase,
                    isEpisodeViewer = isRentalAllowed
                )

                if (canAutoPurchase) {
                    // Only with enough points, and with either owned title tickets or owned premium
                    // tickets on an episode open to ticket rental, is the argument queued. Otherwise
                    // it opens immediately.
                    if (((model.ticketInfo.titleTicketInfo?.ownTicketNum ?: 0) > 0 ||
                            (model.ticketInfo.premiumTicketInfo?.ownTicketNum ?: 0) > 0) &&
                        model.episodeStatusInfo.ticketRentalEnabled != 0
                    ) {
                        // Queued arguments are also published through loadingState so observers
                        // can pick up the pending launch.
                        ViewerLauncher.pendingLaunches.add(arg)
                        ViewerLauncher.loadingState.value = arg
                    } else {
                        // Opened immediately, with duplicate alerts switched off.
                        ViewerLauncher.openFromStatus(arg, alertDuplicate = false)
                    }
                } else {
                    ViewerLauncher.pendingLaunches.add(arg)
                    ViewerLauncher.loadingState.value = arg
                }
            }
        }

        // Runs after either launch path, whatever the badge. The message shows only pointCost;
        // pointBalance just has to be non-null.
        if (showPointNotice && pointBalance != null && pointCost != null) {
            ViewerLauncher.transitionState.value = TypedDescriptionEntity(
                String.format(
                    ViewerLauncher.context.getString(R.string.completion_notification_use_point),
                    NumberFormat.getNumberInstance().format(pointCost)
                ),
                DialogType.USE_POINT,
                null
            )
        }
    }
}
