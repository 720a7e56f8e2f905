/*
 * Routes a click to one of 29 actions picked by an integer code fixed at construction, so one
 * listener class can serve many unrelated views. Each branch casts the stored target to the type
 * that its code expects and then acts on it: aborting ads, closing dialogs and activities,
 * toggling reminders and password masking, cycling sort types, changing player settings or
 * validating e-mail input. No state is kept between clicks beyond what the targets hold, and the
 * code and target must be paired correctly when the listener is created.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.util.Pair
import android.view.View
import android.widget.EditText
import app.comic.ToggleState
import app.core.ApplicationProvider
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.ItemRecoverDialog
import app.localpush.alarm.CancelAlarmCoroutine
import app.minigame.MovieStateHandler
import app.network.ResultStatus
import app.util5.AppUtil
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calvotor.mage2.R
import com.facebook.internal.P_2
import com.five_corp.ad.internal.view.I_2
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout
import com.calvotor.mage2.ui.common.views.DialogPointView
import com.calvotor.mage2.ui.viewer.common.views.TutorialTapListener
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import h1.E_2
import jp.obvanex.sdk.android.v2.AdActivity
import jp.obvanex.sdk.android.v2.PlayableActivity
import p9.F_2
import profile.SaveEmailFragment
import profile.SavePasswordClickListener
import profile.SavePasswordFragment
import sort.SortTypeHandler
import ui.item.ItemViewController
import ui.panel.PanelView

/**
 * Click listener shared by several views; [kind] selects which action runs on [target].
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view is passed on to the branches that forward it; branch 23 dereferences it
     * with a non-null assertion, so a null view throws there.
     */
    override fun onClick(view: View?) {
        // Each branch uses an unchecked cast, so a code paired with a target of the wrong type
        // throws ClassCastException at click time rather than at construction.
        when (kind) {
            0 -> {
                // Abort the pending ad and report failure to whichever ad flow is active.
                val activity = target as MainActivity
                // Both ad flows below receive the same failure status, and each clears its own
                // pending flag as well as the activity's.
                val failure = ResultStatus.FAILURE
                // Only ordinals 1 and 2 are handled; any other play state makes this click do
                // nothing.
                when (activity.playState.ordinal) {
                    1 -> {
                        val controller = activity.miniGameController()
                        val manager = controller.adManager
                        // The listener is cleared while holding the manager's monitor, so the
                        // write is serialized with any other code that synchronizes on the same
                        // manager.
                        synchronized(manager) { manager.listener = null }
                        controller.loadingState.l(failure)
                        controller.isAdPending = false
                        activity.isAdPending = false
                    }
                    2 -> {
                        // A missing handler instance throws here before any state is changed, so
                        // the activity's pending flag stays set.
                        val handler = MovieStateHandler.instance
                            ?: throw Exception("Error Instance is not initialized.")
                        val manager = handler.adManager
                        synchronized(manager) { manager.listener = null }
                        handler.stateLiveData.l(failure)
                        handler.showAdPending = false
                        activity.isAdPending = false
                    }
                }
            }

            1 -> {
                val frag = target as ConfirmDialogFragment
                frag.dialog?.dismiss()
            }

            2 -> {
                // Toggle the ticket recovery notification and schedule or cancel it.
                val dialog = target as ItemRecoverDialog
                val viewModel = dialog.viewModel
                val current = viewModel.notificationSetting.value
                // If the setting has no value yet, the click is ignored and nothing is saved or
                // scheduled.
                if (current != null) {
                    // Flips the state, for example ON becomes OFF; the new value drives both the
                    // stored record and the alarm branch below.
                    val next = when (current) {
                        ToggleState.ON -> ToggleState.OFF
                        ToggleState.OFF -> ToggleState.ON
                    }
                    val recordData = viewModel.record
                    val record = recordData.value
                    // The record is updated and saved before the alarm is scheduled or cancelled;
                    // with no record, no alarm work happens either.
                    if (record != null) {
                        record.notification = next.value
                        recordData.i(record)
                        val context = viewModel.getContext()
                        viewModel.recordRepository.save(record, context)
                        when (next) {
                            ToggleState.ON -> {
                                // Scheduling needs both ticket info and title; if either is null,
                                // the record is still saved as ON but no reminder is scheduled.
                                val info = viewModel.ticketInfo.value
                                if (info != null) {
                                    val title = viewModel.title.value
                                    if (title != null) {
                                        com.facebook.appevents.FreeTicketReminder.schedule(
                                            title.titleId,
                                            title.titleName,
                                            info.ownTicketNum,
                                            info.nextTicketRecoverSecond,
                                            viewModel.getContext()
                                        )
                                    }
                                }
                            }
                            ToggleState.OFF -> {
                                val alarmContext = viewModel.getContext()
                                val titleId = viewModel.titleId
                                val application = ApplicationProvider.getApplication()
                                // Cancellation runs as a coroutine on the application's scope
                                // rather than on the dialog's, keyed by the view model's title id.
                                val cancelAlarm = CancelAlarmCoroutine(alarmContext, titleId, null)
                                F_2.B(application.applicationScope, u9.p_2.a, 0, cancelAlarm, 2)
                            }
                        }
                    }
                }
            }

            3 -> O6_2.a(target as O6_2, view)

            4 -> k2_2.a(target as k2_2, view)

            5 -> o8_2.a(target as o8_2, view)

            6 -> (target as com.five_corp.ad.internal.layouter.g).a(view)

            7 -> (target as PanelView).handleClick()

            8 -> {
                val activity = target as AdActivity
                // The close callback is optional; the activity finishes whether or not it is set.
                activity.video.k?.onClose()
                activity.finish()
            }

            9 -> {
                // First tap asks the playable ad to close; a second tap closes the activity.
                val activity = target as PlayableActivity
                // The flag d separates the two taps and is set only on the first path, so every
                // later tap takes the finishing branch.
                if (!activity.d) {
                    PlayableActivity.a(activity.web, activity.playableView.notifyPlayableClosedEventbackId)
                    activity.playableView.loadUrl("javascript:setTimeout(Maio.closeAd(true), 0);")
                    activity.d = true
                } else {
                    activity.playableView.e?.onClose()
                    activity.finish()
                }
            }

            10 -> {
                // Cycle to the next sort type.
                val layout = target as CommonSortButtonLayout
                if (layout.sortTypes.isNotEmpty()) {
                    // indexOf gives -1 when the current type is not in the list, and -1 is treated
                    // as 0. For example, with 3 types and the current one at index 2, next is
                    // (2+1)%3 = 0. With 3 types and no match, next is 1. With a single type, next
                    // is always 0.
                    val index = layout.sortTypes.indexOf(layout.currentSortType)
                    val next = ((if (index >= 0) index else 0) + 1) % layout.sortTypes.size
                    SortTypeHandler.onSortTypeSelected(layout.sortTypes[next])
                    layout.setCurrentSortType(layout.sortTypes[next])
                }
            }

            11 -> {
                val pointView = target as DialogPointView
                // The confirm callback is nullable; with none set, the click has no effect.
                pointView.onConfirmListener?.invoke()
            }

            12 -> {
                val controller = target as ItemViewController
                // The item is reported first, then the view is made INVISIBLE, which hides it but
                // keeps its space in the layout.
                controller.listener?.onItemClicked(controller.item)
                controller.itemView?.visibility = View.INVISIBLE
            }

            13 -> (target as I_2).a(view)

            14 -> com.five_corp.ad.internal.view.c_2.a(target as Pair<*, *>, view)

            15 -> (target as com.five_corp.ad.internal.view.c_2).a(view)

            16 -> {
                val delegate = target as O2.e
                val editText = delegate.e
                // Without an edit text, neither the clear nor q runs.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }

            17 -> (target as O2.j_2).u()

            18 -> {
                // Toggle password masking while keeping the cursor position.
                val delegate = target as O2.w_2
                val field = delegate.f
                if (field != null) {
                    // The caret end is read before the transformation method is swapped and is
                    // restored afterwards, so the cursor stays where it was; a negative value
                    // skips the restore.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    // Masking is removed only when a PasswordTransformationMethod is currently
                    // set; any other or null method leads to masking being applied.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }

            19 -> V1.x.a(target as V1.x)

            20 -> {
                val controlView = (target as V1.k_2).k
                val player = controlView.h0
                if (player != null) {
                    // Current parameters are read from the player, modified through a builder, and
                    // written back; label slot 1 is then set to the auto-quality string, and popup
                    // k is closed.
                    val parameters = (player as E_2).L()
                    val samePlayer = controlView.h0
                    val builder = U1.f(parameters)
                    builder.a(1)
                    builder.g(1)
                    val newParameters = U1.g(builder)
                    (samePlayer as E_2).a0(newParameters)
                    val string = controlView.resources.getString(R.string.player_quality_auto)
                    controlView.f.j[1] = string
                    controlView.k.dismiss()
                }
            }

            21 -> {
                val holder = target as V1.p_2
                // Row 0 opens g and row 1 opens i, both anchored at z; any other position,
                // including -1 when the holder is no longer bound, only dismisses the popup.
                val position = holder.adapterPosition
                val controlView = holder.e
                val anchor = controlView.z
                if (position == 0) {
                    controlView.d(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.d(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
            }

            22 -> {
                val controlView = (target as V1.s_2).k
                val player = controlView.h0
                if (player != null) {
                    // Follows the same read, modify and write pattern as code 20 with different
                    // builder values (a(3) and u = -3), but leaves the label list unchanged.
                    val parameters = (player as E_2).L()
                    val samePlayer = controlView.h0
                    val builder = U1.f(parameters)
                    builder.a(3)
                    builder.u = -3
                    val newParameters = U1.g(builder)
                    (samePlayer as E_2).a0(newParameters)
                    controlView.k.dismiss()
                }
            }

            23 -> {
                val layoutManager = target as V1.C_2
                // g runs on every click; only the two known view ids then start q or r, and any
                // other id stops after g.
                layoutManager.g()
                if (view!!.id == R.id.click_area_primary) {
                    layoutManager.q.start()
                } else if (view.id == R.id.click_area_secondary) {
                    layoutManager.r.start()
                }
            }

            24 -> {
                // Validate the e-mail fields, then show an error or the save confirmation.
                val fragment = target as SaveEmailFragment
                val email = (fragment.binding!!.emailInput as EditText).text.toString()
                val emailConfirm = (fragment.binding!!.emailConfirmInput as EditText).text.toString()
                // The starting id is kept when the e-mail is filled but the confirmation is empty;
                // an empty e-mail overrides it, and a filled confirmation clears it to 0, meaning
                // no error.
                var errorStringId = R.string.error_password_empty
                if (email.isEmpty()) {
                    errorStringId = R.string.error_email_empty
                } else if (emailConfirm.isNotEmpty()) {
                    errorStringId = 0
                }
                // An id of 0 leads to the yes/no confirmation dialog; any other id shows the error
                // dialog, each tagged with its own request key so the result can be told apart.
                if (errorStringId != 0) {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.save_email_error_title,
                        errorStringId,
                        false,
                        null,
                        null,
                        "request_key_validation_error_dialog",
                        60
                    )
                    // The interaction is nullable; when it is absent, the dialog is built but not
                    // shown.
                    fragment.interaction?.showDialog(dialog)
                } else {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.dialog_title_notice,
                        R.string.save_email_confirm_message,
                        true,
                        DialogType.DIALOG_YES_NO,
                        null,
                        "request_key_save_email_address_confirm_dialog",
                        48
                    )
                    fragment.interaction?.showDialog(dialog)
                }
            }

            // A new listener is created for each click and handed this click's view.
            25 -> SavePasswordClickListener(target as SavePasswordFragment).onClick(view)

            26 -> MaxNativeAdView.b(target as MaxNativeAd, view)

            27 -> (target as P_2).cancel()

            28 -> {
                val adView = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e
                // Passes a fixed privacy page address to the ad view's a.
                adView.a.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            }

            else -> {
                // Any code outside 0 to 28, including negative values, falls through to the
                // tutorial tap handler.
                TutorialTapListener(target as TutorialView).onClick(view)
            }
        }
    }
}
