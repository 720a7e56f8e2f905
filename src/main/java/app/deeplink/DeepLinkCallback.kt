package app.deeplink

import androidx.lifecycle.MutableLiveData
import app.data.history.PlanType
import app.data.history.TelteRaTypeInfo
import app.data.history.SubscriptionStatus
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.NetworkManager
import app.teltera.ui.TelteRaFragment
import app.repository.AccountPreSaveCall
import app.repository.ResponseMappers
import app.saveaccount.SaveAccountFragment
import app.titledetail.SwitchLambda
import app.util5.AppUtil
import app.viewer.ForwardingObserver
import app.webview.BaseToolbarFragment
import comic.reservation.dialog.ReservationLambda
import profile.ResetPasswordFragment

/**
 * kind picks the branch and fixes the expected types of p1 to p3. Every kind except 4 returns
 * Unit.
 */
class DeepLinkCallback : Function3<Any?, Any?, Any?, Any?> {
    private val owner: Any?
    private val kind: Int

    constructor(owner: Any?, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val md = p2 as SubscriptionStatus
                val e = p3 as PlanType

                val router = owner as DeepLinkRouter
                // With no activity or handler, the status is dropped without any screen.
                val activity = router.activityRef.get()
                if (activity != null) {
                    val handler = activity.handler
                    if (handler != null) {
                        with(handler) {
                            // The task is assigned before message 2 is sent, so it is already set
                            // when that message can first be handled.
                            secondAction = DeepLinkTask(index, 0, router, md, e)
                            sendMessage(obtainMessage(2))
                        }
                    }
                }

                return Unit
            }
            // Moved out as AccountFormCallback.
            1 -> return AccountFormCallback(owner, kind).invoke(p1 as String, p2 as String, p3 as String)
            2 -> {
                // Packs the three strings in argument order for owner.
                val data = Triple(
                    p1 as String,
                    p2 as String,
                    p3 as String,
                )
                (owner as Function1<Triple<String, String, String>, Any?>).invoke(data)

                return Unit
            }
            3 -> return AccountFormCallback(owner, kind).invoke(p1 as String, p2 as String, p3 as String)
            4 -> {
                val te = p1 as x9.f

                // The only branch that returns a value instead of Unit; p2 is not used.
                return ReservationLambda(
                    p3, owner as r9.f, te, 8
                )
            }
            else -> {
                val list = p1 as TelteRaTypeInfo
                val i2 = (p2 as Number).toInt()
                val i3 = (p3 as Number).toInt()

                val fragment = owner as TelteRaFragment
                // Page 0 stores total page counts and page 1 stores bunko counts. Other values
                // store neither, but currentPageInfo is still updated below.
                when (fragment.telteRaViewModel.currentPageInfo.intValue) {
                    0 -> {
                        val viewModel = fragment.telteRaViewModel
                        viewModel.totalLastPage = i2
                        viewModel.totalMaxPage = i3
                    }
                    1 -> {
                        val viewModel = fragment.telteRaViewModel
                        viewModel.bunkoLastPage = i2
                        viewModel.bunkoMaxPage = i3
                    }
                    else -> { }
                }

                fragment.telteRaViewModel.currentPageInfo.e(list.ordinal)

                TelteRaFragment.showDeleteDialogByState(fragment)

                return Unit
            }
        }
    }
}
