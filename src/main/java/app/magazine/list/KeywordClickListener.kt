/*
 * Looks up the keyword at the captured position and passes its id to the adapter's onKeywordClick,
 * if one is set.
 */
package app.magazine.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.grid.KeywordAdapter

/**
 * The KeywordAdapter kind of [ItemClickListener].
 */
class KeywordClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws unless the adapter is a KeywordAdapter.
        val keywordAdapter = adapter as KeywordAdapter
        val title = keywordAdapter.keywordList.get(position)
        val onKeywordClick = keywordAdapter.onKeywordClick
        if (onKeywordClick != null) onKeywordClick.invoke(title.id)
    }
}
