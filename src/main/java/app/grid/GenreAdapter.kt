/*
 * Binds a fixed list of GenreSearch entries to image buttons in a RecyclerView. onCreateViewHolder
 * inflates item_search_genre and wraps its genreButton in a GenreViewHolder, throwing at once if
 * the layout lacks that view. onBindViewHolder then clears any recycled image and starts a
 * lifecycle-tied load when the genre has an imageUrl. It also attaches a GenreClickListener built
 * from this adapter and the genre. onGenreClick is only stored here for an owner to assign.
 */
package app.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.torvenor.GenreClickListener
import app.util5.ViewUtil
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ItemSearchGenreBinding
import com.calvotor.mage2.generated.model.GenreSearch

class GenreAdapter(private val genreList: List<GenreSearch>, lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val lifecycleOwner: LifecycleOwner

    init {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Null until an owner assigns it; SearchCategoryViewHolder sets it to a
     * SectionCallbackForwarder of type 1.
     */
    var onGenreClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return genreList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        // The cast holds because onCreateViewHolder returns a GenreViewHolder for every view type.
        val holder1 = holder as GenreViewHolder
        val genre = this.genreList[position]

        // With a null imageUrl no load is started for this bind, so the recycled image is cleared.
        holder1.genreButton.setImageDrawable(null)
        genre.imageUrl?.let {
            ViewUtil.loadImageWithLifecycle(
                lifecycleOwner,
                holder1.genreButton,
                it
            )
        }
        holder1.genreButton.setOnClickListener(GenreClickListener(this, genre))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_search_genre, parent, false
        )

        // findChildViewById returns null when the inflated layout has no view with this id, and
        // that case falls through to the throw below.
        val genreButton = ViewBindings.findChildViewById<ImageButton>(itemView, R.id.genreButton)
        if (genreButton != null) {

            // The root cast assumes item_search_genre has a ConstraintLayout root; any other root
            // fails with ClassCastException.
            return GenreViewHolder(
                ItemSearchGenreBinding(
                    itemView as ConstraintLayout,
                    genreButton
                )
            )
        }
        // getResourceName turns the numeric id into its full resource name, so the error says
        // which view is missing.
        val missingId = itemView.resources.getResourceName(R.id.genreButton)
        throw NullPointerException("Missing required view with ID: $missingId")

    }
}
