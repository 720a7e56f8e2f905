/*
 * Sizes a ranking ViewPager so its height fits the tab strip plus the ranking rows of one selected
 * page. rankingToTitleCountMap maps a category id to its row count and is read by page position in
 * insertion order. updateTitleCount changes only counts already in the map, capped at ten.
 * onMeasure adds the TabLayout height, rows times item height and the page container padding, then
 * forces that height exactly.
 */
package com.calvotor.mage2.ui.ranking.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.jalvozo.android.magazinepocket.R
import kotlin.math.max
import rankingpager.TopRankingPagerAdapter

class TopRankingViewPager : ViewPager {
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    // value -> Number of ranking elements displayed (Max 10)
    val rankingToTitleCountMap = LinkedHashMap<Int, Int>()
    /**
     * A one-shot position for the next measure, where 0 means use currentItem; onMeasure resets it
     * to 0 every time.
     */
    var selectItemPosition = 0

    fun updateTitleCount(categoryId: Int, titleCount: Int) {
        // Ids that are not yet in the map are ignored, so entries must be added to the map
        // directly first.
        if (rankingToTitleCountMap.containsKey(categoryId)) {
            // For example, a titleCount of 15 is stored as 10.
            rankingToTitleCountMap[categoryId] = minOf(titleCount, 10)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0

        (getChildAt(0) as? TabLayout)?.apply {
            height += layoutParams.height
        }

        // With any other adapter, the height is only the tab strip.
        if (adapter is TopRankingPagerAdapter) {
            // ranking list item height
            val itemHeight = max(
                resources.getDimension(R.dimen.top_ranking_title_list_item_height).toInt(),
                resources.getDimension(R.dimen.top_ranking_title_list_item_thumbnail_height).toInt()
            ) + resources.getDimension(R.dimen.top_ranking_title_list_item_padding_top_bottom)
                .toInt()

            // Fix ViewPager size according to the current selected item.
            if (selectItemPosition == 0) {
                selectItemPosition = currentItem
            }

            // The position selects the nth value in insertion order. For example, with the map {5:
            // 3, 8: 10}, position 1 gives 10 rows, and any position of 2 or more gives 0.
            val count =
                if (selectItemPosition < rankingToTitleCountMap.size)
                    rankingToTitleCountMap.values.toList()[selectItemPosition]
                else 0
            selectItemPosition = 0

            // For example, 10 rows at 120 px each add 1200 px.
            height += count * itemHeight

            // add padding to the ViewPager
            getChildAt(1)?.let { container ->
                height += container.paddingTop + container.paddingBottom
            }
        }

        // EXACTLY overrides the parent's height constraint, while the width spec is passed through
        // unchanged.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }
}
