package testsupport

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Window
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Draws the activity's window into <name>.png beside the start screenshot (target/), as the screen shows it. */
fun saveScreenshot(activity: Activity, name: String) = saveScreenshot(activity.window, name)

/** The same for another window, such as a dialog's. */
fun saveScreenshot(window: Window, name: String) {
    // Images still loading from the stand-in arrive first.
    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
    val root = window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File(File(System.getProperty("mage.screenshot", "target/start.png")).parentFile, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Draws the window once (Compose lays out and shows its lists when drawn); always true, for use in a waitFor test. */
fun drawn(activity: Activity): Boolean {
    val root = activity.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    return true
}
