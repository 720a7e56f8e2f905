/*
 * Wraps an ItemSearchGenreBinding, using its root as the item view and exposing the genre
 * ImageButton. GenreAdapter sets the image and click listener on that button.
 */
package app.grid

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.ItemSearchGenreBinding

class GenreViewHolder(itemSearchGenreBinding: ItemSearchGenreBinding) :
    RecyclerView.ViewHolder(itemSearchGenreBinding.root as ConstraintLayout) {
    val genreButton = itemSearchGenreBinding.genreButton as ImageButton

}
