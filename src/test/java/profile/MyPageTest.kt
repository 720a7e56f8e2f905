package profile

import android.graphics.Bitmap
import android.graphics.Canvas
import app.data.history.MainTab
import app.ui.toppage.TopMainFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MyPageTest {
    @Test
    fun myPageShows() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        main.binding.bottomNavigationView.getChildAt(MainTab.MY_PAGE.ordinal).performClick()
        val page = AppStart.waitFor(main, MyPageFragment::class.java) { it.viewModel.titleLiveData.value != null }
        testsupport.saveScreenshot(main, "mypage")
        println("point=${page.viewModel.point.value} ticket=${page.viewModel.ticket.value} name=${page.viewModel.pagedLiveData.value} badge=${page.viewModel.combinedLiveData.value}")
    }
}
