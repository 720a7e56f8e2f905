package app.title

import android.os.Bundle
import titledetail.TitleDetailFragment

object TitleFragmentBuilder {
    @JvmStatic
    fun createArgs(bundle: Bundle, titleKey: String, current: Int, freeOnlyKey: String, value: Boolean): TitleDetailFragment {
        bundle.putInt(titleKey, current)
        bundle.putBoolean(freeOnlyKey, value)
        return TitleDetailFragment()
    }
}
