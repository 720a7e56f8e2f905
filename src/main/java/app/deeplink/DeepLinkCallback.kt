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
            1 -> {
                val mail = p1 as String
                val pass = p2 as String
                val confirmPass = p3 as String
                val b: BaseToolbarFragment = owner as ResetPasswordFragment

                // Kept when the passwords do not match
                var d = 2131952097
                // Checks run in this order: empty mail, then password rules, then the confirm
                // match. Only passing all three gives d = 0, and any other value is a message
                // resource id.
                if (mail.length == 0) {
                    d = 2131952021
                } else {
                    val passwordError = AppUtil.validatePassword(pass)
                    if (passwordError != null) {
                        d = passwordError
                    } else if (pass == confirmPass) {
                        d = 0
                    }
                }

                if (d != 0) {
                    val dd = DialogFactory.createDialogByResId(
                        title = 2131951880,
                        message = d,
                        closeOnClickBtn = false,
                        tag = "request_key_validation_error_dialog",
                    )
                    b.findBaseActivity()?.showDialog(dd)
                } else {
                    val dd = DialogFactory.createDialogByResId(
                        title = 2131951878,
                        message = 2131952703,
                        closeOnClickBtn = true,
                        dialogType = DialogType.DIALOG_YES_NO,
                        tag = "request_key_reset_password_confirm_dialog",
                    )
                    b.findBaseActivity()?.showDialog(dd)
                }

                return Unit
            }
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
            // Same validation as kind 1 but with a different error title. Success sends the
            // pre-save request instead of asking for confirmation.
            3 -> {
                val mail = p1 as String
                val pass = p2 as String
                val confirmPass = p3 as String

                // Kept when the passwords do not match
                var d = 2131952097
                if (mail.length == 0) {
                    d = 2131952021
                } else {
                    val passwordError = AppUtil.validatePassword(pass)
                    if (passwordError != null) {
                        d = passwordError
                    } else if (pass == confirmPass) {
                        d = 0
                    }
                }

                val b2 = owner as SaveAccountFragment
                if (d != 0) {
                    val dd = DialogFactory.createDialogByResId(
                        title = 2131951881,
                        message = d,
                        closeOnClickBtn = false,
                        tag = "request_key_validation_error_dialog",
                    )
                    b2.findBaseActivity()?.showDialog(dd)
                } else {
                    val viewModel = b2.viewModel
                    val data = MutableLiveData<Any?>()
                    NetworkManager.request(AccountPreSaveCall(mail, pass, null), ResponseMappers.saveAccount, data)
                    // Both results map the same data: one is tracked by the view model, the other
                    // is observed only while the fragment's view lifecycle is active.
                    val mediator = data.toMediatorLiveData()
                    viewModel.requestTracker.track(mediator)
                    val result = data.toMediatorLiveData()
                    val viewLifecycleOwner = b2.viewLifecycleOwner
                    val observer = SwitchLambda(b2, 3)
                    result.observe(viewLifecycleOwner, ForwardingObserver(11, observer))
                }

                return Unit
            }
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
