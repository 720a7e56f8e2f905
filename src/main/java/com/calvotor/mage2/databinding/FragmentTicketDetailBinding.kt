package com.calvotor.mage2.databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The ticket detail's view binding (fragment_ticket_detail): the ticket list and its group, and the
 * text shown instead when no ticket can be used; kind tells which layout filled it (the app's
 * shared LayoutBinding shape, typed).
 */
class FragmentTicketDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val items: Group,
    @JvmField val cache: RecyclerView,
    @JvmField val fallback: ScrollView,
    @JvmField val divider: View,
    @JvmField val scope: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
