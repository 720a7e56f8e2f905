/*
 * Records which app the user picked from the share chooser. The chosen component's package is
 * mapped to a number from 1 to 5 and sent as share_sns on a share click event.
 */
package com.calvotor.mage2.app

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import analytics.AnalyticsEvent
import app.tracking.EventDispatcher

class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // API 33 added the typed getParcelableExtra. Older versions use the untyped form.
        val sharedComponentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        }
        val sharedPackageName = sharedComponentName?.packageName ?: "other_package"

        // 共有先アプリの種別 (1〜5)。該当なしは 5 (その他)
        var sharedThirdParty = 0
        // For example, jp.naver.line.android maps to 4. A missing component becomes other_package
        // and matches 5 in the loop, and any unlisted package falls through to 5 below.
        for (candidate in 1..5) {
            val candidatePackageName = when (candidate) {
                1 -> "com.twitter.android"
                2 -> "com.instagram.android"
                3 -> "com.facebook.katana"
                4 -> "jp.naver.line.android"
                else -> "other_package"
            }
            if (candidatePackageName == sharedPackageName) {
                sharedThirdParty = candidate
                break
            }
        }
        if (sharedThirdParty == 0) {
            sharedThirdParty = 5
        }

        EventDispatcher.dispatch(
            AnalyticsEvent.COMMENT_TOP_SHARE_CLICK,
            mapOf("share_sns" to sharedThirdParty)
        )
    }
}
