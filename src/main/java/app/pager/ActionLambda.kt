/*
 * Bundles many unrelated zero-argument actions into one function type. The integer kind given at
 * construction picks the body, and that body casts the stored target to the type it needs. A
 * target of the wrong type for its kind throws ClassCastException when invoked, not when the
 * object is built. Results differ by kind: Unit after side effects, values read from fragment
 * arguments, a new view, an iterator or a coroutine context. Any kind without its own branch,
 * including 6, reaches the final branch and reads a title id, which falls back to -1 only when the
 * fragment has no arguments.
 */
package app.pager

import com.calvotor.mage2.R
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import app.coroutine.CoroutineContextHolder
import app.db.persistent.toMediatorLiveData
import app.dialog.CommentActionDialog
import app.dialog.ConfirmDialogFragment
import app.dialog.DefaultCallbacks
import app.dialog.MessageDialog
import app.dialog.MessageDialogCallback
import app.dialog.PurchaseCompleteDialog
import app.dialog.SupportContactDialogFragment
import app.dialog.TwoButtonDialogFragment
import app.event.list.EventListFragment
import app.event.list.EventLoadNextAction
import app.network.NetworkManager
import app.network.ResultStatus
import profile.UseHistoryFragment
import app.repository.SwitchedLambda
import app.repository.RalmeTixCall
import app.saveaccount.SaveAccountFragment
import app.scope.KeyedContextElement
import app.serial.top.SerialTopFragment
import app.serial.top.WeeklyReloadAction
import app.titledetail.TitleDetailListFragment
import app.ui.compose.NavigationHandler
import app.ui.support.observeLiveData
import app.viewer.DeviceInfo
import app.viewer.ForwardingObserver
import app.viewmodel.FavoriteViewModel
import app.viewmodel.RefreshableListViewModel
import app.viewmodel.ResultForwardLambda
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Merged no-argument lambdas: [kind] selects the body that runs on [target].
 */
internal class ActionLambda(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Yields Unit after refreshing, whatever refresh itself returns.
            0 -> {
                (target as RefreshableListViewModel).refresh()
                Unit
            }
            1 -> {
                // The literal is the serial name passed with the descriptor parts, and the
                // serializer's a is passed again alongside the built descriptor.
                val serializer = target as A9.d_2<*>
                val descriptor = i0.i_2.m(
                    "kotlinx.serialization.Polymorphic",
                    C9.c_2.e,
                    emptyArray<SerialDescriptor>(),
                    A9.c_2(serializer, 0),
                )
                C9.b_2(descriptor, serializer.a)
            }
            2 -> E9.P_2.e(target as C9.g, (target as C9.g).k)
            3 -> MessageDialogCallback(target as MessageDialog).invoke()
            // PurchaseCompleteDialog args get
            4 -> (target as PurchaseCompleteDialog).arguments?.getInt("point") ?: 0
            // CommentActionDialog args get
            5 -> (target as CommentActionDialog).arguments?.getInt("commentId") ?: 0
            // ConfirmDialogFragment args get (string)
            7 -> (target as ConfirmDialogFragment).arguments?.getString("notice_text", "") ?: ""
            // SupportContactDialogFragment args get (string)
            8 -> (target as SupportContactDialogFragment).arguments?.getString("notice_message", "") ?: ""
            // TwoButtonDialogFragment args get (string)
            9 -> (target as TwoButtonDialogFragment).arguments?.getString("notice_text", "") ?: ""
            // Both calls are null-safe, so a missing dialog or activity is skipped; the dialog is
            // dismissed before the activity is finished.
            10 -> {
                val callbacks = target as DefaultCallbacks
                callbacks.dialog?.dismiss()
                callbacks.activity?.finish()
                Unit
            }
            // requests the weekly titles, then reloads all titles
            11 -> {
                WeeklyReloadAction(target as SerialTopFragment)()
                Unit
            }
            // ApsInterstitialActivity: creates an ImageView with an icon
            12 -> {
                // Returns the new view itself, built with the activity as its context, instead of
                // Unit.
                val activity = target as ApsInterstitialActivity
                val imageView = ImageView(activity)
                imageView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_img_loading))
                imageView
            }
            // Returns the target unchanged, so the cast only checks its type.
            13 -> target as NavigationHandler
            // DeviceInfo context -> Locale helper
            14 -> (target as DeviceInfo).context.resources.configuration.locales[0]
            15 -> EventLoadNextAction(target as EventListFragment)()
            16 -> {
                val view = target as TopEventComposeView
                // With no fragment attached nothing is observed and Unit is returned early.
                val fragment = view.fragment ?: return Unit
                // The observation is bound to the fragment's view lifecycle owner rather than to
                // the fragment itself.
                view.topViewModel.loungeItemLiveData.observeLiveData(
                    fragment.viewLifecycleOwner,
                    A9.c_2(view, 14),
                )
                Unit
            }
            17 -> {
                val view = target as TopTodayTitleComposeView
                // Same early return as the lounge branch when no fragment is attached.
                val fragment = view.fragment ?: return Unit
                view.topViewModel.serialItemLiveData.observeLiveData(
                    fragment.viewLifecycleOwner,
                    A9.c_2(view, 15),
                )
                Unit
            }
            18 -> P0.a_2(target as P0.b_2)
            // These four kinds share one action class, which receives the kind so it can tell them
            // apart.
            19, 20, 21, 22 -> TopBlockHeaderAction(target, kind).invoke()
            // Kinds 23 and 24 return a fresh iterator over the target, an array for one and any
            // iterable for the other.
            23 -> (target as Array<*>).iterator()
            24 -> (target as Iterable<*>).iterator()
            // reports the dismissal to the fragment result listener, then closes the dialog
            25 -> PreNotificationDismissAction(target).invoke()
            26 -> {
                val resultListenerKey = (target as UseHistoryFragment).getResultListenerKey()
                // Navigation happens only when a result listener key exists; with a null key
                // nothing is shown and Unit is returned.
                if (resultListenerKey != null) {
                    com.moloco.sdk.internal.publisher.Navigation.showFragment(resultListenerKey, SaveAccountFragment(), false)
                }
                Unit
            }
            // builds the holder's coroutine context, named "<name>-context"
            27 -> {
                // Context plus favours its right side: elements of baseContext replace same-keyed
                // elements built here, and the name element added last replaces both. A holder
                // named sync gets sync-context.
                val context = l0.m_2.u(p9.B0_2(null), KeyedContextElement(p9.B_2.a))
                val contextHolder = target as CoroutineContextHolder
                context.plus(contextHolder.baseContext)
                    .plus(p9.D_2(contextHolder.name + "-context"))
            }
            28 -> {
                val titleDetailVm = target as FavoriteViewModel
                // Both flags are reset before the title is loaded, so the load starts from cleared
                // flags.
                titleDetailVm.updateFlags(false, false)
                titleDetailVm.loadTitle()
                Unit
            }
            else -> (target as TitleDetailListFragment).arguments?.getInt("titleId") ?: -1
        }
    }
}
