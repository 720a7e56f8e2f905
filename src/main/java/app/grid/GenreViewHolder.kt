package app.grid

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.MultiTypeHolder

/**
 * Expects first to be the ConstraintLayout root and second the ImageButton; otherwise the casts
 * throw.
 */
class GenreViewHolder(itemSearchGenreBinding: MultiTypeHolder) :
    RecyclerView.ViewHolder(itemSearchGenreBinding.first as ConstraintLayout) {
    val genreButton = itemSearchGenreBinding.second as ImageButton

}
