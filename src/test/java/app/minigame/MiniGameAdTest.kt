package app.minigame

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.dialog.AlertDialogFragment
import app.freepoint.FreePointMovieDialogFragment
import app.network.ResultStatus
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.screens.top.TopBonusAreaComposeView
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * The mini game: the home tab's video-ad banner opens the video-ad dialog; its button checks
 * today's play on the stand-in and loads the rewarded ad, which the AppLovin stand-in doesn't fill:
 * the error dialog shows and no game or reward reaches the stand-in. Once the day's games are
 * played, the check refuses and no ad loads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGameAdTest {
    private fun find(view: View, type: Class<out View>): View? {
        if (type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun standIn(path: String) =
        URL("${System.getProperty("mage.api.baseUrl")}$path?user_id=${MageApplication.instance.analyticsTracker.userRepository.userId}").readText()

    /** The bonus row's mini-game banner, as its composable calls it with the row's game, then the dialog's button. */
    private fun confirmVideoAd(main: MainActivity, home: TopMainFragment, bonus: TopBonusAreaComposeView) {
        bonus.onClickMiniGameBanner(home.viewModel.minigameLiveData.value)
        val offer = AppStart.waitFor(main, FreePointMovieDialogFragment::class.java) { it.dialog?.isShowing == true }
        screenshot(offer.dialog!!.window!!.decorView)
        (offer.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theVideoAdBannerEndsInNoFillAndGrantsNothing() {
        val main = AppStart.launch()
        AppStart.start(main)
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { it.view != null && it.viewModel.blockListLiveData.value?.minigame != null }
        var bonus: TopBonusAreaComposeView? = null
        for (row in 0 until home.recyclerView.adapter!!.itemCount) {
            home.recyclerView.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idle()
            bonus = find(home.recyclerView, TopBonusAreaComposeView::class.java) as TopBonusAreaComposeView? ?: continue
            break
        }
        val points = standIn("/account/point").substringBefore("\"ticket\"")
        confirmVideoAd(main, home, bonus!!)
        val error = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertEquals(main.getString(R.string.video_load_error_format, 204), error.message.value)
        assertEquals(ResultStatus.FAILURE, main.miniGameManager.loadingState.value)
        assertTrue(main.pendingLaunch != true)
        // The status was asked; no game was started or finished, so no point was given.
        assertTrue(standIn("/minigame/status").contains("\"today_minigame_count\": 0"))
        assertEquals(points, standIn("/account/point").substringBefore("\"ticket\""))

        // Once today's games are played (up to the stand-in's limit), the check refuses and no ad loads.
        error.dismiss()
        repeat(3) { standIn("/minigame/start") }
        main.miniGameManager.loadingState.value = null
        confirmVideoAd(main, home, bonus)
        val alert = AppStart.waitFor(main, AlertDialogFragment::class.java) { it !== error && it.dialog?.isShowing == true }
        assertEquals(main.getString(R.string.mini_game_unavailable_message), alert.message.value)
        assertNull(main.miniGameManager.loadingState.value)
        assertTrue(main.pendingLaunch != true)
    }

    private fun screenshot(root: View) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(System.getProperty("mage.screenshot", "target/start.png")).resolveSibling("minigame-ad.png").outputStream()
            .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
