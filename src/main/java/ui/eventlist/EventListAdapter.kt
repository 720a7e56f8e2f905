/*
 * Shows EventInfo items as RecyclerView rows with a thumbnail, name and description.
 * onCreateViewHolder inflates the row layout and checks each required child by id before wrapping
 * them in a BirthDateBinding. onBindViewHolder fills that binding from items and loads the
 * thumbnail against lifecycleOwner. A tap on the row calls onItemClick with the row's item.
 */
package ui.eventlist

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
import app.mypage.adapter.BaseListAdapter
import app.session3.BirthDateBinding
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EventInfo

class EventListAdapter : BaseListAdapter<EventInfo, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only EventListViewHolder is bound; any other holder type is left untouched.
        when(holder) {
            is EventListViewHolder -> {
                // items comes from BaseListAdapter, and position indexes it directly.
                val item = items[position]
                // The image is cleared first, so a recycled row with no URL shows no image.
                (holder.binding.thumbnailImage as ImageView).setImageDrawable(null)
                item.thumbnailImageUrl?.let { url ->
                    ViewUtil.loadImageWithLifecycle(
                        owner = lifecycleOwner,
                        v = holder.binding.thumbnailImage as ImageView,
                        url = url
                    )
                }

                holder.binding.apply {
                    (this.nameText as TextView).text = item.name
                    (this.descriptionText as TextView).text = item.description
                    (this.itemLayout as ConstraintLayout).setOnClickListener {
                        // onItemClick is read when the tap happens, so a listener set after
                        // binding still applies; while it is null, taps do nothing.
                        onItemClick?.invoke(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.event_list_item, parent, false)

        // Id reported when a required child view is missing
        var missingId = R.id.bottom_divider
        // Children are checked in a fixed order, and missingId is moved forward before each
        // lookup, so the exception names the first view that is absent.
        val dividerView = ViewBindings.findChildViewById<View>(view, R.id.bottom_divider)
        if (dividerView != null) {
            missingId = R.id.event_description_text
            val descriptionText = ViewBindings.findChildViewById<View>(view, R.id.event_description_text) as TextView?
            if (descriptionText != null) {
                missingId = R.id.event_divider_space
                val spacerView = ViewBindings.findChildViewById<View>(view, R.id.event_divider_space)
                if (spacerView != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val layout = view as ConstraintLayout
                    missingId = R.id.event_name_text
                    val nameText = ViewBindings.findChildViewById<View>(view, R.id.event_name_text) as TextView?
                    if (nameText != null) {
                        missingId = R.id.event_thumbnail_image
                        val thumbnailImage = ViewBindings.findChildViewById<View>(view, R.id.event_thumbnail_image) as ImageView?
                        if (thumbnailImage != null) {
                            // The same root ConstraintLayout is passed in both the first and fifth
                            // argument positions.
                            val binding = BirthDateBinding(
                                layout,
                                dividerView,
                                descriptionText,
                                spacerView,
                                layout,
                                nameText,
                                thumbnailImage,
                                2
                            )

                            return EventListViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns missingId into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Set by the host; while it stays null, row taps have no effect.
     */
    var onItemClick: ((EventInfo) -> Unit)? = null
    /**
     * Passed as the owner for every thumbnail load in onBindViewHolder.
     */
    var lifecycleOwner: LifecycleOwner? = null
}
