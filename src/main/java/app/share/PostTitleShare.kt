package app.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calvotor.mage2.app.ShareBroadcastReceiver
import com.calvotor.mage2.generated.model.TitleShare

/**
 * Shares a title: the system's share sheet gets the title's post text, which ends with its link.
 * A share whose caller asks for it ([chooserCallback], the comment list's) hands the sheet a
 * callback that ShareBroadcastReceiver takes with the app chosen. The title page also passes its
 * [screen] (2 from the volume tab, else 1) and [source] (2), which nothing here reads.
 */
fun postTitleShare(context: Context, share: TitleShare, chooserCallback: Boolean = false, screen: Int = 0, source: Int = 0) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, share.titleName)
        .putExtra(Intent.EXTRA_TEXT, share.twitterPostText)
    val callback = if (chooserCallback) PendingIntent.getBroadcast(context, 0, Intent(context, ShareBroadcastReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE).intentSender else null
    context.startActivity(Intent.createChooser(send, null, callback).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
