package app.title

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The title screen is created by class name, as MainActivity creates its tab screens, so the
 * screens that open a title don't depend on its class at build time.
 */
private const val TITLE_SCREEN = "titledetail.TitleDetailFragment"

fun createTitleScreen(): Fragment = Class.forName(TITLE_SCREEN).getDeclaredConstructor().newInstance() as Fragment

object TitleFragmentBuilder {
    @JvmStatic
    fun createArgs(bundle: Bundle, titleKey: String, current: Int, freeOnlyKey: String, value: Boolean): Fragment {
        bundle.putInt(titleKey, current)
        bundle.putBoolean(freeOnlyKey, value)
        return createTitleScreen()
    }
}
