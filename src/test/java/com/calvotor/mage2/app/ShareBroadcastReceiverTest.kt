package com.calvotor.mage2.app

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/** J31: the share chooser's callback names the app chosen, recorded as the share's target (1-4 the known apps, 5 any other). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareBroadcastReceiverTest {
    @Test
    fun theChosenAppIsRecordedAsTheShareTarget() {
        AppStart.launch()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The callback a share hands to Intent.createChooser; the system sends it with the chosen component filled in.
        val callback = PendingIntent.getBroadcast(context, 0, Intent(context, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_MUTABLE)
        for (chosen in listOf(ComponentName("com.facebook.katana", "com.facebook.Share"), ComponentName("org.example.mail", "org.example.mail.Compose"))) {
            callback.send(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shares = FirebaseAnalytics.getInstance(context).loggedEvents.filter { it.name == "mgev_3301_comment_top_share_click" }
        assertEquals(listOf("3", "5"), shares.map { it.params!!.getString("share_sns") })
    }
}
