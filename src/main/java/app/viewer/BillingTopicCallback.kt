/*
 * Handles two asynchronous completions with one object: the result of consuming a Play Billing
 * purchase, and the result of a Play services Task. A failed consume is logged as a warning, while
 * a successful one posts one of two completion alerts chosen by the product id's suffix. Task
 * completion only writes a log line, and only on success.
 */
package app.viewer

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.calvotor.mage2.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.util.AppUtils
import ui.extensions.AppUtils as AppContextHolder

/**
 * One object serves three callback roles. topicName is read as the product id or log name
 * depending on which callback runs, and only onComplete reads topicType.
 */
class BillingTopicCallback(val topicName: String, val topicType: Int) :
    ConsumeResponseListener,
    OnCompleteListener<Void>
{
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val productId = topicName
        // Zero is the Play Billing OK response code; any other code logs the library's debug
        // message and shows no alert.
        if (billingResult.responseCode != 0) {
            AppUtils.logMessage(Log.WARN,billingResult.debugMessage, " ", "BillingManager")
        } else {
            // The match is case-sensitive: ids ending in the subscription suffix string resource
            // get the subscription alert, and all others, including case variants of that suffix,
            // get the plain purchase alert.
            if (productId.endsWith(AppContextHolder.getMageApplication().resources.getString(R.string.billing_subscription_product_suffix), false)) {
                DialogMessages.postAlert(AppContextHolder.getMageApplication().resources.getString(R.string.billing_subscription_complete_title), AppContextHolder.getMageApplication().resources.getString(R.string.billing_subscription_complete_message))
            } else {
                DialogMessages.postAlert(AppContextHolder.getMageApplication().resources.getString(R.string.billing_complete_title), AppContextHolder.getMageApplication().resources.getString(R.string.billing_complete_message))
            }
        }
    }

    /**
     * Whatever topicType holds, a successful task logs the name as subscribed and a failed task
     * logs nothing, so callers get no error signal from here.
     */
    override fun onComplete(task: Task<Void>) {
        val name = topicName
        when (topicType) {
            2 -> {
                if (task.isSuccessful) {
                    AppUtils.logMessage(Log.INFO,name+" is subscribed!", " ", "System.out")
                }
            }
            1 -> {
                if (task.isSuccessful) {
                    AppUtils.logMessage(Log.INFO,name+" is subscribed!", " ", "System.out")
                }
            }
            3 -> {
                if (task.isSuccessful) {
                    AppUtils.logMessage(Log.INFO,name+" is subscribed!", " ", "System.out")
                }
            }
            else -> {
                if (task.isSuccessful) {
                    AppUtils.logMessage(Log.INFO,name+" is subscribed!", " ", "System.out")
                }
            }
        }
    }
}
