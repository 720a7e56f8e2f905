package app.top.banner

import androidx.fragment.app.Fragment

/**
 * A row view of the top screen that needs the fragment once it is inflated; allClear releases what
 * setUp took when the list goes away.
 */
interface SetupableView {
    fun setUp(fragment: Fragment)

    fun allClear() {
    }
}
