package app.share

import android.content.Context
import android.content.Intent
import com.calvotor.mage2.generated.model.TitleShare

/**
 * Shares a title: the system's share sheet gets the title's post text and link.
 */
fun postTitleShare(context: Context, share: TitleShare) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, share.titleName)
        .putExtra(Intent.EXTRA_TEXT, share.twitterPostText + " " + share.url)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
