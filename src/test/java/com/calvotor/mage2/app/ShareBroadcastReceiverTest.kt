package com.calvotor.mage2.app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.comment.CommentComposeFragment
import app.comment.CommentListFragment
import app.comment.CommentViewHolder
import app.comment.EpisodeCommentFragment
import app.comment.PostCommentFragment
import app.dialog.FilterFragment
import app.torvenor.TorveNorDialog
import app.viewer2.HorizontalViewerFragment
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * The reader's own comment is shared through the share sheet, whose callback names the app
 * chosen; ShareBroadcastReceiver records it as the share's target (1-4 the known apps, 5 any other).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ShareBroadcastReceiverTest {
    @Test
    fun aSharedCommentRecordsTheChosenAppAsTheShareTarget() {
        val main = AppStart.launch()
        AppStart.start(main)
        // A paid episode (one sold singly) offers sharing the reader's comments: Clockwork Cat's
        // third, bought with the user's points once the day's login bonus is in.
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        AppStart.waitFor(main, TorveNorDialog::class.java)
        ComposeNodes.tap(page.requireView(), "The Wet Footprint")
        AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true }.binding!!.readByPointButton.performClick()
        val viewer = AppStart.waitFor(main, HorizontalViewerFragment::class.java) { it.view != null && it.episodePages != null }
        (viewer.binding.fifth as HorizontalViewerViewPager).currentItem = 1
        TitlePages.idleUntil { false }
        ComposeNodes.tap(viewer.requireView(), ComposeNodes.texts(viewer.requireView()).first { it.startsWith("Comments") })
        // The episode has no comments yet; once they have loaded, the reader posts one.
        fun postButton(screen: EpisodeCommentFragment) = screen.requireView().findViewById<android.view.View>(com.calvotor.mage2.R.id.commentPostButton)!!
        val screen = AppStart.waitFor(main, EpisodeCommentFragment::class.java) { it.view != null && postButton(it).hasOnClickListeners() }
        postButton(screen).performClick()
        val form = AppStart.waitFor(main, PostCommentFragment::class.java) { it.view != null }
        form.binding.postCommentText.setText("The parrot did it.")
        form.binding.postButton.performClick()
        TitlePages.idleUntil { false }
        form.childFragmentManager.fragments.filterIsInstance<CommentComposeFragment>().single().yesCallback()
        // The comment list shown (the screen's tabs are made again once the comment is in), its one row.
        fun ownRow() = screen.childFragmentManager.fragments.filterIsInstance<CommentListFragment>()
            .mapNotNull { it.primaryBinding?.dependency?.findViewHolderForAdapterPosition(0) as CommentViewHolder? }.firstOrNull { it.itemView.isShown }
        TitlePages.idleUntil { ownRow()?.binding?.btnComment?.isShown == true }
        saveScreenshot(main, "comment_share")
        val own = ownRow()!!
        assertEquals("The parrot did it.", own.binding.tvComment.text.toString())
        // The own comment's button (its share) shows.
        assertTrue(own.binding.btnComment.isShown)
        own.binding.btnComment.performClick()

        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The comment, then the title's post text, which ends with its link (once).
        assertEquals("The parrot did it. Reading Clockwork Cat https://app.reader.example/title/3", sent.getStringExtra(Intent.EXTRA_TEXT))
        // The system sends the chooser's callback with the app chosen filled in.
        val callback = chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, IntentSender::class.java)!!
        val context = ApplicationProvider.getApplicationContext<Application>()
        for (chosen in listOf(ComponentName("com.facebook.katana", "com.facebook.Share"), ComponentName("org.example.mail", "org.example.mail.Compose"))) {
            callback.sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen), null, null)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shares = FirebaseAnalytics.getInstance(context).loggedEvents.filter { it.name == "mgev_3301_comment_top_share_click" }
        assertEquals(listOf("3", "5"), shares.map { it.params!!.getString("share_sns") })
    }
}
