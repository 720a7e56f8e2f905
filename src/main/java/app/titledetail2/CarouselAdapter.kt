package app.titledetail2

import app.util5.ViewUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.data.MultiTypeHolder
import app.pager.EpisodeActionLambda
import app.repository.SwitchedLambda
import app.util5.AppUtil
import app.ui.support.observeLiveData
import app.ui.compose.ViewerLambda
import app.viewmodel.TitleDetailViewModel

public class CarouselAdapter(
    private final val viewModel: TitleDetailViewModel,
    private final val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before the first cover click runs, or the lateinit access throws. Case 1 sets it
     * before the adapter is attached.
     */
    public lateinit var onImageClick: (String) -> Any?

    public override fun getItemCount(): Int = (viewModel.comicList.value?.size) ?: 0

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CarouselViewHolder
        // A new observer is registered on every bind of this holder.
        viewModel.carouselState.observeLiveData(lifecycleOwner, ViewerLambda(position, viewHolder, 10))
        // For a position past the list end, the holder keeps the image and listener it had before.
        viewModel.comicList.value?.getOrNull(position)?.let {
            val binding = viewHolder.binding
            val comicBinding = binding.second
            ViewUtil.loadImageWithLifecycle(
                lifecycleOwner,
                comicBinding as ImageView,
                it.coverImageUrl,
                SwitchedLambda(viewHolder, 26)
            )
            // The same view as comicBinding above.
            val coverImage = binding.second as ImageView
            AppUtil.setClickListener(coverImage, EpisodeActionLambda(position, this, it, 8))
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558442, parent, false)
        // Fails at creation if the layout lacks this child, naming the missing resource.
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362077)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362077)
            )
        // The layout root must be a ConstraintLayout, or the cast throws.
        return CarouselViewHolder(
            MultiTypeHolder(
                4, view as ConstraintLayout,
                image
            )
        )
    }
}
