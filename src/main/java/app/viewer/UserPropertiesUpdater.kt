/*
 * Translates charge settings and an expiry flag into four reported user properties, keyed 1 to 4,
 * and then publishes the user id. Each property key gets exactly one EventDispatcher.report call,
 * except key 1, which is skipped when chargeType is null. The same id string goes to Firebase
 * Analytics and to KarteTracker's pending properties.
 */
package app.viewer

import app.data.history.ChargeSettings
import app.data.history.UserPlanType
import app.data.history.Gender
import analytics.BufferWriter
import app.tracking.EventDispatcher
import app.tracking.KarteTracker
import ui.extensions.AppUtils
import kotlin.jvm.internal.Ref

object UserPropertiesUpdater {

    /**
     * Only the current element of isTimeExpired is read; the method never writes to it.
     */
    fun update(settings: ChargeSettings, isTimeExpired: Ref.BooleanRef) {
        when (settings.chargeType) {
            UserPlanType.SUBSCRIBER -> {
                EventDispatcher.report(1, "subscription")
            }
            UserPlanType.NONE -> {
                EventDispatcher.report(1, "non_charger")
            }
            UserPlanType.CHARGED -> {
                EventDispatcher.report(
                    1,
                    "charger"
                )
            }
            // A null chargeType reports nothing for key 1.
            null -> {}
        }
        when (settings.subscriptionInfo) {
            Gender.FEMALE -> {
                EventDispatcher.report(
                    2,
                    "female"
                )
            }
            Gender.MALE -> {
                EventDispatcher.report(
                    2,
                    "male"
                )
            }
            Gender.OTHER -> {
                EventDispatcher.report(
                    2,
                    "other"
                )
            }
            else -> {
                // Null and any value other than the three genders report "none" for key 2.
                EventDispatcher.report(2, "none")
            }
        }

        // Key 3 gets "1" when the flag is set and "2" otherwise.
        if (isTimeExpired.element) {
            EventDispatcher.report(
                3,
                "1"
            )
        } else {
            EventDispatcher.report(
                3,
                "2"
            )
        }

        if (settings.isCharged) {
            EventDispatcher.report(
                4,
                "login"
            )
        } else {
            EventDispatcher.report(4, "notlogin")
        }

        // The same string is reused for both trackers below.
        val userId = AppUtils.getMageApplication().analyticsTracker.userRepository.userId.toString()
        BufferWriter.firebaseAnalytics.setUserId(userId)
        KarteTracker.pendingProperties.put("user_id", userId)
    }
}
