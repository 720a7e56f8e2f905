package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment

/**
 * The magazine tab's pull to refresh (MultiCallbackAdapter's onRefresh, moved out of that
 * grab-bag): reloads the categories and stops the spinner.
 */
class RefreshListener(val target: Any?, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val magazineFragment = target as MagazineFragment
        // Reload runs before the spinner is cleared. binding!! throws if the view binding has
        // already been released.
        magazineFragment.observeMagazines()
        val binding = magazineFragment.binding!!
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
