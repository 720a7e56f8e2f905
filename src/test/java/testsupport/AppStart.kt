package testsupport

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.data.history.MainTab
import app.network.LoadingInfo
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as the launcher does: the stand-in, then SplashActivity, which starts MainActivity. */
object AppStart {
    fun launch(): MainActivity {
        StandInServer.start()
        // A device always has an Android ID; Robolectric's settings start without one.
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5d1c0a7e93b2f468")
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (shadowOf(splash).peekNextStartedActivity() != null) {
                val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
                controllers[main.get()] = main
                return main.get()
            }
        }
        error("the splash did not start MainActivity")
    }

    private val controllers = HashMap<MainActivity, org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** Ends a screen the app has finished (its observers of process-wide data go with it), as the system does. */
    fun destroy(activity: MainActivity) {
        check(activity.isFinishing)
        controllers.remove(activity)!!.pause().stop().destroy()
    }

    /** Registers a device on the stand-in (its /user/register, as the first launch does) and gives its user id. */
    fun register(uuid: String): Int = (java.net.URL("${StandInServer.start()}/user/register").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write("original_uuid=$uuid".toByteArray()) }
        Regex("\"user_id\": (\\d+)").find(inputStream.reader().readText())!!.groupValues[1].toInt()
    }

    /** The device has an Internet connection (a later launch online then boots: /app/boot). */
    fun goOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper (and lets the stand-in answer) until a screen that passes [test] shows. */
    fun <T : Fragment> waitFor(activity: MainActivity, type: Class<T>, test: (T) -> Boolean = { true }): T {
        // Up to 30 s of real time: the stand-in answers slower on a busy machine.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull(test)?.let { return it }
            Thread.sleep(25)
        }
        error("${type.simpleName} not reached; showing ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
    }

    /** Taps a bottom tab (its label in the Compose bar), as a user does. */
    /** The user's points on the stand-in, free and paid together. */
    fun points() = com.calvotor.mage2.generated.api.AccountApi().getPoint().point.let { it.freePoint + it.paidPoint }

    fun tab(activity: MainActivity, tab: MainTab) = ComposeNodes.tap(activity.binding.bottomNavigationView, activity.getString(tab.titleResId))

    /** The welcome screen's start button, pressed once the account (with the consent versions) has loaded. */
    fun start(activity: MainActivity) {
        waitFor(activity, WelcomeFragment::class.java) {
            it.view != null && (it.viewModel.titleSource.accountLiveData.value as LoadingInfo<*>?)?.data != null
        }.observeTerms()
    }
}
