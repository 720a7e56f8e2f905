/*
 * Holds the search category row: a select button, a view-all button, a keyword list and a genre
 * grid. The field initializers look up all four views, and a missing one throws a
 * NullPointerException. The init block builds a KeywordAdapter on a flexbox layout and a
 * GenreAdapter on a six-span grid, both over the lists passed in. Item clicks from both inner
 * adapters go through SectionCallbackForwarder to this holder's onKeywordSelected or
 * onGenreSelected, which the outer adapter assigns on bind.
 */
package app.grid

import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag

class SearchCategoryViewHolder(
    binding: View,
    keywordList: List<TitleTag>,
    genreList: List<GenreSearch>,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding) {

    var onKeywordSelected: ((Int) -> Unit)? = null
    var onGenreSelected: ((Int) -> Unit)? = null
    val lifecycleOwner: LifecycleOwner

    val categorySelectButton: Button = binding.findViewById<Button>(R.id.searchCategorySelectButton)!!
    val viewAllButton: Button = binding.findViewById<Button>(R.id.searchViewAllTitle)!!
    val keywordRecyclerView: RecyclerView = binding.findViewById<RecyclerView>(R.id.keywordRecyclerView)!!
    val genreRecyclerView: RecyclerView = binding.findViewById<RecyclerView>(R.id.genreRecyclerView)!!

    init {
        this.lifecycleOwner = lifecycleOwner

        // The inner adapters keep the passed lists rather than copies, and SearchRecommendAdapter
        // refreshes them on each bind.
        val keywordAdapter = KeywordAdapter(keywordList)
        keywordAdapter.onKeywordClick = SectionCallbackForwarder(this,0)
        keywordRecyclerView.adapter = keywordAdapter

        val flexboxLayoutManager = FlexboxLayoutManager(binding.context)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        keywordRecyclerView.layoutManager = flexboxLayoutManager


        val context = binding.context
        val gridLayoutManager = GridLayoutManager(context, 6)
        // GridSpanLookup decides how many of the six spans each genre cell takes.
        gridLayoutManager.spanSizeLookup = GridSpanLookup()

        val genreAdapter = GenreAdapter(genreList, lifecycleOwner)
        genreAdapter.onGenreClick = SectionCallbackForwarder(this,1)
        genreRecyclerView.layoutManager = gridLayoutManager
        genreRecyclerView.adapter = genreAdapter
    }

}
