/*
 * Shows a confirmation dialog for one episode and publishes the user's choice as a fragment
 * result. onCreateDialog looks up the pending launch data for the "confirm_id" argument, fills in
 * the title, author and episode, then sets one of six layouts and records it in dialogState. The
 * layout depends on tickets held, on whether the episode counts as a video episode, and on owned
 * versus required points. Every action button calls the companion sendResult with dialogState and
 * then dismisses. Back presses and the negative button both go through handleCancel, which
 * publishes a cancel result, logs analytics and may queue a toast. binding is set in
 * onCreateDialog and cleared in onDestroyView, and most helpers dereference it, so they only work
 * while the dialog's view exists.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import analytics.AnalyticsEvent
import analytics.normalizeType
import analytics.getStringSetting
import analytics.PointSaleType
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import app.util5.formatNumber
import app.util5.ViewUtil
import app.viewer.ViewerLauncher
import app.viewer2.HorizontalViewerFragment
import app.viewmodel.ToastViewModel
import com.moloco.sdk.internal.publisher.EpisodeChecks
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonUpLayout
import com.unity3d.ads.core.extensions.removeViewFromParent
import databinding.PurchaseDialogBinding
import mapping.MovieStateMapper
import ui.viewer.vertical.VerticalViewerFragment
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The base class supplies requestKey, dismissQuietly, trackEvent, createAlertDialogBuilder and a
 * two-argument sendResult, all used below.
 */
class FilterFragment : ResultDialogFragment2() {
    /**
     * Created in onCreateDialog and nulled in onDestroyView. The layout listener and the
     * auto-point image click read it nullably so that they do nothing after it is cleared.
     */
    var binding: PurchaseDialogBinding? = null
    /**
     * Defaults to 0 when the argument is missing. Every findPendingLaunch call in this class uses
     * it as the key, and the companion sendResult sends it back as "confirm_id".
     */
    private val titleId by lazy { arguments?.getLong("confirm_id") ?: 0L }
    /** [titleId] (the confirm id) under the name PurchaseDialogClickListener reads. */
    val titleId2: Long get() = titleId
    /**
     * Read once from the "is_show_bulk_button" argument, false when absent. It gates the evdaNor
     * group through isEvdaNorEnabled.
     */
    private val evdaNorEnabled by lazy { arguments?.getBoolean("is_show_bulk_button") ?: false }
    /**
     * Read once from "key_auto_point_mode", false when absent. This is the starting auto-point
     * flag that is passed to every result, not the live toggle state.
     */
    private val autoPointEnabled by lazy { arguments?.getBoolean("key_auto_point_mode") ?: false }
    /**
     * Read once from "key_is_episode_viewer". When false, handleCancel always reports auto-point
     * as off and never queues the switch-confirm toast.
     */
    private val autoPointSwitchEnabled by lazy { arguments?.getBoolean("key_is_episode_viewer") ?: false }

    // 1..6 are set while the dialog is built, 7 until then
    private var dialogState = 7
    /**
     * True when a viewer fragment is found in the parent manager. It decides whether the
     * auto-point group can appear and whether the evdaNor group is shown in the first check of
     * states 3 and 5.
     */
    private var hasParentFlow = false

    /**
     * Scoped to the activity, so messages queued here outlive this dialog.
     */
    private val viewModel by activityViewModels<ToastViewModel>()


    /**
     * Runs before any click handler can fire, so dialogState is settled before sendResult or
     * handleCancel reads it. If no pending launch is found, dialogState stays 7 and the bare
     * layout is still attached to a dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated without a parent because the root is handed to the dialog builder below.
        binding = PurchaseDialogBinding.inflate(layoutInflater, null, false)


        // Both lookups use the fragment's qualified class name as the tag. The horizontal viewer
        // is checked first, and either one being present counts.
        val parentVertical =
            parentFragmentManager.findFragmentByTag(HorizontalViewerFragment::class.qualifiedName)
                ?: parentFragmentManager.findFragmentByTag(VerticalViewerFragment::class.qualifiedName)

        hasParentFlow = parentVertical != null


        // Returns null when there is no pending launch for this id. In that case the dialog
        // dismisses itself but still finishes building, so the create result below is sent either
        // way.
        val confirm = ViewerLauncher.findPendingLaunch(titleId)
        if (confirm == null) {
            dismissQuietly()
        } else {
            val statusInfo = confirm.statusInfo
            // The image load is tied to this fragment's lifecycle.
            ViewUtil.loadImageWithLifecycle(this, binding!!.episodeThumbnail, statusInfo.webThumbnailImageUrl)
            binding!!.titleName.text = statusInfo.titleName
            binding!!.authorName.text = statusInfo.authorText
            binding!!.episodeName.text = statusInfo.episodeName

            val status = confirm.status

            val resources = resources

            //Prepare UI
            if (EpisodeChecks.isTicketRentalEnabled(status) && (status.ticketInfo.titleTicketInfo?.ownTicketNum ?: 0) > 0) {
                // State 1 needs EpisodeChecks.isTicketRentalEnabled to hold and a title ticket count above zero. A null
                // titleTicketInfo counts as zero and falls through to the checks below.
                dialogState = 1
                // State 1 hides the header, ticket and spacer views and uses readFreelyButton with
                // the filter text and icon.
                binding!!.selectHeaderText.visibility = View.GONE
                binding!!.ownedTicketText.visibility = View.GONE
                binding!!.ticketSpace.visibility = View.GONE
                binding!!.headerSpace.visibility = View.GONE
                binding!!.readFreelyButton.visibility = View.VISIBLE
                binding!!.rentalTicketButton.visibility = View.VISIBLE
                binding!!.readFreelyButton.text = resources.getString(R.string.filter_read_freely)
                binding!!.readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_read_freely, 0, 0, 0)
                // The listener reads dialogState when clicked, which here is 1. The companion maps
                // it to result code 2.
                binding!!.readFreelyButton.setOnClickListener {
                    sendResult(this, titleId, dialogState, isAutoPointMode())
                    dismissQuietly()
                }
                binding!!.pointTicketGroup.visibility = View.GONE
                binding!!.ownedPointText.visibility = View.GONE
                binding!!.lackPointText.visibility = View.GONE
                binding!!.evdaNorOwnedPointText.visibility = View.GONE
                binding!!.readByPointButton.visibility = View.GONE
                binding!!.evdaNorGroup.visibility = View.GONE
                binding!!.autoPointGroup.visibility = View.GONE
                // This detaches the barrier from its parent rather than hiding it, so later
                // visibility changes cannot bring it back in this dialog.
                binding!!.bottomBarrier.removeViewFromParent()
            } else if (EpisodeChecks.isTicketRentalEnabled(status) && EpisodeChecks.premiumTicketCount(status) > 0) {
                // Reached only when the title-ticket check in state 1 fails, for example when the
                // title ticket count is zero or titleTicketInfo is null, and there are premium
                // tickets.
                dialogState = 2
                val number = EpisodeChecks.premiumTicketCount(status)
                binding!!.selectHeaderText.setText(R.string.purchase_episode_select)
                // The count is formatted with the default locale's grouping. For example, 1234
                // shows as "1,234" in a US locale.
                binding!!.ownedTicketText.text = resources.getString(
                    R.string.purchase_episode_dialog_ticket_desc,
                    NumberFormat.getNumberInstance().format(number)
                )
                binding!!.readFreelyButton.visibility = View.VISIBLE
                binding!!.rentalTicketButton.visibility = View.VISIBLE
                binding!!.readFreelyButton.text = resources.getString(R.string.purchase_episode_ticket_free_read)
                binding!!.readFreelyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.purchase_use_ticket_icon, 0, 0, 0)
                binding!!.readFreelyButton.setOnClickListener {
                    sendResult(this, titleId, dialogState, isAutoPointMode())
                    dismissQuietly()
                }
                binding!!.ownedPointText.visibility = View.GONE
                binding!!.lackPointText.visibility = View.GONE
                binding!!.evdaNorOwnedPointText.visibility = View.GONE
                binding!!.readByPointButton.visibility = View.GONE
                binding!!.evdaNorGroup.visibility = View.GONE
                binding!!.bottomBarrier.removeViewFromParent()
                binding!!.autoPointGroup.visibility = View.GONE
            } else {
                // チケットなし
                val supportsTicket = EpisodeChecks.isTicketRentalEnabled(status)
                // Null and any non-zero value both take the video branch. Only an explicit 0
                // counts as no video. For example, null → video, 1 → video, 0 → no video.
                val videoEpisode = status.episodeStatusInfo.enableVideoEpisode
                val isVideoEpisode = videoEpisode == null || videoEpisode.toInt() != 0

                // Comparing requiredPoint with ownedPoint splits each branch in two. Equal values
                // count as enough: required 100 and owned 100 gives state 3 (or 5), not 4 (or 6).
                val requiredPoint = status.episodeStatusInfo.point
                val ownedPoint = status.accountPoint

                val pointSaleText = status.pointSaleText
                val finishedDate = status.pointSaleFinishDatetime
                if (isVideoEpisode) {
                    //動画あり
                    if (requiredPoint <= ownedPoint) {
                        dialogState = 3
                        // This local shadows the titleId property. Below, this.titleId means the
                        // confirm id, while the bare titleId in the evdaNor listener is
                        // statusInfo.titleId.
                        val titleId = statusInfo.titleId
                        binding!!.selectHeaderText.setText(R.string.purchase_episode_select)
                        binding!!.ownedTicketText.visibility = View.GONE
                        binding!!.readFreelyButton.visibility = View.GONE
                        binding!!.rentalTicketButton.visibility = View.VISIBLE
                        binding!!.pointTicketGroup.visibility = View.VISIBLE
                        // The hours come from getRentalHours, which falls back to 27 when no
                        // positive rental time is known.
                        binding!!.rentalHoursText.text =
                            resources.getString(R.string.purchase_episode_check_use_point_ticket_root, getRentalHours())
                        // In this lambda, this is the fragment, so this.titleId reaches the
                        // property past the shadowing local.
                        binding!!.rentalTicketButton.setOnClickListener {
                            sendResult(this, this.titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }
                        val ticketDrawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.purchase_use_point_ticket_icon)
                        // The enabled ticket icon is used here. States 4 and 6 use the disabled
                        // icon with the point-purchase text.
                        binding!!.readByPointButton.background = ticketDrawable
                        binding!!.readByPointButton.text = resources.getString(
                            R.string.purchase_episode_check_read_by_point_to_ticket,
                            requiredPoint.formatNumber()
                        )

                        binding!!.readByPointButton.setOnClickListener {
                            sendResult(this, this.titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }
                        binding!!.lackPointText.visibility = View.GONE
                        // The evdaNor group shows only outside a viewer and with the bulk flag
                        // set. It then carries the owned-points line in place of ownedPointText.
                        if (!hasParentFlow && isEvdaNorEnabled()) {
                            binding!!.evdaNorGroup.visibility = View.VISIBLE

                            binding!!.purchasedEpisodeEvdaNorButtonBg.setOnClickListener {
                                // Sends statusInfo.titleId, converted to Long, as the confirm id,
                                // not the argument id.
                                sendResult(this, titleId.toLong(), dialogState, isAutoPointMode())
                                dismissQuietly()
                            }
                            binding!!.ownedPointText.visibility = View.GONE
                            binding!!.evdaNorOwnedPointText.text = resources.getString(
                                R.string.purchase_episode_have_point,
                                ownedPoint.formatNumber()
                            )
                            binding!!.evdaNorOwnedPointText.visibility = View.VISIBLE
                            binding!!.autoPointGroup.visibility = View.GONE
                        } else {
                            // Setting 10 picks the layout: "2" shows owned points and, inside a
                            // viewer, the auto-point toggle. "3" shows the evdaNor group when the
                            // bulk flag is set, even inside a viewer, and otherwise behaves like
                            // "2". Any other value shows owned points with neither group.
                            val pointSaleMode: String = getStringSetting(10)

                            if (pointSaleMode == "2") {
                                binding!!.ownedPointText.text = resources.getString(R.string.purchase_episode_have_point, ownedPoint.formatNumber())
                                binding!!.ownedPointText.visibility = View.VISIBLE
                                binding!!.evdaNorGroup.visibility = View.GONE
                                binding!!.bottomBarrier.removeViewFromParent()
                                binding!!.evdaNorOwnedPointText.visibility = View.GONE
                                // The toggle starts from the argument flag, and handleCancel
                                // compares its final state with that flag.
                                binding!!.autoPointGroup.visibility = if (hasParentFlow) View.VISIBLE else View.GONE
                                binding!!.autoPointToggleButton.isChecked = isAutoPointMode()
                            } else if (pointSaleMode == "3") {
                                if (isEvdaNorEnabled()) {
                                    binding!!.evdaNorGroup.visibility = View.VISIBLE
                                    binding!!.purchasedEpisodeEvdaNorButtonBg.setOnClickListener {
                                        sendResult(this, titleId.toLong(), dialogState, isAutoPointMode())
                                        dismissQuietly()
                                    }
                                    binding!!.ownedPointText.visibility = View.GONE
                                    binding!!.evdaNorOwnedPointText.text = resources.getString(R.string.purchase_episode_have_point, ownedPoint.formatNumber())
                                    binding!!.evdaNorOwnedPointText.visibility = View.VISIBLE
                                    binding!!.autoPointGroup.visibility = View.GONE
                                } else {
                                    binding!!.ownedPointText.text = resources.getString(R.string.purchase_episode_have_point, ownedPoint.formatNumber())
                                    binding!!.ownedPointText.visibility = View.VISIBLE
                                    binding!!.evdaNorGroup.visibility = View.GONE
                                    binding!!.bottomBarrier.removeViewFromParent()
                                    binding!!.evdaNorOwnedPointText.visibility = View.GONE
                                    binding!!.autoPointGroup.visibility = if (hasParentFlow) View.VISIBLE else View.GONE
                                    binding!!.autoPointToggleButton.isChecked = isAutoPointMode()
                                }
                            } else {
                                binding!!.ownedPointText.text = resources.getString(R.string.purchase_episode_have_point, ownedPoint.formatNumber())
                                binding!!.ownedPointText.visibility = View.VISIBLE
                                binding!!.evdaNorGroup.visibility = View.GONE
                                binding!!.bottomBarrier.removeViewFromParent()
                                binding!!.autoPointGroup.visibility = View.GONE
                            }
                        }
                    } else {
                        // 動画あり かつ ポイント不足
                        dialogState = 4
                        // States 4 and 6 show the point shortfall, and readByPointButton still
                        // sends a result rather than buying.
                        binding!!.selectHeaderText.setText(R.string.purchase_episode_select)
                        binding!!.ownedTicketText.visibility = View.GONE
                        binding!!.readFreelyButton.visibility = View.GONE
                        binding!!.rentalTicketButton.visibility = View.VISIBLE
                        binding!!.pointTicketGroup.visibility = View.VISIBLE
                        binding!!.rentalHoursText.text = resources.getString(
                            R.string.purchase_episode_check_use_point_ticket_root, getRentalHours()
                        )
                        binding!!.rentalTicketButton.setOnClickListener {
                            sendResult(this, titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }
                        binding!!.ownedPointText.text = resources.getString(
                            R.string.purchase_episode_have_point,
                            NumberFormat.getNumberInstance().format(ownedPoint))
                        // The shortfall is required minus owned. For example, required 300 and
                        // owned 120 shows 180.
                        binding!!.lackPointText.text = resources.getString(
                            R.string.purchase_episode_lack_point,
                            NumberFormat.getNumberInstance().format(requiredPoint - ownedPoint))
                        val ticketDrawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.purchase_use_point_ticket_disable_icon)
                        binding!!.readByPointButton.background = ticketDrawable
                        binding!!.readByPointButton.setText(resources.getString(R.string.purchase_episode_check_open_point_purchase))
                        binding!!.readByPointButton.setOnClickListener {
                            sendResult(this, titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }

                        // This only updates the sale balloon's text when a sale text exists. It
                        // does not change the balloon's visibility.
                        showPointSale(pointSaleText, finishedDate)

                        binding!!.evdaNorGroup.visibility = View.GONE
                        binding!!.bottomBarrier.removeViewFromParent()
                        binding!!.autoPointGroup.visibility = View.GONE
                        binding!!.evdaNorOwnedPointText.visibility = View.GONE
                    }
                } else {
                    // 動画なし
                    if (requiredPoint <= ownedPoint) {
                        dialogState = 5
                        // This shadows the property as in state 3, with the same effect on the
                        // evdaNor listener below.
                        val titleId = statusInfo.titleId
                        // When EpisodeChecks.isTicketRentalEnabled is false, the header and its spacer are both hidden so no
                        // empty gap remains above the buttons.
                        if (supportsTicket) {
                            binding!!.selectHeaderText.setText(R.string.purchase_episode_select)
                        } else {
                            binding!!.selectHeaderText.visibility = View.GONE
                            binding!!.headerSpace.visibility = View.GONE
                        }
                        binding!!.ownedTicketText.visibility = View.GONE
                        binding!!.readFreelyButton.visibility = View.GONE
                        binding!!.rentalTicketButton.visibility = View.GONE
                        binding!!.pointTicketGroup.visibility = View.GONE
                        binding!!.ownedPointText.text = resources.getString(
                            R.string.purchase_episode_have_point,
                            ownedPoint.formatNumber()
                        )
                        binding!!.lackPointText.visibility = View.GONE
                        val ticketDrawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.purchase_use_point_ticket_icon)
                        binding!!.readByPointButton.background = ticketDrawable
                        binding!!.readByPointButton.text = resources.getString(
                            R.string.purchase_episode_check_read_by_point_to_ticket,
                            requiredPoint.formatNumber()
                        )

                        binding!!.readByPointButton.setOnClickListener {
                            sendResult(this, this.titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }

                        binding!!.lackPointText.visibility = View.GONE
                        // Same gating as state 3. ownedPointText already holds its text, so the
                        // "2" and "3" cases show it again.
                        if (!hasParentFlow && isEvdaNorEnabled()) {
                            binding!!.evdaNorGroup.visibility = View.VISIBLE

                            binding!!.purchasedEpisodeEvdaNorButtonBg.setOnClickListener {
                                sendResult(this, titleId.toLong(), dialogState, isAutoPointMode())
                                dismissQuietly()
                            }

                            binding!!.ownedPointText.visibility = View.GONE
                            binding!!.evdaNorOwnedPointText.text = resources.getString(
                                R.string.purchase_episode_have_point,
                                ownedPoint.formatNumber()
                            )
                            binding!!.evdaNorOwnedPointText.visibility = View.VISIBLE
                            binding!!.autoPointGroup.visibility = View.GONE
                        } else {
                            // Same mapping of setting 10 as in state 3. The fallback here leaves
                            // ownedPointText visible with the text set above.
                            val pointSaleMode: String = getStringSetting(10)
                            if (pointSaleMode == "2") {
                                binding!!.ownedPointText.text = resources.getString(
                                    R.string.purchase_episode_have_point,
                                    ownedPoint.formatNumber()
                                )
                                binding!!.ownedPointText.visibility = View.VISIBLE
                                binding!!.evdaNorGroup.visibility = View.GONE
                                binding!!.bottomBarrier.removeViewFromParent()
                                binding!!.evdaNorOwnedPointText.visibility = View.GONE
                                binding!!.autoPointGroup.visibility = if (hasParentFlow) View.VISIBLE else View.GONE

                                binding!!.autoPointToggleButton.isChecked = isAutoPointMode()
                            } else if (pointSaleMode == "3") {
                                if (isEvdaNorEnabled()) {
                                    binding!!.evdaNorGroup.visibility = View.VISIBLE

                                    binding!!.purchasedEpisodeEvdaNorButtonBg.setOnClickListener {
                                        sendResult(this, titleId.toLong(), dialogState, isAutoPointMode())
                                        dismissQuietly()
                                    }

                                    binding!!.ownedPointText.visibility = View.GONE
                                    binding!!.evdaNorOwnedPointText.text = resources.getString(
                                        R.string.purchase_episode_have_point,
                                        ownedPoint.formatNumber()
                                    )
                                    binding!!.evdaNorOwnedPointText.visibility = View.VISIBLE
                                    binding!!.autoPointGroup.visibility = View.GONE
                                } else {
                                    binding!!.ownedPointText.text = resources.getString(
                                        R.string.purchase_episode_have_point,
                                        ownedPoint.formatNumber()
                                    )
                                    binding!!.ownedPointText.visibility = View.VISIBLE
                                    binding!!.evdaNorGroup.visibility = View.GONE
                                    binding!!.bottomBarrier.removeViewFromParent()
                                    binding!!.evdaNorOwnedPointText.visibility = View.GONE
                                    binding!!.autoPointGroup.visibility = if (hasParentFlow) View.VISIBLE else View.GONE

                                    binding!!.autoPointToggleButton.isChecked = isAutoPointMode()
                                }
                            } else {
                                binding!!.evdaNorGroup.visibility = View.GONE
                                binding!!.bottomBarrier.removeViewFromParent()
                                binding!!.autoPointGroup.visibility = View.GONE
                            }
                        }
                    } else {
                        // 動画なし かつ ポイント不足
                        dialogState = 6

                        // Without ticket rental, the header and spacer are hidden, as in state 5.
                        if (supportsTicket) {
                            binding!!.selectHeaderText.setText(R.string.purchase_episode_select)
                        } else {
                            binding!!.selectHeaderText.visibility = View.GONE
                            binding!!.headerSpace.visibility = View.GONE
                        }
                        binding!!.ownedTicketText.visibility = View.GONE
                        binding!!.readFreelyButton.visibility = View.GONE
                        binding!!.rentalTicketButton.visibility = View.GONE
                        binding!!.pointTicketGroup.visibility = View.GONE
                        binding!!.ownedPointText.text = resources.getString(
                            R.string.purchase_episode_have_point,
                            NumberFormat.getNumberInstance().format(ownedPoint))
                        binding!!.lackPointText.text = resources.getString(
                            R.string.purchase_episode_lack_point,
                            NumberFormat.getNumberInstance().format(requiredPoint - ownedPoint))
                        val ticketDrawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.purchase_use_point_ticket_disable_icon)
                        binding!!.readByPointButton.background = ticketDrawable
                        binding!!.readByPointButton.setText(resources.getString(R.string.purchase_episode_check_open_point_purchase))
                        binding!!.readByPointButton.setOnClickListener {
                            sendResult(this, titleId, dialogState, isAutoPointMode())
                            dismissQuietly()
                        }

                        // Same balloon update as in state 4.
                        showPointSale(pointSaleText, finishedDate)

                        binding!!.evdaNorGroup.visibility = View.GONE
                        binding!!.bottomBarrier.removeViewFromParent()
                        binding!!.autoPointGroup.visibility = View.GONE
                        binding!!.evdaNorOwnedPointText.visibility = View.GONE
                    }
                }
            }

            // Tapping the image flips the switch. After binding is cleared, the tap does nothing.
            binding!!.autoPointImage.setOnClickListener { binding?.autoPointToggleButton?.toggle() }

            // Runs on every layout pass and rebuilds the delegate each time, so the enlarged touch
            // area follows the toggle's current position. It stops once binding is null.
            binding!!.root.viewTreeObserver.addOnGlobalLayoutListener {
                val currentBinding = binding ?: return@addOnGlobalLayoutListener
                val hitRect = Rect()
                currentBinding.autoPointToggleButton.getHitRect(hitRect)
                // Keeps the toggle's top and bottom edges but stretches the touch area across the
                // root's full width. For example, a 48-pixel-high toggle in a 900-pixel-wide root
                // gets a 900×48 touch area.
                hitRect.left = 0
                hitRect.right = currentBinding.root.width
                currentBinding.root.touchDelegate = TouchDelegate(hitRect, currentBinding.autoPointToggleButton)
            }
        }

        // Sent once per dialog creation with the argument flag, before the user has touched the
        // toggle.
        setFragmentResult(
            "result_key_purchase_episode_dialog_create",
            bundleOf("key_auto_point_mode" to isAutoPointMode())
        )


        //create Dialog
        val builder = createAlertDialogBuilder(R.style.NoticeDialogStyle, context)
        builder.setView(binding!!.root)
        // The negative button and onCancel both go through handleCancel, so a back press and the
        // cancel button report the same way.
        builder.setNegativeButton(R.string.final_cahce_dialog_cancel_btn_2) { _, _ -> handleCancel() }

        getStringSetting(8)
        // A second lookup here. The comment button is added only when enableEpisodeComment equals
        // 1 and showEpisodeComment is true. If there is no pending launch, no positive button is
        // added.
        val commentConfirm = ViewerLauncher.findPendingLaunch(titleId)
        if (commentConfirm != null) {
            val enableEpisodeComment = commentConfirm.statusInfo.enableEpisodeComment
            // The click sends the dialogState recorded above, mapped by the companion like any
            // other action.
            if (enableEpisodeComment != null && enableEpisodeComment.toInt() == 1 && commentConfirm.showEpisodeComment) {
                builder.setPositiveButton(R.string.filter_read_and_comment) { _, _ ->
                    sendResult(this, titleId, dialogState, isAutoPointMode())
                }
            }
        }

        val dialog = builder.create()

        return dialog
    }

    /**
     * Publishes a cancel result, logs it, sends the base class's two-argument result, dismisses,
     * and then may queue the auto-point toast. It reads binding, so it must run before
     * onDestroyView.
     */
    fun handleCancel() {
        var isAutoPointUse: Boolean
        // The reported flag is the live toggle value only when the switch feature is on and the
        // toggle is visible. Otherwise it is the argument flag, or false when the feature is off.
        if (autoPointSwitchEnabled) {
            if (binding!!.autoPointToggleButton.visibility == View.VISIBLE) {
                isAutoPointUse = binding!!.autoPointToggleButton.isChecked
            } else {
                isAutoPointUse = isAutoPointMode()
            }
        } else {
            isAutoPointUse = false
        }

        val bundle = bundleOf(
            "key_auto_point_mode" to isAutoPointUse
        )
        // The key is published exactly as spelled here, and the receiver must listen for this
        // exact string.
        setFragmentResult("result_key_purchase_episode_dialog_cansel", bundle)
        // The state is mapped through MovieStateMapper.ordinal. Ordinals 0 to 4 log viewable 1 and
        // ordinal 5 logs viewable 2, each with its own event. Any other ordinal logs nothing.
        when (MovieStateMapper.ordinal(dialogState)) {
            0 -> {
                logPurchaseCancel(1)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_T_TICKET_CANCEL)
            }
            1 -> {
                logPurchaseCancel(1)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_P_TICKET_CANCEL)
            }
            2 -> {
                logPurchaseCancel(1)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_CANCEL)
            }
            3 -> {
                logPurchaseCancel(1)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_CANCEL)
            }
            4 -> {
                logPurchaseCancel(1)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_POINT_CANCEL)
            }
            5 -> {
                logPurchaseCancel(2)
                logEvent(AnalyticsEvent.PURCHASE_DIALOG_LACK_P_CANCEL)
            }
        }

        // This is the two-argument overload, not the companion's four-argument sendResult.
        sendResult(1, titleId)
        dismissQuietly()
        if (autoPointSwitchEnabled) {
            // The toast is queued on the activity-scoped view model only when the user turned the
            // toggle on while the argument flag was off. Because it lives on the activity, it
            // survives the dismissal above.
            if (binding!!.autoPointToggleButton.isChecked && !isAutoPointMode()) {
                viewModel.enqueue(
                    TypedDescriptionEntity(getString(R.string.auto_point_switch_confirm), DialogType.AUTO_POINT_SWITCH, null))
            }
        }
    }

    /**
     * Logs nothing when there is no pending launch. The "episodestatus" key is added only when
     * useStatus is not null.
     */
    fun logPurchaseCancel(viewable: Int) {
        ViewerLauncher.findPendingLaunch(titleId)?.let { confirmData ->
            val episodeStatusInfo = confirmData.status
            // useStatus is converted with toInt before logging.
            val result = episodeStatusInfo.episodeStatusInfo.useStatus
            result?.let { useStatus ->
                val status = useStatus.toInt()
                trackEvent(
                    AnalyticsEvent.PURCHASE_DIALOG_CLICK_CANCEL,
                    mapOf(
                        "title" to episodeStatusInfo.episodeStatusInfo.titleId,
                        "episodestatus" to status,
                        "viewable" to normalizeType(viewable)
                    )
                )
            } ?: run {
                trackEvent(
                    AnalyticsEvent.PURCHASE_DIALOG_CLICK_CANCEL,
                    mapOf(
                        "title" to episodeStatusInfo.episodeStatusInfo.titleId,
                        "viewable" to normalizeType(viewable)
                    )
                )
            }
        }
    }

    /**
     * Back presses and outside touches reach here and share the cancel path with the negative
     * button.
     */
    override fun onCancel(dialog: DialogInterface) {
        handleCancel()
    }

    /**
     * The first parameter receives pointSaleText from both callers. A null text means no sale, so
     * nothing changes.
     */
    fun showPointSale(expiredDate: String?, finishedDate: String?) {
        if (expiredDate == null) {
            return
        }
        // The text is updated unless setting 7 maps to CHARGE_AND_BUY. A null finishedDate is
        // passed as an empty string. If the included layout's root is not a NoticeBalloonUpLayout,
        // nothing changes.
        if (PointSaleType.fromCode(getStringSetting(7)) != PointSaleType.CHARGE_AND_BUY) {
            val balloon = binding!!.pointSaleBalloon.root as? NoticeBalloonUpLayout
            balloon?.updateBalloonText(expiredDate, finishedDate ?: "")
        }
    }


    fun logEvent(event: AnalyticsEvent) {
        // Each event carries the title and episode ids from the pending launch. If there is no
        // pending launch, nothing is logged.
        val confirmData = ViewerLauncher.findPendingLaunch(titleId) ?: return
        trackEvent(
            event,
            mapOf(
                "title" to confirmData.status.episodeStatusInfo.titleId,
                "episode" to confirmData.status.episodeStatusInfo.episodeId
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the layout listener and the image click from touching
        // views after teardown.
        binding = null
    }

    /**
     * Any configuration change dismisses the dialog instead of rebuilding it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissQuietly()
    }

    /**
     * In landscape, the window is set to 90% of the display width and wraps its content height.
     * For example, a 2000-pixel-wide display gives 1800 pixels. In portrait, the window keeps its
     * default size.
     */
    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val width = (resources.displayMetrics.widthPixels * 0.9).roundToInt()
                    val attributes = window.attributes
                    attributes.width = width
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.attributes = attributes
                }
            }
        }
    }

    /**
     * Always the argument value, never the toggle's live state.
     */
    fun isAutoPointMode(): Boolean {
        return autoPointEnabled
    }

    fun isEvdaNorEnabled(): Boolean {
        return evdaNorEnabled
    }

    /**
     * Converts the title ticket's rental seconds to whole hours, truncating. For example, 172800
     * gives 48 and 5400 gives 1. If there is no pending launch, no titleTicketInfo, or
     * rentalSecond is zero or less, it returns 27.
     */
    fun getRentalHours(): Long {
        val pending = ViewerLauncher.findPendingLaunch(titleId)
        if (pending != null) {
            val titleTicketInfo = pending.status.ticketInfo.titleTicketInfo
            if (titleTicketInfo != null && titleTicketInfo.rentalSecond > 0) {
                return TimeUnit.SECONDS.toHours(titleTicketInfo.rentalSecond.toLong())
            }
        }
        return 27
    }

    companion object {
        @JvmStatic
        fun sendResult(
            fragment: FilterFragment,
            confirmId: Long,
            resultCode: Int,
            isAutoPointSwitchChecked: Boolean,
        ) {
            // Nothing is sent when the base class has no request key. The key is read again below
            // for the send.
            if (fragment.requestKey() != null) {
                val bundle = Bundle()
                bundle.putLong("confirm_id", confirmId)
                // The receiver (EpisodePurchaseResultListener, as ResultDialogFragment2's codes run)
                // reads 2 as a ticket (states 1 and 2) and 1 as points, whose shortage it checks
                // itself (states 3 to 6); a cancel reaches it as 0.
                bundle.putInt("fragment_result_code", if (resultCode <= 2) 2 else 1)
                bundle.putBoolean("key_auto_point_mode", isAutoPointSwitchChecked)
                fragment.setFragmentResult(fragment.requestKey()!!, bundle)
            }
        }
    }
}
