package app.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The binding of simple_tab_and_viewpager_layout (the ranking screen's tabs over their pages); it
 * stood with the persistent cache DAO under the name ComicDao, which the ranking screen imports.
 */
class TabPagerBinding(
    private val rootView: ConstraintLayout,
    val appBar: View,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
