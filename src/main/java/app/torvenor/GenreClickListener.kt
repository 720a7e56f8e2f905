/*
 * Forwards a genre row's click to its adapter's onGenreClick, passing the clicked item's genreId.
 */
package app.torvenor

import android.view.View
import app.grid.GenreAdapter
import com.calvotor.mage2.generated.model.GenreSearch

/**
 * The GenreAdapter kind of [TorveNorClickListener].
 */
class GenreClickListener(
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = first as GenreAdapter
        val item = second as GenreSearch
        // When onGenreClick is null, the click does nothing.
        adapter.onGenreClick?.invoke(item.genreId)
    }
}
