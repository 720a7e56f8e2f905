/*
 * Supplies two pages, each a CommentListFragment for the same episode, that differ only in the
 * sort order chosen by page position. Every constructor value reaches the page through its
 * arguments bundle under string keys.
 */
package app.comment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sort.SortOrder
import app.data.history.FeatureFlag

// タブごとにコメント一覧を切り替えるアダプター
class EpisodeDetailPagerAdapter(
    fragment: Fragment,
    private val episodeId: Int,
    private val titleId: Int,
    private val shareTextArray: Array<String>,
    private val singleSaleEnabled: FeatureFlag
) :
        FragmentStateAdapter(
            fragment.childFragmentManager,
            fragment.lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Position is used as an index into SortOrder.values(), so tab_type stores the same number
        // as the position. SortOrder must have at least two constants.
        val type = SortOrder.values()[position]
        val bundle = Bundle()
        bundle.putInt("episode_id", episodeId)
        bundle.putInt("tab_type", type.ordinal)
        bundle.putInt("title_id", titleId)
        bundle.putStringArray("share_text_array", shareTextArray)
        // The flag is stored as its Int value, not as the object itself.
        bundle.putInt("single_sale_enabled", singleSaleEnabled.value)

        val fragment = CommentListFragment()
        fragment.arguments = bundle

        return fragment
    }
}
