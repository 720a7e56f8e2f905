/*
 * Adapts one three-argument function object to several callbacks, with the integer kind given at
 * construction choosing how the untyped arguments are cast and handled. Kind 0 turns a category
 * index, a subscription status and a plan type into a DeepLinkTask that is posted through the
 * activity's handler. Kinds 1 and 3 pass three strings to AccountFormCallback, and kind 2 packs
 * them into a Triple for a one-argument function. Every other kind goes to TelteRaTabCallback.
 */
package app.deeplink

import androidx.lifecycle.MutableLiveData
import app.data.history.PlanType
import app.data.history.SubscriptionStatus
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.NetworkManager
import app.repository.AccountPreSaveCall
import app.saveaccount.SaveAccountFragment
import app.viewer.ForwardingObserver
import app.webview.BaseToolbarFragment
import app.teltera.ui.TelteRaTabCallback
import profile.ResetPasswordFragment

/**
 * kind picks the branch and fixes the expected types of p1 to p3. Every kind returns Unit (kind 4,
 * a coroutine channel's undelivered-element callback, is app.coroutine.UndeliveredElementCallback).
 */
class DeepLinkCallback : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Its runtime type must match kind: a DeepLinkRouter for kind 0 and a one-argument function
     * for kind 2. A mismatch shows up as a ClassCastException inside invoke.
     */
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
                val activity = router.activityRef.get()
                if (activity != null) {
                    val handler = activity.handler
                    if (handler != null) {
                        with(handler) {
                            // The task is stored before the message is sent, so whatever handles
                            // message 2 finds it in secondAction. If the activity or its handler
                            // is missing, the request is dropped silently.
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
                val data = Triple(
                    p1 as String,
                    p2 as String,
                    p3 as String,
                )
                (owner as Function1<Triple<String, String, String>, Any?>).invoke(data)

                return Unit
            }
            3 -> return AccountFormCallback(owner, kind).invoke(p1 as String, p2 as String, p3 as String)
            // Moved out as app.teltera.ui.TelteRaTabCallback (the purchased title page's tab click).
            else -> return TelteRaTabCallback(owner, kind).invoke(p1, p2, p3)
        }
    }
}
