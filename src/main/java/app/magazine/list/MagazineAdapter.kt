/*
 * Shows magazine covers in a RecyclerView that reports the list size times 10,000,000 items, and
 * folds each bound position back onto the list by modulo so the same covers repeat. Holders are
 * built by looking up the badge and cover views in the inflated layout. Covers load through
 * ViewUtil against lifecycleOwner, and cover taps go to MagazineClickListener.
 */
package app.magazine.list

import app.util5.ViewUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MagazineItemBinding
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Magazine

class MagazineAdapter(
    private val magazineList: List<Pair<Magazine, *>>,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A very large count lets the list scroll like an endless loop
    override fun getItemCount(): Int =
        magazineList.size * 10_000_000

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val from = LayoutInflater.from(parent.context)
        val view = from.inflate(R.layout.item_magazine, parent, false)
        // Holds the ID reported in the exception, and moves to the cover ID only after the badge
        // has been found.
        var missingId = R.id.magazine_badge
        val badge = ViewBindings.findChildViewById<TextView>(view, R.id.magazine_badge)
        if (badge != null) {
            missingId = R.id.magazine_cover
            val cover = ViewBindings.findChildViewById<ImageView>(view, R.id.magazine_cover)
            if (cover != null) {
                val binding = MagazineItemBinding(view as ConstraintLayout, badge, cover)
                return DialogShownTracker(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 3 magazines, position 7 binds index 7 % 3 = 1.
        val data = magazineList[position % magazineList.size]
        val holder = holder as DialogShownTracker
        ViewUtil.loadImageWithLifecycle(
            lifecycleOwner,
            holder.binding.cover,
            data.first.coverImageUrl
        )

        // The listener gets the unfolded adapter position, not the list index.
        val itemClickListener = MagazineClickListener(this, position)
        holder.binding.cover.setOnClickListener(itemClickListener)
        // Both branches set visibility because holders are recycled, and INVISIBLE keeps the
        // badge's space in the layout.
        if (data.first.badge == 3 || data.first.badge == 4) {
            holder.binding.badge.visibility = View.VISIBLE
        } else {
            holder.binding.badge.visibility = View.INVISIBLE
        }
    }
}
