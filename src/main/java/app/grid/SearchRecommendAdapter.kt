/*
 * Drives the search recommendation list. Position 0 is the keyword and genre category row,
 * position 1 is a grid row, and each later position is one recommended Title. It shows nothing
 * until keywordsLoaded, genresLoaded and recommendsLoaded are all true. Callers fill the lists,
 * set the flags, then call refreshIfReady. Clicks flow outward through the nullable callbacks: the
 * select handlers look up names in keywordList or genreList before calling onKeywordSelected or
 * onGenreSelected.
 */
package app.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag
import com.calvotor.mage2.ui.search.views.SearchRecommendItemComposeView

class SearchRecommendAdapter(private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onKeywordSelected: ((Int, String) -> Unit)? = null
    var onGenreSelected: ((Int, String) -> Unit)? = null
    var onKeywordViewAllClick: (() -> Unit)? = null
    var onGenreViewAllClick: (() -> Unit)? = null
    var onRecommendItemClick: ((Int) -> Unit)? = null

    val keywordList = ArrayList<TitleTag>()
    val genreList = ArrayList<GenreSearch>()
    val recommendList = ArrayList<Title>()

    var keywordsLoaded = false
    var genresLoaded = false
    var recommendsLoaded = false

    override fun getItemCount(): Int {
        // Two fixed rows precede the recommendations, so 3 loaded titles give a count of 5. The
        // count is 0 while any flag is false.
        return if (keywordsLoaded && genresLoaded && recommendsLoaded) recommendList.size + 2 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holder1 = holder as SearchCategoryViewHolder
                // The inner adapters share these lists, so this refresh picks up entries added
                // after the holder was created.
                holder1.keywordRecyclerView.adapter?.notifyDataSetChanged()
                holder1.genreRecyclerView.adapter?.notifyDataSetChanged()
                // Handlers are set on every bind so the holder's item clicks reach this adapter's
                // current callbacks.
                holder1.onKeywordSelected = KeywordSelectHandler(this)
                holder1.onGenreSelected = GenreSelectHandler(this)
                holder1.categorySelectButton.setOnClickListener(ItemClickForwarder(this,0))
                holder1.viewAllButton.setOnClickListener(ItemClickForwarder(this,1))
            }
            // Type 1, the grid row, has no branch and binds nothing here.
            2 -> {
                val itemView = holder.itemView as SearchRecommendItemComposeView
                itemView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // The two fixed rows are skipped, so position 2 shows recommendList[0].
                itemView.recommend = recommendList[position - 2]
                // With no click callback set, binding stops here and onClickItem keeps whatever it
                // held before.
                val onClick = onRecommendItemClick ?: return
                itemView.onClickItem = { onClick(it.titleId) }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lifecycleOwner = lifecycleOwner
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_category, parent, false
                )
                SearchCategoryViewHolder(view, keywordList, genreList, lifecycleOwner)
            }
            1 -> {
                val inflate: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_grid, parent, false
                )
                GridItemViewHolder(inflate)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_horizontal, parent, false)
                // The bind step treats this item view as a SearchRecommendItemComposeView, whose
                // Compose content needs a lifecycle owner on its view tree.
                view.setViewTreeLifecycleOwner(lifecycleOwner)
                return GridItemViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first two positions get their own types, and every recommendation shares type
        // 2.
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    /**
     * Does nothing until all three loads are done, and getItemCount stays 0 until then.
     */
    fun refreshIfReady() {
        if (keywordsLoaded && genresLoaded && recommendsLoaded) {
            notifyDataSetChanged()
        }
    }
}
