package app.title

import android.os.Bundle
import androidx.fragment.app.Fragment
import titledetail.TitleDetailFragment

/** The title screen, for the callers that import it under this name. */
fun createTitleScreen(): Fragment = TitleDetailFragment()

object TitleFragmentBuilder {
    @JvmStatic
    fun createArgs(bundle: Bundle, titleKey: String, current: Int, freeOnlyKey: String, value: Boolean): Fragment {
        bundle.putInt(titleKey, current)
        bundle.putBoolean(freeOnlyKey, value)
        return TitleDetailFragment()
    }
}
