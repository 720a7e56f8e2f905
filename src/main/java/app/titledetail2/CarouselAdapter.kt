/*
 * Binds covers from the view model's comic list into carousel items and resizes each item whenever
 * carouselState changes. Each holder keeps the observer it registered, so a rebind swaps it out
 * instead of stacking observers on a recycled view. A cover tap reaches onImageClick only when the
 * item's position equals selectedIndex. onImageClick has to be assigned before the first tap.
 */
package app.titledetail2

import app.util5.ViewUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewmodel.TitleDetailViewModel
import com.calvotor.mage2.R

public class CarouselAdapter(
    private final val viewModel: TitleDetailViewModel,
    private final val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so the owner
     * sets it right after construction.
     */
    public lateinit var onImageClick: (String) -> Any?

    public override fun getItemCount(): Int = (viewModel.comicList.value?.size) ?: 0

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CarouselViewHolder
        // The holder's previous observer is removed before a new one is registered on each bind.
        // The volume in the carousel's centre is shown full size, the others smaller.
        viewHolder.stateObserver?.let { viewModel.carouselState.removeObserver(it) }
        val stateObserver = Observer<Int?> { selected ->
            val scale = if ((selected ?: 0) == position) 1f else 0.8f
            viewHolder.itemView.scaleX = scale
            viewHolder.itemView.scaleY = scale
        }
        viewHolder.stateObserver = stateObserver
        viewModel.carouselState.observe(lifecycleOwner, stateObserver)
        // If the position is past the list's end, the image stays unbound but the scale observer
        // is still active.
        viewModel.comicList.value?.getOrNull(position)?.let {
            val binding = viewHolder.binding
            val comicBinding = binding.second
            ViewUtil.loadImageWithLifecycle(
                lifecycleOwner,
                comicBinding as ImageView,
                it.coverImageUrl
            )
            val coverImage = binding.second as ImageView
            // A tap on the centre volume's cover enlarges it; other covers don't react.
            val url = it.coverImageUrl
            // This checks selectedIndex, not carouselState, and a null index counts as 0; the URL
            // is fixed at bind time.
            coverImage.setOnClickListener { if ((viewModel.selectedIndex.value ?: 0) == position) onImageClick(url) }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comic_carousel, parent, false)
        // If the layout lacks carousel_image, this fails here with the resource name rather than
        // later on a cast.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.carousel_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.carousel_image)
            )
        return CarouselViewHolder(Pair(view as ConstraintLayout, image))
    }
}

/** A carousel volume: its layout and cover image. */
class CarouselViewHolder(val binding: Pair<ConstraintLayout, ImageView>) : RecyclerView.ViewHolder(binding.first) {
    /**
     * Held so the next bind of this holder can unregister it from carouselState.
     */
    var stateObserver: Observer<Int?>? = null
}
