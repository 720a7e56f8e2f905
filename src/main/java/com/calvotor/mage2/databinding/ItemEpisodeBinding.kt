/*
 * Holds an episode row's views. The badge binding comes in through the constructor, and the nine
 * child views are found in the root right away while the object is built, so a finished instance
 * has all of them.
 */
package com.calvotor.mage2.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.R
import databinding.EpisodeBadgeBinding

/** The views of an episode row (layout item_episode); [content] is the row's badge. */
class ItemEpisodeBinding(private val rootView: ConstraintLayout, val content: EpisodeBadgeBinding) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when no view has the ID, so construction
     * fails at the first missing view in declaration order, starting here.
     */
    val thumbnail: ImageView = rootView.requireViewById(R.id.thumbnail)
    val title: TextView = rootView.requireViewById(R.id.title)
    val volume: TextView = rootView.requireViewById(R.id.volume)
    val badgeGroup: View = rootView.requireViewById(R.id.badge_group)
    val newBadge: ImageView = rootView.requireViewById(R.id.new_badge)
    val lock: ImageView = rootView.requireViewById(R.id.lock)
    val commentText: TextView = rootView.requireViewById(R.id.comment_text)
    val commentGroup: View = rootView.requireViewById(R.id.comment_group)
    val check: ImageView = rootView.requireViewById(R.id.check)

    /**
     * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
